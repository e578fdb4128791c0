/*
 * Card that shows a message in one text view. The text and its color come from the android:text
 * and android:textColor layout attributes. When no color is given, the color falls back to a color
 * state list resource; if neither exists, the layout's own color stays.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.WarningCardViewBinding

class WarningCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

    lateinit var binding: WarningCardViewBinding
    /**
     * Text from the XML attribute is written straight to the view, so this getter returns "" until
     * the property is set.
     */
    var text: String = ""
        set(value) {
            binding.withdrawalInfoTv.text = value
            field = value
        }

    private val defaultTextColor: ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.custom_card_secondary_text_with_background)

    init {
        inflate(context, R.layout.warning_card_view, this)
        binding = WarningCardViewBinding.bind(findViewById(R.id.warningCardViewInnerContainer))

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WarningCardView, 0, 0)

        binding.withdrawalInfoTv.text = attributes.getString(R.styleable.WarningCardView_android_text) ?: ""

        val textColor = attributes.getColorStateList(R.styleable.WarningCardView_android_textColor) ?: defaultTextColor
        if (textColor != null) {
            binding.withdrawalInfoTv.setTextColor(textColor)
        }

        // The styled attributes must be recycled once read.
        attributes.recycle()
    }
}
