/*
 * Opens the colour list and the purchase screen from the start screen, then checks what they leave
 * behind. This covers the banner, the sort order, the card a row opens, and the full_version_data
 * flag that hides the full-version button and removes the quiz's interstitial.
 */
package com.gardevia.colornamequizzz;

import static com.gardevia.colornamequizzz.Screens.open;
import static com.gardevia.colornamequizzz.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.quiz.ui.ColorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorsListAndPurchaseTest {

    /**
     * This reads the same pair that DialogPurchase writes; it stays null until a purchase
     * succeeds.
     */
    private static String fullVersion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("full_version_file", Context.MODE_PRIVATE)
                .getString("full_version_data", null);
    }

    @Test
    public void listIsSortedWithABannerAndATapOpensTheColourCard() {
        ColorsListActivity list = open(R.id.buttonColorsList, ColorsListActivity.class);
        // Idling runs the posted main-thread work before the banner's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());
        ListView rows = list.findViewById(R.id.colorsList);
        ListAdapter adapter = rows.getAdapter();
        assertEquals(52, adapter.getCount());
        // Starting at 1 lets each item be compared with the one before it, covering all 51
        // neighbouring pairs.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(((ColorItem) adapter.getItem(i - 1)).answer.compareTo(((ColorItem) adapter.getItem(i)).answer) <= 0);
        }
        ColorItem first = (ColorItem) adapter.getItem(0);
        // With a null convertView, getView builds a fresh row; its click must start DialogColor
        // with the row's hex and name.
        adapter.getView(0, null, rows).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(first.text, intent.getStringExtra("rowColor"));
        assertEquals(first.answer, intent.getStringExtra("colorName"));
        // The card is built from the very intent the click produced, so extras and screen are
        // checked together.
        TextView card = Robolectric.buildActivity(DialogColor.class, intent).setup().get().findViewById(R.id.colorNameTextView);
        assertEquals(first.answer, card.getText().toString());
        assertEquals(Color.parseColor(first.text), ((ColorDrawable) card.getBackground()).getColor());
        assertEquals(intent.getIntExtra("textColor", 0), card.getCurrentTextColor());
    }

    @Test
    public void buyingUnpaidLeavesTheFreeVersion() {
        DialogPurchase purchase = open(R.id.buttonFullVersion, DialogPurchase.class);
        purchase.findViewById(R.id.buttonBuy).performClick();
        // Without payment the screen stays open, the flag stays null and a failure toast shows.
        assertFalse(purchase.isFinishing());
        assertNull(fullVersion());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase failed"));
    }

    @Test
    public void paidPurchaseSavesTheFullVersionHidingItsButtonAndTheAds() {
        // With setPaid true, the same tap finishes the screen and stores "true".
        u1.k_2.setPaid(RuntimeEnvironment.getApplication(), true);
        DialogPurchase purchase = open(R.id.buttonFullVersion, DialogPurchase.class);
        purchase.findViewById(R.id.buttonBuy).performClick();
        assertTrue(purchase.isFinishing());
        assertEquals("true", fullVersion());
        // A fresh start screen reads the flag in refreshUi and hides the full-version button.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.buttonFullVersion).getVisibility());
        GuessTheColorActivity quiz = open(R.id.buttonGuessTheColor, GuessTheColorActivity.class);
        settle(() -> true);
        // The quiz opened in the full version holds no interstitial.
        assertNull(quiz.getInterstitialAd());
    }

    @Test
    public void closeFinishesThePurchaseScreen() {
        DialogPurchase purchase = open(R.id.buttonFullVersion, DialogPurchase.class);
        purchase.findViewById(R.id.buttonClose).performClick();
        assertTrue(purchase.isFinishing());
    }
}
