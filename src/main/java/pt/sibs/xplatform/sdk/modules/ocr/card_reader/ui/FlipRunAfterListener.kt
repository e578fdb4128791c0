/*
 * Ends a flip animation by hiding one view and then running a supplied action.
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

import android.animation.Animator
import android.view.View

class FlipRunAfterListener(private val viewToHide: View,
                           private val runAfter: () -> Unit
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        viewToHide.visibility = View.INVISIBLE
        // The action runs after the view is already invisible, so it sees the final state.
        runAfter()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
