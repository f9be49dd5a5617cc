package com.raldatra.loadingviewlib

import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.trabo.weapons.R

@RunWith(RobolectricTestRunner::class)
class LoadingViewTest {
    @Test
    fun splashSpinnerTakesStyleColourAndDrawsInsideItsBounds() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_splash, null)
            .findViewById<LoadingView>(R.id.loadingView)
        // arcBounds and paint have no public reader
        fun <T> field(name: String) = LoadingView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as T
        val paint = field<Paint>("paint")
        assertEquals(context.getColor(R.color.accent), paint.color)

        view.setPadding(3, 5, 7, 9)
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST))
        val arc = field<RectF>("arcBounds")
        val half = paint.strokeWidth / 2
        assertTrue(paint.strokeWidth > 0 && !arc.isEmpty)
        assertTrue("$arc", arc.left - half >= 3 && arc.top - half >= 5 &&
            arc.right + half <= view.measuredWidth - 7 && arc.bottom + half <= view.measuredHeight - 9)
    }
}
