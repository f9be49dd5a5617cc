// Small working replacement for the RatingDialog library (com.codemybrainsout.ratingdialog), which is
// not served here: a dialog with icon, title, a 5-star rating bar and a negative button; own code.
package com.codemybrainsout.ratingdialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat

class RatingDialog private constructor(context: Context, b: Builder) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        box.setPadding(48, 48, 48, 48)
        val icon = ImageView(context)
        icon.setImageDrawable(b.icon)
        val title = TextView(context)
        title.text = b.title
        if (b.titleColor != 0) title.setTextColor(ContextCompat.getColor(context, b.titleColor))
        val bar = RatingBar(context)
        bar.numStars = 5
        bar.stepSize = 1f
        bar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) b.listener?.onRatingSelected(this, rating, rating >= b.threshold)
        }
        val negative = Button(context)
        negative.text = b.negativeText
        if (b.negativeColor != 0) negative.setTextColor(ContextCompat.getColor(context, b.negativeColor))
        negative.setOnClickListener { dismiss() }
        for (v in listOf(icon, title, bar, negative)) box.addView(v, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        setContentView(box)
    }

    class Builder(private val context: Context) {
        internal var icon: Drawable? = null
        internal var threshold = 1f
        internal var title: String? = null
        internal var titleColor = 0
        internal var negativeText: String? = null
        internal var negativeColor = 0
        internal var positiveColor = 0
        internal var listener: RatingDialogListener? = null

        fun icon(icon: Drawable?) = apply { this.icon = icon }
        fun threshold(threshold: Float) = apply { this.threshold = threshold }
        fun title(title: String?) = apply { this.title = title }
        fun titleTextColor(colorId: Int) = apply { titleColor = colorId }
        fun negativeText(text: String?) = apply { negativeText = text }
        fun negativeTextColor(colorId: Int) = apply { negativeColor = colorId }
        /**
         * The color is kept but never used in this stub, which has no positive button, unlike the
         * library.
         */
        fun positiveTextColor(colorId: Int) = apply { positiveColor = colorId }
        fun ratingListener(listener: RatingDialogListener?) = apply { this.listener = listener }
        fun build() = RatingDialog(context, this)

        interface RatingDialogListener {
            fun onRatingSelected(dialog: RatingDialog, rating: Float, thresholdCleared: Boolean)
        }
    }
}
