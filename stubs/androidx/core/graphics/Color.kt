// Stand-in for AndroidX core-ktx's colour extensions.
package androidx.core.graphics

import android.graphics.Color

fun String.toColorInt(): Int = Color.parseColor(this)
