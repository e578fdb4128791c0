/*
 * A full-screen confirmation panel shows a payment summary over an animated GIF and reports the
 * user's choice through onResult: true from the continue button, false from the back arrow. The
 * feature-based show picks localized title and separator strings and hands off to the text-based
 * show. That one fills the texts, moves the amount title according to the GIF kind, resets the
 * colours and starts the Glide load. The load listener then calls updateUi again, so colours and
 * GIF visibility follow the load's outcome. Themed GIFs are drawn into the background image and
 * other GIFs into a separate GIF view.
 */
package pt.sibs.android.mbway.mobileui.gifs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.databinding.ViewConfirmGifBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.dpToPx

class ConfirmGifView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view during construction, so binding can already
     * be used in init.
     */
    private val binding =
        ViewConfirmGifBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_confirm_gif, this, true)
        )

    /**
     * Receives true when the continue button is tapped and false when the back arrow is tapped;
     * while it is null, taps do nothing.
     */
    var onResult: ((Boolean) -> Unit)? = null

    /**
     * Reads and writes the back arrow's visibility directly, with no separate backing state.
     */
    var showBack: Boolean
        get() = binding.ivBack.isVisible
        set(value) {
            binding.ivBack.isVisible = value
        }

    /**
     * loadGif clears this when a load starts, and the failure listener sets it again.
     */
    var showError: Boolean
        get() = binding.ltUnavailable.isVisible
        set(value) {
            binding.ltUnavailable.isVisible = value
        }

    init {

        binding.btContinue.setSingleOnClickListener {
            onResult?.invoke(true)
        }

        binding.ivBack.setSingleOnClickListener {
            onResult?.invoke(false)
        }

        // Because the panel is clickable and focusable, it consumes touches on its empty areas, so
        // they do not reach the views beneath it.
        background = ContextCompat.getDrawable(context, R.drawable.background_gif_preview)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * After filling the texts, the neutral updateUi call clears colours left over from an earlier
     * themed or failed load, until the Glide listener reports the new outcome.
     */
    fun show(
        gif: Gif,
        amountTitle: String,
        separatorText: String,
        amount: String,
        destination: String,
        description: String,
    ) {
        binding.tvAmount.text = amount
        binding.tvDestination.text = destination
        // A non-empty description is wrapped in double quotes, so Dinner is shown as "Dinner". An
        // empty one leaves the field empty instead of showing a bare pair of quotes.
        binding.tvDescription.text = description.takeIf { it.isNotEmpty() }?.let { "\"$it\"" }.orEmpty()
        binding.separatorTo.text = separatorText
        binding.tvAmountTitle.text = amountTitle

        // Copies the current constraints, changes only the amount title's vertical bias and
        // applies them back. Themed GIFs move the title down to 0.75, and other GIFs keep it at
        // 0.25, near the top.
        ConstraintSet().apply {
            clone(this@ConfirmGifView)
            setVerticalBias(
                R.id.tvAmountTitle,
                if (gif.isThemed) 0.75f else 0.25f
            )
            applyTo(this@ConfirmGifView)
        }

        updateUi(isThemed = false, isError = false)
        loadGif(gif)
    }

    /**
     * Turns a feature and the ownership flag into title and separator strings, then passes them to
     * the text-based show. Any feature other than send, request or bill split throws
     * IllegalArgumentException.
     */
    fun show(
        gif: Gif,
        isOwner: Boolean,
        enumFeatures: EnumFeatures,
        amount: String,
        destination: String,
        description: String,
        totalDestinations: Int = 0,
    ) {
        when (enumFeatures) {
            EnumFeatures.SEND_MONEY -> show(
                gif = gif,
                amountTitle = context.getString(
                    if (isOwner) R.string.gifsTitleSendMoneyOwner
                    else R.string.gifsTitleSendMoney
                ),
                separatorText = context.getString(
                    if (isOwner) R.string.gifsDividerSendMoneyOwner
                    else R.string.gifsDividerSendMoney
                ),
                amount = amount,
                destination = destination,
                description = description,
            )

            EnumFeatures.REQUEST_MONEY -> show(
                gif = gif,
                amountTitle = context.getString(
                    if (isOwner) R.string.gifsTitleRequestMoneyOwner
                    else R.string.gifsTitleRequestMoney
                ),
                separatorText = context.getString(
                    if (isOwner) R.string.gifsDividerRequestMoneyOwner
                    else R.string.gifsDividerRequestMoney
                ),
                amount = amount,
                destination = destination,
                description = description,
            )

            // For a non-owner bill split, the title is the activity-details string formatted with
            // totalDestinations, which is 0 when the caller leaves it out.
            EnumFeatures.BILL_SPLIT -> show(
                gif = gif,
                amountTitle = if (isOwner) context.getString(R.string.gifsTitleBillSplitOwner)
                else context.getString(R.string.activityDetailsToobarTitleBillSplit, totalDestinations),
                separatorText = context.getString(
                    if (isOwner) R.string.gifsDividerBillSplitOwner
                    else R.string.gifsDividerBillSplit
                ),
                amount = amount,
                destination = destination,
                description = description,
            )

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Picks the target view by GIF kind, clears its previous image and loads the URL as a GIF. A
     * spinning progress drawable stands in until the load finishes.
     */
    private fun loadGif(gif: Gif) {
        showError = false
        with(if (gif.isThemed) binding.ivBackground else binding.ivGif) {
            setImageDrawable(null)
            invalidate()
            Glide.with(context)
                .asGif()
                .load(gif.urlContent)
                .placeholder(
                    CircularProgressDrawable(context).apply {
                        setColorSchemeColors(ContextCompat.getColor(context, R.color.text_normal))
                        centerRadius = context.dpToPx(10f)
                        start()
                    }
                )
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide the failure is handled, so no error drawable
                        // is set on the target. The view shows its unavailable layout instead and
                        // falls back to neutral colours.
                        showError = true
                        updateUi(isThemed = gif.isThemed, isError = true)
                        return true
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        updateUi(isThemed = gif.isThemed, isError = false)
                        // Returning false lets Glide set the GIF on the target as usual.
                        return false
                    }
                })
                .into(this)
        }
    }

    /**
     * Text turns white only after a themed GIF loads; errors and plain GIFs keep the normal text
     * colour. Outside a successful themed load, the separator line is neutral and ivBackground is
     * reset to the plain root background.
     */
    private fun updateUi(isThemed: Boolean, isError: Boolean) {
        val textColor = ContextCompat.getColor(
            context,
            when {
                isError -> R.color.text_normal
                isThemed -> R.color.white
                else -> R.color.text_normal
            }
        )
        binding.tvAmountTitle.setTextColor(textColor)
        binding.tvAmount.setTextColor(textColor)
        binding.tvDestination.setTextColor(textColor)
        binding.tvDescription.setTextColor(textColor)
        binding.separatorTo.setTextColor(textColor)

        // isInvisible keeps the GIF view's layout space, so the text does not shift when it is
        // hidden for themed or failed loads.
        binding.ivGif.isInvisible = isError || isThemed

        if(isThemed && !isError) {
            binding.separatorTo.lineColor = ContextCompat.getColor(context, R.color.white)
        } else {
            binding.separatorTo.lineColor = ContextCompat.getColor(context, R.color.background_separator)
            // In show this runs before loadGif, so for a themed GIF the plain background set here
            // is cleared again right away and replaced by the placeholder.
            binding.ivBackground.setImageResource(R.drawable.background_root)
        }
    }
}
