/*
 * Animator listener that copies each animated Float into all three LoadingView sweep angles, then
 * redraws the view.
 */
package ui.loading

import android.animation.ValueAnimator

import com.raldatra.loadingviewlib.LoadingView

class LoadingViewUpdater(val loadingView: LoadingView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(loadingView) {
            // The cast needs a float-valued animator; any other value type throws
            // ClassCastException.
            sweepAngle1 = valueAnimator.animatedValue as Float
            sweepAngle2 = valueAnimator.animatedValue as Float
            sweepAngle3 = valueAnimator.animatedValue as Float
            invalidate()
        }
    }
}
