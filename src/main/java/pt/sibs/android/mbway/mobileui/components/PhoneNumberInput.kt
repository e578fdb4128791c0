/*
 * Wraps a country-prefix picker and a masked phone field into one view, reads its label, hint and
 * error-spacing options from XML attributes, and validates input as it is typed. Each text change
 * goes through validatePhone, which compares the unmasked digit count with the digit slots of the
 * selected country's mask, toggles the error state, and reports the result to phoneSettedCallback.
 * Focus loss re-checks the value through onFocusChanged. Tapping the prefix only calls
 * callbackSelectCountry; the host then calls changeCountry, which swaps regex, mask, prefix, flag
 * and expected length together.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.databinding.PhoneNumberInputLayoutBinding
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText

class PhoneNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PhoneNumberInputLayoutBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.phone_number_input_layout, this, true)
    )

    /**
     * Receives (digit count matches the mask, field regex passes, current text); changeCountry
     * sends (false, false, "") before switching.
     */
    var phoneSettedCallback: ((Boolean, Boolean, String) -> Unit)? = null
    var callbackSelectCountry: (() -> Unit) = {}

    var selectedCountry = EnumCountries.PORTUGAL
    private var hideErrorWithGone: Boolean = false
    private var hideInputFieldLabels: Boolean = false
    private var phoneNumberInputHint: String = ""
    /**
     * Expected digit count for the current country, cached from phoneNumberSize;
     * checkSizeWithoutPrefix compares against it and changeCountry refreshes it.
     */
    private var countrySizeWithoutPrefix: Int = 0

    // Number of digit slots ('#') in the selected country's mask
    private val phoneNumberSize: Int
        get() {
            val mask = selectedCountry.validationMaskWithoutCode
            var count = 0

            // For a mask "### ### ###" this counts 9 and skips the spaces.
            for (x in 0 until mask.length) {
                if (mask[x] == '#') {
                    count++
                }
            }

            return count
        }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it,
                R.styleable.PhoneNumberInput, 0, 0
            )

            hideErrorWithGone =
                a.getBoolean(
                    R.styleable.PhoneNumberInput_hideErrorWithGone,
                    false
                )
            // INVISIBLE keeps the error line's space reserved so the layout doesn't shift when an
            // error appears; GONE collapses it.
            binding.tvError.visibility =
                if (hideErrorWithGone) View.GONE else View.INVISIBLE

            hideInputFieldLabels =
                a.getBoolean(
                    R.styleable.PhoneNumberInput_hideInputFieldLabels,
                    false
                )
            binding.tvCountryTitle.visibility =
                if (hideInputFieldLabels) View.GONE else View.VISIBLE
            binding.tvLabelPhoneNumber.visibility =
                if (hideInputFieldLabels) View.GONE else View.VISIBLE

            phoneNumberInputHint =
                a.getString(R.styleable.PhoneNumberInput_phoneNumberInputHint) ?: ""
            binding.etInputPhoneNumber.setHintText(phoneNumberInputHint)
            // Caches the expected length for the default country; this assignment only runs when
            // XML attributes were supplied.
            countrySizeWithoutPrefix = phoneNumberSize
            binding.etInputPhoneNumber.etGeneric.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.tvLabelPhoneNumber.text =
                a.getString(R.styleable.PhoneNumberInput_phoneInputLabel)
                    ?: context.getString(R.string.activationInputNumberLabel)
            // The TypedArray must be recycled after the last read from it.
            a.recycle()
        }
        setListeners()
        // Shows the default country's prefix and flag before any changeCountry call.
        setCountryPrefixAndFlag(selectedCountry)
    }

    fun setErrorTextViewVisibility(visibility: Int) {
        binding.tvError.visibility = visibility
    }

    private fun setListeners() {

        binding.etInputPhoneNumber.setTextChangeCallback { _, text ->
            validatePhone(text)
        }

        binding.etInputPhoneNumber.focusChangeCallback = {
            onFocusChanged(it)
        }

        binding.tvPrefix.setOnClickListener {
            callbackSelectCountry()
        }
    }


    private fun onFocusChanged(hasFocus: Boolean) {
        // The error is shown only once focus leaves a non-empty invalid value, so an empty field
        // or one still being edited stays in the normal state.
        if (!hasFocus && !isValid() && binding.etInputPhoneNumber.value.isNotEmpty())
            showErrorMessage()
        else
            removeErrorMessage()
    }

    private fun validatePhone(it: String) {
        // A complete number is judged at once, even while focused, so a full but invalid entry
        // shows the error immediately.
        if (checkSizeWithoutPrefix()) {
            if (!isValid()) {
                showErrorMessage()
            }
            phoneSettedCallback?.invoke(
                checkSizeWithoutPrefix(),
                binding.etInputPhoneNumber.isValid(),
                it
            )
        } else {
            // Incomplete input clears the error while the user is still typing, but is flagged if
            // the text changed without focus and isn't empty.
            if (binding.etInputPhoneNumber.etGeneric.hasFocus())
                removeErrorMessage()
            else if (!binding.etInputPhoneNumber.etGeneric.hasFocus() &&
                !binding.etInputPhoneNumber.etGeneric.text.isNullOrEmpty()
            )
                showErrorMessage()
            phoneSettedCallback?.invoke(
                checkSizeWithoutPrefix(),
                binding.etInputPhoneNumber.isValid(),
                it
            )
        }
    }

    private fun removeErrorMessage() {
        binding.etInputPhoneNumber.showNormalState()
        binding.tvError.visibility =
            if (hideErrorWithGone) View.GONE else View.INVISIBLE
    }

    private fun showErrorMessage() {
        binding.etInputPhoneNumber.showErrorState()
        binding.tvError.visibility = View.VISIBLE
    }


    fun isValid() = binding.etInputPhoneNumber.isValid()

    /**
     * Compares the unmasked value's length, not the displayed text, with the cached slot count.
     */
    private fun checkSizeWithoutPrefix() =
        binding.etInputPhoneNumber.valueWithoutMask.length == countrySizeWithoutPrefix


    private fun getValueWithoutMask() = binding.etInputPhoneNumber.valueWithoutMask

    var value: String
        get() = binding.etInputPhoneNumber.value
        set(str) {
            binding.etInputPhoneNumber.value = str
        }

    fun appendValue(str: String) {
        binding.etInputPhoneNumber.appendValue(str)
    }


    /**
     * Joins country code and unmasked number with '#'; a code of 44 and a value of 7700 give
     * "44#7700".
     */
    fun getFormatedAliasWithCountryPrefix(): String =
        "${selectedCountry.code}#${getValueWithoutMask()}"

    fun changeCountry(country: EnumCountries?) {
        country?.let {
            // Tells the listener the old number no longer counts before the country changes.
            phoneSettedCallback?.invoke(false, false, "")
            selectedCountry = country
            binding.etInputPhoneNumber.regex = country.validationRegexWithoutCode
            binding.etInputPhoneNumber.setMask(country.validationMaskWithoutCode)
            setCountryPrefixAndFlag(it)
            // Must follow the selectedCountry assignment, since phoneNumberSize reads the mask of
            // selectedCountry.
            countrySizeWithoutPrefix = phoneNumberSize
            binding.etInputPhoneNumber.setTextChangeCallback { _, text ->
                validatePhone(text)
            }
        }
    }

    private fun setCountryPrefixAndFlag(selectedCountry: EnumCountries) {
        binding.tvPrefix.setText("+${selectedCountry.code}")
        binding.tvPrefix.setCompoundDrawablesRelativeWithIntrinsicBounds(
            selectedCountry.flag,
            0,
            R.drawable.ic_arrow_down_small,
            0
        )
    }

    fun getInputPhoneNumber(): GenericEditText {
        return this.binding.etInputPhoneNumber
    }
}
