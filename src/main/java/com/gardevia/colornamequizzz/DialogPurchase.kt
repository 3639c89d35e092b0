/*
 * Offers the full version. The buy button goes to PurchaseClickListener and the close button goes
 * to GuessColorClickListener. A u1.k_2 built with this activity as its handler answers through
 * onProductPurchased or onBillingError. A purchase stores "true" under full_version_data and
 * finishes the screen, while an error keeps it open behind a toast.
 */
package com.gardevia.colornamequizzz

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.quiz.ui.GuessColorClickListener
import app.quiz.ui.PurchaseClickListener

/** The full-version screen; it is the billing processor's handler. */
class DialogPurchase : AppCompatActivity(), u1.k_2.Handler {
    @JvmField var billingProcessor: u1.k_2? = null
    @JvmField val productId: String = "full_version"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_purchase)
        billingProcessor = u1.k_2(this, null, this)
        billingProcessor?.r()
        findViewById<Button>(R.id.buttonBuy).setOnClickListener(PurchaseClickListener(this))
        findViewById<Button>(R.id.buttonClose).setOnClickListener(GuessColorClickListener(this))
    }

    override fun onProductPurchased(productId: String) {
        // The colour quiz and the start screen read this same pair.
        getSharedPreferences("full_version_file", Context.MODE_PRIVATE).edit().putString("full_version_data", "true").apply()
        // Finishing comes after the write, so the start screen reads the flag in its next
        // refreshUi.
        finish()
    }

    override fun onBillingError(code: Int, error: Throwable?) {
        // code fills the billing_error format argument; for an unpaid purchase the tests expect
        // text starting with "Purchase failed".
        Toast.makeText(this, getString(R.string.billing_error, code), Toast.LENGTH_LONG).show()
    }
}
