/*
 * The click branch depends on a stored action code. Codes 0 and 1 check the first and third answer
 * buttons of the color-guessing activity against the target color. Code 2 makes the activity load
 * new color data, and the dialog constructor's code 3 starts an in-app purchase. On that path,
 * when k() is true and the product id is non-empty, a string built from the type, product and a
 * random UUID goes to s(). SkuDetailsParams for the product then go, with a u1.l_2 callback, to
 * manager.c.f.
 */
package app.quiz.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.SkuDetailsParams;
import com.gardevia.colornamequizzz.DialogPurchase;
import com.gardevia.colornamequizzz.GuessTheColorActivity;
import com.gardevia.colornamequizzz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Handler for quiz controls and purchases.
 */
public final class PurchaseClickListener implements View.OnClickListener {

    private final int action;
    private final Object target;

    public PurchaseClickListener(final GuessTheColorActivity activity, final int operationCode) {
        this.action = operationCode;
        this.target = activity;
    }

    public PurchaseClickListener(final DialogPurchase dialogPurchase) {
        this.action = 3;
        this.target = dialogPurchase;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                // This follows the same rule as GuessColorClickListener: a match with element 1 of
                // targetColorInfo counts as correct, and both handlers receive element 1 of
                // buttonData1.
                if (Objects.equals(activity.buttonLabel1, activity.targetColorInfo[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button1);
                    String[] firstButtonData = activity.buttonData1;
                    activity.handleCorrectAnswer(button, firstButtonData[1]);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button1);
                    String[] firstButtonData = activity.buttonData1;
                    activity.handleWrongAnswer(button, firstButtonData[1]);
                }
                break;
            }
            case 1: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                if (Objects.equals(activity.buttonLabel3, activity.targetColorInfo[1])) {
                    final Button button = (Button) activity.findViewCached(R.id.button3);
                    String[] thirdButtonData = activity.buttonData3;
                    activity.handleCorrectAnswer(button, thirdButtonData[1]);
                } else {
                    final Button button = (Button) activity.findViewCached(R.id.button3);
                    String[] thirdButtonData = activity.buttonData3;
                    activity.handleWrongAnswer(button, thirdButtonData[1]);
                }
                break;
            }
            case 2: {
                final GuessTheColorActivity activity = (GuessTheColorActivity) target;
                // ColorCountdownTimer makes this same call when time runs out, so this button
                // moves to the next color at once.
                activity.loadColorData();
                break;
            }
            default: {
                final DialogPurchase dialog = (DialogPurchase) target;
                final u1.k_2 manager = dialog.billingProcessor;
                // If the dialog has no billing processor, the click does nothing.
                if (manager != null) {
                    final String itemId = dialog.productId;
                    // TextUtils.isEmpty is true for null or zero-length text, so a null productId
                    // also skips the purchase request.
                    if (manager.k() && !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty("inapp")) {
                        if (TextUtils.isEmpty(itemId)) {
                            manager.p(106, null);
                        } else {
                            try {
                                final StringBuilder sb = new StringBuilder();
                                sb.append("inapp");
                                sb.append(':');
                                sb.append(itemId);
                                // With productId "coins_100" this gives "inapp:coins_100". The
                                // random UUID appended next makes the string passed to s()
                                // different on each click.
                                final String purchasePrefix = sb.toString();

                                StringBuilder sb1 = new StringBuilder();
                                sb1.append(purchasePrefix);
                                sb1.append(':');
                                sb1.append(UUID.randomUUID().toString());
                                manager.s(sb1.toString());

                                final List<String> skuList = new ArrayList<>();
                                skuList.add(itemId);
                                // The builder's field b gets a copy of the one-item product list
                                // and field a gets the product type; a() then builds the params.
                                SkuDetailsParams.Builder skuBuilder = new SkuDetailsParams.Builder(null);
                                skuBuilder.b = new ArrayList<>(skuList);
                                skuBuilder.a = "inapp";
                                SkuDetailsParams sku = skuBuilder.a();

                                // The callback is built with both the manager and the dialog, so
                                // it can reach either one.
                                manager.c.f(sku, new u1.l_2(manager, dialog, null));
                            } catch (Exception e) {
                                Log.e("iabv3", "Error in purchase", e);
                                manager.p(110, e);
                            }
                        }
                    } else if (!manager.k()) {
                        manager.r();
                    }
                }
                break;
            }
        }
    }
}
