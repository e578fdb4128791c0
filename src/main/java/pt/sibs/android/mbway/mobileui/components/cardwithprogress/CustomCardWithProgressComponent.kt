/*
 * A card view that shows a logo, a type label, an optional amount and a progress bar of how much
 * of a maximum has been used. setFields stores the fields and then fills every view from them, so
 * it must run before loadLogo or setProgress read componentFields. A resource id of -1 or a
 * negative amount hides the matching part. setProgress picks between the used/available display
 * and an optional fallback text.
 */
package pt.sibs.android.mbway.mobileui.components.cardwithprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.CustomCardWithProgressBinding

class CustomCardWithProgressComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CustomCardWithProgressContract {
    private lateinit var binding: CustomCardWithProgressBinding
    private lateinit var componentFields: CustomCardWithProgressComponentFields

    init {
        // Attaches the layout to this view; the binding is then taken from its container.
        inflate(context, R.layout.custom_card_with_progress, this)
        binding = CustomCardWithProgressBinding.bind(findViewById(R.id.cardLayoutContainer))
    }

    override fun setFields(componentFields: CustomCardWithProgressComponentFields) {
        this.componentFields = componentFields

        loadLogo()

        binding.tvCardType.text = context?.getString(componentFields.typeTextId)
        // -1 marks a missing label, which hides the label view.
        if (componentFields.amountLabelId != -1) {
            binding.tvCardAmountLabel.text = context?.getString(componentFields.amountLabelId)
            binding.tvCardAmountLabel.visibility = View.VISIBLE
        } else {
            binding.tvCardAmountLabel.visibility = View.GONE
        }

        // A zero amount is still shown; only a negative one hides the value.
        if (componentFields.amount >= 0) {
            binding.tvCardAmountValue.text = componentFields.amount.getFormattedAmount(componentFields.currencyCode)
            binding.tvCardAmountValue.visibility = View.VISIBLE
        } else {
            binding.tvCardAmountValue.visibility = View.GONE
        }
        setProgress()
    }

    private fun loadLogo() {
        ImageLoader.loadImageWithProgressBar(
            context, componentFields.logoUrl, binding.ivCardIcon, componentFields.errorLogoDrawableId
        )
    }

    private fun setProgress() {
        // Falls back when there is no amount, no positive maximum or no progress text; a maximum
        // above zero also keeps the division below from dividing by zero.
        if (componentFields.amount < 0 || componentFields.maxAmount <= 0 || componentFields.amountProgressTextId == -1) {
            if (componentFields.amountAbsentProgressTextId != -1) {
                binding.progressLayout.visibility = View.VISIBLE
                binding.tvCardProgressText.text =
                    context?.getString(componentFields.amountAbsentProgressTextId)
                binding.cardProgressBar.progress = 0
            } else {
                binding.progressLayout.visibility = View.GONE
            }
        } else {
            binding.progressLayout.visibility = View.VISIBLE
            // For amount 30 and maxAmount 120 this gives 0.25, so the bar shows 25 and 90 is
            // available.
            val percentageConsumed = componentFields.amount / componentFields.maxAmount.toFloat()
            // If amount exceeds the maximum, say 150 of 120, the result -30 is clamped to 0.
            val availableToSpend = (componentFields.maxAmount - componentFields.amount).coerceIn(
                0..componentFields.maxAmount
            )

            val availableToSpendFormatted =
                availableToSpend.getFormattedAmount(componentFields.currencyCode)
            // Amounts above the maximum give more than 100, which is capped at the bar's max.
            binding.cardProgressBar.progress = (percentageConsumed * 100).roundToInt()
                .coerceAtMost(binding.cardProgressBar.max)
            binding.tvCardProgressText.text =
                context?.getString(
                    componentFields.amountProgressTextId,
                    availableToSpendFormatted
                )
        }
    }
}
