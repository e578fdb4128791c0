/*
 * Draws a white mask over the whole view with a circular hole, plus a gradient progress arc just
 * outside the hole's edge, an optional rotating short arc inside it, and word-wrapped instruction
 * text above it. Layout numbers start as portrait defaults, are changed for landscape and tablet,
 * and are then overridden by XML attributes. setProgressValue and startSpinning drive
 * ValueAnimators, whose listeners write progress or spinAngle and invalidate. onDraw then
 * recomputes all geometry from the canvas size on every frame. The attach and detach hooks cancel
 * and restart the spin animator.
 */
package id.telvatra.sdk.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import id.telvatra.sdk.isLandscape
import id.telvatra.sdk.isTabletLayout
import id.telvatra.sdk.R
import id.telvatra.sdk.Telvatra

class CustomCanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * When true, the ring just inside the hole's edge is drawn green; otherwise it is transparent.
     * onDraw reads it on the next redraw.
     */
    var highlighted: Boolean = false
    /**
     * Fraction of a full turn swept by the progress arc; it is written only by the animator
     * started in setProgressValue.
     */
    private var progress: Float = 0f
    /**
     * Enables the inner rotating arc in onDraw and the restart in onAttachedToWindow; in this
     * class only startSpinning sets it.
     */
    var spinning: Boolean = false
    /**
     * Rotation in degrees, from 0 to 360, taken from the spin animator and applied around the
     * hole's center.
     */
    private var spinAngle: Float = 0f
    private var spinAnimator: ValueAnimator? = null
    /**
     * When empty, onDraw draws no text at all.
     */
    private var userInstructionMessage: String = ""    //show text here
    /**
     * Pixels that the text anchor is lifted above the canvas center; it is used only to place the
     * instruction text, not the circle.
     */
    private var circleAboveCenterY = 120
    private var instructionTextSize = 64f
    private var instructionMarginY = 30f
    /**
     * Pixels that the hole, ring and arcs are lifted above the canvas center (topAdjust); the
     * landscape value of -30 lowers them instead.
     */
    private var progressBarAboveCenterY = 80
    /**
     * No XML attribute exists for this value, so only orientation and tablet layout decide it.
     */
    private var strokeWidth = 40f

    /**
     * Order matters: landscape defaults come first, then tablet layout overrides stroke width even
     * in landscape, then XML attributes win over both.
     */
    init {
        if (context.isLandscape()) {
            circleAboveCenterY = 10
            instructionTextSize = 40f
            instructionMarginY = -30f
            progressBarAboveCenterY = -30
            strokeWidth = 20f
        }

        if (context.isTabletLayout()) {
            strokeWidth = 10f
        }

        // attrs may be null; each attribute that is absent falls back to the value already set
        // above.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCanvasView, 0, 0)
        try {
            circleAboveCenterY = typedArray.getInteger(R.styleable.CustomCanvasView_circle_aboveCenterY, circleAboveCenterY)
            instructionTextSize = typedArray.getFloat(R.styleable.CustomCanvasView_instruction_textSize, instructionTextSize)
            instructionMarginY = typedArray.getFloat(R.styleable.CustomCanvasView_instructions_marginY, instructionMarginY)
            progressBarAboveCenterY = typedArray.getInteger(R.styleable.CustomCanvasView_progressBar_aboveCenterY, progressBarAboveCenterY)
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The cast holds because the animator is built with ofFloat.
        progress = animation.animatedValue as Float
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Integer division truncates odd sizes by half a pixel.
        val centerX = canvas.width / 2
        val centerY = canvas.height / 2
        val topAdjust = progressBarAboveCenterY

        // The hole radius leaves a margin on the shorter side, e.g. a 1080x1920 portrait canvas
        // gives 540-75=465, and a 1920x1080 landscape canvas gives 540-45=495.
        var radius = if (canvas.width < canvas.height) {
            centerX - 75
        } else {
            centerY - 45
        }

        // Both strokes are centered on these radii. With radius 465 and stroke 40, the arc at 485
        // covers 465..505, just outside the hole, and the ring at 445 covers 425..465, just inside
        // it.
        val radiusPlus = radius.toFloat() + strokeWidth/2
        val radiusMinus = radius.toFloat() - strokeWidth/2
        val circlePath = Path()

        // Left at the default fill style, so it paints the whole masked area white.
        val circlePaint = Paint().apply {
            color =  Color.parseColor("#FFFFFF")
            strokeWidth = this@CustomCanvasView.strokeWidth
        }

        val transparentPaint = Paint().apply {
            strokeWidth = this@CustomCanvasView.strokeWidth
            style = Paint.Style.STROKE
        }

        // Define the path to create a hole in the center
        circlePath.reset()
        circlePath.addCircle(centerX.toFloat(), centerY.toFloat() - topAdjust, radius.toFloat(), Path.Direction.CW)
        // Inverse fill makes drawPath paint everything outside the circle, which leaves the hole
        // see-through.
        circlePath.fillType = Path.FillType.INVERSE_EVEN_ODD

        // Ring around the hole: green when highlighted, otherwise invisible
        transparentPaint.color = if (highlighted)
            Color.GREEN
        else
            Color.TRANSPARENT

        //we are using our own color palette
        val palette1Colors =  intArrayOf(
            Color.parseColor("#9772F5"),
            Color.parseColor("#EF96E7")
        )

        // Without a client color the arc uses the two-color palette. With one, both gradient stops
        // are that color, so the arc becomes solid.
        val colors = if (Telvatra.colorClient == null) {
            palette1Colors
        } else {
            // Safe to assert non-null only because the null case was taken just above.
            val colorClient: Color = Telvatra.colorClient!!
            intArrayOf(colorClient.toArgb(), colorClient.toArgb())
        }


        // The arc starts at -90° (12 o'clock) and sweeps 360*progress degrees clockwise, e.g.
        // progress 0.25 ends at 3 o'clock.
        val arcPaint = Paint()
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = strokeWidth
        arcPaint.strokeCap = Paint.Cap.ROUND
        arcPaint.isAntiAlias = true

        // The gradient runs from upper right to lower left of the hole's center, e.g. x from 785
        // to 245 when centerX is 540. The 0.5 stop keeps the first color solid for the first half,
        // and CLAMP extends the end colors beyond the line.
        val gradient = LinearGradient(
            (centerX + (centerX / 2) - 25).toFloat(),
            centerY.toFloat() - topAdjust - centerY / 2,
            (centerX - (centerX / 2) - 25).toFloat(),
            centerY.toFloat() - topAdjust + centerY / 2,
            colors,
            floatArrayOf(0.5F, 1f),
            Shader.TileMode.CLAMP
        )
        arcPaint.shader = gradient



        // Fill everything outside the hole
        canvas.drawPath(circlePath, circlePaint)

        // Draw the ring around the hole
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat() - topAdjust, radiusMinus, transparentPaint)

        // Calculate the arc angle based on the progress value
        val sweepAngle = 360 * progress


        // Draw the arc to indicate progress
        canvas.drawArc(
            RectF(
                centerX - radiusPlus, centerY - radiusPlus - topAdjust,
                centerX + radiusPlus, centerY + radiusPlus - topAdjust
            ),
            -90f, sweepAngle, false, arcPaint
        )




        // Draw the spinning arc if activated
        if (spinning) {
            // A 150° arc at a quarter of the hole radius, which spinAngle turns around the hole's
            // center.
            val spinningArcRadius = radius.toFloat() / 4
            val spinningArcPaint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = this@CustomCanvasView.strokeWidth / 2 // Adjust the width of the spinning arc

                strokeCap = Paint.Cap.ROUND
                isAntiAlias = true
                color = colors[0] // Set the color of the spinning arc
            }

            // save and restore confine the rotation to this arc, so the text drawn afterwards is
            // not rotated.
            canvas.save()
            canvas.rotate(spinAngle, (centerX).toFloat(), (centerY).toFloat() - topAdjust) // Rotate around the circle's center

            canvas.drawArc(
                RectF(
                    centerX - spinningArcRadius, centerY - spinningArcRadius - topAdjust,
                    centerX + spinningArcRadius, centerY + spinningArcRadius - topAdjust
                ),
                0f, 150f, false, spinningArcPaint
            )

            canvas.restore()
        }
        // For text placement the radius is recomputed with smaller margins, e.g. 540-50=490
        // instead of 465 on a 1080-wide canvas.
        run {
            // Calculate the center of the canvas
            val canvasCenterX = canvas.width / 2
            val canvasCenterY = canvas.height / 2

            val aboveEllipse = circleAboveCenterY

            radius = if (canvas.width < canvas.height) {
                canvasCenterX - 50
            } else {
                canvasCenterY - 25
            }

            //-----------------------------------------------------------------------------
            //  Light multi-line text positioned above the circle
            //-----------------------------------------------------------------------------

            // Paint for drawing the text
            val textPaint = Paint().apply {
                textSize = instructionTextSize                                          // Set the text size

                color = Color.BLACK
                textAlign = Paint.Align.CENTER
                // The text is centered on the x passed to drawText.
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            }

            // Define padding and maximum text width
            val screenWidth = resources.displayMetrics.widthPixels.toFloat()
            // The wrap width comes from the display width, not the view width, e.g. 1080-200=880
            // px.
            val padding = 100f                                          // Adjust padding as needed
                                                                        // Maximum text width
            val maxTextWidth = screenWidth - 2 * padding

            // Baseline reference for the text block; the block sits above the circle's top at
            // yOffset - radius.
            val yOffset = canvasCenterY - aboveEllipse

            if (userInstructionMessage.isNotEmpty()) {
                // Split the message into words for wrapping
                val words = userInstructionMessage.split(" ")
                val wrappedLines = mutableListOf<String>()
                var currentLine = ""

                // Greedy wrapping: a word joins the current line while the line fits. A single
                // word wider than the limit is still accepted on an empty line, so no word is ever
                // split.
                for (word in words) {
                    val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
                    val testWidth = textPaint.measureText(testLine)
                    if (testWidth <= maxTextWidth || currentLine.isEmpty()) {
                        currentLine = testLine
                    } else {
                        wrappedLines.add(currentLine)
                        currentLine = word
                    }
                }
                // Flushes the last line, which the loop never adds itself.
                if (currentLine.isNotEmpty()) {
                    wrappedLines.add(currentLine)  // Add the last line
                }

                // Calculate the total height of the text block
                val totalLines = wrappedLines.size
                // Each line takes fontSpacing plus 8 px, e.g. 2 lines at 75 px spacing make 166.
                val totalHeight = totalLines * (textPaint.fontSpacing + 8f)  // 8f is the additional space between lines

                // Adjust the starting yOffset to center the text vertically
                val startYOffset = yOffset - radius - instructionMarginY - totalHeight / 2

                // Draw each line of the message
                var currentY = startYOffset
                // The block is centered on a point instructionMarginY above the circle, e.g.
                // 840-490-30-83=237 on a 1080x1920 canvas. Each baseline is lowered by half the
                // line's own ink height, so currentY acts as that line's vertical middle.
                for (line in wrappedLines) {
                    val textBounds = Rect()
                    textPaint.getTextBounds(line, 0, line.length, textBounds)
                    canvas.drawText(line, canvasCenterX.toFloat(), currentY + textBounds.height() / 2, textPaint)
                    currentY += textPaint.fontSpacing + 8f  // Move to the next line with some space
                }
            }



        }
    }
    /**
     * Sets the flag before building the animator; each animator frame writes spinAngle and
     * invalidates.
     */
    fun startSpinning() {
        spinning = true
        // Each call replaces the previous animator; it makes one full turn per 600 ms and repeats
        // until cancelled (a detached view cancels it and restarts it when attached again).
        spinAnimator?.cancel()
        val spinAnimation = ValueAnimator.ofFloat(0f, 360f)
        spinAnimator = spinAnimation

        with(spinAnimation) {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { updateSpinAngle(it) }
            start()
        }
    }

    /**
     * Restarts the spin only when spinning is set and an animator exists but is not running. A
     * null animator compares as null, not false, so nothing happens.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (spinning && spinAnimator?.isStarted == false) {
            spinAnimator?.start()
        }
    }

    /**
     * Cancelling stops the infinite animator from invalidating a view that is no longer on screen.
     */
    override fun onDetachedFromWindow() {
        spinAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun updateSpinAngle(animation: ValueAnimator) {
        spinAngle = animation.animatedValue as Float
        invalidate()
    }

    /**
     * Values above 1 are ignored. Any other value animates from the current progress over 700 ms
     * with ease-in/out, so a call made mid-animation starts from the interim value.
     */
    fun setProgressValue(newProgress: Float) {
        if (newProgress > 1F)
            return
        val progressAnimator = ValueAnimator.ofFloat(progress, newProgress)

        with(progressAnimator) {
            addUpdateListener { updateProgress(it) }
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }


    /**
     * Invalidates only when the text actually changes, so repeated identical messages cause no
     * redraw.
     */
    fun setUserInstructionMessage(msg: String) {
        if (msg != userInstructionMessage) {
            userInstructionMessage = msg
            invalidate()
        }
    }


}
