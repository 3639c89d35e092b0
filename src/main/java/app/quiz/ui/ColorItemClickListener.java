package app.quiz.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.gardevia.colornamequizzz.ColorsListActivity;
import com.gardevia.colornamequizzz.DialogColor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one row's colour data so a tap can open DialogColor with it.
 */
public final class ColorItemClickListener implements View.OnClickListener {

    public final ColorsListActivity.ColorsAdapter adapter;
    public final String backColorHex;
    public final int textColor;
    public final String colorName;

    public ColorItemClickListener(ColorsListActivity.ColorsAdapter colorsAdapter, String str, int i, String str2) {
        this.adapter = colorsAdapter;
        this.backColorHex = str;
        this.textColor = i;
        this.colorName = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorsListActivity.ColorsAdapter this$0 = this.adapter;
        String backColorHEX = this.backColorHex;
        int textColor = this.textColor;
        String colorName = this.colorName;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(backColorHEX, "$backColorHEX");
        Intrinsics.checkNotNullParameter(colorName, "$colorName");
        // DialogColor gets these extras under the keys rowColor, textColor and colorName; renaming
        // a key here changes what it receives.
        Intent intent = new Intent(this$0.context, DialogColor.class);
        intent.putExtra("rowColor", backColorHEX);
        intent.putExtra("textColor", textColor);
        intent.putExtra("colorName", colorName);
        // Started from the adapter's context, not from the clicked view.
        this$0.context.startActivity(intent);
        Log.d(this$0.tag, Intrinsics.stringPlus("КЛИК по ЦВЕТУ ", colorName));
    }
}
