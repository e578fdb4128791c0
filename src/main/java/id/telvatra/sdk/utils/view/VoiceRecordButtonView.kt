/*
 * Draws a rotating diagonal gradient circle behind an image button and exposes a progress bar for
 * upload state. onSizeChanged rebuilds the gradient drawable, and startAnimation does nothing
 * until that has happened. After that it drives an endless 0–360 value animator whose updates
 * rotate whichever drawable the field holds at the time. pauseAnimation followed by startAnimation
 * resumes that same animator instead of creating another.
 */
package id.telvatra.sdk.utils.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.core.graphics.toColorInt

import id.telvatra.sdk.R
import id.telvatra.sdk.RotatingCircleDrawable

class VoiceRecordButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val gradientView: View
    private val actionButton: ImageButton
    val uploadProgress: ProgressBar

    private var gradientDrawable: RotatingCircleDrawable? = null
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_record_button, this, true)
        gradientView = findViewById(R.id.gradientView)
        actionButton = findViewById(R.id.actionButton)
        uploadProgress = findViewById(R.id.uploadProgress)
    }

    fun startAnimation() {
        // Before the first size change the drawable is null, so this returns without creating an
        // animator, and callers must start again once the view has been sized.
        if (gradientDrawable !is Drawable) return

        // The elvis branch runs only when no animator exists: resume() returns Unit, never null,
        // so an existing animator is resumed and not replaced. One turn takes 10 seconds and
        // repeats forever, and a null interpolator gives linear speed.
        animator?.resume() ?: ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 10000
            repeatCount = ValueAnimator.INFINITE
            interpolator = null
            addUpdateListener { this@VoiceRecordButtonView.onAnimationUpdate(it) }
            start()
        }.also { animator = it }
    }


    fun pauseAnimation() {
        animator?.pause()
    }

    fun setIcon(drawableRes: Int) {
        actionButton.setImageResource(drawableRes)
    }

    fun setOnButtonClickListener(listener: OnClickListener) {
        actionButton.setOnClickListener(listener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs corner to corner across the new size, with seven colours on seven
        // matching stops. Each resize swaps in a new drawable, and the running animator rotates it
        // because the update listener reads the field.
        val gradient = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(), intArrayOf(
                "#c1b7df".toColorInt(),
                "#beb8e0".toColorInt().withAlpha(0.8f),
                "#b0add2".toColorInt(),
                "#a9b9e6".toColorInt(),
                "#bdb8db".toColorInt(),
                "#c3b8d1".toColorInt().withAlpha(0.8f),
                "#d8bfd5".toColorInt()
            ), floatArrayOf(
                0.0f,
                0.2f,
                0.35f,
                0.5f,
                0.65f,
                0.8f,
                1.0f
            ), Shader.TileMode.CLAMP
        )

         gradientDrawable = RotatingCircleDrawable(gradient)
        gradientView.background = gradientDrawable
    }


    //Converts a color to an ARGB color with the specified alpha value.
    private fun Int.withAlpha(alpha: Float): Int {
        // For example, alpha 0.8 gives 204, so 0xCC becomes the top byte while the RGB bits are
        // kept. Alphas outside 0–1 are clamped.
        val a = (alpha * 255).toInt().coerceIn(0, 255)
        return (this and 0x00FFFFFF) or (a shl 24)
    }

    //Update the gradient angle based on the animation value
    private fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        gradientDrawable?.let {
            it.rotationAngle = animatedValue // Update the rotation angle
            it.invalidateSelf() // Redraw the drawable
        }
    }

}
