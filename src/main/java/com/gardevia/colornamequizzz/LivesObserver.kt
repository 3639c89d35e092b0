/*
 * A property delegate for a lives count from 0 to 3; each change updates three heart images on the
 * activity and then saves the new count. A loss fades out the highest heart still shown. A gain
 * from 1 or 2 bounces the new top heart, and a gain from 0 animates it in. Hearts above the new
 * count are made invisible. Transitions with no branch, such as 3 to 1 or setting the same value,
 * change no views but are still saved.
 */
package com.gardevia.colornamequizzz

import android.util.Log
import android.view.View
import android.widget.ImageView
import app.quiz.ui.ViewHelper
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class LivesObserver(initialValue: Int, val activity: GuessTheColorActivity) :
    ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {

        Log.d(activity.logTag, "lives: $oldValue -> $newValue")

        // Going from 3 to 2, the chain of lookups ends at the heart_3 view, which is the one faded
        // out.
        if (oldValue == 3 && newValue == 2) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val heart2 = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2) as ImageView
            val nextHeart = ViewHelper.hideAndFindView(heart2, "heart_2", activity, heart2, R.id.heart_3)
            activity.animateViewFadeOut(nextHeart)
        }
        else if (oldValue == 2 && newValue == 1) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val nextHeart = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2)
            activity.animateViewFadeOut(nextHeart)
            // Hearts above the new count are set invisible directly, without animation.
            activity.findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
        }
        else if (oldValue == 1 && newValue == 0) {
            // At zero lives, heart_1 fades and the other two are hidden at once.
            val nextHeart = activity.findViewById<ImageView>(R.id.heart_1)
            activity.animateViewFadeOut(nextHeart)
            activity.findViewById<ImageView>(R.id.heart_2).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
        }
        else if (oldValue == 0 && newValue == 1) {
            val nextHeart = activity.findViewById<ImageView>(R.id.heart_1)
            activity.animateViewIn(nextHeart)
            activity.findViewById<ImageView>(R.id.heart_2).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
        }
        else if (oldValue == 1 && newValue == 2) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val nextHeart = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2)
            // Gains from 1 or 2 bounce the heart that becomes the top one.
            activity.animateViewBounce(nextHeart)
            activity.findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
        }
        else if (oldValue == 2 && newValue == 3) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val heart2 = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2) as ImageView
            val nextHeart = ViewHelper.hideAndFindView(heart2, "heart_2", activity, heart2, R.id.heart_3)
            activity.animateViewBounce(nextHeart)
        }
        else if (oldValue == 0 && newValue == 2) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val nextHeart = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2)
            activity.animateViewIn(nextHeart)
            activity.findViewById<ImageView>(R.id.heart_3).visibility = View.INVISIBLE
        }
        else if (oldValue == 0 && newValue == 3) {
            val heart1 = activity.findViewById<ImageView>(R.id.heart_1)
            val heart2 = ViewHelper.hideAndFindView(heart1, "heart_1", activity, heart1, R.id.heart_2) as ImageView
            val nextHeart = ViewHelper.hideAndFindView(heart2, "heart_2", activity, heart2, R.id.heart_3)
            activity.animateViewIn(nextHeart)
        }

        // Saved after every change, including transitions without a branch, as a string under
        // livesKey in totalScoresFile.
        activity.savePreference(activity.totalScoresFile, activity.livesKey, newValue.toString())
    }
}
