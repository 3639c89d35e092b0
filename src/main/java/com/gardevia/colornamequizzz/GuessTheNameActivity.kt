/*
 * Runs a colour-naming quiz one round at a time. prepareData reads every colour from a local
 * SQLite table and converts each to Lab. It sorts the colours with NameDistanceComparator against
 * a randomly drawn colour, takes the target and three distractors from the 30 entries at sorted
 * positions 2 to 31, and shuffles their names onto four buttons. Taps go through listener objects
 * to onWin or onWrongAnswer, which set scoreDelta, change lives and totalScores, save them to
 * SharedPreferences as strings and show the result pop-up. Every animation helper overwrites
 * currentAnimator, and background coroutines poll that field before turning input back on, so the
 * animation started last decides when clicks return.
 */
package com.gardevia.colornamequizzz

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.quiz.ui.ColorItem
import app.quiz.ui.DebugLogger
import app.quiz.ui.NameAnimatorTextUpdater
import app.quiz.ui.NameAnswerListener
import app.quiz.ui.NameCountdownTimer
import app.quiz.ui.NameDistanceComparator
import app.quiz.ui.NameMenuListener
import app.quiz.ui.NameSignInClientFactory
import app.quiz.ui.NameViewHelper
import j6.d_2
import j6.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import kotlin.random.Random

class GuessTheNameActivity : AppCompatActivity() {

    // region fields
    var currentAnimator: d_2? = null
    /**
     * Buttons still in play this round. prepareData fills it with all four and onWrongAnswer
     * removes each wrong button tapped, so a size of 4 tells onWin that no guess has been missed
     * yet.
     */
    lateinit var buttonList: MutableList<Button>
    /**
     * Each of data1..data4 is one of the two-element arrays targetColor, color2, color3 or color4,
     * assigned in shuffled order to button1..button4. applyButtonColors reads index 0 and the
     * button captions come from index 1.
     */
    lateinit var data1: Array<String>
    lateinit var data2: Array<String>
    lateinit var data3: Array<String>
    lateinit var data4: Array<String>
    /**
     * Points for the current round: 3000 or 1000 on a win, -5000 on a loss. showTotalScores adds
     * it to totalScores, and showResultPopUp turns a negative value positive for display, so
     * showTotalScores has to read it first.
     */
    var scoreDelta = 0
    /**
     * Running total, loaded from SharedPreferences in prepareData and written back by saveScores.
     * It can go negative, which the -100000 achievement check depends on.
     */
    var totalScores = 0
    /**
     * Assigned only in showResultPopUp. Until the first result it is uninitialised, so every
     * cancel call is wrapped in try/catch, which absorbs the UninitializedPropertyAccessException.
     */
    lateinit var countDownTimer: CountDownTimer
    val tag = "TAG_GuessTheName"

    /**
     * Index 0 holds the hex colour string and index 1 the localised name, and color2..color4 use
     * the same layout. prepareData fills these arrays in place each round, so the same array
     * objects are reused from round to round.
     */
    @JvmField val targetColor: Array<String> = arrayOf("", "")
    val color2: Array<String> = arrayOf("", "")
    val color3: Array<String> = arrayOf("", "")
    val color4: Array<String> = arrayOf("", "")

    /**
     * Button captions for this round, copied from index 1 of data1..data4.
     */
    @JvmField var answer1 = ""
    @JvmField var answer2 = ""
    @JvmField var answer3 = ""
    @JvmField var answer4 = ""

    /**
     * These are _id values from the colors table. targetId is the correct answer, and the three
     * variant IDs are drawn to differ from it and from each other.
     */
    var targetId = 1
    var variant2Id = 1
    var variant3Id = 1
    var variant4Id = 1

    /**
     * totalScores and lives share totalScoresFile, while the first-try win counter has its own
     * file under winFirstKey. Every value is stored as a string.
     */
    val totalScoresKey = "totalScores_guess_the_name_by_color_record"
    val livesKey = "lives_guess_the_name_by_color_record"
    val winFirstKey = "win_from_first_time_record"

    val winFirstFile = "win_from_first_time_file"
    val totalScoresFile = "totalScores_guess_the_name_by_color_file"

    /**
     * Holds every row of the colors table as a ColorItem. It is rebuilt on each prepareData call
     * and sorted there by distance to the random reference colour.
     */
    var colorItems: MutableList<app.quiz.ui.ColorItem> = mutableListOf()

    /**
     * Declared as observable, so every assignment updates the three heart views and saves the new
     * value, including the one in prepareData. It starts at 0, so the first load in prepareData
     * runs one of the 0 -> n branches below.
     */
    var lives: Int by Delegates.observable(0) { _, old, new ->
        Log.d(tag, "lives: $old -> $new")
        // Handled cases: single-step losses (3->2, 2->1, 1->0), single-step gains, and gains from
        // 0. Any other pair, such as an unchanged 3 -> 3, changes no view but still reaches the
        // save at the end.
        when {
            // Losing from 3: hearts 1 and 2 go through NameViewHelper.hideAndFindView, and
            // heart_3, which matches the old count, gets animateHeartPulse.
            old == 3 && new == 2 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_2),
                    "heart_2",
                    this,
                    findViewById(R.id.heart_2),
                    R.id.heart_3
                )

                animateHeartPulse(findViewById(R.id.heart_3))
            }
            // 2 -> 1: heart_2, matching the old count, gets the pulse and heart_3 is set INVISIBLE
            // directly.
            old == 2 && new == 1 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )

                animateHeartPulse(findViewById(R.id.heart_2))

                findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
            }
            // 1 -> 0 happens when the last life goes in onWrongAnswer. Only heart_1 is animated,
            // and hearts 2 and 3 are forced INVISIBLE.
            old == 1 && new == 0 -> {
                animateHeartPulse(findViewById(R.id.heart_1))

                findViewById<ImageView>(R.id.heart_2).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
            }
            // Gains from 0, as on the first load in prepareData, use animateHeartOut on the heart
            // matching the new count. Gains from 1 or 2 use animateHeartIn instead.
            old == 0 && new == 1 -> {
                animateHeartOut(findViewById(R.id.heart_1))

                findViewById<ImageView>(R.id.heart_2).visibility = View.INVISIBLE

                findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
            }
            // 1 -> 2 comes from onWin's life gain when one life was left. heart_2 is animated in
            // and heart_3 stays INVISIBLE.
            old == 1 && new == 2 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )

                animateHeartIn(findViewById(R.id.heart_2))

                findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
            }
            // 2 -> 3 comes from onWin's life gain on a first-try win with two lives. Heart_3 is
            // animated in after hearts 1 and 2 are passed to NameViewHelper.
            old == 2 && new == 3 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_2),
                    "heart_2",
                    this,
                    findViewById(R.id.heart_2),
                    R.id.heart_3
                )

                animateHeartIn(findViewById(R.id.heart_3))
            }
            // 0 -> 2 and 0 -> 3 occur when prepareData restores a saved value of 2 or 3. 3 is also
            // the value it assigns when nothing usable is stored.
            old == 0 && new == 2 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )

                animateHeartOut(findViewById(R.id.heart_2))

                findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
            }
            old == 0 && new == 3 -> {
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_1),
                    "heart_1",
                    this,
                    findViewById(R.id.heart_1),
                    R.id.heart_2
                )
                NameViewHelper.hideAndFindView(
                    findViewById(R.id.heart_2),
                    "heart_2",
                    this,
                    findViewById(R.id.heart_2),
                    R.id.heart_3
                )

                animateHeartOut(findViewById(R.id.heart_3))
            }
        }

        // Runs on every assignment, so the new value is written before any later saveScores call
        // by the caller. saveToPrefs uses apply, so later reads in this process already see it.
        saveToPrefs(totalScoresFile, livesKey, new.toString())
    }
    // endregion

    // region animateHeartOut
    fun animateHeartOut(v: View) {
        // Forces the view VISIBLE first, because the lives observer may have set it INVISIBLE
        // earlier. The three steps built from v get the values 1, (1, 1) and 0 through j and go
        // into a single group. The built result is handed to k6.b_2.c(v).
        v.visibility = View.VISIBLE

        val animation = d_2.j()
        val group = d_2.k()

        val alphaStep = g_2.k(v, m6.a_2.a, 0F)
        alphaStep.j(1F)
        group.g(alphaStep)

        val scaleStep = g_2.k(v, m6.d_2.a, 0F)
        scaleStep.j(1F, 1F)
        group.g(scaleStep)

        val translationStep = g_2.k(v, m6.e_2.b, 0F)
        translationStep.j(0F)
        group.g(translationStep)

        animation.f(group)

        val animator = k6.b_2.c(v)
        val built = animation.a()
        // n is set to true on every built animation in this class before it is passed to
        // k6.b_2.c(...).a. The same four-line pattern closes each helper.
        built.n = true
        animator.a(built)

        // Overwrites any earlier animator, so the polling loops in prepareData and showResultPopUp
        // wait on whichever animation was started last.
        currentAnimator = built
    }
    // endregion

    // region animateButtonAppear
    fun animateButtonAppear(v: Button) {
        // Both callers pass the correct answer's button, at the end of a round. The first group
        // gives the scale step (1, 1). The second group holds a rotation step given 20 and two
        // scale steps given (1.25, 1.5) and (1.07, 1.07), built with third arguments 0.25 and
        // 0.75.
        val animation = d_2.k()

        val resetGroup = d_2.k()

        val scale = m6.d_2.a
        val resetScale = g_2.k(v, scale, 0F)
        resetScale.j(1F, 1F)
        resetGroup.g(resetScale)
        animation.f(resetGroup)

        val highlightGroup = d_2.k()

        val rotationStep = g_2.k(v, m6.c_2.a, 0F)
        rotationStep.j(20F)
        highlightGroup.g(rotationStep)

        val growStep = g_2.k(v, scale, 0.25F)
        growStep.j(1.25F, 1.5F)
        highlightGroup.g(growStep)

        val settleStep = g_2.k(v, scale, 0.75F)
        settleStep.j(1.07F, 1.07F)
        highlightGroup.g(settleStep)

        animation.f(highlightGroup)

        val animator = k6.b_2.c(v)
        val built = animation.a()
        built.n = true
        animator.a(built)

        currentAnimator = built
    }
    // endregion

    // region animateButtonReset
    fun animateButtonReset(v: Button) {
        // Applied to every button except the correct one when a round ends. The rotation step gets
        // 0 and the scale step gets (0.92, 0.92), each with its own n6.b_2 value passed through h.
        // onWrongAnswer opens its animation with the same two steps.
        val animation = d_2.j()

        val rotationStep = g_2.k(v, m6.c_2.a, 0F)
        rotationStep.j(0F)
        rotationStep.h(n6.b_2.IN)
        animation.g(rotationStep)

        val scaleStep = g_2.k(v, m6.d_2.a, 0.75F)
        scaleStep.j(0.92F, 0.92F)
        scaleStep.h(n6.b_2.OUT)
        animation.g(scaleStep)

        val animator = k6.b_2.c(v)
        val built = animation.a()
        built.n = true
        animator.a(built)

        currentAnimator = built
    }
    // endregion

    // region animateHeartIn
    fun animateHeartIn(vv: View) {
        // Used by the lives observer for gains from 1 or 2. Three groups are added in order: one
        // passing alpha 0, scale (1, 1) and translation 0; one passing alpha 1; and one whose two
        // scale steps receive (2, 2) and then (1, 1).
        vv.visibility = View.VISIBLE

        val animation = d_2.j()

        val resetGroup = d_2.k()

        val alpha = m6.a_2.a
        val hideStep = g_2.k(vv, alpha, 0F)
        hideStep.j(0F)
        resetGroup.g(hideStep)

        val scale = m6.d_2.a
        val resetScale = g_2.k(vv, scale, 0F)
        resetScale.j(1F, 1F)
        resetGroup.g(resetScale)

        val resetTranslation = g_2.k(vv, m6.e_2.b, 0F)
        resetTranslation.j(0F)
        resetGroup.g(resetTranslation)

        animation.f(resetGroup)

        val fadeGroup = d_2.k()

        val showStep = g_2.k(vv, alpha, 1F)
        showStep.j(1F)
        fadeGroup.g(showStep)

        animation.f(fadeGroup)

        val pulseGroup = d_2.k()
        val growStep = g_2.k(vv, scale, 0.5F)
        growStep.j(2F, 2F)
        pulseGroup.g(growStep)

        val shrinkStep = g_2.k(vv, scale, 0.5F)
        shrinkStep.j(1F, 1F)
        pulseGroup.g(shrinkStep)

        animation.f(pulseGroup)

        val animator = k6.b_2.c(vv)
        val built = animation.a()
        built.n = true
        animator.a(built)

        currentAnimator = built
    }
    // endregion

    // region animateHeartPulse
    fun animateHeartPulse(vv: View) {
        // Used by the lives observer for every loss. It starts with the same kind of reset group
        // as animateHeartIn, then adds groups passing alpha 0, scale (2, 2) and 200 to the
        // m6.e_2.b step. No later group passes the resting values back.
        vv.visibility = View.VISIBLE

        val animation = d_2.j()

        val resetGroup = d_2.k()

        val alpha = m6.a_2.a
        val showStep = g_2.k(vv, alpha, 0F)
        showStep.j(1F)
        resetGroup.g(showStep)

        val scale = m6.d_2.a
        val resetScale = g_2.k(vv, scale, 0F)
        resetScale.j(1F, 1F)
        resetGroup.g(resetScale)

        val resetTranslation = g_2.k(vv, m6.e_2.b, 0F)
        resetTranslation.j(0F)
        resetGroup.g(resetTranslation)

        animation.f(resetGroup)

        val fadeGroup = d_2.k()

        val hideStep = g_2.k(vv, alpha, 1F)
        hideStep.j(0F)
        fadeGroup.g(hideStep)

        animation.f(fadeGroup)

        val growGroup = d_2.k()
        val growStep = g_2.k(vv, scale, 1F)
        growStep.j(2F, 2F)
        growGroup.g(growStep)

        animation.f(growGroup)

        val fallGroup = d_2.k()
        val fallStep = g_2.k(vv, m6.e_2.b, 1F)
        fallStep.j(200F)
        fallGroup.g(fallStep)

        animation.f(fallGroup)

        val animator = k6.b_2.c(vv)
        val built = animation.a()
        built.n = true
        animator.a(built)

        currentAnimator = built
    }
    // endregion

    // region onWrongAnswer
    fun onWrongAnswer(v: Button, contrastText: String) {
        // contrastText is parsed as a colour and becomes the button tint, and through
        // contrastTextColor its text colour. The button is made unclickable first, so further taps
        // on it are ignored by the view.
        Log.d(tag, "wrong answer!")

        v.isClickable = false

        val display = this.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width: Float = size.x * 1.0F
        val height: Float = size.y * 1.0F

        // The shake distance scales with screen width. On a display 1080 pixels wide it is 0.05 *
        // 1080 = 54, passed as +54, -54, +54, -54 and finally 0 to the m6.e_2.a steps.
        val shakeDeclination = 0.05F * width

        val animation = d_2.j()

        // Opens with the same rotation and scale steps as animateButtonReset, then appends the
        // five-step shake group.
        val rotationStep = g_2.k(v, m6.c_2.a, 0F)
        rotationStep.j(0F)
        rotationStep.h(n6.b_2.IN)
        animation.g(rotationStep)

        val scaleStep = g_2.k(v, m6.d_2.a, 0.75F)
        scaleStep.j(0.92F, 0.92F)
        scaleStep.h(n6.b_2.OUT)
        animation.g(scaleStep)

        val shake = d_2.k()

        val shakeRight = g_2.k(v, m6.e_2.a, 0.2F)
        shakeRight.j(shakeDeclination)
        shakeRight.h(n6.b_2.OUT)
        shake.g(shakeRight)

        val shakeLeft = g_2.k(v, m6.e_2.a, 0.2F)
        shakeLeft.j(-1 * shakeDeclination)
        shakeLeft.h(n6.b_2.OUT)
        shake.g(shakeLeft)

        val shakeRightAgain = g_2.k(v, m6.e_2.a, 0.2F)
        shakeRightAgain.j(shakeDeclination)
        shakeRightAgain.h(n6.b_2.OUT)
        shake.g(shakeRightAgain)

        val shakeLeftAgain = g_2.k(v, m6.e_2.a, 0.2F)
        shakeLeftAgain.j(-1 * shakeDeclination)
        shakeLeftAgain.h(n6.b_2.OUT)
        shake.g(shakeLeftAgain)

        val shakeBack = g_2.k(v, m6.e_2.a, 0.2F)
        shakeBack.j(0F)
        shakeBack.h(n6.a_2.OUT)
        shake.g(shakeBack)

        animation.f(shake)

        val animator = k6.b_2.c(v)
        val built = animation.a()
        built.n = true
        animator.a(built)

        currentAnimator = built

        Log.d(tag, "width = $width, height = $height")

        v.backgroundTintList = ColorStateList.valueOf(Color.parseColor(contrastText))
        v.setTextColor(ColorStateList.valueOf(this.contrastTextColor(Color.parseColor(contrastText))))

        // Removes the tapped button, so buttonList.size counts the answers still open. onWin later
        // compares it with 4 to detect a first-try win.
        buttonList.removeAt(buttonList.indexOf(v))

        // On the last life the round is lost at once, and the order matters. lives-- saves 0 and
        // pulses heart_1. scoreDelta is set before showTotalScores adds it, and saveScores runs
        // after that addition. showResultPopUp comes last because it turns scoreDelta into +5000
        // for display.
        if (lives == 1) {

            lives--

            scoreDelta = -5000

            this.showTotalScores()

            this.applyButtonColors()

            this.saveScores()

            disableButtons()

            this.showResultPopUp(false)

            // The correct button is found by matching its caption to targetColor[1], and it is
            // still in buttonList because only wrong buttons are removed. The list is then rebuilt
            // to all four buttons, so every other button gets animateButtonReset, including ones
            // tapped earlier.
            val rightButton = buttonList.first { it.text == targetColor[1] }

            buttonList = mutableListOf(
                findViewById(R.id.button1),
                findViewById(R.id.button2),
                findViewById(R.id.button3),
                findViewById(R.id.button4)
            )

            buttonList.removeAt(buttonList.indexOf(rightButton))

            for (index in 0..buttonList.size - 1) {
                this.animateButtonReset(buttonList[index])
            }

            this.animateButtonAppear(rightButton)
        } else {
            // With lives to spare, a wrong tap costs one life as long as more than one button is
            // left. If the removal left a single button, the round ends exactly as in the
            // last-life branch. Example with 3 lives and 4 buttons: the first miss leaves 3
            // buttons and 2 lives, the second leaves 2 and 1, and the third goes to the branch
            // above.
            if (buttonList.size > 1) {
                lives--
            } else {
                lives--

                scoreDelta = -5000

                this.showTotalScores()

                this.applyButtonColors()

                this.saveScores()

                disableButtons()

                this.showResultPopUp(false)

                val rightButton = buttonList.first { it.text == targetColor[1] }

                buttonList = mutableListOf(
                    findViewById(R.id.button1),
                    findViewById(R.id.button2),
                    findViewById(R.id.button3),
                    findViewById(R.id.button4)
                )

                buttonList.removeAt(buttonList.indexOf(rightButton))

                for (index in 0..buttonList.size - 1) {
                    this.animateButtonReset(buttonList[index])
                }

                this.animateButtonAppear(rightButton)
            }
        }

    }
    // endregion

    // region showResultPopUp
    fun showResultPopUp(win: Boolean) {

        // On a win, scoreDelta is shown unchanged next to a green "+". On a loss its absolute
        // value is shown next to a red "-", so -5000 appears as "- 5000". This changes scoreDelta
        // itself, so the total must already have been updated.
        if (win) {
            findViewById<TextView>(R.id.scoresTextViewNotification).setTextColor(this.resources.getColor(R.color.colorGREEN))
            findViewById<TextView>(R.id.scoresTextViewSign).text = "+"
            findViewById<TextView>(R.id.scoresTextViewSign).setTextColor(
                this.resources.getColor(
                    R.color.colorGREEN
                )
            )
        }

        if (!win) {
            if (scoreDelta < 0) {
                scoreDelta *= -1
            }
            findViewById<TextView>(R.id.scoresTextViewNotification).setTextColor(this.resources.getColor(R.color.colorRED))
            findViewById<TextView>(R.id.scoresTextViewSign).text = "-"
            findViewById<TextView>(R.id.scoresTextViewSign).setTextColor(
                this.resources.getColor(
                    R.color.colorRED
                )
            )
        }

        // Made VISIBLE before the animation starts, because prepareData sets it GONE at the start
        // of every round.
        val layout: ConstraintLayout = findViewById(R.id.popUpResultLayout)

        with(findViewById<ConstraintLayout>(R.id.popUpResultLayout)) {
            visibility =
                View.VISIBLE
        }

        val animation = d_2.j()

        val appearGroup = d_2.k()

        val alpha = m6.a_2.a
        val hideStep = g_2.k(layout, alpha, 0F)
        hideStep.j(0F)
        appearGroup.g(hideStep)

        val scale = m6.d_2.a
        val shrinkStep = g_2.k(layout, scale, 0F)
        shrinkStep.j(0.5F, 0.5F)
        appearGroup.g(shrinkStep)

        val growStep = g_2.k(layout, scale, 0.25F)
        growStep.j(1F, 1F)
        appearGroup.g(growStep)

        animation.f(appearGroup)

        val fadeGroup = d_2.k()

        val showStep = g_2.k(layout, alpha, 0.5F)
        showStep.j(1F)
        fadeGroup.g(showStep)

        animation.f(fadeGroup)

        val animatorSet = k6.b_2.c(layout)
        val aSet = animation.a()
        aSet.n = true
        animatorSet.a(aSet)

        currentAnimator = aSet

        val scoreView = findViewById<TextView>(R.id.scoresTextViewNotification)

        // The counter starts at 100 when scoreDelta is exactly 1000, and at 1000 otherwise, and
        // runs for 750 ms. A 1000 win counts 100 -> 1000, a 3000 win counts 1000 -> 3000, and a
        // loss counts 1000 -> 5000.
        if (scoreDelta == 1000) {
            this.animateScore(scoreView, 100, scoreDelta, 750)
        } else {
            this.animateScore(
                scoreView,
                1000,
                scoreDelta,
                750
            )
        }

        // waits until the pop-up animation has finished, then makes the screen clickable again
        GlobalScope.launch {
            // The coroutine runs off the main thread and re-reads currentAnimator on every pass,
            // calling e() until it returns true. The clickable change is posted to
            // Dispatchers.Main because views may only be touched on the main thread.
            if (currentAnimator != null) {
                while (true) {
                    if (currentAnimator?.e()!!) {
                        break
                    } else
                        Log.d(tag, "я в цикле! ${currentAnimator?.e()!!}")
                }

                Log.d(tag, "вышел из цикла и запускаю сброс анимации")

                GlobalScope.launch(Dispatchers.Main) {
                    findViewById<ConstraintLayout>(R.id.rootLayout).isClickable = true
                }
            }
        }
        // A new 7000 ms NameCountdownTimer is created for each result. prepareData, onPause and
        // onStop cancel it.
        countDownTimer = NameCountdownTimer(7000L, this)
        countDownTimer.start()
    }
    // endregion

    // region prepareData
    fun prepareData() {
        // Builds a fresh round. The root layout stays unclickable until showResultPopUp's
        // coroutine turns it back on. The previous result's timer is cancelled first; on the very
        // first call the lateinit timer is unset and the catch absorbs that.
        findViewById<ConstraintLayout>(R.id.rootLayout).isClickable = false

        try {
            countDownTimer.cancel()
        } catch (e: Exception) {

        }

        Log.d(tag, "начал подготовку данных")

        val path = "data/data/com.gardevia.colornamequizzz/files/colors.sqlite"

        // Opens the database at this absolute path on every call and closes it at the end of the
        // method. The table must hold at least 32 rows, because positions 2 through 31 of the
        // sorted list are read below.
        val db: SQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(path, null)

        val cursor0: Cursor = db.rawQuery("SELECT _id, hex_color FROM colors;", null)

        cursor0.moveToFirst()

        val cc = cursor0.count

        // Pre-filled with placeholder items and then overwritten index by index, so the list
        // always has exactly cursor0.count entries.
        colorItems = MutableList(cc) {
            app.quiz.ui.ColorItem()
        }

        for (cursor0Position in 0..cc - 1) {
            cursor0.moveToPosition(cursor0Position)

            val item = app.quiz.ui.ColorItem()

            // colorName receives column 0, the _id, which is later read back with toInt. text
            // receives the hex string from column 1.
            item.colorName = cursor0.getString(0)

            item.text = cursor0.getString(1)

            val rgb = doubleArrayOf(0.0, 0.0, 0.0)

            // ColorUtils.colorToLAB converts the parsed colour to CIE Lab. The rgb field therefore
            // holds L, a and b, and the distances below are Lab distances.
            val decimal = Color.parseColor(cursor0.getString(1))

            ColorUtils.colorToLAB(decimal, rgb)

            item.rgb = rgb

            colorItems[cursor0Position] = item
        }

        cursor0.close()

        // The reference colour is drawn uniformly from all rows. It is used only to measure
        // distances and is not itself the quiz target.
        val index: Int = (0..colorItems.size - 1).random(Random.Default)

        val randomTarget = colorItems[index]

        Log.d(tag, "начал считать расстояния")

        for (position in 0..colorItems.size - 1) {
            // distanceEuclidean works on the Lab triples. For reference (50, 0, 0) and item (53,
            // 4, 0), the distance is sqrt(9 + 16) = 5.
            val distance = ColorUtils.distanceEuclidean(randomTarget.rgb, colorItems[position].rgb)
            colorItems[position].distance = distance
        }

        Log.d(tag, "закончил считать расстояния")

        Log.d(tag, "начал сортировку")

        colorItems.sortWith(NameDistanceComparator<app.quiz.ui.ColorItem>())

        Log.d(tag, "закончил сортировку")

        Log.d(
            tag,
            "В этот момент получили массив цветов, упорядоченных по расстоянию до целевого цвета"
        )

        // Copies the IDs at sorted positions 2..31 and skips positions 0 and 1. listOfIDs[0] is
        // colorItems[2], so the quiz target is the item at sorted position 2, not randomTarget.
        // The distractors come from the same 30 entries.
        val listOfIDs = MutableList<Int>(30) { 0 }

        for (position in 2..31) {
            listOfIDs[position - 2] = colorItems[position].colorName.toInt()
        }

        Log.d(tag, "listOfIDs = ${listOfIDs.size}; $listOfIDs")

        targetId = listOfIDs[0]

        DebugLogger.logFormatted(targetId, "randomIDTargetColorFromDB = ", tag)

        // Each do-while redraws from the 30 IDs until the value differs from those already chosen.
        // If the IDs are distinct, a redraw is needed with probability 1/30, 2/30 and 3/30 for the
        // second, third and fourth pick.
        do {
            variant2Id = listOfIDs.random(Random.Default)
        } while (variant2Id == targetId)

        DebugLogger.logFormatted(variant2Id, "variant_2_ID = ", tag)

        do {
            variant3Id = listOfIDs.random(Random.Default)
        } while (variant3Id == targetId || variant3Id == variant2Id)

        DebugLogger.logFormatted(variant3Id, "variant_3_ID = ", tag)

        do {
            variant4Id = listOfIDs.random(Random.Default)
        } while (variant4Id == targetId || variant4Id == variant2Id || variant4Id == variant3Id)


        Log.d(tag, "variant_4_ID = $variant4Id")

        var query0 =
            "SELECT hex_color, name_english FROM colors WHERE _id = "

        // Only the language code "ru" switches to the name_russian column; any other value keeps
        // name_english.
        if (StartActivity().getLanguage(this.applicationContext) == "ru") {
            query0 =
                "SELECT hex_color, name_russian FROM colors WHERE _id = "
        }

        // Each of the four lookups appends an integer id to the query and reads hex_color into
        // index 0 and the name into index 1 of the matching array.
        val cursor1 = db.rawQuery(query0 + targetId + ";", null)

        cursor1.moveToFirst()

        targetColor[0] = cursor1.getString(0)
        targetColor[1] = cursor1.getString(1)
        cursor1.close()

        Log.d(tag, "colorTarget = ${targetColor[0]}, ${targetColor[1]}")

        val cursor2 = db.rawQuery(query0 + variant2Id + ";", null)

        cursor2.moveToFirst()

        color2[0] = cursor2.getString(0)
        color2[1] = cursor2.getString(1)
        cursor2.close()

        Log.d(tag, "color2 = ${color2[0]}, ${color2[1]}")

        val cursor3 = db.rawQuery(query0 + variant3Id + ";", null)

        cursor3.moveToFirst()

        color3[0] = cursor3.getString(0)
        color3[1] = cursor3.getString(1)
        cursor3.close()

        Log.d(tag, "color3 = ${color3[0]}, ${color3[1]}")

        val cursor4 = db.rawQuery(query0 + variant4Id + ";", null)

        cursor4.moveToFirst()

        color4[0] = cursor4.getString(0)
        color4[1] = cursor4.getString(1)

        Log.d(tag, "color4 = ${color4[0]}, ${color4[1]}")

        cursor4.close()

        db.close()

        Log.d(tag, "закончил подготовку данных")

        // The colour panel shows the target's hex colour. The question text colour is later chosen
        // against this same value.
        findViewById<ConstraintLayout>(R.id.color_layout).backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    targetColor[0]
                )
            )

        // Shuffles the four arrays onto the buttons by drawing one at a time and removing it.
        // indexOf on arrays compares identity, so the exact array drawn is removed even if two
        // colours share a hex and a name.
        val dataList = mutableListOf(targetColor, color2, color3, color4)

        data1 = dataList.random(Random.Default)

        dataList.removeAt(dataList.indexOf(data1))

        Log.d(tag, "data_for_button1 = ${data1[0]}, ${data1[1]}")

        data2 = dataList.random(Random.Default)

        dataList.removeAt(dataList.indexOf(data2))

        Log.d(tag, "data_for_button2 = ${data2[0]}, ${data2[1]}")

        data3 = dataList.random(Random.Default)

        dataList.removeAt(dataList.indexOf(data3))

        Log.d(tag, "data_for_button3 = ${data3[0]}, ${data3[1]}")

        data4 = dataList.random(Random.Default)

        dataList.removeAt(dataList.indexOf(data4))

        Log.d(tag, "data_for_button4 = ${data4[0]}, ${data4[1]}")

        answer1 = data1[1]
        answer2 = data2[1]
        answer3 = data3[1]
        answer4 = data4[1]

        findViewById<Button>(R.id.button1).text = answer1
        findViewById<Button>(R.id.button2).text = answer2
        findViewById<Button>(R.id.button3).text = answer3
        findViewById<Button>(R.id.button4).text = answer4

        // Buttons start each round white with black text, so the answer colours stay hidden until
        // applyButtonColors reveals them after a result.
        findViewById<Button>(R.id.button1).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<Button>(R.id.button2).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<Button>(R.id.button3).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<Button>(R.id.button4).backgroundTintList = ColorStateList.valueOf(Color.WHITE)

        findViewById<Button>(R.id.button1).setTextColor(Color.BLACK)
        findViewById<Button>(R.id.button2).setTextColor(Color.BLACK)
        findViewById<Button>(R.id.button3).setTextColor(Color.BLACK)
        findViewById<Button>(R.id.button4).setTextColor(Color.BLACK)

        // Reset to all four buttons. onWin and onWrongAnswer rely on size 4 meaning no wrong taps
        // yet this round.
        buttonList = mutableListOf(
            findViewById(R.id.button1),
            findViewById(R.id.button2),
            findViewById(R.id.button3),
            findViewById(R.id.button4)
        )

        //здесь код по считыванию общих очков из файла
        try {

            val sharedPreferences: SharedPreferences =
                this.getSharedPreferences(totalScoresFile, Context.MODE_PRIVATE)

            // A missing total reads as 0. Otherwise the stored string is parsed with toInt.
            val strTotalScores = sharedPreferences.getString(totalScoresKey, null)

            totalScores = if (strTotalScores == null) 0 else strTotalScores.toInt()

        } catch (e: InterruptedException) {
            totalScores = 0
        }

        try {

            val sharedPreferences: SharedPreferences =
                this.getSharedPreferences(totalScoresFile, Context.MODE_PRIVATE)

            val strLives = sharedPreferences.getString(livesKey, null)

            // Lives are compared as strings against "0". A stored "2" gives 2, while "0", "-1" or
            // a missing value gives 3, so a lost game restarts with full lives. This assignment
            // triggers the observer, which animates the hearts and writes the value back.
            lives = if (strLives != null)
                if (strLives > "0")
                    strLives.toInt()
                else 3
            else 3

        } catch (e: InterruptedException) {
            lives = 3
        }

        findViewById<TextView>(R.id.totalScoresTextView).text = totalScores.toString()

        // Hides the previous round's result pop-up; showResultPopUp makes it visible again.
        with(findViewById<ConstraintLayout>(R.id.popUpResultLayout)) {
            visibility =
                View.GONE
        }

        // The question view is animated in with the same appear and fade groups as the pop-up. Its
        // last two steps get an extra g(0.25F) call each.
        val questionView: TextView = findViewById(R.id.questionTextView)

        with(findViewById<TextView>(R.id.questionTextView)) { visibility = View.VISIBLE }

        val animation = d_2.j()

        val appearGroup = d_2.k()

        val alpha = m6.a_2.a
        val hideStep = g_2.k(questionView, alpha, 0F)
        hideStep.j(0F)
        appearGroup.g(hideStep)

        val scale = m6.d_2.a
        val shrinkStep = g_2.k(questionView, scale, 0F)
        shrinkStep.j(0.5F, 0.5F)
        appearGroup.g(shrinkStep)

        val growStep = g_2.k(questionView, scale, 0.25F)
        growStep.j(1F, 1F)
        growStep.g(0.25F)
        appearGroup.g(growStep)

        animation.f(appearGroup)

        val fadeGroup = d_2.k()

        val showStep = g_2.k(questionView, alpha, 0.25F)
        showStep.j(1F)
        showStep.g(0.25F)
        fadeGroup.g(showStep)

        animation.f(fadeGroup)

        val animator = k6.b_2.c(questionView)
        val aSet = animation.a()
        aSet.n = true
        animator.a(aSet)

        currentAnimator = aSet

        // Question text is black or white depending on the target colour, as chosen by
        // contrastTextColor.
        findViewById<TextView>(R.id.questionTextView).setTextColor(
            ColorStateList.valueOf(
                this.contrastTextColor(Color.parseColor(targetColor[0]))
            )
        )

        // waits until the question animation has finished, then resets the answer buttons
        GlobalScope.launch {
            // Each of the four button animations below replaces currentAnimator in turn. The
            // buttons become clickable only at the end of this main-thread block, after
            // disableButtons or onWrongAnswer switched them off.
            if (currentAnimator != null) {
                while (true) {
                    if (currentAnimator?.e()!!) {
                        break
                    } else
                        Log.d(tag, "я в цикле! ${currentAnimator?.e()!!}")
                }

                Log.d(tag, "вышел из цикла и запускаю сброс анимации")

                GlobalScope.launch(Dispatchers.Main) {
                    var buttonAnimation = d_2.j()

                    val buttonScale = m6.d_2.a
                    // Every button gets the same three steps, each built with third argument 0.15:
                    // scale (1, 1), translation 0 on m6.e_2.a, and rotation 1. The first two also
                    // get n6.a_2.OUT through h.
                    val button1Scale = g_2.k(findViewById<Button>(R.id.button1), buttonScale, 0.15F)
                    button1Scale.j(1F, 1F)
                    button1Scale.h(n6.a_2.OUT)
                    buttonAnimation.g(button1Scale)

                    val buttonTranslation = m6.e_2.a
                    val button1Translation = g_2.k(findViewById<Button>(R.id.button1), buttonTranslation, 0.15F)
                    button1Translation.j(0F)
                    button1Translation.h(n6.a_2.OUT)
                    buttonAnimation.g(button1Translation)

                    val buttonRotation = m6.c_2.a
                    val button1Rotation = g_2.k(findViewById<Button>(R.id.button1), buttonRotation, 0.15F)
                    button1Rotation.j(1F)
                    buttonAnimation.g(button1Rotation)

                    val e1_anim_button = k6.b_2.c(findViewById<Button>(R.id.button1))
                    val a_set_e1_anim_button = buttonAnimation.a()
                    a_set_e1_anim_button.n = true
                    e1_anim_button.a(a_set_e1_anim_button)

                    currentAnimator = a_set_e1_anim_button

                    buttonAnimation = d_2.j()

                    val button2Scale = g_2.k(findViewById<Button>(R.id.button2), buttonScale, 0.15F)
                    button2Scale.j(1F, 1F)
                    button2Scale.h(n6.a_2.OUT)
                    buttonAnimation.g(button2Scale)

                    val button2Translation = g_2.k(findViewById<Button>(R.id.button2), buttonTranslation, 0.15F)
                    button2Translation.j(0F)
                    button2Translation.h(n6.a_2.OUT)
                    buttonAnimation.g(button2Translation)

                    val button2Rotation = g_2.k(findViewById<Button>(R.id.button2), buttonRotation, 0.15F)
                    button2Rotation.j(1F)
                    buttonAnimation.g(button2Rotation)

                    val e2_anim_button = k6.b_2.c(findViewById<Button>(R.id.button2))
                    val a_set_e2_anim_button = buttonAnimation.a()
                    a_set_e2_anim_button.n = true
                    e2_anim_button.a(a_set_e2_anim_button)

                    currentAnimator = a_set_e2_anim_button

                    buttonAnimation = d_2.j()

                    val button3Scale = g_2.k(findViewById<Button>(R.id.button3), buttonScale, 0.15F)
                    button3Scale.j(1F, 1F)
                    button3Scale.h(n6.a_2.OUT)
                    buttonAnimation.g(button3Scale)

                    val button3Translation = g_2.k(findViewById<Button>(R.id.button3), buttonTranslation, 0.15F)
                    button3Translation.j(0F)
                    button3Translation.h(n6.a_2.OUT)
                    buttonAnimation.g(button3Translation)

                    val button3Rotation = g_2.k(findViewById<Button>(R.id.button3), buttonRotation, 0.15F)
                    button3Rotation.j(1F)
                    buttonAnimation.g(button3Rotation)

                    val e3_anim_button = k6.b_2.c(findViewById<Button>(R.id.button3))
                    val a_set_e3_anim_button = buttonAnimation.a()
                    a_set_e3_anim_button.n = true
                    e3_anim_button.a(a_set_e3_anim_button)

                    currentAnimator = a_set_e3_anim_button

                    buttonAnimation = d_2.j()

                    val button4Scale = g_2.k(findViewById<Button>(R.id.button4), buttonScale, 0.15F)
                    button4Scale.j(1F, 1F)
                    button4Scale.h(n6.a_2.OUT)
                    buttonAnimation.g(button4Scale)

                    val button4Translation = g_2.k(findViewById<Button>(R.id.button4), buttonTranslation, 0.15F)
                    button4Translation.j(0F)
                    button4Translation.h(n6.a_2.OUT)
                    buttonAnimation.g(button4Translation)

                    val button4Rotation = g_2.k(findViewById<Button>(R.id.button4), buttonRotation, 0.15F)
                    button4Rotation.j(1F)
                    buttonAnimation.g(button4Rotation)

                    val e4_anim_button = k6.b_2.c(findViewById<Button>(R.id.button4))
                    val a_set_e4_anim_button = buttonAnimation.a()
                    a_set_e4_anim_button.n = true
                    e4_anim_button.a(a_set_e4_anim_button)

                    currentAnimator = a_set_e4_anim_button

                    // These four lines are the only place in this class that makes the answer
                    // buttons clickable again.
                    findViewById<Button>(R.id.button1).isClickable = true
                    findViewById<Button>(R.id.button2).isClickable = true
                    findViewById<Button>(R.id.button3).isClickable = true
                    findViewById<Button>(R.id.button4).isClickable = true
                }
            }
        }
    }

    // endregion

    // region showTotalScores
    fun showTotalScores() {
        // Animates the total from its old value to old + scoreDelta over 1000 ms and pulses the
        // view. Only then does it add scoreDelta to totalScores, so callers must set scoreDelta
        // first and call saveScores afterwards. Example: a total of 4000 and a loss of -5000
        // counts 4000 -> -1000.
        this.animateScore(
            findViewById<TextView>(R.id.totalScoresTextView),
            totalScores,
            totalScores + scoreDelta,
            1000
        )

        with(findViewById<TextView>(R.id.totalScoresTextView)) {

            val animation = d_2.j()

            val group = d_2.k()

            val growStep = g_2.k(this, m6.d_2.a, 0.2F)
            growStep.j(1.1F, 1.4F)
            group.g(growStep)

            val shrinkStep = g_2.k(this, m6.d_2.a, 0.8F)
            shrinkStep.j(1F, 1F)
            shrinkStep.h(n6.b_2.IN)
            group.g(shrinkStep)

            animation.f(group)

            val animator = k6.b_2.c(this)
            val aSet = animation.a()
            aSet.n = true
            animator.a(aSet)

            currentAnimator = aSet
        }

        totalScores = totalScores + scoreDelta

        // All the achievement and leaderboard work below is skipped when e3.a_2.a(this) returns
        // null.
        if (e3.a_2.a(this) != null) {

            val account = e3.a_2.a(this)!!

            val mAchievementsClient = u3.d_2.c(account)

            val v = h4.d_2(this, mAchievementsClient)

            v.e(h1.a_2(findViewById<ConstraintLayout>(R.id.color_layout)))

            v.e(w2.m_2(0, 11))

            try {
                GlobalScope.launch {
                    Log.d(tag, "sendAchievements in coroutines delay")

                    // The checks run 750 ms later and read totalScores and the first-try count as
                    // they are at that moment, not as they were at launch.
                    delay(750L)

                    Log.d(tag, "sendAchievements run in coroutines after delay")

                    // Each threshold is tested on its own and sent again on every call while it
                    // holds. A total of 150000 triggers the 20000 and 100000 calls but not 500000
                    // or 1000000.
                    val check20kScoresAchievement: Boolean = totalScores >= 20000

                    if (check20kScoresAchievement) {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check20kScoresAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_20_000))
                    } else {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check20kScoresAchievement = false, ",
                            tag
                        )
                    }

                    val check100kScoresAchievement: Boolean = totalScores >= 100000

                    if (check100kScoresAchievement) {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check100kScoresAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_100_000))
                    } else {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check100kScoresAchievement = false, ",
                            tag
                        )
                    }

                    val check500kScoresAchievement: Boolean = totalScores >= 500000

                    if (check500kScoresAchievement) {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check500kScoresAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_500_000))
                    } else {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check500kScoresAchievement = false, ",
                            tag
                        )
                    }

                    val check1kkScoresAchievement: Boolean = totalScores >= 1000000

                    if (check1kkScoresAchievement) {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check1kkScoresAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_1_000_000))
                    } else {
                        DebugLogger.logFormatted(
                            totalScores,
                            "check1kkScoresAchievement = false, ",
                            tag
                        )
                    }

                    // The negative threshold uses <=, so a total of exactly -100000 qualifies.
                    val checkMinus100kScoresAchievement: Boolean = totalScores <= -100000

                    if (checkMinus100kScoresAchievement) {
                        DebugLogger.logFormatted(
                            totalScores,
                            "checkMinus100kScoresAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_minus_100_000))
                    } else {
                        DebugLogger.logFormatted(
                            totalScores,
                            "checkMinus100kScoresAchievement = false, ",
                            tag
                        )
                    }

                    // The first-try win count is read from its own preferences file. A count of 1
                    // or more and a count of 20 or more each trigger a separate call.
                    var firstTryWins = winFirstTimeCount()

                    val checkWinFromFirstTimeAchievement: Boolean = firstTryWins >= 1

                    if (checkWinFromFirstTimeAchievement) {
                        DebugLogger.logFormatted(
                            firstTryWins,
                            "checkWinFromFirstTimeAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_win_from_first_time))
                    } else {
                        DebugLogger.logFormatted(
                            firstTryWins,
                            "checkWinFromFirstTimeAchievement = false, ",
                            tag
                        )
                    }

                    firstTryWins = winFirstTimeCount()

                    val check20WinFromFirstTimeAchievement: Boolean = firstTryWins >= 20

                    if (check20WinFromFirstTimeAchievement) {
                        DebugLogger.logFormatted(
                            firstTryWins,
                            "check20WinFromFirstTimeAchievement = true, ",
                            tag
                        )

                        val rClient = NameSignInClientFactory.createSignedInClient(this@GuessTheNameActivity, this@GuessTheNameActivity)

                        rClient.f(getString(R.string.ach_20_win_from_first_time))
                    } else {
                        DebugLogger.logFormatted(
                            firstTryWins,
                            "check20WinFromFirstTimeAchievement = false, ",
                            tag
                        )
                    }

                    delay(200L)

                    // After a further 200 ms, the current total, widened to Long, is passed along
                    // with the leaderboard_guess_the_name string. e3.a_2.a is called again here,
                    // so its result at this moment is the one used.
                    val mLeaderboardsClient = u3.d_2.b(
                        this@GuessTheNameActivity,
                        e3.a_2.a(this@GuessTheNameActivity)!!
                    )

                    val score = totalScores.toLong()

                    mLeaderboardsClient.e(
                        h4.g_2(
                            getString(
                                R.string.leaderboard_guess_the_name
                            ),
                            score
                        )
                    )

                }
            } catch (e: Exception) {
            }
        }

    }

    // endregion

    // region contrastTextColor
    fun contrastTextColor(color: Int): Int {

        // Counting the perceptive luminance - human eye favors green color...
        val darkness: Double =
            1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255

        // Darkness below 0.5 picks black text. Yellow (255, 255, 0) gives 1 - 0.886 = 0.114, so
        // BLACK. Pure red (255, 0, 0) gives 1 - 0.299 = 0.701, so WHITE. Mid grey 128 gives about
        // 0.498, so BLACK.
        return if (darkness < 0.5) Color.BLACK else Color.WHITE

    }

    // endregion

    // region applyButtonColors
    fun applyButtonColors() {

        // Reveals each button's true colour after a result: button N takes dataN[0] as its tint
        // and a contrasting text colour. It relies on prepareData having assigned data1..data4 for
        // the current round.
        findViewById<Button>(R.id.button1).backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(data1[0]))

        findViewById<Button>(R.id.button2).backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(data2[0]))

        findViewById<Button>(R.id.button3).backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(data3[0]))

        findViewById<Button>(R.id.button4).backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(data4[0]))

        findViewById<Button>(R.id.button1).setTextColor(
            ColorStateList.valueOf(
                this.contrastTextColor(
                    Color.parseColor(data1[0])
                )
            )
        )
        findViewById<Button>(R.id.button2).setTextColor(
            ColorStateList.valueOf(
                this.contrastTextColor(
                    Color.parseColor(data2[0])
                )
            )
        )
        findViewById<Button>(R.id.button3).setTextColor(
            ColorStateList.valueOf(
                this.contrastTextColor(
                    Color.parseColor(data3[0])
                )
            )
        )
        findViewById<Button>(R.id.button4).setTextColor(
            ColorStateList.valueOf(
                this.contrastTextColor(
                    Color.parseColor(data4[0])
                )
            )
        )
    }

    // endregion

    fun findViewCached(id: Int): View = findViewById(id)

    // Called by the answer listeners once an answer has been handled.
    fun onAnswerChosen() {
        // Only writes a log line; it changes no state.
        Log.d(tag, "answer chosen")
    }

    // region disableButtons
    fun disableButtons() {
        // Switches off all four answer buttons whatever buttonList holds. prepareData's coroutine
        // switches them back on after the next question animation.
        findViewById<Button>(R.id.button1).isClickable = false
        findViewById<Button>(R.id.button2).isClickable = false
        findViewById<Button>(R.id.button3).isClickable = false
        findViewById<Button>(R.id.button4).isClickable = false
    }

    // endregion

    // region winFirstTimeCount
    fun winFirstTimeCount(): Int {

        // Reads the first-try win counter with the same string comparison as lives. null or "0"
        // yields 0, and "7" yields 7.
        var count = 0

        try {

            val sharedPreferences: SharedPreferences =
                this.getSharedPreferences(winFirstFile, Context.MODE_PRIVATE)

            val storedWins = sharedPreferences.getString(winFirstKey, null)

            count = if (storedWins != null)
                if (storedWins > "0")
                    storedWins.toInt()
                else 0
            else 0

        } catch (e: InterruptedException) {

        }
        return count
    }
    // endregion

    // region saveScores
    fun saveScores() {
        // region сохранение totalScores
        val scores = totalScores.toString()
        // Both values go to totalScoresFile. lives has usually been written already by its
        // observer, so this rewrites the latest value.
        this.saveToPrefs(totalScoresFile, totalScoresKey, scores)

        // region сохранение lives
        val livesValue = lives.toString()
        this.saveToPrefs(totalScoresFile, livesKey, livesValue)

        // endregion
    }
    // endregion

    // region saveToPrefs
    fun saveToPrefs(file: String, key: String, value: String) {
        // Every value is stored as a string. apply updates the in-memory preferences at once and
        // writes to disk in the background, so winFirstTimeCount sees a count saved a moment
        // earlier.
        val sharedPreferences: SharedPreferences =
            this.getSharedPreferences(file, Context.MODE_PRIVATE)

        with(sharedPreferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    // endregion

    // region onWin
    fun onWin(v: Button) {
        // A win always ends the round: the buttons are disabled and every button's colour is
        // revealed before scoring.
        Log.d(tag, "win!")

        this.disableButtons()

        this.applyButtonColors()

        // Scoring is 3000 with full lives and 1000 otherwise. A life comes back only on a
        // first-try win below 3 lives. With 2 lives and a correct first tap, the result is 1000
        // and lives 3. With 3 lives but one miss, lives is already 2, so the win gives 1000 and no
        // life because buttonList has 3 entries.
        if (lives == 3) {
            scoreDelta = 3000
        } else {
            scoreDelta = 1000

            if (buttonList.size == 4) {
                lives++
            }
        }

        // The first-try counter is incremented and saved before showTotalScores, so that method's
        // delayed achievement check reads the new count.
        if (buttonList.size == 4) {
            var count = this.winFirstTimeCount()

            count++

            val value = count.toString()

            this.saveToPrefs(winFirstFile, winFirstKey, value)
        }

        // showTotalScores must run before showResultPopUp, and saveScores must follow the addition
        // made inside showTotalScores.
        this.showTotalScores()

        this.saveScores()

        this.showResultPopUp(true)

        // Rebuilt to all four buttons, so every button except the tapped one gets
        // animateButtonReset, including earlier wrong taps, while the winner gets
        // animateButtonAppear.
        buttonList = mutableListOf(
            findViewById(R.id.button1),
            findViewById(R.id.button2),
            findViewById(R.id.button3),
            findViewById(R.id.button4)
        )

        buttonList.removeAt(buttonList.indexOf(v))

        for (index in 0..buttonList.size - 1) {
            this.animateButtonReset(buttonList[index])
        }

        this.animateButtonAppear(v)
    }
    // endregion

    // region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before the listeners are attached and before prepareData, since
        // both look up views by id. NameAnswerListener and NameMenuListener each receive the
        // activity and are each used with the integers 0, 1 and 2.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guess_the_name_activity)

        findViewById<Button>(R.id.button1).setOnClickListener(NameAnswerListener(this, 0))
        findViewById<Button>(R.id.button2).setOnClickListener(NameMenuListener(this, 0))
        findViewById<Button>(R.id.button3).setOnClickListener(NameAnswerListener(this, 1))
        findViewById<Button>(R.id.button4).setOnClickListener(NameMenuListener(this, 1))
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener(NameAnswerListener(this, 2))
        findViewById<ImageButton>(R.id.buttonInfo).setOnClickListener(NameMenuListener(this, 2))

        prepareData()
    }
    // endregion

    // region onPause
    override fun onPause() {
        super.onPause()

        try {
            // Cancelling here keeps the 7-second timer from running while the activity is paused.
            // The catch covers the case where no result has been shown yet and the timer is unset.
            countDownTimer.cancel()
        } catch (e: Exception) {

        }
    }
    // endregion

    // region onStop
    override fun onStop() {
        super.onStop()

        try {
            // Cancelled again on stop. Cancelling a CountDownTimer that is already cancelled has
            // no further effect, and the catch again covers the unset case.
            countDownTimer.cancel()
        } catch (e: Exception) {

        }
    }
    // endregion

    // region animateScore
    fun animateScore(view: TextView, start: Int, end: Int, duration: Int) {
        // Counts an integer from start to end over duration milliseconds, for example 100 to 1000
        // over 750 ms. The update listener is added right after start, and NameAnimatorTextUpdater
        // is handed each update for view.
        val animator: ValueAnimator = ValueAnimator.ofInt(start, end)
        animator.duration = duration.toLong()

        animator.start()

        animator.addUpdateListener(NameAnimatorTextUpdater(view))
    }
    // endregion

}
