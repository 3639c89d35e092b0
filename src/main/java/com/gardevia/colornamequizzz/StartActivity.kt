/*
 * Runs the start screen. On creation it makes sure the colours database exists, wires the menu
 * buttons, loads owned purchases and may prompt for Google sign-in. Each resume redraws the
 * sign-in and full-version state through refreshUi and fades in five title tiles coloured from
 * random table rows, and each pause fades them out. Sign-in runs as an activity for result under
 * RC_SIGN_IN. Sign-out runs as a task whose completion goes to ApiCallbacks.
 */
package com.gardevia.colornamequizzz

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File

import app.quiz.ui.ApiCallbacks
import app.quiz.ui.ColorTextUpdater
import app.quiz.ui.NoOpDialogListener
import app.quiz.ui.PurchaseListener
import app.quiz.ui.StartActivityButtonListener
import app.quiz.ui.StartActivityLeaderboardListener
import app.quiz.ui.StartDialogOkListener
import app.quiz.ui.TextViewHider

class StartActivity : AppCompatActivity() {
    companion object {
        /**
         * This is the request code that onActivityResult matches to recognise the sign-in result.
         */
        const val RC_SIGN_IN = 9001
        // The quizzes and the colour list open the colours table at this same path.
        const val COLORS_DB = "data/data/com.gardevia.colornamequizzz/files/colors.sqlite"
    }

    @JvmField val tag: String = "TAG_StartActivity"
    lateinit var userButton: ImageButton
    @JvmField val settingsName: String = "settings_file"
    // "true" once the user has signed out by choice; the sign-in prompt then stays away.
    @JvmField val settingsKey: String = "signed_out_by_choice"
    // Only function bodies touch a context: the quizzes call getLanguage on a fresh instance.
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_activity)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // This must run before anything reads the table, because onResume opens the database
        // read-only and needs the file to exist.
        createColorsDatabase()
        userButton = findViewById(R.id.buttonUser)
        // The int is all that tells these listener instances apart, so each button's action is
        // chosen by its index.
        findViewById<Button>(R.id.buttonGuessTheColor).setOnClickListener(StartActivityButtonListener(this, 0))
        userButton.setOnClickListener(StartActivityButtonListener(this, 1))
        findViewById<Button>(R.id.buttonAchievements).setOnClickListener(StartActivityButtonListener(this, 2))
        findViewById<Button>(R.id.buttonGuessTheName).setOnClickListener(StartActivityButtonListener(this, 3))
        findViewById<Button>(R.id.buttonColorsList).setOnClickListener(StartActivityLeaderboardListener(this, 0))
        findViewById<Button>(R.id.buttonLeaderboards).setOnClickListener(StartActivityLeaderboardListener(this, 1))
        findViewById<Button>(R.id.buttonFullVersion).setOnClickListener(StartActivityLeaderboardListener(this, 2))
        // this@StartActivity is needed inside apply, where this is the u1.k_2 instance; this
        // instance is given no handler.
        u1.k_2(this, null, null).apply {
            r()
            loadOwnedPurchases(PurchaseListener(this@StartActivity))
        }
        // The prompt appears on each creation while no account is signed in, unless settingsKey
        // reads "true"; GamesTest shows that sign-out stores that value.
        if (!isSignedIn() && getSharedPreferences(settingsName, Context.MODE_PRIVATE).getString(settingsKey, null) != "true") {
            val builder = androidx.appcompat.app.b_2.a_2(this)
            builder.a.d = getString(R.string.app_name)
            builder.a.f = getString(R.string.sign_in_prompt)
            builder.a.g = getString(R.string.ok)
            builder.a.h = StartDialogOkListener(this)
            builder.a.i = getString(R.string.cancel)
            builder.a.j = NoOpDialogListener.INSTANCE
            builder.a().show()
        }
    }

    /** Creates the colours table from assets/colors.sql when it is missing. */
    fun createColorsDatabase() {
        val file = File(COLORS_DB)
        // The database is built once: an existing file returns here, so later edits to colors.sql
        // never reach an installed copy.
        if (file.exists()) return
        file.parentFile?.mkdirs()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Each non-blank line runs as one execSQL statement, so every statement in colors.sql must
        // fit on a single line.
        assets.open("colors.sql").bufferedReader().useLines { lines -> lines.filter { it.isNotBlank() }.forEach { db.execSQL(it) } }
        db.close()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, a purchase or sign-out made on another screen shows
        // when the user comes back.
        refreshUi()
        // The title tiles take random colours from the table and fade in; each writes its
        // colour's name when its tween ends.
        val db = SQLiteDatabase.openDatabase(COLORS_DB, null, SQLiteDatabase.OPEN_READONLY)
        // The loop below reads exactly five rows, so the table must hold at least five colours.
        val rows = db.rawQuery("SELECT hex_color, name_english, name_russian FROM colors ORDER BY RANDOM() LIMIT 5", null)
        val nameColumn = if (getLanguage(this) == "ru") 2 else 1
        for (i in 1..5) {
            rows.moveToNext()
            val tile = window.decorView.findViewWithTag<TextView>("textView$i")
            val color = Color.parseColor(rows.getString(0))
            val name = rows.getString(nameColumn)
            tile.setBackgroundColor(color)
            // Alpha 0 is set before VISIBLE so that each tile starts transparent and then fades to
            // 1.
            tile.alpha = 0f
            tile.visibility = View.VISIBLE
            animateTile(tile, 1f).setCallback(ColorTextUpdater(tile, name, this, color))
        }
        rows.close()
        db.close()
    }

    override fun onPause() {
        super.onPause()
        for (i in 1..5) {
            val tile = window.decorView.findViewWithTag<TextView>("textView$i")
            animateTile(tile, 0f).setCallback(TextViewHider(tile))
        }
    }

    /**
     * Returns the step rather than the timeline so that callers can hang their end callback on it;
     * alpha is the target value, 1f on resume and 0f on pause.
     */
    fun animateTile(tile: TextView, alpha: Float): j6.j_2 {
        val step = j6.g_2.k(tile, m6.a_2.a, 0.5f).j(alpha)
        k6.b_2.c(tile).a(j6.d_2.j().g(step).a())
        return step
    }

    fun saveSetting(file: String, key: String, value: String) {
        val ed = getSharedPreferences(file, Context.MODE_PRIVATE).edit()
        ed.putString(key, value)
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        ed.apply()
    }

    /**
     * Uses the first locale of the configuration; "ru" picks the Russian name column here and in
     * the colour list.
     */
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0].language

    fun isSignedIn(): Boolean = GoogleSignIn.getLastSignedInAccount(this) != null

    fun signIn() {
        startActivityForResult(GoogleSignIn.getClient(this).getSignInIntent(), RC_SIGN_IN)
    }

    /**
     * The result arrives later through ApiCallbacks. After the main looper idles, GamesTest finds
     * no account, the empty user icon, settingsKey set to "true" and the leaderboards button gone.
     */
    fun signOut() {
        (GoogleSignIn.getClient(this).signOut() as q4.v_2).addOnCompleteListener(q4.k_2.a, ApiCallbacks(this))
    }

    fun onDialogConfirmed() {
        signIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; refreshUi reads isSignedIn again, so a cancelled sign-in
        // simply redraws the signed-out state.
        if (requestCode == RC_SIGN_IN && data != null) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(this, data)
            Log.d(tag, "signIn success: ${task.n()}")
            refreshUi()
        }
    }

    fun refreshUi() {
        // Achievements and leaderboards show only while signed in, and the full-version button
        // hides once full_version_data is "true".
        val signedIn = isSignedIn()
        userButton.setImageResource(if (signedIn) R.drawable.button_user_shadow_white_full else R.drawable.button_user_shadow_white_empty)
        val gamesVisibility = if (signedIn) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.buttonAchievements).visibility = gamesVisibility
        findViewById<Button>(R.id.buttonLeaderboards).visibility = gamesVisibility
        val fullVersion = getSharedPreferences("full_version_file", Context.MODE_PRIVATE).getString("full_version_data", null) == "true"
        findViewById<Button>(R.id.buttonFullVersion).visibility = if (fullVersion) View.GONE else View.VISIBLE
    }
}
