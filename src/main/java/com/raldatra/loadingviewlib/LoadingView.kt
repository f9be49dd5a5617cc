/*
 * Draws a loading spinner of three round-capped arcs, 120 degrees apart, that grow and shrink
 * together while the whole view spins. The init block reads the color and stroke width from styled
 * attributes. onMeasure makes the view square, derives the stroke width and arc bounds from that
 * side, and restarts a single AnimatorSet. The set's two infinite animators share state with
 * onDraw: one writes the sweep angles and invalidates, the other sets the view's rotation.
 * Detaching from the window cancels the set.
 */
package com.raldatra.loadingviewlib

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import ru.trabo.weapons.R
import ui.loading.attrs.LoadingAttrs
import kotlin.math.max
import kotlin.math.min

class LoadingView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    protected val arcBounds: RectF = RectF()
    protected val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Converts with the system display density and truncates, so 2 at density 2.625 gives 5.25 and
     * then 5 px.
     */
    fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

    private var minStrokeWidth = 2.dpToPx()
    private var strokeWidth = 0
    /**
     * Upper bound read by setStrokeSize and onMeasure, so a change applies only on the next
     * measure or stroke update.
     */
    var maxStrokeWidth = 8.dpToPx()
    private var shadowRadius = 0f

    /**
     * Sweep of each arc in degrees; the arc animator overwrites all three with the same value
     * every frame.
     */
    var sweepAngle1 = 5f
    var sweepAngle2 = 5f
    var sweepAngle3 = 5f

    private var sweepColor = Color.WHITE

    private val animatorSet = AnimatorSet()

    private var animating = true
        set(value) {
            field = value
            if (value) animatorSet.resume() else
                animatorSet.pause()
        }

    /**
     * Stroke and glow are linked: the shadow radius is 1.25 times the clamped width, so a 12 px
     * stroke gets a 15 px shadow in the current sweep color.
     */
    private fun setStrokeSize(size: Int) {
        // Clamp the size between the minimum and maximum stroke width
        strokeWidth = if (size > maxStrokeWidth) maxStrokeWidth
        else if (size < minStrokeWidth) minStrokeWidth
        else size
        paint.strokeWidth = strokeWidth.toFloat()
        shadowRadius = strokeWidth * 1.25f
        paint.setShadowLayer(shadowRadius, 0f, 0f, sweepColor)
    }

    /**
     * The shadow layer carries its own color, so it is set again here; otherwise the glow would
     * keep the old color.
     */
    private fun setSweepColor(color: Int) {
        sweepColor = color
        paint.color = color
        paint.setShadowLayer(shadowRadius, 0f, 0f, sweepColor)
    }

    override fun onDraw(canvas: Canvas) {
        // Angles run clockwise from 3 o'clock; useCenter false draws open arcs with no wedge to
        // the centre.
        canvas.drawArc(arcBounds, 0f, sweepAngle1, false, paint)
        canvas.drawArc(arcBounds, 120f, sweepAngle2, false, paint)
        canvas.drawArc(arcBounds, 240f, sweepAngle3, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The spec sizes are used whatever the mode, and the smaller side makes the view square.
        val size = min(width, height)

        // The stroke is one 24th of the side, kept within the bounds, so a 300 px side gives 12
        // px.
        setStrokeSize(max(minStrokeWidth, min(maxStrokeWidth, (size / 24))))

        // The bounds are inset by the stroke width so the wide stroke and its caps stay inside;
        // with no padding and a 300 px side they run from 12 to 288.
        arcBounds.set(
            paddingLeft + strokeWidth.toFloat(),
            paddingTop + strokeWidth.toFloat(),
            (size - paddingRight - strokeWidth).toFloat(),
            (size - paddingBottom - strokeWidth).toFloat())


        setMeasuredDimension(size, size)

        // onMeasure can run many times, so the running set is cancelled before new animators are
        // added and started.
        // Only the first pass adds its two animators; later passes restart those.
        animatorSet.cancel()

        // The sweep goes from 5 to 105 degrees and back every 800 ms on a strongly eased curve, so
        // each arc lengthens and shrinks from its fixed start angle.
        val arcAnimator = ValueAnimator.ofFloat(5f, 105f).apply {
            duration = 800
            interpolator = PathInterpolator(1f, 0f, 0f, 1f)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener {
                val value = it.animatedValue as Float
                sweepAngle1 = value
                sweepAngle2 = value
                sweepAngle3 = value
                invalidate()
            }
        }
        val rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1600
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // Turns the whole View through its rotation property, one turn per 1600 ms, rather
                // than moving the drawing start angles.
                this@LoadingView.rotation = it.animatedValue as Float
            }
        }

        if (animatorSet.childAnimations.isEmpty())
            animatorSet.playTogether(arcAnimator, rotateAnimator)
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        // The infinite animators would otherwise keep running, and keep this view, after it is gone.
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    init {

        // Runs after the property initializers above, so paint and the stroke bounds already
        // exist; the color is set first so that setStrokeSize applies the shadow in that color.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, LoadingAttrs.styleable, 0, R.style.LoadingView
            )
            setSweepColor(typedArray.getColor(0, Color.WHITE))
            setStrokeSize(typedArray.getDimensionPixelSize(1, minStrokeWidth))
            typedArray.recycle()
        }
    }
}
