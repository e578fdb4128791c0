/*
 * Card number entry built on a generic edit text whose pattern is set to 14 to 19 digits. Text
 * changes report to fieldValidCallback only when validity flips, and isPreviouslyValid holds the
 * last validity seen. Losing focus shows the error state unless that last seen text was valid,
 * while gaining focus always restores the normal state. The two states swap the card icon row and
 * the colour and string of the text under the field.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CardNumberInputBinding

class CardNumberInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
{
    private val binding: CardNumberInputBinding
    /**
     * Starts false, so the first valid entry fires fieldValidCallback with true; focus handling
     * reads this rather than re-checking the text.
     */
    private var isPreviouslyValid = false

    var fieldValidCallback: ((Boolean) -> Unit)? = null

    init {
        binding = CardNumberInputBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.card_number_input, this, true)
        )

        setupGenericInputField()
    }

    private fun setupGenericInputField()
    {
        // Sets the pattern that isValid is checked against: digits only, 14 to 19 of them.
        binding.cardNumberGenericEditText.regex = "[0-9]{14,19}"
        binding.cardNumberGenericEditText.setLayoutParameters(
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        binding.cardNumberGenericEditText.setTextChangeCallback { _, _ ->

            val isValidNow = binding.cardNumberGenericEditText.isValid()

            // Typing a 14th digit flips false to true and fires the callback once; a 15th digit
            // changes nothing, so no call.
            if(isValidNow != isPreviouslyValid){
                fieldValidCallback?.invoke(isValid())
            }

            isPreviouslyValid = isValidNow
        }

        binding.cardNumberGenericEditText.focusChangeCallback = {

            when(it){
                // Only losing focus can show the error state; regaining focus clears it while the
                // user edits.
                false -> if(isPreviouslyValid) showNormalState() else showErrorState()
                else -> showNormalState()
            }
        }
    }

    private fun showErrorState(){
        binding.cardNumberGenericEditText.showErrorState()
        binding.cardIconsList.root.isVisible = false

        binding.tvUnderText.apply{
            ContextCompat.getColor(this@CardNumberInput.context, R.color.text_error).also(::setTextColor)
            setText(R.string.addCardCardFieldErrorIncomplete)
        }
    }

    private fun showNormalState(){

        binding.cardNumberGenericEditText.showNormalState()
        binding.cardIconsList.root.isVisible = true

        binding.tvUnderText.apply{
            ContextCompat.getColor(this@CardNumberInput.context, R.color.text_normal).also(::setTextColor)
            setText(R.string.addCardCardFieldPlaceholder)
        }
    }

    fun clearText(){
        binding.cardNumberGenericEditText.value = ""
    }

    val value: String
        get() = binding.cardNumberGenericEditText.value

    fun isValid() = binding.cardNumberGenericEditText.isValid()

    /**
     * The setter restores the normal state only for valid text; invalid text leaves whichever
     * state is currently shown.
     */
    var cardNumber: String
        get() = value
        set(text) {

        binding.cardNumberGenericEditText.value = text

        if(binding.cardNumberGenericEditText.isValid())
            showNormalState()
    }

    /**
     * Stores the action as the camera button's click listener.
     */
    fun onCameraClick(action: () -> Unit){
        binding.btnOpenCamera.setSingleOnClickListener(action)
    }

    var showCamera: Boolean
        get() = binding.btnOpenCamera.isVisible
        set(value) {
            // Only toggles visibility; the click action set through onCameraClick stays in place.
            binding.btnOpenCamera.isVisible = value
        }
}
