package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.mobileui.shared.FontUtils

/**
 * Generic text view to shared link pressed behavior
 * */
class GenericClickableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This view will occupy more height than it really has. Setting high text style to
        // get the right height and then changing to highlight style. This will guarantee that
        // the height is always the same as active or not.
        typeface = FontUtils.getCustomTypeface(
            context,
            FontUtils.EnumFonts.BarlowBlack
        )
        measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        // Fixes the height to the Black measure, so switching to Bold now and on touch never
        // changes the height.
        height = measuredHeight
        typeface = FontUtils.getCustomTypeface(
            context,
            FontUtils.EnumFonts.BarlowBold
        )
        // Without this, ACTION_DOWN is not consumed, UP and CANCEL never arrive, and the Black
        // typeface would stick.
        isClickable = true

        setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                typeface = FontUtils.getCustomTypeface(
                    context,
                    FontUtils.EnumFonts.BarlowBlack
                ) // changing font style on touch
            } else if (event?.action == MotionEvent.ACTION_UP ||
                event?.action == MotionEvent.ACTION_CANCEL
            ) {
                typeface = FontUtils.getCustomTypeface(
                    context,
                    FontUtils.EnumFonts.BarlowBold
                ) // changing font style after released
            }
            // False leaves the event unconsumed, so normal click and link handling still run.
            return@setOnTouchListener false
        }
    }
}
