// Stand-in for the shrunk billing processor; the paid state (set by tests only) lives in SharedPreferences.
package u1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClient;


public class k_2 {
    static final String TAG = "iabv3";
    private static final String KEY_PAID = "paid";

    public final BillingClient c = new BillingClient();
    final Context context;
    final Handler handler;
    private boolean initialized;
    private String payload;

    public k_2(Context context, String licenseKey, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("stub_billing", Context.MODE_PRIVATE);
    }

    /** Tests only: whether the next purchase goes through. */
    public static void setPaid(Context context, boolean paid) {
        prefs(context).edit().putBoolean(KEY_PAID, paid).commit();
    }

    static boolean isPaid(Context context) {
        return prefs(context).getBoolean(KEY_PAID, false);
    }

    public boolean k() {
        return initialized;
    }

    public void r() {
        initialized = true;
        Log.d(TAG, "billing client connected");
    }

    public void s(String payload) {
        this.payload = payload;
        Log.d(TAG, "developer payload: " + payload);
    }

    public void p(int code, Throwable error) {
        Log.d(TAG, "billing error " + code, error);
        if (handler != null) {
            handler.onBillingError(code, error);
        }
    }

    /** Reports the owned purchases: a() once loaded, b() when the client is not connected. */
    public void loadOwnedPurchases(i_2 listener) {
        if (initialized) {
            listener.a();
        } else {
            listener.b();
        }
    }

    public interface Handler {
        void onProductPurchased(String productId);

        void onBillingError(int code, Throwable error);
    }

    /** The purchases listener. */
    public interface i_2 {
        void a();

        void b();
    }
}
