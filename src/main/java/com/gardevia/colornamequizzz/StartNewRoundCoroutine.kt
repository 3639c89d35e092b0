/*
 * For each of the four buttons, builds three steps from scale, translationX and rotation with the
 * same duration and values, adds them to a builder, and passes the object built from it to a
 * per-button target. Each block also stores that object in activity.currentAnimator, overwriting
 * the previous one, so afterwards it holds the fourth button's object. Only after all four blocks
 * run are the buttons made clickable.
 */
package com.gardevia.colornamequizzz

import android.widget.Button
import j6.g_2
import j6.j_2
import k6.b_2
import m6.c_2

fun startNewRoundCoroutine(activity: GuessTheColorActivity) {

    val scale = m6.d_2.a
    val translationX = m6.e_2.a
    val rotation = c_2.a
    // Shared by all twelve steps.
    val duration = 0.15f
    val easeType: n6.a_2 = n6.a_2.OUT

    val builder1: j6.e_2 = j6.d_2.j()
    val step1: j_2 = g_2.k(activity.findViewById<Button>(R.id.button1), scale, duration)
    // Every button gets the same values: 1f, 1f for scale, 0f for translationX and 1f for
    // rotation.
    step1.j(1f, 1f)
    step1.h(easeType)
    builder1.g(step1)
    val step2: j_2 = g_2.k(activity.findViewById<Button>(R.id.button1), translationX, duration)
    step2.j(0f)
    step2.h(easeType)
    builder1.g(step2)
    val step3: j_2 = g_2.k(activity.findViewById<Button>(R.id.button1), rotation, duration)
    step3.j(1f)
    // The rotation step gets no easeType, unlike the scale and translationX steps.
    builder1.g(step3)
    val target1: j6.n_2 = b_2.c(activity.findViewById<Button>(R.id.button1))
    val animation1: j6.d_2 = builder1.a()
    // n is set to true on each built object before it is passed to its target.
    animation1.n = true
    target1.a(animation1)
    // Replaced by the next block, so this value does not outlast the call.
    activity.currentAnimator = animation1

    val builder2: j6.e_2 = j6.d_2.j()
    val step4: j_2 = g_2.k(activity.findViewById<Button>(R.id.button2), scale, duration)
    step4.j(1f, 1f)
    step4.h(easeType)
    builder2.g(step4)
    val step5: j_2 = g_2.k(activity.findViewById<Button>(R.id.button2), translationX, duration)
    step5.j(0f)
    step5.h(easeType)
    builder2.g(step5)
    val step6: j_2 = g_2.k(activity.findViewById<Button>(R.id.button2), rotation, duration)
    step6.j(1f)
    builder2.g(step6)
    val target2: j6.n_2 = b_2.c(activity.findViewById<Button>(R.id.button2))
    val animation2: j6.d_2 = builder2.a()
    animation2.n = true
    target2.a(animation2)
    activity.currentAnimator = animation2

    val builder3: j6.e_2 = j6.d_2.j()
    val step7: j_2 = g_2.k(activity.findViewById<Button>(R.id.button3), scale, duration)
    step7.j(1f, 1f)
    step7.h(easeType)
    builder3.g(step7)
    val step8: j_2 = g_2.k(activity.findViewById<Button>(R.id.button3), translationX, duration)
    step8.j(0f)
    step8.h(easeType)
    builder3.g(step8)
    val step9: j_2 = g_2.k(activity.findViewById<Button>(R.id.button3), rotation, duration)
    step9.j(1f)
    builder3.g(step9)
    val target3: j6.n_2 = b_2.c(activity.findViewById<Button>(R.id.button3))
    val animation3: j6.d_2 = builder3.a()
    animation3.n = true
    target3.a(animation3)
    activity.currentAnimator = animation3

    val builder4: j6.e_2 = j6.d_2.j()
    val step10: j_2 = g_2.k(activity.findViewById<Button>(R.id.button4), scale, duration)
    step10.j(1f, 1f)
    step10.h(easeType)
    builder4.g(step10)
    val step11: j_2 = g_2.k(activity.findViewById<Button>(R.id.button4), translationX, duration)
    step11.j(0f)
    step11.h(easeType)
    builder4.g(step11)
    val step12: j_2 = g_2.k(activity.findViewById<Button>(R.id.button4), rotation, duration)
    step12.j(1f)
    builder4.g(step12)
    val target4: j6.n_2 = b_2.c(activity.findViewById<Button>(R.id.button4))
    val animation4: j6.d_2 = builder4.a()
    animation4.n = true
    target4.a(animation4)
    activity.currentAnimator = animation4

    // The buttons become clickable only after all four animations are set up.
    activity.findViewById<Button>(R.id.button1).isClickable = true
    activity.findViewById<Button>(R.id.button2).isClickable = true
    activity.findViewById<Button>(R.id.button3).isClickable = true
    activity.findViewById<Button>(R.id.button4).isClickable = true

}
