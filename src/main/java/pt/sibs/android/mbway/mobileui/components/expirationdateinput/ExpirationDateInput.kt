/*
 * A custom LinearLayout that combines a month field, a year field and an info line into one card
 * expiry date entry in the "MM/YY" form. The callbacks registered in onFinishInflate handle every
 * edit: they re-run validation, notify the fill listener, then move focus between the two fields.
 * Validation sets cardExpired and switches the fields and info text between normal, invalid and
 * expired states. isDateValid reads the same field checks together with cardExpired, while setDate
 * and clearText write the fields directly.
 */
package pt.sibs.android.mbway.mobileui.components.expirationdateinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Calendar
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CardExpirationDateBinding
import pt.sibs.android.mbway.mobileui.shared.Logger

class ExpirationDateInput(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CardExpirationDateBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.card_expiration_date, this, true)
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Holds the last reported fill state, so the listener hears only transitions and not every
     * keystroke.
     */
    private var previouslyFilled = false
    private var filled = false
    /**
     * Reset to false whenever the date is incomplete, and set true only for a complete date, with
     * both fields valid, that lies before the current month.
     */
    var cardExpired = false

    init {
        binding.etMonth.setHintText("MM")
        binding.etMonth.regex = REGEX_MONTH
        binding.etYear.setHintText("AA")
        binding.etYear.regex = REGEX_YEAR
    }

    var fieldFilledCallback : ((Boolean) -> Unit)? = null
    private val defaultMessage = ""
    private val cardExpiredMessage = context.getString(R.string.addCardExpirationDateFieldErrorExpired)
    private val invalidDateMessage = context.getString(R.string.addCardExpirationDateFieldErrorInvalid)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Validation runs before executeCallback, and once two month characters are typed, focus
        // moves on to the year.
        binding.etMonth.setTextChangeCallback { hasFocus, text ->
            getExpirationDateValidator()
            executeCallback()
            if(text.length == 2) {
                binding.etYear.requestFocus()
            }
        }
        binding.etYear.setTextChangeCallback { hasFocus, text ->
            getExpirationDateValidator()
            executeCallback()
            // Deleting the last year character while the year field has focus sends the user back
            // to the month field.
            if(text.isEmpty() && hasFocus) {
                binding.etMonth.requestFocus()
            }
        }
        // Focusing the year field while the month is still empty sends focus back to the month
        // field.
        binding.etYear.focusChangeCallback = { hasFocus ->
            if(hasFocus && binding.etMonth.value.isEmpty()){
                binding.etMonth.requestFocus()
            }
        }
    }

    private fun executeCallback() {
        // A complete date has the form "MM/YY"
        filled = date.length == 5
        // For example, typing the fifth character reports true once, and further edits that keep
        // the length at 5 report nothing.
        if (filled != previouslyFilled) {
            fieldFilledCallback?.invoke(filled)
        }
        previouslyFilled = filled
    }

    // region Expiration Date Validation
    private fun getExpirationDateValidator() {
        val expirationDate = date
        // Any length other than 5 counts as incomplete, so "1/25" shows the neutral state, and so
        // does "12/2025" even though the year regex accepts it.
        if(expirationDate.length != 5) {
            cardExpired = false
            showDefaultMessage()
        }else if (binding.etMonth.isValid() && binding.etYear.isValid()) {
            val (currentMonth, currentYear) = getCurrentMonthAndYear()
            val (typedMonth, typedYear) = getTypedMonthAndYear(expirationDate)
            // With a current date of 06/25, a typed "05/25" is expired, while "06/25" is not,
            // because the current month still counts as valid.
            cardExpired = if (typedYear < currentYear || (typedYear == currentYear && typedMonth < currentMonth)) {
                showCardExpiredMessage()
                true
            } else {
                false
            }
        } else {
            showInvalidDateMessage()
        }
    }

    private fun showInvalidDateMessage() {
        binding.etMonth.showErrorState()
        binding.etYear.showErrorState()
        binding.tvExpirationDateInfo.text = invalidDateMessage
        binding.tvExpirationDateInfo.setTextColor(ContextCompat.getColor(context, R.color.text_error))
    }

    private fun showDefaultMessage(){
        binding.etMonth.showNormalState()
        binding.etYear.showNormalState()
        binding.tvExpirationDateInfo.text = defaultMessage
        binding.tvExpirationDateInfo.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
    }

    private fun showCardExpiredMessage() {
        binding.etMonth.showErrorState()
        binding.etYear.showErrorState()
        binding.tvExpirationDateInfo.text = cardExpiredMessage
        binding.tvExpirationDateInfo.setTextColor(ContextCompat.getColor(context, R.color.text_error))
    }

    private fun getTypedMonthAndYear(expirationDate: String): List<Int> {
        val typedMonthString = expirationDate.split("/")
        // Reached only after both field regexes match on a five-character date, so both parts are
        // digits.
        val typedMonth = typedMonthString[0].toInt()
        val typedYear = typedMonthString[1].toInt()
        return listOf(typedMonth, typedYear)
    }

    private fun getCurrentMonthAndYear(): List<Int> {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based; the year is reduced to its last two digits
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        // For example, 2025 becomes "25", which parses to 25.
        val currentYear = calendar.get(Calendar.YEAR).toString().substring(2).toInt()
        return listOf(currentMonth, currentYear)
    }
    //endregion

    fun clearText(){
        binding.etMonth.value = ""
        binding.etYear.value = ""
    }

    fun isDateValid(): Boolean{
        return binding.etMonth.isValid() && binding.etYear.isValid() && !cardExpired
    }

    /**
     * Always contains the slash, so two empty fields give "/", which has length 1.
     */
    val date: String
        get() = "${binding.etMonth.value}/${binding.etYear.value}"

    /**
     * Input without a slash throws on index 1; runCatching turns that into a logged failure Result
     * instead of an exception.
     */
    fun setDate(expiryDate: String): Result<Unit> {
        return runCatching {
            binding.etMonth.value = expiryDate.split("/")[0]
            binding.etYear.value = expiryDate.split("/")[1]
        }.onFailure {
            Logger.e("Camera" , "Error Reading Card Information")
        }
    }

    companion object{
        /**
         * The month may be 01–12 or any single digit, and the year may be a non-"00" two-digit
         * value or a four-digit 19xx/20xx value.
         */
        const val REGEX_MONTH = "^(1[0-2]|0[1-9]|\\d)\$"
        const val REGEX_YEAR = "^(20\\d{2}|19\\d{2}|0(?!0)\\d|[1-9]\\d)\$"
    }
}
