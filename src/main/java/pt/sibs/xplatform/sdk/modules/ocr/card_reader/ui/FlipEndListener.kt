package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

class FlipEndListener(private val inVisibleView: View,
                      private val visibleView: View,
                      private val flipOutAnimatorSet: AnimatorSet
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Despite its name, inVisibleView is the one shown here, and visibleView is hidden before
     * flipOutAnimatorSet starts the second half.
     */
    override fun onAnimationEnd(animation: Animator) {
        inVisibleView.visibility = View.VISIBLE
        visibleView.visibility = View.INVISIBLE
        flipOutAnimatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
