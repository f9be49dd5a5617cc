/*
 * Robolectric tests of the LoadingView from the splash layout, inflated under AppTheme. The first
 * test reads the private paint and arc bounds by reflection and checks two things: the colour is
 * the accent, and the arc with half its stroke stays inside the padding. The second test measures
 * the view three times and checks that it still holds one two-child animator set, which runs while
 * the view is attached and stops once it is removed.
 */
package com.raldatra.loadingviewlib

import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.trabo.weapons.R

@RunWith(RobolectricTestRunner::class)
class LoadingViewTest {
    @Test
    fun splashSpinnerTakesStyleColourAndDrawsInsideItsBounds() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before inflating, so the view's style attributes resolve against
        // AppTheme.
        context.setTheme(R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_splash, null)
            .findViewById<LoadingView>(R.id.loadingView)
        // arcBounds and paint have no public reader
        fun <T> field(name: String) = LoadingView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as T
        val paint = field<Paint>("paint")
        assertEquals(context.getColor(R.color.accent), paint.color)

        view.setPadding(3, 5, 7, 9)
        // Measuring computes arcBounds: the width is exactly 300 and the height at most 200.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST))
        val arc = field<RectF>("arcBounds")
        // A stroke is drawn centred on its path, so half of its width reaches past the arc on each
        // side.
        val half = paint.strokeWidth / 2
        assertTrue(paint.strokeWidth > 0 && !arc.isEmpty)
        // Each painted edge must stay inside its padding: for example, left minus half the stroke
        // must be at least 3.
        assertTrue("$arc", arc.left - half >= 3 && arc.top - half >= 5 &&
            arc.right + half <= view.measuredWidth - 7 && arc.bottom + half <= view.measuredHeight - 9)
    }

    @Test
    fun spinnerKeepsOneArcAndOneTurnAnimatorAndStopsWhenRemoved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_splash, null)
        activity.setContentView(view)
        val spinner = view.findViewById<LoadingView>(R.id.loadingView)
        // Widths 240, 241 and 242 force three size changes; each one must reuse the arc and the
        // animators rather than add more.
        repeat(3) { spinner.measure(MeasureSpec.makeMeasureSpec(240 + it, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY)) }
        // the animator set has no public reader
        val set = LoadingView::class.java.getDeclaredField("animatorSet").apply { isAccessible = true }.get(spinner) as AnimatorSet
        assertEquals(2, set.childAnimations.size)
        assertTrue(set.isRunning)
        (view as ViewGroup).removeView(spinner)
        // Removing the view from its parent must stop the set, not just pause it.
        assertFalse(set.isStarted)
    }
}
