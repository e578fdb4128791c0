package id.telvatra.sdk

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

// Object to handle UI animations
internal object ViewAnimationUtils {
    // Function to create a translation animation for the view
    fun createTranslationAnimator(view: View, startPosition: Float): ObjectAnimator {
        val interpolator = AccelerateDecelerateInterpolator() // Interpolator for smooth animation
        // Create the animator with the specified start and end positions
        val animator = ObjectAnimator.ofFloat(view, "translationY", startPosition, 0f)
        // The view slides from startPosition back to its laid-out place (translationY 0) over 600
        // ms, easing in and out.
        animator.duration = 600 // Set animation duration
        animator.interpolator = interpolator // Set the interpolator for smooth transition
        return animator // Return the configured animator
    }
}
