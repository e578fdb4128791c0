/*
 * When the attached animation ends, springs the fragment's document and user photo layout along Y.
 * It starts at rest at zero translation with a 400 px/s push, and the low 0.2 damping gives a
 * visible bounce before it settles back at zero.
 */
package id.telvatra.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class ResultSpringListener(private val fragment: FaceResultFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        val layout = fragment.binding.llDocumentAndUserPhoto
        val springY = SpringAnimation(layout, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring.stiffness = 200f
            spring.dampingRatio = 0.2f
            setStartValue(0f)
            setStartVelocity(400f)
        }

        springY.start()
    }
}
