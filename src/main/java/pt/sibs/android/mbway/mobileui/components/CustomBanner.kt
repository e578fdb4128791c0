/*
 * Provides a card banner that inflates custom_banner and fills it from XML attributes: an icon
 * background, a description and a fully underlined hyperlink text with its own colour. After
 * creation, setDescription can replace the description, with selected words in a custom typeface,
 * and setActivateVisible shows or hides the activate section.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CustomBannerBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

class CustomBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val defaultTextColor =
        ContextCompat.getColorStateList(context, R.color.blue_4a90e2)

    private val binding: CustomBannerBinding

    init {
        inflate(context, R.layout.custom_banner, this)
        // Binding is made from the inflated root view, so the layout must be inflated first.
        binding = CustomBannerBinding.bind(this.findViewById(R.id.customBannerLayout)!!)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBanner,
            0,0)

        val image = typedArray?.getDrawable(R.styleable.CustomBanner_image)
        binding.ivIcBg.background = image

        // Missing attributes fall back to empty text rather than null.
        binding.textDescription.text = typedArray.getString(R.styleable.CustomBanner_textDescription) ?: ""

        val linkText = typedArray.getString(R.styleable.CustomBanner_textHyperlink) ?: ""
        // When no link colour attribute is given, the blue default colour resource is used.
        val linkColor = typedArray.getColorStateList(R.styleable.CustomBanner_textHyperlinkColor) ?: defaultTextColor
        if(linkColor != null) binding.txtHyper.setTextColor(linkColor)

        // The underline spans the whole link text; an empty link gives a zero-length span.
        binding.txtHyper.text = SpannableString(linkText).apply {
            setSpan(UnderlineSpan(), 0, linkText.length, 0)
        }

        // The TypedArray is recycled only after every attribute has been read.
        typedArray?.recycle()
    }

    fun setActivateVisible(isVisible: Boolean) {
        binding.activateLayout.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setDescription(
        text: String,
        highlightedTexts: List<String>? = null,
        font: FontUtils.EnumFonts = FontUtils.EnumFonts.BarlowBold
    ) {
        // A null or empty list takes the plain-text path; otherwise the listed words are drawn in
        // the given font, BarlowBold by default.
        if (highlightedTexts?.isNotEmpty() == true) {
            val typeface = FontUtils.getCustomTypeface(context, font)
            ViewsUtils.setMultiWordsFont(binding.textDescription, text, highlightedTexts, typeface)
        } else {
            binding.textDescription.text = text
        }
    }
}
