/*
 * A card view that inflates its banner layout and takes its background from styled attributes.
 * setBannerType fills in the icon, the description, the link text and the close-button visibility
 * from one VerifiedBannerType. Clicks on the proceed and close buttons are passed on to nullable
 * callbacks, which can be set directly or through the setter methods.
 */
package pt.sibs.android.mbway.mobileui.components.verifiedbanner

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.VerifiedBannerBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

class VerifiedBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr) {

    val binding: VerifiedBannerBinding
    var onHyperlinkClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.verified_banner, this)
        // Binding needs the view tree that inflate has just attached, so these two steps cannot
        // swap.
        binding = VerifiedBannerBinding.bind(findViewById(R.id.verifiedBannerLayout))
        context.obtainStyledAttributes(attrs,
            R.styleable.VerifiedBanner,
            defStyleAttr,
            R.style.GenericCard
        ).run {
            binding.verifiedBannerLayout.setBackgroundResource(
                getResourceId(R.styleable.VerifiedBanner_bannerBackgroundColor, R.color.background_verified_banner_choose_amount)
            )
            // The TypedArray is returned to the pool here, so it must not be read after this.
            recycle()
        }

        // The callback is read at click time, so one set after init still fires, and a null
        // callback makes the click do nothing.
        binding.proceedButton.setOnClickListener {
            onHyperlinkClick?.invoke()
        }

        binding.closeBanner.setOnClickListener {
            onCloseClick?.invoke()
        }
    }

    fun setBannerType(verifiedBannerType: VerifiedBannerType) {
        setDescription(textID = verifiedBannerType.textDescriptionID, highlightedTextsIDs = verifiedBannerType.textDescriptionHighlightsIDs)
        setHyperlinkText(verifiedBannerType.actionTextID)
        setIcon(verifiedBannerType.iconID)
        setCloseButtonVisibility(verifiedBannerType.showCloseButton)
    }

    private fun setIcon(resID: Int) {
        binding.verifiedIc.setImageResource(resID)
    }

    private fun setDescription(textID: Int, highlightedTextsIDs: List<Int>?, font: FontUtils.EnumFonts = FontUtils.EnumFonts.BarlowBold) {

        val text = context.getString(textID)
        // A null ID list is treated like an empty one, so the plain-text branch is taken.
        val highlightedTexts = highlightedTextsIDs?.map { context.getString(it) }?: emptyList()

        // Highlighted words get the given typeface, BarlowBold by default, only when both the text
        // and the highlight list are non-empty.
        if (text.isNotEmpty() && highlightedTexts.isNotEmpty()) {
            ViewsUtils.setMultiWordsFont(
                binding.textDescription,
                text,
                highlightedTexts,
                FontUtils.getCustomTypeface(context, font)
            )
        } else binding.textDescription.text = text
    }

    private fun setHyperlinkText(textID: Int) {
        binding.txtHyper.text = context.getString(textID)
    }

    private fun setCloseButtonVisibility(isVisible: Boolean) {
        // GONE also removes the button's space from the layout.
        binding.closeBanner.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setOnHyperlinkClickListener(listener: () -> Unit) {
        onHyperlinkClick = listener
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onCloseClick = listener
    }
}
