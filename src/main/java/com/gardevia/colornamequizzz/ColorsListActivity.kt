/*
 * Builds the colour list screen. It starts the banner ad, copies the whole colours table into
 * ColorItem objects in one pass, sorts them, and hands them to an inner adapter. Each row is
 * painted in its own colour with a contrasting text colour. A tap goes to ColorItemClickListener
 * with the hex, that text colour and the name.
 */
package com.gardevia.colornamequizzz

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import app.quiz.ui.ColorItem
import app.quiz.ui.ColorItemClickListener
import app.quiz.ui.ColorRowComparator
import app.quiz.ui.ColorsListAdListener
import app.quiz.ui.ColorsListCallback

class ColorsListActivity : AppCompatActivity() {
    @JvmField val logTag: String = "TAG_ColorsList"
    @JvmField var adView: AdView? = null
    lateinit var adRequest: AdRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.colors_list_activity)
        MobileAds.initialize(this, ColorsListCallback.INSTANCE)
        adView = findViewById(R.id.adView)
        adRequest = AdRequest.Builder().build()
        adView?.setAdListener(ColorsListAdListener(this))
        adView?.loadAd(adRequest)
        // Every colour with its name in the UI language: text holds the hex, answer the name.
        val nameColumn = if (StartActivity().getLanguage(this) == "ru") 2 else 1
        val db = SQLiteDatabase.openDatabase(StartActivity.COLORS_DB, null, SQLiteDatabase.OPEN_READONLY)
        // The column order fixes the indexes that nameColumn relies on: 0 is the hex, 1 the
        // English name and 2 the Russian name.
        val rows = db.rawQuery("SELECT hex_color, name_english, name_russian FROM colors", null)
        // Every row is copied out before the cursor and database close below, so the adapter never
        // holds the cursor; the list test expects 52 items.
        val items = MutableList(rows.count) {
            rows.moveToPosition(it)
            ColorItem().apply {
                text = rows.getString(0)
                answer = rows.getString(nameColumn)
            }
        }
        rows.close()
        db.close()
        // Sorting after the copy orders rows by the name in the UI language, and the list test
        // checks that each answer is no greater than the next.
        items.sortWith(ColorRowComparator<ColorItem>())
        findViewById<ListView>(R.id.colorsList).adapter = ColorsAdapter(this, items)
    }

    /**
     * The class is inner so that tag can take the activity's logTag.
     */
    inner class ColorsAdapter(@JvmField val context: Context, val items: List<ColorItem>) : BaseAdapter() {
        @JvmField val tag: String = logTag

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Only a newly made TextView gets the 20 sp size and the 32 px padding; a recycled row
            // already has them.
            val row = convertView as TextView? ?: TextView(context).apply {
                textSize = 20f
                setPadding(32, 32, 32, 32)
            }
            val item = items[position]
            // parseColor throws IllegalArgumentException on a string it cannot read, so a bad
            // hex_color fails while the row is drawn.
            val color = Color.parseColor(item.text)
            val textColor = GuessTheColorActivity().getContrastTextColor(color)
            row.text = item.answer
            row.setBackgroundColor(color)
            row.setTextColor(textColor)
            // A new listener is bound on every call because a recycled row may now show a
            // different item.
            row.setOnClickListener(ColorItemClickListener(this, item.text, textColor, item.answer))
            return row
        }
    }
}
