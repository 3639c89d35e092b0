/*
 * Shows the dialog_rules layout and has no logic of its own.
 */
package com.gardevia.colornamequizzz

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/** The rules of the two quizzes. */
class DialogRules : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rules)
    }
}
