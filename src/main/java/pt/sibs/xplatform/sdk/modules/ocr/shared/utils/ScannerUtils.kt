package pt.sibs.xplatform.sdk.modules.ocr.shared.utils

import android.graphics.Rect
import android.util.Size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ScannerUtils {

    /**
     * Checks whether the rect, offset by provided parameters, stays inside the container.
     * @param containerSize container size.
     * @param width horizontal offset.
     * @param height vertical offset.
     * @return true if the offset rect fits in the container.
     */
    fun Rect.canOffsetBy(containerSize: Size, width: Int, height: Int): Boolean {
        // Edges may touch the container. An offset rect ending exactly at the container width
        // still fits.
        val container = Rect(0, 0, containerSize.width, containerSize.height)
        // A copy is offset so the receiver stays unchanged.
        val areaToVerify = Rect(this.left, this.top, this.right, this.bottom).apply {
            offset(width, height)
        }
        return container.contains(areaToVerify)
    }

    /**
     * Expands rect providing the same percentage to horizontal and vertical axis.
     * @param percentage percentage of rect increasement.
     * @return expanded rect.
     */
    fun Rect.expand(containerSize: Size, percentage: Double): Rect {
        return this.expand(
            containerSize = containerSize,
            widthPercentage = percentage,
            heightPercentage = percentage
        )
    }

    /**
     * Expand rect to all the axis by an increasing value.
     * @param width value to increase for x axis.
     * @param height value to increase for y axis.
     * @return expanded rect.
     */
    fun Rect.expandAbs(containerSize: Size, width: Int, height: Int): Rect {
        // A negative inset grows each side by half. The total growth drops an odd unit: width 11
        // gives 5 per side, 10 in total.
        val result = this.insetBy(
            dx = -(width / 2), // Half because we are insetting on the other side
            dy = -(height / 2) // Half because we are insetting on the other side
        )

        // Ensure the bounds are checked before setting
        result.left = max(result.left, 0)
        // left and top never go below 0. right and bottom are capped at the container size.
        result.top = max(result.top, 0)
        result.right = min(result.right, containerSize.width)
        result.bottom = min(result.bottom, containerSize.height)

        return result
    }

    /**
     * Expand rect edges by percentage.
     * @param percentage percentage of rect increasement.
     * @return expanded rect.
     */
    fun Rect.expandEdges(containerSize: Size, percentage: Double): Rect {
        // Sizing by the shorter side grows both axes equally. A 200x100 rect at 0.2 gives 20,
        // which is 10 per side.
        val achievedLength = min(this.width(), this.height())*percentage
        return this.expandAbs(containerSize,
            width = achievedLength.roundToInt(),
            height = achievedLength.roundToInt())
    }

    fun getObjectMiddleRect(objectSize: Size): Rect {
        // This spans 3/8 to 5/8 of each axis. 800x600 gives (300, 225, 500, 375).
        val x = objectSize.width/8
        val y = objectSize.height/8
        return Rect(x*3, y*3, x*5, y*5)
    }

    /**
     * Positive values shrink the rect and negative values grow it. Inverted edges are not checked.
     */
    fun Rect.insetBy(dx: Int, dy: Int): Rect = Rect(
        left + dx,
        top + dy,
        right - dx,
        bottom - dy
    )

    /**
     * Returns a rect offset by provided parameters.
     * @param containerSize container size.
     * @param width horizontal offset.
     * @param height vertical offset.
     * @return rect offset.
     */
    fun Rect.offsetBy(containerSize: Size, width: Int, height: Int): Rect {
        // Same clamping as expandAbs, applied to a shifted copy.
        val result = Rect(this.left, this.top, this.right, this.bottom).apply {
            offset(width, height)
        }

        // Ensure the bounds are checked before setting
        result.left = max(result.left, 0)
        result.top = max(result.top, 0)
        result.right = min(result.right, containerSize.width)
        result.bottom = min(result.bottom, containerSize.height)

        return result

    }

    /**
     * Expands rect in both way by percentage.
     * @param widthPercentage percentage of increase desired to x axis.
     * @param heightPercentage percentage of increase desired to y axis.
     * @return expanded rect.
     */
    fun Rect.expand(containerSize: Size, widthPercentage: Double, heightPercentage: Double): Rect {
        // Growth is proportional per axis. A 100x50 rect at 0.1 adds 10 and 5, which expandAbs
        // halves per side.
        val x = width()*widthPercentage
        val y = height()*heightPercentage
        return this.expandAbs(containerSize,
            width = x.roundToInt(),
            height = y.roundToInt())
    }

}
