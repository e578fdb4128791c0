/*
 * Scroll view that reports a fixed light gray as its solid color, which View uses when it draws
 * fading edges.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class CustomScrollViewDarkFade @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : CustomScrollView(context, attrs, defStyle) {
    override fun getSolidColor(): Int = Color.rgb(240, 240, 240)
}
