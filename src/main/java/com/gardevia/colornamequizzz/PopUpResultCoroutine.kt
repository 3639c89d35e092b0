/*
 * Sets the root layout in the activity's window clickable, nothing else.
 */
package com.gardevia.colornamequizzz

import androidx.constraintlayout.widget.ConstraintLayout

fun popUpResultCoroutine(activity: GuessTheColorActivity) {
    activity.window.findViewById<ConstraintLayout>(R.id.rootLayout).isClickable = true

}
