package app.quiz.ui;

import android.util.Log;
import android.view.View;

import com.gardevia.colornamequizzz.ColorsListActivity;
import com.gardevia.colornamequizzz.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class ColorsListAdListener extends n2.b_2 {
    public final ColorsListActivity activity;

    public ColorsListAdListener(ColorsListActivity colorsListActivity) {
        super();
        this.activity = colorsListActivity;
    }

    /**
     * When the ad closes, the next one loads with the stored request. A null adRequest ends in a
     * thrown exception instead.
     */
    @Override // n2.b_2
    public void b() {
        Log.d(this.activity.logTag, "onAdClosed");
        ColorsListActivity colorsListActivity = this.activity;
        AdView adView = colorsListActivity.adView;
        if (adView != null) {
            AdRequest adRequest = colorsListActivity.adRequest;
            if (adRequest != null) {
                adView.loadAd(adRequest);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adRequest");
                throw null;
            }
        }
    }

    @Override // n2.b_2
    public void e() {
        // The view is looked up again on every load, replacing any earlier reference.
        this.activity.adView = this.activity.findViewById(R.id.adView);
        AdView adView = this.activity.adView;
        if (adView != null) {
            // The view is shown only once an ad has loaded.
            adView.setVisibility(View.VISIBLE);
        }
        Log.d(this.activity.logTag, "onAdLoaded");
    }

    @Override // n2.b_2
    public void g() {
        Log.d(this.activity.logTag, "onAdOpened");
    }

    @Override // n2.b_2
    public void r() {
    }

    /**
     * On load failure, the ad view is destroyed and the view is set to View.GONE, so the empty slot
     * takes no space. The error's code and message are logged.
     */
    @Override // n2.b_2
    public void c(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        AdView adView = this.activity.adView;
        if (adView != null) {
            adView.destroy();
            adView.setVisibility(View.GONE);
        }
        Log.d(this.activity.logTag, "onAdFailedToLoad " + loadAdError.getCode() + ", " + loadAdError.getMessage());
    }
}
