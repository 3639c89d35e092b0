/*
 * Opens the colour detail dialog when a colour row is clicked, passing the row's background hex,
 * text colour and name as extras, then logs the colour name.
 */
package app.quiz.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.gardevia.colornamequizzz.ColorsListActivity;
import com.gardevia.colornamequizzz.DialogColor;

public final class ColorItemClickListener implements View.OnClickListener {

    public final ColorsListActivity.ColorsAdapter adapter;
    public final String backColorHex;
    public final int textColor;
    public final String colorName;

    public ColorItemClickListener(ColorsListActivity.ColorsAdapter adapter, String backColorHex, int textColor, String colorName) {
        this.adapter = adapter;
        this.backColorHex = backColorHex;
        this.textColor = textColor;
        this.colorName = colorName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The intent is built and started from the adapter's context, not from the clicked view.
        Intent intent = new Intent(adapter.context, DialogColor.class);
        // The extras travel under the keys rowColor, textColor and colorName, so any reader must
        // use these same strings.
        intent.putExtra("rowColor", backColorHex);
        intent.putExtra("textColor", textColor);
        intent.putExtra("colorName", colorName);
        adapter.context.startActivity(intent);
        Log.d(adapter.tag, "КЛИК по ЦВЕТУ " + colorName);
    }
}
