/*
 * Handles the consent form's lifecycle for GuessTheColorActivity. It shows the form once loaded,
 * records on close whether ads should be non-personalized, and opens DialogPurchase when the user
 * picked the ad-free option. Opening and errors are only logged.
 */
package com.gardevia.colornamequizzz

import android.content.Intent
import android.util.Log
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentStatus

internal class ConsentFormCallback(val activity: GuessTheColorActivity) : ConsentFormListener() {
    override fun onConsentFormLoaded() {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormLoaded")
        // Consent form loaded successfully.

        activity.consentForm?.show()
    }

    override fun onConsentFormOpened() {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormOpened")
        // Consent form was displayed.
    }

    override fun onConsentFormClosed(
                consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {

        Log.d(activity.logTag, "Requesting Consent: onConsentFormClosed")

        // Any other status, including null, leaves nonPersonalizedAds at its earlier value.
        if (consentStatus == ConsentStatus.NON_PERSONALIZED) activity.nonPersonalizedAds = true
        if (consentStatus == ConsentStatus.PERSONALIZED) activity.nonPersonalizedAds = false

        // Consent form was closed.
        if (userPrefersAdFree == true) { // если режим покупки = true
            Log.d(activity.logTag, "КУПИТЬ ПЛАТНУЮ ВЕРСИЮ!")
            val purchaseIntent = Intent(activity, DialogPurchase::class.java)
            activity.startActivity(purchaseIntent)
        }
    }

    override fun onConsentFormError(errorDescription: String?) {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormError. " + errorDescription)
    }
}
