/*
 * Runs a colour quiz screen. It reads every colour from a local SQLite table, picks a random
 * reference colour and measures each colour's Lab distance to it, then takes a target and three
 * other choices from a band of that sorted list. The screen shows the target's name and tints four
 * blank buttons, and the player taps the button whose tint matches. handleWrongAnswer and
 * handleCorrectAnswer adjust lives and scoreDelta and then call updateTotalScores, saveScores and
 * showPopUpResult; score, lives, first-pick wins and a full-version flag are kept as strings in
 * SharedPreferences. Each animation stores its result in currentAnimator, and the waits in
 * loadColorData and showPopUpResult poll that shared field before handing off on the main thread.
 */
package com.gardevia.colornamequizzz

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt

import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import j6.d_2
import j6.g_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.net.MalformedURLException
import java.net.URL

import app.quiz.ui.ColorAnimatorTextUpdater
import app.quiz.ui.ColorCountdownTimer
import app.quiz.ui.ColorItem
import app.quiz.ui.DebugLogger
import app.quiz.ui.DistanceComparator
import app.quiz.ui.GuessColorClickListener
import app.quiz.ui.PurchaseClickListener
import app.quiz.ui.SignInClientFactory

/**
 * The activity instance owns all state for a round. The two answer handlers, the animate methods
 * and the coroutines they launch all share its fields.
 */
class GuessTheColorActivity : AppCompatActivity() {
    /**
     * Each animate method overwrites this field, so it only ever holds the last animation started.
     * The polling waits read it in every pass of their loop, and the main-thread reset sets it
     * back to null once a loop has exited.
     */
    var currentAnimator: d_2? = null
    /**
     * Holds the buttons that can still be picked in the current round. loadColorData fills it with
     * all four, and handleWrongAnswer removes each wrong pick, so a size of 4 means no wrong pick
     * yet. Once a round is decided it is rebuilt only to drive the end animations.
     */
    var buttonList: MutableList<Button>? = null
    /**
     * Each of buttonData1–4 points at one of the four colour info arrays, as [hex, name].
     * loadColorData assigns them in random order, and button N is tinted with buttonDataN[0].
     */
    @JvmField var buttonData1: Array<String>? = null
    @JvmField var buttonData2: Array<String>? = null
    @JvmField var buttonData3: Array<String>? = null
    @JvmField var buttonData4: Array<String>? = null
    /**
     * Points for the round just ended: 3000 or 1000 on a win, −5000 on a loss. updateTotalScores
     * applies it first, and only then does showPopUpResult turn a negative value positive for
     * display.
     */
    var scoreDelta = 0
    /**
     * Running score. It is reloaded from preferences at every round start, written back by
     * saveScores and can go negative.
     */
    var totalScore = 0
    /**
     * This field is lateinit and first assigned in showPopUpResult. Until then every cancel()
     * throws UninitializedPropertyAccessException, which the empty catch blocks around those calls
     * absorb.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Holds a loaded ad waiting to be shown. It is null while loading, after a failed load and
     * once the ad has shown, and that null is what makes loadColorData request a new ad.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var adUnitId: String
    /**
     * Counts lost rounds since the last interstitial. Only handleWrongAnswer changes it: it
     * increments the count on each loss and resets it to 0 once the count exceeds 1.
     */
    var roundCounter = 0
    /**
     * Built in onCreate only when this is not the full version. loadInterstitialAd reads it
     * together with adUnitId, so both must be set before any load.
     */
    lateinit var adRequest: AdRequest
    /**
     * Created only when the consent status is neither personalized nor non-personalized. It is
     * assigned before load() runs.
     */
    var consentForm: ConsentForm? = null
    /**
     * Stays false until a consent answer of NON_PERSONALIZED arrives. onCreate also reads it once,
     * when it builds the first adRequest, so the flag takes effect whichever of the two comes
     * first.
     */
    var nonPersonalizedAds = false
        set(value) {
            field = value
            // The consent answer can arrive after onCreate built adRequest; later loads then use it.
            if (::adRequest.isInitialized) adRequest = if (value) AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") }).build()
                else AdRequest.Builder().build()
        }
    val logTag: String = "TAG_GuessTheColor"
    /**
     * The target colour as [hex string, localized name], filled by loadColorData.
     * option2–4ColorInfo use the same layout for the other three choices. Each round reuses these
     * arrays and rewrites only their two elements.
     */
    @JvmField val targetColorInfo = arrayOf("", "")
    val option2ColorInfo = arrayOf("", "")
    val option3ColorInfo = arrayOf("", "")
    val option4ColorInfo = arrayOf("", "")
    /**
     * buttonLabel1–4 are copied from buttonDataN[1], and revealButtonLabels is what writes them
     * back onto the buttons.
     */
    @JvmField var buttonLabel1 = ""
    @JvmField var buttonLabel2 = ""
    @JvmField var buttonLabel3 = ""
    @JvmField var buttonLabel4 = ""
    /**
     * Database _id values of the target and the three other choices. loadColorData keeps the four
     * distinct before it queries the hex and name for each one.
     */
    var targetColorId = 1
    var variant2Id = 1
    var variant3Id = 1
    var variant4Id = 1
    /**
     * Keys and file names for SharedPreferences. Score and lives share totalScoresFile under
     * different keys. Every value is stored as a string and parsed with toInt when read.
     */
    val totalScoresKey: String = "totalScores_guess_the_color_by_name_record"
    val livesKey: String = "lives_guess_the_color_by_name_record"
    val firstTimeWinsKey: String = "win_from_first_time_record"
    val firstTimeWinsFile: String = "win_from_first_time_file"
    val totalScoresFile: String = "totalScores_guess_the_color_by_name_file"
    /**
     * Holds every row of the colors table as a ColorItem. colorName holds the _id as text and text
     * holds the hex string. rgb holds the colour converted to CIE Lab by ColorUtils.colorToLAB,
     * not RGB channels.
     */
    var colorList: MutableList<ColorItem> = ArrayList()
    /**
     * LivesObserver redraws the hearts and saves lives after every assignment.
     */
    var lives: Int by LivesObserver(0, this)
    /**
     * isFullVersion reads fullVersionKey from this file, and only the exact string "true" counts
     * as the full version.
     */
    var fullVersionFile: String = "full_version_file"
    var fullVersionKey: String = "full_version_data"

    /**
     * Makes the view visible before building its animation, so a view that was GONE or INVISIBLE
     * shows up. Like every animate method, it finishes by storing its result in currentAnimator
     * and so replaces whatever the waits were polling.
     */
    fun animateViewIn(view: View) {
        view.visibility = View.VISIBLE
        val animatorSet = d_2.j()
        val parallelSet = d_2.k()
        var animator = g_2.k(
            view,
            m6.a_2.a,
            0f
        )
        animator.j(1f)
        parallelSet.g(animator)
        animator = g_2.k(
            view,
            m6.d_2.a,
            0f
        )
        animator.j(1f, 1f)
        parallelSet.g(animator)
        animator = g_2.k(
            view,
            m6.e_2.b,
            0f
        )
        animator.j(0f)
        parallelSet.g(animator)
        animatorSet.f(parallelSet)
        val animation = animatorSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(view)
        animator2.a(animation)
        this.currentAnimator = animation
    }
    /**
     * Runs on the answer's button at the end of both the won and the lost path, after
     * animateButtonEntrance has run for the other three. Because it is the last animation started,
     * its result is what currentAnimator holds afterwards.
     */
    fun pulseButton(button: Button) {
        val animatorSet = d_2.k()
        val parallelSet = d_2.k()
        var animator = g_2.k(
            button,
            m6.d_2.a,
            0f
        )
        animator.j(1f, 1f)
        parallelSet.g(animator)
        animatorSet.f(parallelSet)
        val sequentialSet = d_2.k()
        animator = g_2.k(
            button,
            m6.c_2.a,
            0f
        )
        animator.j(20f)
        sequentialSet.g(animator)
        animator = g_2.k(
            button,
            m6.d_2.a,
            0.25f
        )
        animator.j(1.25f, 1.5f)
        sequentialSet.g(animator)
        animator = g_2.k(
            button,
            m6.d_2.a,
            0.75f
        )
        animator.j(1.07f, 1.07f)
        sequentialSet.g(animator)
        animatorSet.f(sequentialSet)
        val animation = animatorSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(button)
        animator2.a(animation)
        this.currentAnimator = animation
    }
    /**
     * Runs on each button that is not the answer once a round is decided. The 0.92 pair it passes
     * to j is the same one handleWrongAnswer uses on a wrongly tapped button.
     */
    fun animateButtonEntrance(button: Button) {
        val sequentialSet = d_2.j()
        var animator = g_2.k(
            button,
            m6.c_2.a,
            0f
        )
        animator.j(0f)
        animator.h(n6.b_2.IN)
        sequentialSet.g(animator)
        animator = g_2.k(
            button,
            m6.d_2.a,
            0.75f
        )
        animator.j(0.92f, 0.92f)
        animator.h(n6.b_2.OUT)
        sequentialSet.g(animator)
        val animation = sequentialSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(button)
        animator2.a(animation)
        this.currentAnimator = animation
    }
    /**
     * Sets the view visible first. Its opening stage matches animateViewIn's except that the first
     * j gets 0f, and it leaves its result in currentAnimator.
     */
    fun animateViewBounce(view: View) {
        view.visibility = View.VISIBLE
        val fullSequence = d_2.j()
        val parallelSetStart = d_2.k()
        var animator = g_2.k(
            view,
            m6.a_2.a,
            0f
        )
        animator.j(0f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            view,
            m6.d_2.a,
            0f
        )
        animator.j(1f, 1f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            view,
            m6.e_2.b,
            0f
        )
        animator.j(0f)
        parallelSetStart.g(animator)
        fullSequence.f(parallelSetStart)
        val parallelSetAlpha = d_2.k()
        animator = g_2.k(
            view,
            m6.a_2.a,
            1f
        )
        animator.j(1f)
        parallelSetAlpha.g(animator)
        fullSequence.f(parallelSetAlpha)
        val parallelSetScale = d_2.k()
        animator = g_2.k(
            view,
            m6.d_2.a,
            .5f
        )
        animator.j(2f, 2f)
        parallelSetScale.g(animator)
        animator = g_2.k(
            view,
            m6.d_2.a,
            .5f
        )
        animator.j(1f, 1f)
        parallelSetScale.g(animator)
        fullSequence.f(parallelSetScale)
        val animation = fullSequence.a().apply { this.n = true }
        val animator2 = k6.b_2.c(view)
        animator2.a(animation)
        this.currentAnimator = animation
    }
    /**
     * Sets the view visible first even though the sequence ends with j receiving 0f and then 200f.
     * The result replaces currentAnimator.
     */
    fun animateViewFadeOut(view: View) {
        view.visibility = View.VISIBLE
        val startSet = d_2.j()
        val parallelSetStart = d_2.k()
        var animator = g_2.k(
            view,
            m6.a_2.a,
            0f
        )
        animator.j(1f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            view,
            m6.d_2.a,
            0f
        )
        animator.j(1f, 1f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            view,
            m6.e_2.b,
            0f
        )
        animator.j(0f)
        parallelSetStart.g(animator)
        startSet.f(parallelSetStart)
        val parallelSetAlpha = d_2.k()
        animator = g_2.k(
            view,
            m6.a_2.a,
            1f
        )
        animator.j(0f)
        parallelSetAlpha.g(animator)
        startSet.f(parallelSetAlpha)
        val parallelSetScale = d_2.k()
        animator = g_2.k(
            view,
            m6.d_2.a,
            1f
        )
        animator.j(2f, 2f)
        parallelSetScale.g(animator)
        startSet.f(parallelSetScale)
        val parallelSetTranslate = d_2.k()
        animator = g_2.k(
            view,
            m6.e_2.b,
            1f
        )
        animator.j(200f)
        parallelSetTranslate.g(animator)
        startSet.f(parallelSetTranslate)
        val animation = startSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(view)
        animator2.a(animation)
        this.currentAnimator = animation
    }

    /**
     * Called with the tapped button and the name it should show. The button stops taking taps,
     * shows its name and is dropped from buttonList. The round is lost when lives was 1 before
     * this tap or when at most one button is left; otherwise the tap only costs a life. Example:
     * with 3 lives and 4 buttons, the first wrong tap leaves 2 lives and 3 buttons, the second
     * leaves 1 life and 2 buttons, and the third meets the lives == 1 case.
     */
    fun handleWrongAnswer(button: Button, buttonText: String) {
        Log.d(logTag,"wrong answer!")
        button.isClickable = false
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val displayWidth = size.x*1f
        val displayHeight = size.y*1f
        // delta is 5% of the display width, for example 54 px on a screen 1080 px wide. It is
        // passed to j as +delta, −delta, +delta, −delta and finally 0.
        val delta = displayWidth * 0.05f
        val shakeSet = d_2.j()
        var animationApply = g_2.k(button, m6.c_2.a,0f).apply {
            j(0f)
            h(n6.b_2.IN)
        }
        shakeSet.g(animationApply)
        animationApply = g_2.k(button, m6.d_2.a,.75f).apply {
            j(.92f, .92f)
            h(n6.b_2.OUT)
        }
        shakeSet.g(animationApply)
        val sequentialSet = d_2.k()
        animationApply = g_2.k(button, m6.e_2.a,.2f).apply {
            j(delta)
            h(n6.b_2.OUT)
        }
        sequentialSet.g(animationApply)
        animationApply = g_2.k(button, m6.e_2.a,.2f).apply {
            j(-1f*delta)
            h(n6.b_2.OUT)
        }
        sequentialSet.g(animationApply)
        animationApply = g_2.k(button, m6.e_2.a,.2f).apply {
            j(delta)
            h(n6.b_2.OUT)
        }
        sequentialSet.g(animationApply)
        animationApply = g_2.k(button, m6.e_2.a,.2f).apply {
            j(-1f*delta)
            h(n6.b_2.OUT)
        }
        sequentialSet.g(animationApply)
        animationApply = g_2.k(button, m6.e_2.a,.2f).apply {
            j(0f)
            h(n6.a_2.OUT)
        }
        sequentialSet.g(animationApply)
        shakeSet.f(sequentialSet)
        val animation = shakeSet.a().apply { this.n = true }
        val animator = k6.b_2.c(button)
        animator.a(animation)
        this.currentAnimator = animation
        Log.d(logTag,"animation_ width = $displayWidth, height = $displayHeight")
        button.text = buttonText
        // The tapped button is found by indexOf and removed at that index. The size that remains
        // decides the loss check below.
        buttonList!!.remove(buttonList!![buttonList!!.indexOf(button)])
        if ((getLives2() == 1) || (buttonList!!.size <= 1)) {
            lives--
            roundCounter++
            DebugLogger.logFormatted(roundCounter,"loseRound ",logTag)
            // updateTotalScores applies the −5000 before showPopUpResult flips its sign for
            // display. Swapping those two calls would add 5000 to the total instead.
            scoreDelta = -5000
            updateTotalScores()
            revealButtonLabels()
            // Runs after updateTotalScores, so the stored total already includes the −5000 and the
            // stored lives value is the decremented one.
            saveScores()
            // Stops any further taps while the result is shown.
            disableButtons()
            showPopUpResult(false)
            var myButton: Button? = null
            // This search only works after revealButtonLabels has written the real names back. Until
            // then every button text is "". Only wrong picks were removed, so the target's button
            // is still in the list, which the !! at the removal below relies on.
            for (i in 0..<buttonList!!.size) {
                if (buttonList!![i].text == targetColorInfo[1]) {
                    myButton = buttonList!![i]
                    break
                }
            }
            // The list is rebuilt with all four buttons only so the answer's button can pulse
            // while the others replay the entrance animation. From here on it no longer tracks
            // which buttons were picked.
            buttonList = mutableListOf<Button>(
                findViewById(R.id.button1),
                findViewById(R.id.button2),
                findViewById(R.id.button3),
                findViewById(R.id.button4)
            )
            buttonList!!.remove(buttonList!![buttonList!!.indexOf(myButton!!)])
            for (i in 0..<buttonList!!.size) {
                animateButtonEntrance(buttonList!![i])
            }
            pulseButton(myButton)
            // The play area takes the target's real colour so the player can see the right match.
            findViewById<ConstraintLayout>(R.id.color_layout).backgroundTintList =
                ColorStateList.valueOf(targetColorInfo[0].toColorInt())
            // On the first loss roundCounter becomes 1 and no ad is shown. On the second it
            // becomes 2, the ad is shown if one is loaded, and the count resets. The show is
            // posted as a coroutine to the main thread, so it runs after this handler returns.
            if (!isFullVersion() && roundCounter > 1) {
                GlobalScope.launch(Dispatchers.Main) {
                    interstitialAd?.show(this@GuessTheColorActivity)
                }
                roundCounter = 0
            }
        }
        else {
            // This branch covers a tap that was not on the last life and left more than one
            // button: it takes a life and the round continues. Scores are not saved here.
            lives--
        }
    }
    /**
     * Shows the end of a round. It hides the prompt texts, colours the sign green with "+" or red
     * with "-", animates the result panel in and counts the notification up to the absolute value
     * of scoreDelta. It has to run after updateTotalScores because it can negate scoreDelta. It
     * starts a 7000 ms ColorCountdownTimer and keeps it in countDownTimer, so loadColorData,
     * onPause and onStop can cancel it.
     */
    fun showPopUpResult(isWin: Boolean) {
        findViewById<TextView>(R.id.choose_textView).visibility = View.GONE
        findViewById<TextView>(R.id.name_color_textView).visibility = View.GONE
        if (isWin) {
            findViewById<TextView>(R.id.scoresTextViewNotification).setTextColor(resources.getColor(R.color.colorGREEN))
            findViewById<TextView>(R.id.scoresTextViewSign).text = "+"
            findViewById<TextView>(R.id.scoresTextViewSign).setTextColor(resources.getColor(R.color.colorGREEN))
        }
        if (!isWin) {
            if (scoreDelta < 0) scoreDelta *= -1
            findViewById<TextView>(R.id.scoresTextViewNotification).setTextColor(resources.getColor(R.color.colorRED))
            findViewById<TextView>(R.id.scoresTextViewSign).text = "-"
            findViewById<TextView>(R.id.scoresTextViewSign).setTextColor(resources.getColor(R.color.colorRED))
        }
        val layout = findViewById<ConstraintLayout>(R.id.popUpResultLayout)
        findViewById<ConstraintLayout>(R.id.popUpResultLayout).visibility = View.VISIBLE
        val startSet = d_2.j()
        val parallelSetStart = d_2.k()
        var animator = g_2.k(
            layout,
            m6.a_2.a,
            0f
        )
        animator.j(0f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            layout,
            m6.d_2.a,
            0f
        )
        animator.j(0.5f, 0.5f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            layout,
            m6.d_2.a,
            .25f
        )
        animator.j(1f, 1f)
        parallelSetStart.g(animator)
        startSet.f(parallelSetStart)
        val parallelSetAlpha = d_2.k()
        animator = g_2.k(
            layout,
            m6.a_2.a,
            .5f
        )
        animator.j(1f)
        parallelSetAlpha.g(animator)
        startSet.f(parallelSetAlpha)
        val animation = startSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(layout)
        animator2.a(animation)
        this.currentAnimator = animation
        // The count starts below the final figure. A 1000 win counts from 100 to 1000, a 3000 win
        // from 1000 to 3000, and a 5000 loss from 1000 to 5000.
        if (scoreDelta == 1000) {
            animateScoreChange(findViewById(R.id.scoresTextViewNotification), 100, scoreDelta,750)
        } else animateScoreChange(findViewById(R.id.scoresTextViewNotification), 1000, scoreDelta,750)
        // Launched on GlobalScope with no dispatcher, so it runs on Dispatchers.Default. If
        // currentAnimator is already null when the coroutine starts, nothing is posted.
        GlobalScope.launch {
            if (currentAnimator != null) {
                // waits off the main thread until the last animation has finished; a field that the
                // other wait has already cleared counts as finished
                do {
                    if (currentAnimator?.e() != false) {
                        break
                    }
                    Log.d(logTag,"я в цикле! "+currentAnimator?.e())
                } while (true)
                Log.d(logTag,"вышел из цикла и запускаю сброс анимации")
                // The reset is posted to the main thread so the field is written from the same
                // thread as the animate calls; the screen tap then starts the next round.
                GlobalScope.launch(Dispatchers.Main) {
                    currentAnimator = null
                    popUpResultCoroutine(this@GuessTheColorActivity)
                }
            }
        }
        // Assigned after the wait is launched. Any earlier timer was already cancelled when
        // loadColorData began this round.
        countDownTimer = ColorCountdownTimer(7000, this).start()
    }

    /**
     * Prepares a round. It makes sure an ad is loading, stops taps on rootLayout, cancels the
     * result timer, reads all colours and picks the target and three other choices. It then tints
     * the buttons with blank labels, reloads score and lives, hides the result panel and animates
     * the prompts in. Last, it launches the wait that hands off to startNewRoundCoroutine on the
     * main thread once the poll loop exits.
     */
    fun loadColorData() {
        if (!isFullVersion()) {
            if (interstitialAd == null) loadInterstitialAd()
        }
        // Nothing in this method makes rootLayout clickable again.
        findViewById<ConstraintLayout>(R.id.rootLayout).isClickable = false
        try {
            // Cancels the timer started by the previous showPopUpResult. On the first round no
            // timer exists yet, so the call throws and the catch absorbs it.
            countDownTimer.cancel()
        } catch (e: Exception) {
        }
        Log.d(logTag, "начал подготовку данных")
        colorList.clear()
        // The database is opened fresh for every round and closed near the end of this method. The
        // file must already hold a colors table, because openOrCreateDatabase creates an empty
        // file when none exists and the query below would then fail.
        val colors = SQLiteDatabase.openOrCreateDatabase("data/data/com.gardevia.colornamequizzz/files/colors.sqlite", null)
        val rows = colors.rawQuery("SELECT _id, hex_color FROM colors;", null)
        rows.moveToFirst()
        // The list is sized to the row count, and the loop replaces every slot with a ColorItem
        // read from row i by moveToPosition(i).
        colorList = MutableList(rows.count) { ColorItem() }
        for (i in colorList.indices) {
            rows.moveToPosition(i)
            val color = ColorItem().apply {
                colorName = rows.getString(0)
                text = rows.getString(1)
                // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other text, so every hex_color must have that form.
                // The three doubles receive L, a and b.
                rgb = doubleArrayOf(0.0, 0.0, 0.0).apply { ColorUtils.colorToLAB(Color.parseColor(text), this) }
            }
            colorList[i] = color
        }
        rows.close()
        // Picks a random reference colour. Every colour's Lab distance is measured against it, so
        // the reference itself gets a distance of 0.
        val colorRandom = colorList[(0..colorList.size - 1).random()]
        Log.d(logTag, "начал считать расстояния")
        for (i in colorList.indices) {
            val distance = ColorUtils.distanceEuclidean(colorRandom.rgb, colorList[i].rgb)
            colorList[i].apply { this.distance = distance }
        }
        Log.d(logTag, "закончил считать расстояния")
        Log.d(logTag, "начал сортировку")
        // The sort uses DistanceComparator on the distances just set. The loop below reads sorted
        // positions 2 to 31, so the table needs at least 32 rows or the index goes out of bounds.
        if (colorList.size > 1) colorList.sortWith(DistanceComparator<ColorItem>())
        Log.d(logTag, "закончил сортировку")
        Log.d(logTag, "В этот момент получили массив цветов, упорядоченных по расстоянию до целевого цвета")

        // IDs of the 30 colours nearest to the random one, skipping the two closest
        val listOfIDs = MutableList(30) { 0 }
        var i = 0
        for (index in 2..31) {
            listOfIDs[i] = colorList[index].colorName.toInt()
            i++
        }
        Log.d(logTag, "listOfIDs = ${listOfIDs.size}; $listOfIDs")
        // The target is the colour at sorted position 2, and the other three choices are drawn
        // from positions 2 to 31.
        targetColorId = listOfIDs[0]
        DebugLogger.logFormatted(targetColorId,"randomIDTargetColorFromDB = ",logTag)
        var isFind = false
        // Draws from the 30 IDs until one differs from the target. Each of the three loops adds
        // one more exclusion, so the four IDs end up distinct. When the 30 IDs are distinct, a
        // draw succeeds with a chance of 29/30, 28/30 and 27/30 in the three loops.
        while (!isFind) {
            variant2Id = listOfIDs.random()
            if (variant2Id != targetColorId) {
                isFind = true
            }
        }
        DebugLogger.logFormatted(variant2Id,"variant_2_ID = ",logTag)
        isFind = false
        while (!isFind) {
            variant3Id = listOfIDs.random()
            if (variant3Id != variant2Id && variant3Id != targetColorId) {
                isFind = true
            }
        }
        DebugLogger.logFormatted(variant3Id,"variant_3_ID = ",logTag)
        isFind = false
        while (!isFind) {
            variant4Id = listOfIDs.random()
            if (variant4Id != variant2Id && variant4Id != variant3Id && variant4Id != targetColorId) {
                isFind = true
            }
        }
        Log.d(logTag, "variant_4_ID = $variant4Id")
        // The language picks the name column: "ru" reads name_russian and anything else reads
        // name_english. The same choice is repeated for all four IDs, and only the first row of
        // each result is read, which assumes the ID exists.
        var query = colors.rawQuery(
            if (StartActivity().getLanguage(applicationContext) == "ru")
            {"SELECT hex_color, name_russian FROM colors WHERE _id = $targetColorId;"}
            else {
                "SELECT hex_color, name_english FROM colors WHERE _id = $targetColorId;"
            }
            , null)
        query.moveToFirst()
        targetColorInfo[0] = query.getString(0)
        targetColorInfo[1] = query.getString(1)
        Log.d(logTag,"colorTarget = ${targetColorInfo[0]}, ${targetColorInfo[1]}")
        query.close()
        query = colors.rawQuery(
            if (StartActivity().getLanguage(applicationContext) == "ru")
            {"SELECT hex_color, name_russian FROM colors WHERE _id = $variant2Id;"}
            else {
                "SELECT hex_color, name_english FROM colors WHERE _id = $variant2Id;"
            }
            , null)
        query.moveToFirst()
        option2ColorInfo[0] = query.getString(0)
        option2ColorInfo[1] = query.getString(1)
        Log.d(logTag,"color2 = ${option2ColorInfo[0]}, ${option2ColorInfo[1]}")
        query.close()
        query = colors.rawQuery(
            if (StartActivity().getLanguage(applicationContext) == "ru")
            {"SELECT hex_color, name_russian FROM colors WHERE _id = $variant3Id;"}
            else {
                "SELECT hex_color, name_english FROM colors WHERE _id = $variant3Id;"
            }
            , null)
        query.moveToFirst()
        option3ColorInfo[0] = query.getString(0)
        option3ColorInfo[1] = query.getString(1)
        Log.d(logTag,"color3 = ${option3ColorInfo[0]}, ${option3ColorInfo[1]}")
        query.close()
        query = colors.rawQuery(
            if (StartActivity().getLanguage(applicationContext) == "ru")
            {"SELECT hex_color, name_russian FROM colors WHERE _id = $variant4Id;"}
            else {
                "SELECT hex_color, name_english FROM colors WHERE _id = $variant4Id;"
            }
            , null)
        query.moveToFirst()
        option4ColorInfo[0] = query.getString(0)
        option4ColorInfo[1] = query.getString(1)
        Log.d(logTag,"color4 = ${option4ColorInfo[0]}, ${option4ColorInfo[1]}")
        query.close()
        colors.close()
        Log.d(logTag, "закончил подготовку данных")
        // The prompt shows the target's name, and the play area is reset to white until the round
        // is decided.
        findViewById<TextView>(R.id.name_color_textView).text = targetColorInfo[1]
        findViewById<ConstraintLayout>(R.id.color_layout).backgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
        // Each random pick is removed before the next draw, so the four buttons get the four
        // arrays in a random order. remove compares arrays by identity, since Kotlin arrays do not
        // override equals, so the exact array drawn is removed even if two choices share a hex and
        // a name.
        val shuffledList = mutableListOf(targetColorInfo,option2ColorInfo,option3ColorInfo,option4ColorInfo)
        val dataForButton1 = shuffledList.random()
        this.buttonData1 = dataForButton1
        shuffledList.remove(dataForButton1)
        Log.d(logTag,"data_for_button1 = " + buttonData1!![0] + ", " + buttonData1!![1])
        val dataForButton2 = shuffledList.random()
        this.buttonData2 = dataForButton2
        shuffledList.remove(dataForButton2)
        Log.d(logTag,"data_for_button2 = " + buttonData2!![0] + ", " + buttonData2!![1])
        val dataForButton3 = shuffledList.random()
        this.buttonData3 = dataForButton3
        shuffledList.remove(dataForButton3)
        Log.d(logTag,"data_for_button3 = " + buttonData3!![0] + ", " + buttonData3!![1])
        val dataForButton4 = shuffledList.random()
        this.buttonData4 = dataForButton4
        shuffledList.remove(dataForButton4)
        Log.d(logTag,"data_for_button4 = " + buttonData4!![0] + ", " + buttonData4!![1])
        // The names are kept aside while the buttons show "". revealButtonLabels later writes them
        // back to reveal every option.
        buttonLabel1 = buttonData1!![1]
        buttonLabel2 = buttonData2!![1]
        buttonLabel3 = buttonData3!![1]
        buttonLabel4 = buttonData4!![1]
        findViewById<Button>(R.id.button1).backgroundTintList =
            ColorStateList.valueOf(buttonData1!![0].toColorInt())
        findViewById<Button>(R.id.button2).backgroundTintList =
            ColorStateList.valueOf(buttonData2!![0].toColorInt())
        findViewById<Button>(R.id.button3).backgroundTintList =
            ColorStateList.valueOf(buttonData3!![0].toColorInt())
        findViewById<Button>(R.id.button4).backgroundTintList =
            ColorStateList.valueOf(buttonData4!![0].toColorInt())
        // Each label's text colour is chosen to contrast with that button's own tint.
        findViewById<Button>(R.id.button1).setTextColor(ColorStateList.valueOf(getContrastTextColor(buttonData1!![0].toColorInt())))
        findViewById<Button>(R.id.button2).setTextColor(ColorStateList.valueOf(getContrastTextColor(buttonData2!![0].toColorInt())))
        findViewById<Button>(R.id.button3).setTextColor(ColorStateList.valueOf(getContrastTextColor(buttonData3!![0].toColorInt())))
        findViewById<Button>(R.id.button4).setTextColor(ColorStateList.valueOf(getContrastTextColor(buttonData4!![0].toColorInt())))
        findViewById<Button>(R.id.button1).text = ""
        findViewById<Button>(R.id.button2).text = ""
        findViewById<Button>(R.id.button3).text = ""
        findViewById<Button>(R.id.button4).text = ""
        findViewById<TextView>(R.id.choose_textView).visibility = View.VISIBLE
        val startSet1 = d_2.j()
        val parallelSetStart1 = d_2.k()
        var animator = g_2.k(
            findViewById(R.id.choose_textView),
            m6.a_2.a,
            0f
        )
        animator.j(0f)
        parallelSetStart1.g(animator)
        animator = g_2.k(
            findViewById(R.id.choose_textView),
            m6.d_2.a,
            0f
        )
        animator.j(0.5f, 0.5f)
        parallelSetStart1.g(animator)
        animator = g_2.k(
            findViewById(R.id.choose_textView),
            m6.d_2.a,
            .25f
        )
        animator.j(1f, 1f)
        animator.g(.25f)
        parallelSetStart1.g(animator)
        startSet1.f(parallelSetStart1)
        val parallelSetAlpha1 = d_2.k()
        animator = g_2.k(
            findViewById(R.id.choose_textView),
            m6.a_2.a,
            .25f
        )
        animator.j(1f)
        animator.g(.25f)
        parallelSetAlpha1.g(animator)
        startSet1.f(parallelSetAlpha1)
        val animation1 = startSet1.a().apply { this.n = true }
        val animator2 = k6.b_2.c(findViewById(R.id.choose_textView))
        animator2.a(animation1)
        this.currentAnimator = animation1
        // name_color_textView is animated after choose_textView, so its animation is the one
        // currentAnimator holds when the wait below starts.
        findViewById<TextView>(R.id.name_color_textView).visibility = View.VISIBLE
        val startSet = d_2.j()
        val parallelSetStart = d_2.k()
        animator = g_2.k(
            findViewById(R.id.name_color_textView),
            m6.a_2.a,
            0f
        )
        animator.j(0f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            findViewById(R.id.name_color_textView),
            m6.d_2.a,
            0f
        )
        animator.j(0.5f, 0.5f)
        parallelSetStart.g(animator)
        animator = g_2.k(
            findViewById(R.id.name_color_textView),
            m6.d_2.a,
            .25f
        )
        animator.j(1f, 1f)
        animator.g(.25f)
        parallelSetStart.g(animator)
        startSet.f(parallelSetStart)
        val parallelSetAlpha = d_2.k()
        animator = g_2.k(
            findViewById(R.id.name_color_textView),
            m6.a_2.a,
            .25f
        )
        animator.j(1f)
        animator.g(.25f)
        parallelSetAlpha.g(animator)
        startSet.f(parallelSetAlpha)
        val animation = startSet.a().apply { this.n = true }
        val animator1 = k6.b_2.c(findViewById(R.id.name_color_textView))
        animator1.a(animation)
        this.currentAnimator = animation
        // All four buttons can be picked again. Both answer handlers treat this list's size as the
        // number of choices left.
        buttonList = mutableListOf<Button>(
            findViewById(R.id.button1),
            findViewById(R.id.button2),
            findViewById(R.id.button3),
            findViewById(R.id.button4)
        )
        try {
            // A missing entry gives a score of 0.
            totalScore = getSharedPreferences(totalScoresFile, Context.MODE_PRIVATE).getString(totalScoresKey, null)?.toInt() ?: 0
        } catch (e: InterruptedException) {
            totalScore = 0
        }
        try {
            val data = getSharedPreferences(totalScoresFile, Context.MODE_PRIVATE).getString(livesKey, null)
            // A missing entry, or one that does not compare as a string above "0", restores 3
            // lives. For example, a stored "0" from a lost last life starts the round with 3
            // lives, and a stored "2" gives 2.
            if (data != null && data > 0.toString()) lives = data.toInt()
            else lives = 3
        } catch (e: InterruptedException) {
            lives = 3
        }
        findViewById<TextView>(R.id.totalScoresTextView).text = totalScore.toString()
        // The result panel from the previous round is hidden again.
        findViewById<ConstraintLayout>(R.id.popUpResultLayout).visibility = View.GONE
        GlobalScope.launch {
            if (currentAnimator != null) {
                // waits off the main thread until the last animation has finished; a field that the
                // other wait has already cleared counts as finished
                do {
                    if (currentAnimator?.e() != false) {
                        break
                    }
                    Log.d(logTag,"я в цикле! "+currentAnimator?.e())
                } while (true)
                Log.d(logTag,"вышел из цикла и запускаю сброс анимации")
                // This is the same hand-off as in showPopUpResult, but it goes to
                // startNewRoundCoroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    currentAnimator = null
                    startNewRoundCoroutine(this@GuessTheColorActivity)
                }
            }
        }
    }

    /**
     * Applies scoreDelta to totalScore. The counter animates from the old total to the old total
     * plus scoreDelta, and only then is the field updated; for example, 12000 with −5000 animates
     * 12000 → 7000 and leaves 7000. When a Google account is signed in, achievements and the
     * leaderboard score are reported afterwards.
     */
    fun updateTotalScores() {
        animateScoreChange(findViewById(R.id.totalScoresTextView), totalScore, scoreDelta + totalScore, 1000)
        val animatorSet = d_2.j()
        val parallelSet = d_2.k()
        var animator = g_2.k(
            findViewById(R.id.totalScoresTextView),
            m6.d_2.a,
            0.2f
        )
        animator.j(1.1f, 1.4f)
        parallelSet.g(animator)
        animator = g_2.k(
            findViewById(R.id.totalScoresTextView),
            m6.d_2.a,
            .8f
        )
        animator.j(1f, 1f)
        animator.h(n6.b_2.IN)
        parallelSet.g(animator)
        animatorSet.f(parallelSet)
        val animation = animatorSet.a().apply { this.n = true }
        val animator2 = k6.b_2.c(findViewById(R.id.totalScoresTextView))
        animator2.a(animation)
        this.currentAnimator = animation
        // Done after the animation call, so that call still sees the old total. saveScores then
        // stores this updated value.
        totalScore += scoreDelta
        // Reporting happens only when a last signed-in account exists; otherwise the score stays
        // on the device.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            val account: GoogleSignInAccount = GoogleSignIn.getLastSignedInAccount(this)!!
            val gamesClient: h4.b_2 = h4.d_2(this, u3.d_2.c(account))
            val layout = findViewById<ConstraintLayout>(R.id.color_layout)
            gamesClient.e(h1.a_2(layout))
            gamesClient.e(w2.m_2(0, 11))
            try {
                // Waits 750 ms and then checks the updated totalScore against each threshold: at
                // least 20000, 100000, 500000 or 1000000, and at most −100000. Each threshold that
                // is met passes its achievement string to f on a fresh client from
                // SignInClientFactory. Thresholds already met are sent again on every later
                // update; a total of 150000 sends the 20000 and 100000 ones each time.
                GlobalScope.launch {
                    Log.d(logTag, "sendAchievements in coroutines delay")
                    delay(750L)
                    Log.d(logTag, "sendAchievements run in coroutines after delay")
                    val checkCompleted20000Achievement = (totalScore >= 20000)
                    if (checkCompleted20000Achievement) {
                        DebugLogger.logFormatted(totalScore,"check20kScoresAchievement = $checkCompleted20000Achievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_20_000))
                    }
                    else DebugLogger.logFormatted(totalScore,"check20kScoresAchievement = $checkCompleted20000Achievement, ",logTag)
                    val checkCompleted100000Achievement = (totalScore >= 100000)
                    if (checkCompleted100000Achievement) {
                        DebugLogger.logFormatted(totalScore,"check100kScoresAchievement = $checkCompleted100000Achievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_100_000))
                    }
                    else DebugLogger.logFormatted(totalScore,"check100kScoresAchievement = $checkCompleted100000Achievement, ",logTag)
                    val checkCompleted500000Achievement = (totalScore >= 500000)
                    if (checkCompleted500000Achievement) {
                        DebugLogger.logFormatted(totalScore,"check500kScoresAchievement = $checkCompleted500000Achievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_500_000))
                    }
                    else DebugLogger.logFormatted(totalScore,"check500kScoresAchievement = $checkCompleted500000Achievement, ",logTag)
                    val checkCompleted1000000Achievement = (totalScore >= 1000000)
                    if (checkCompleted1000000Achievement) {
                        DebugLogger.logFormatted(totalScore,"check1kkScoresAchievement = $checkCompleted1000000Achievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_1_000_000))
                    }
                    else DebugLogger.logFormatted(totalScore,"check1kkScoresAchievement = $checkCompleted1000000Achievement, ",logTag)
                    val checkCompletedMinus100000Achievement = (totalScore <= -100000)
                    if (checkCompletedMinus100000Achievement) {
                        DebugLogger.logFormatted(totalScore,"checkMinus100kScoresAchievement = $checkCompletedMinus100000Achievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_minus_100_000))
                    }
                    else DebugLogger.logFormatted(totalScore,"checkMinus100kScoresAchievement = $checkCompletedMinus100000Achievement, ",logTag)
                    // The first-pick win count from preferences is checked against 1 and 20, each
                    // with its own achievement. The count is read again before the second check.
                    var firstTimeWins = getFirstTimeWins()
                    val checkCompletedWinFromFirstTimeAchievement = firstTimeWins >= 1
                    if (checkCompletedWinFromFirstTimeAchievement) {
                        DebugLogger.logFormatted(firstTimeWins,"checkWinFromFirstTimeAchievement = $checkCompletedWinFromFirstTimeAchievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_win_from_first_time))
                    }
                    else DebugLogger.logFormatted(firstTimeWins,"checkWinFromFirstTimeAchievement = $checkCompletedWinFromFirstTimeAchievement, ",logTag)
                    firstTimeWins = getFirstTimeWins()
                    val checkCompleted20WinFromFirstTimeAchievement = firstTimeWins >= 20
                    if (checkCompleted20WinFromFirstTimeAchievement) {
                        DebugLogger.logFormatted(firstTimeWins,"check20WinFromFirstTimeAchievement = $checkCompleted20WinFromFirstTimeAchievement, ",logTag)
                        SignInClientFactory
                            .createSignedInClient(this@GuessTheColorActivity, this@GuessTheColorActivity)
                            .f(getString(R.string.ach_20_win_from_first_time))
                    }
                    else DebugLogger.logFormatted(firstTimeWins,"check20WinFromFirstTimeAchievement = $checkCompleted20WinFromFirstTimeAchievement, ",logTag)
                    // After another 200 ms, the leaderboard string and totalScore as a Long are
                    // wrapped in h4.g_2 for the account's client.
                    delay(200L)
                    val signedInAccount: GoogleSignInAccount =
                        GoogleSignIn.getLastSignedInAccount(this@GuessTheColorActivity)!!
                    u3.d_2.b(this@GuessTheColorActivity, signedInAccount)
                        .e(h4.g_2(this@GuessTheColorActivity.
                            getString(R.string.leaderboard_guess_the_color), totalScore.toLong()))
                }
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Wires the click listeners, starts the consent request, prepares ad state when this is not
     * the full version, and then calls loadColorData to start the first round. loadColorData has
     * to come after the ad block, because it can call loadInterstitialAd, which needs adRequest
     * and adUnitId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.guess_the_color_activity)

        // Each listener gets this activity and an index. One listener class serves button1,
        // button3 and rootLayout, and the other serves button2, button4 and buttonInfo, told apart
        // by 0, 1 and 2.
        findViewById<Button>(R.id.button1).setOnClickListener(PurchaseClickListener(this, 0))
        findViewById<Button>(R.id.button2).setOnClickListener(GuessColorClickListener(this, 0))
        findViewById<Button>(R.id.button3).setOnClickListener(PurchaseClickListener(this, 1))
        findViewById<Button>(R.id.button4).setOnClickListener(GuessColorClickListener(this, 1))
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener(PurchaseClickListener(this, 2))
        findViewById<ImageButton>(R.id.buttonInfo).setOnClickListener(GuessColorClickListener(this, 2))
        // Consent is requested on every creation. The callback acts only when this is not the full
        // version and the location is in the EEA or unknown, so elsewhere nonPersonalizedAds stays
        // false.
        val consentInformation = ConsentInformation.getInstance(applicationContext)
        consentInformation.requestConsentInfoUpdate(arrayOf("pub-0000000000000000"), object:
            ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                if (!isFullVersion()) {
                    if (ConsentInformation.getInstance(applicationContext).isRequestLocationInEeaOrUnknown()) {
                        when(consentStatus) {
                            ConsentStatus.PERSONALIZED -> nonPersonalizedAds = false
                            ConsentStatus.NON_PERSONALIZED -> nonPersonalizedAds = true
                            else -> {
                                var privacyUrl: URL? = null
                                try {
                                    privacyUrl = URL("https://privacy-policy.example/")
                                } catch (e: MalformedURLException) {
                                    e.printStackTrace()
                                }
                                val form = ConsentForm.Builder(this@GuessTheColorActivity, privacyUrl).apply {
                                    // consentForm is assigned before load() is called,
                                    // so the callback finds it set when the form has loaded.
                                    withListener(ConsentFormCallback(this@GuessTheColorActivity))
                                    withPersonalizedAdsOption()
                                    withNonPersonalizedAdsOption()
                                    withAdFreeOption()
                                }.build()
                                consentForm = form
                                consentForm?.load()
                            }
                        }
                    }
                }
            }
            // On failure only a log line is written, and nonPersonalizedAds keeps its value.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                Log.d(logTag, "onFailedToUpdateConsentInfo. $errorDescription")
            }
        })
        Log.d(logTag, "начинается подготовка рекламы")
        if (!isFullVersion())  {
            Log.d(logTag, "начинается подготовка рекламы - не полная версия")
            // Initialization is started without waiting for its completion callback.
            MobileAds.initialize(this) {}
            val builder = AdRequest.Builder()
            // This first request is used only for the isTestDevice log line, and both branches
            // below replace it.
            adRequest = builder.build()
            Log.v(logTag, "isTestDevice: ${adRequest.isTestDevice(this)}")
            if (nonPersonalizedAds) {
                val extras = Bundle().apply {
                    putString("npa", "1")
                }
                adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
                Log.v(logTag, "adRequest: $adRequest; extras: $extras")
            } else {
                adRequest = AdRequest.Builder().build()
                Log.v(logTag, "adRequest: $adRequest; no extras")
            }
            // adUnitId comes from resources and must be set before loadInterstitialAd reads it.
            adUnitId = resources.getString(R.string.adsLoseInterstitial_id)
            loadInterstitialAd()
        }
        loadColorData()
    }

    /**
     * Turns off taps on all four buttons once a round is decided; before that, handleWrongAnswer
     * disables only the tapped button. loadColorData does not change their clickability.
     */
    fun disableButtons() {
        findViewById<Button>(R.id.button1).isClickable = false
        findViewById<Button>(R.id.button2).isClickable = false
        findViewById<Button>(R.id.button3).isClickable = false
        findViewById<Button>(R.id.button4).isClickable = false
    }

    // black text on light colours, white text on dark ones
    fun getContrastTextColor(contrastTextColor: Int): Int {
        // Weights the 0–255 channels by 0.299, 0.587 and 0.114; alpha is ignored. A darkness below
        // 0.5 means a luminance above 127.5. Yellow #FFFF00 gives 225.9 and a darkness of 0.11, so
        // black text; blue #0000FF gives 29.1 and a darkness of 0.89, so white text.
        val luminance = Color.red(contrastTextColor) * 0.299 +
                Color.green(contrastTextColor) * 0.587 +
                Color.blue(contrastTextColor) * 0.114
        val darkness = 1 - (luminance / 255)
        return if(darkness < 0.5) Color.BLACK
        else Color.WHITE
    }
    /**
     * A plain read of lives. Both answer handlers check it before they change lives.
     */
    fun getLives2() = lives

    /**
     * Calls findViewById on every use; nothing is stored.
     */
    fun findViewCached(id: Int): View = findViewById(id)

    /**
     * Returns the stored count of first-pick wins, or 0 when no entry exists. handleCorrectAnswer
     * increments it, and updateTotalScores checks it against 1 and 20.
     */
    fun getFirstTimeWins(): Int {
        var storedWins: String? = null
        try {
            storedWins =  getSharedPreferences(firstTimeWinsFile, Context.MODE_PRIVATE).getString(firstTimeWinsKey, null)
            if (storedWins != null && storedWins > 0.toString()) return storedWins.toInt() else return 0
        } catch (e: InterruptedException) {
            return 0
        }
    }

    /**
     * Only the exact string "true" returns true. A missing entry, "false" or any other text
     * returns false, so consent and ads run by default.
     */
    fun isFullVersion(): Boolean {
        val data = try {
            getSharedPreferences(fullVersionFile, Context.MODE_PRIVATE).getString(fullVersionKey, null) ?: return false
        } catch (e: InterruptedException) {
            return false
        }
        if (data == "false") return false
        if (data == "true") return true
        else return false
    }

    /**
     * Starts an asynchronous load with adRequest and adUnitId, both lateinit, so it can only run
     * after onCreate's ad block. On success the ad is stored and given a content callback; on
     * failure the field is set to null.
     */
    fun loadInterstitialAd() {
        InterstitialAd.load(this, adUnitId, adRequest, object: InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(logTag, adError.message)
                interstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(logTag, "Ad was loaded.")
                this@GuessTheColorActivity.interstitialAd = interstitialAd
                interstitialAd.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d(logTag, "Ad failed to show. code: ${adError.code} onAdFailedToShowFullScreenContent")
                    }
                    // The field is cleared when the ad shows rather than on dismiss. That way
                    // handleWrongAnswer never shows the same ad twice, and the next loadColorData
                    // requests a new one.
                    override fun onAdShowedFullScreenContent() {
                        Log.d(logTag, "Ad showed fullscreen content.")
                        this@GuessTheColorActivity.interstitialAd = null
                    }
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(logTag, "Ad was dismissed.")
                    }
                })
            }
        })
    }

    /**
     * Writes score and lives as strings into totalScoresFile, and loadColorData reads both back at
     * the next round start.
     */
    fun saveScores() {
        savePreference(totalScoresFile, totalScoresKey, totalScore.toString())
        savePreference(totalScoresFile, livesKey, getLives2().toString())
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * read right after, such as getFirstTimeWins, therefore sees the new value.
     */
    fun savePreference(fileName: String, keyForPreference: String, valueForPreference: String) {
        val pref = getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val ed = pref.edit()
        ed.putString(keyForPreference, valueForPreference)
        ed.apply()
    }

    /**
     * Restores each button's real name from buttonLabel1–4. Both answer handlers call it once a
     * round is decided.
     */
    fun revealButtonLabels() {
        findViewById<Button>(R.id.button1).text = buttonLabel1
        findViewById<Button>(R.id.button2).text = buttonLabel2
        findViewById<Button>(R.id.button3).text = buttonLabel3
        findViewById<Button>(R.id.button4).text = buttonLabel4
    }
    /**
     * Ends a won round: the tapped button shows its name, the play area takes the target colour,
     * and all buttons are disabled and labelled. A win at 3 lives is worth 3000 points. Otherwise
     * it is worth 1000, and a first pick also adds a life. For example, 2 lives and a first pick
     * give 1000 points and 3 lives; 2 lives after one wrong pick give 1000 points and no life.
     */
    fun handleCorrectAnswer(button: Button, buttonText: String) {
        Log.d(logTag, "win!")
        button.text = buttonText
        findViewById<ViewGroup>(R.id.color_layout)
            .backgroundTintList = ColorStateList.valueOf(targetColorInfo[0].toColorInt())
        disableButtons()
        revealButtonLabels()
        if (getLives2() == 3) {
            scoreDelta = 3000
        }
        else {
            scoreDelta = 1000
            if (buttonList?.size == 4) lives++
        }
        // buttonList still holds all four buttons only when no wrong pick was made this round, so
        // that is what counts as a first-pick win.
        if (buttonList?.size == 4) {
            val count = 1+getFirstTimeWins()
            savePreference(firstTimeWinsFile, firstTimeWinsKey, count.toString())
            Log.d(logTag, "Угадал с первого раза")
        }
        // Score is updated and saved before showPopUpResult, which reads scoreDelta to choose
        // where the count-up starts.
        updateTotalScores()
        saveScores()
        showPopUpResult(true)
        buttonList = mutableListOf<Button>(
            findViewById(R.id.button1),
            findViewById(R.id.button2),
            findViewById(R.id.button3),
            findViewById(R.id.button4)
        )
        // The winning button is removed by object. The other three replay the entrance animation,
        // and the winner pulses last, which leaves its animation in currentAnimator.
        buttonList!!.remove(button)
        for (i in 0..<buttonList!!.size) {
            animateButtonEntrance(buttonList!![i])
        }
        pulseButton(button)
    }

    /**
     * Cancels the result timer so it cannot fire while the screen is not in front. The catch
     * covers the case where no round has ended yet and countDownTimer is still unset.
     */
    override fun onPause() {
        super.onPause()
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
        }
    }
    override fun onStart() {
        super.onStart()
    }
    /**
     * The same cancel as in onPause. No lifecycle method here starts the timer again.
     */
    override fun onStop() {
        super.onStop()
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Counts from startValue to endValue over duration milliseconds with ValueAnimator.ofInt. The
     * update listener is a ColorAnimatorTextUpdater for the given view, added right after start().
     */
    fun animateScoreChange(view: TextView, startValue: Int, endValue: Int, duration: Int) {
        ValueAnimator.ofInt(startValue, endValue).apply {
            this.duration = duration.toLong()
            start()
            addUpdateListener(ColorAnimatorTextUpdater(view))
        }
    }
}
