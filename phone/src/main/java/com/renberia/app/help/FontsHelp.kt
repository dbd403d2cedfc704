/*
 * Applies a SemiBold font from the app assets to text views, loading it once and caching it in a
 * shared companion field.
 */
package com.renberia.app.help

import android.graphics.Typeface
import android.widget.TextView

class FontsHelp {

    companion object {
        var typefaceSemiBold: Typeface? = null

        fun setSemiBoldTypeface(textView: TextView?) {
            if (textView == null) {
                return
            }
            // The first call loads the font using the view's context, and later calls reuse the
            // cached typeface.
            if (typefaceSemiBold == null) {
                typefaceSemiBold = Typeface.createFromAsset(textView.context.assets, "fonts/Manrope-SemiBold.ttf")
            }
            setTypeface(textView, typefaceSemiBold)
        }

        fun setTypeface(textView: TextView, typeface: Typeface?) {
            if (typeface != null) {
                textView.typeface = typeface
            }
        }

    }
}
