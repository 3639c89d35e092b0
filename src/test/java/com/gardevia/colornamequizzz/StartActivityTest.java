/*
 * Robolectric tests of the start screen: its buttons and the screens they launch, the sign-in
 * prompt and the stored choice that suppresses it, the UI language, and the colour tiles checked
 * against the colours database. Every test builds its own StartActivity, and preferences a test
 * depends on are written before setup() so that creating the activity reads them.
 */
package com.gardevia.colornamequizzz;

import static com.gardevia.colornamequizzz.Screens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void opensWithItsButtonsAndEachStartsItsScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The achievements button is expected to stay hidden on a fresh start.
        assertEquals(View.GONE, start.findViewById(R.id.buttonAchievements).getVisibility());
        int[] buttons = {R.id.buttonGuessTheColor, R.id.buttonGuessTheName, R.id.buttonColorsList, R.id.buttonFullVersion};
        Class<?>[] screens = {GuessTheColorActivity.class, GuessTheNameActivity.class, ColorsListActivity.class, DialogPurchase.class};
        // buttons and screens are parallel arrays; getNextStartedActivity consumes the started
        // intent, so each loop pass sees only the activity its own click launched.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(View.VISIBLE, start.findViewById(buttons[i]).getVisibility());
            start.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void promptOkStartsSignIn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The prompt dialog is raised during setup, so its positive button exists straight away;
        // idling lets any posted work start the sign-in request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(start).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void startAfterSigningOutByChoiceShowsNoPrompt() {
        // The value is written as the string "true" before setup(), so the activity's creation
        // sees it and no dialog is ever built.
        save(RuntimeEnvironment.getApplication(), "settings_file", "signed_out_by_choice", "true");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void getLanguageFollowsTheUi() {
        assertEquals("en", new StartActivity().getLanguage(RuntimeEnvironment.getApplication()));
        // Changing the qualifiers changes the application's configuration, so the same method now
        // reads "ru".
        RuntimeEnvironment.setQualifiers("ru");
        assertEquals("ru", new StartActivity().getLanguage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void tilesShowTheNamesOfTheirColoursAndHideOnPause() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Idling lets any work the start screen posts during setup run before the tiles are read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = controller.get().getWindow().getDecorView();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(StartActivity.COLORS_DB, null, SQLiteDatabase.OPEN_READONLY);
        for (int i = 1; i <= 3; i++) {
            TextView tile = window.findViewWithTag("textView" + i);
            // Masking off alpha and formatting as six upper-case hex digits turns, for example,
            // 0xFF1A2B3C into "#1A2B3C", which must match hex_color exactly for the query to find
            // the row.
            String hex = String.format("#%06X", ((ColorDrawable) tile.getBackground()).getColor() & 0xFFFFFF);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertEquals(DatabaseUtils.stringForQuery(db, "SELECT name_english FROM colors WHERE hex_color = ?", new String[] {hex}), tile.getText().toString());
        }
        db.close();
        // Only three tiles show after start; the fourth is invisible, and after pause() plus
        // idling all five are.
        assertEquals(View.INVISIBLE, window.findViewWithTag("textView4").getVisibility());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i <= 5; i++) {
            assertEquals(View.INVISIBLE, window.findViewWithTag("textView" + i).getVisibility());
        }
    }
}
