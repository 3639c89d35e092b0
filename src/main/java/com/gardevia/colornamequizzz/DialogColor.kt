/*
 * Reads three extras from the starting intent: rowColor as a colour string, textColor as an int
 * (black when absent) and colorName. It paints them onto one TextView, the same extras that a
 * tapped list row sends.
 */
package com.gardevia.colornamequizzz

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/** Shows one colour of the list with its name on it. */
class DialogColor : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_color)
        val card = findViewById<TextView>(R.id.colorNameTextView)
        card.setBackgroundColor(Color.parseColor(intent.getStringExtra("rowColor")))
        card.setTextColor(intent.getIntExtra("textColor", Color.BLACK))
        card.text = intent.getStringExtra("colorName")
    }
}
