/*
 * Ends the first half of a card flip: when that animation finishes, it swaps which of two views is
 * visible and then starts the second-half animator set.
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

class FlipEndListener(private val viewToShow: View,
                      private val viewToHide: View,
                      private val flipOutAnimatorSet: AnimatorSet
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * viewToShow is shown here, and viewToHide is hidden before flipOutAnimatorSet starts the
     * second half.
     */
    override fun onAnimationEnd(animation: Animator) {
        viewToShow.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden view's layout space, so the layout does not
        // shift during the flip.
        viewToHide.visibility = View.INVISIBLE
        flipOutAnimatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
