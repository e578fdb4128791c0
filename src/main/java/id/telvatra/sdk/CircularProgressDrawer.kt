package id.telvatra.sdk

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws a faint full ring, then a gradient arc running clockwise from the top.
 */
private class CircularProgressDrawer(gradientColors: List<Color>, progressState: State<Float>) {

    private val gradientColors = gradientColors
    private val progressState = progressState

    operator fun invoke(scope: DrawScope) {
        // Draw background circle (gray)
        scope.drawArc(
            color = Color.Gray.copy(alpha = 0.2f), // Light gray with transparency
            startAngle = -90f, // Start at top
            sweepAngle = 360f, // Full circle
            useCenter = false, // Don't fill center
            style = Stroke(width = 12f, cap = StrokeCap.Round) // Modern rounded ends
        )

        // Draw progress arc with gradient
        val progressAngle = 360f * progressState.value
        // Drawn second so it paints over the grey ring.
        scope.drawArc(
            brush = Brush.sweepGradient(gradientColors), // Gradient effect
            startAngle = -90f, // Start at top
            sweepAngle = progressAngle, // Progress percentage
            useCenter = false, // Don't fill center
            style = Stroke(width = 12f, cap = StrokeCap.Round) // Thick stroke
        )
    }
}
