/*
 * A collapsible balance bar: each tap on the bar toggles it, with isClosed tracking which way.
 * Opening turns the arrow and shows a progress spinner, then either hands control to the host
 * through the click callback, when no view model is set yet, or renders the balance at once.
 * showBalance reads statusCode, statusMessage and viewModel, so the host must set these before
 * calling it. It replaces the spinner with a formatted amount, an amount plus a staleness message,
 * or a generic error message.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import java.util.Date
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.databinding.BalanceInContextViewBinding
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel

class BalanceInContextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    private val binding: BalanceInContextViewBinding
    var statusCode: StatusCode? = null
    var viewModel: BalanceInContextViewModel? = null
    /**
     * Must be set through setAccountBalanceClickCallback before the first tap that finds viewModel
     * null, since that tap invokes it.
     */
    private lateinit var clickCallback: () -> Unit
    /**
     * Template whose placeholders showBalance fills with the currency and the balance date when
     * the balance might be stale.
     */
    var statusMessage: String? = null
    /**
     * Starts true, so the first tap takes the opening branch.
     */
    var isClosed: Boolean = true

    init
    {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // ConstraintLayout, and bind wraps them.
        binding = BalanceInContextViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.balance_in_context_view, this, true)
        )

        binding.availableBalanceBar.setSingleOnClickListener()
        {
            if (isClosed)
            {
                isClosed = false
                open()

                // With no view model the spinner stays visible; the host is expected to load data
                // and then call showBalance itself.
                if (viewModel == null)
                    clickCallback()
                else
                    showBalance()
            }
            else
            {
                // close hides and clears the value and message, so a later open starts from an
                // empty value with the spinner.
                close()
                isClosed = true
            }
        }
    }

    /**
     * Only a "-" signal becomes a prefix and any other signal is dropped; a stale balance gets a
     * trailing "*", so "-" with upToDate false gives "-" + amount + "*".
     */
    fun setValue(signal: String?, value: Int?, currencyCode: Int, upToDate: Boolean)
    {
        binding.availableBalanceValue.text =
            "${signal?.takeIf { it == "-"} ?: ""}" +
            "${value?.getFormattedAmount(currencyCode, true, true)}" +
            "${if(!upToDate) "*" else ""}"

        showValue()
    }

    private fun setMessage(value: String){
        binding.availableBalanceMessage.text = value
        showMessage()
    }

    private fun showValue() { binding.availableBalanceValue.visibility = View.VISIBLE }
    /**
     * Clearing the text keeps an earlier amount from reappearing when open makes the value visible
     * again.
     */
    private fun hideValue() { binding.availableBalanceValue.visibility = View.GONE; binding.availableBalanceValue.text = "" }
    private fun showMessage() { binding.availableBalanceMessage.visibility = View.VISIBLE }
    private fun hideMessage() { binding.availableBalanceMessage.visibility = View.GONE; binding.availableBalanceMessage.text = "" }
    private fun showProgress() { binding.availableBalanceProgress.visibility = View.VISIBLE }
    private fun hideProgress() { binding.availableBalanceProgress.visibility = View.GONE }

    fun open()
    {
        binding.availableBalanceArrow.rotation = 180f
        showValue()
        showProgress()
    }

    fun close()
    {
        binding.availableBalanceArrow.rotation = 0f
        hideProgress()
        hideValue()
        hideMessage()
    }

    fun showBalance()
    {
        // The spinner is hidden first so that every outcome below ends without it.
        hideProgress()
        if( viewModel?.accountBalance != null && // There's an available balance and its status is successfully up-to-date OR
                ( statusCode == StatusCode.SUCCESS ||
                // Otherwise, the balance might not be up-to-date but there is a date for it
                (statusCode == StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE && viewModel?.balanceDate != null) ) ) {

            viewModel?.run {
                setValue(
                    signal = signalC,
                    value = accountBalance,
                    currencyCode = currencyCode,
                    upToDate = statusCode == StatusCode.SUCCESS // If it isn't a success, then certainly isn't up-to-date
                )
                // If the balance might not be up-to-date, show the status message with the balance date
                if (statusCode == StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE) {
                    // balanceDate is taken as seconds and multiplied by 1000 for Date's
                    // milliseconds, so 60 becomes 60000 ms; orEmpty turns a null result into an
                    // empty message.
                    setMessage(statusMessage.getStringWithPlaceholdersReplaced(context, currency = currencyCode, balanceCustomDate = balanceDate?.let { Date(it * 1000) }).orEmpty())
                }
            }
        } else {
            // Any other case, such as a missing balance or an unknown status, hides the amount and
            // shows only the accountBalanceError text.
            hideValue()
            context.getString(R.string.accountBalanceError).also(::setMessage)
        }
    }

    fun setAccountBalanceClickCallback(callback: () -> Unit) {
        this.clickCallback = callback
    }
}
