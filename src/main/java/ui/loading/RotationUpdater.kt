/*
 * Animator listener that sets the LoadingView's rotation to each animated Float, which spins the
 * view while the animator runs.
 */
package ui.loading

import android.animation.ValueAnimator

import com.raldatra.loadingviewlib.LoadingView

class RotationUpdater(val loadingView: LoadingView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        loadingView.rotation = valueAnimator.animatedValue as Float
    }
}
