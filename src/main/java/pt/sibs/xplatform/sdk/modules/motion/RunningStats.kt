/*
 * Keeps a running count, mean and population variance of added samples without storing them,
 * rounding each result to precision decimals when precision is positive.
 */
package pt.sibs.xplatform.sdk.modules.motion

import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sqrt

class RunningStats (private val precision: Int = 2) {
    var count: Double = 0.0
        private set
    private var mean: Double = 0.0
    private var sumSquaredDiffs: Double = 0.0

    fun add (value: Double) {
        count++
        val previousMean = mean
        // Mean of squares of the previous samples
        val meanOfSquares = sumSquaredDiffs + previousMean.pow(2)
        mean = ((count - 1) * previousMean + value) / count
        sumSquaredDiffs =
            (meanOfSquares * (count - 1) + value.pow(2)) / count - mean.pow(2)
    }

    /**
     * Only count is reset, yet the next add starts fresh because the old mean and variance are
     * weighted by count - 1, which is zero.
     */
    fun clear () {
        count = 0.0
    }

    fun mean (): Double {
        val returnMean = if (count > 0) mean else 0.0
        return precision.takeIf { it > 0 }
            ?.let { roundToPrecision(returnMean, it) }
            ?: run { returnMean }
    }

    fun stdDeviation (): Double {
        val stdDeviation = sqrt(variance())
        return precision.takeIf { it > 0 }
            ?.let { roundToPrecision(stdDeviation, it) }
            ?: run { stdDeviation }
    }

    fun variance (): Double {
        val variance = if (count > 1) sumSquaredDiffs else 0.0
        return precision.takeIf { it > 0 }
            ?.let { roundToPrecision(variance, it) }
            ?: run { variance }
    }

    /**
     * With precision 2, 3.14159 becomes 314.159, then 314, then 3.14.
     */
    private fun roundToPrecision (value: Double, precision: Int): Double {
        val multiplier = 10.0.pow(precision)
        return (value * multiplier).roundToLong().toDouble() / multiplier
    }
}
