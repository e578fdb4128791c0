/*
 * Combines a single-line GenericEditText and an error label into a card description field. Callers
 * set the regex and input filters, call isValid, and read the entry through text or
 * editTextContent. Any text change puts the field back in its normal state, clearing the
 * blocked-characters message that showErrorState sets.
 */
package pt.sibs.android.mbway.mobileui.components.mbnet

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.MbnetCardDescriptionInputBinding
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText

class MBNetCardDescriptionInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only used as the format argument of the error message. It lists the blocked characters for
     * the user but does no filtering itself.
     */
    private val mbNetBlockChars = "'-', '\\', '/', '\"', '#', '=', '_', '>', '<', ')', '(', ']', '[', '}', '{', '»', '«' e '*'"

    private val binding: MbnetCardDescriptionInputBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.mbnet_card_description_input, this, true)

        // The binding starts from the root found after inflating into this layout, so its views
        // are children of this component.
        binding = MbnetCardDescriptionInputBinding.bind(findViewById(R.id.mbnetCardDescriptionInputRoot))

        binding.mbNetCardDescriptionEditText.apply {
            setLayoutParameters(LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            setSingleLine()
            showNormalState()
            setHintText(context.getString(R.string.mbNetDescriptionCardPlaceholderIn))
            // Each edit clears a shown error, so the message stays only until the user types
            // again.
            setTextChangeCallback { _, _ ->
                this@MBNetCardDescriptionInput.showNormalState()
            }
        }
    }

    val text: String
        get() = binding.mbNetCardDescriptionEditText.value

    fun showErrorState() {
        binding.mbNetCardDescriptionError.text = context.getString(R.string.mbNetDescriptionBlockedChars, mbNetBlockChars)
        binding.mbNetCardDescriptionEditText.showErrorState()
    }

    fun showNormalState() {
        binding.mbNetCardDescriptionEditText.showNormalState()
        binding.mbNetCardDescriptionError.text = ""
    }

    /**
     * Delegates to GenericEditText with showErrorState = true. The error label text is set only by
     * this class's showErrorState.
     */
    fun isValid() = binding.mbNetCardDescriptionEditText.isValid(showErrorState = true)

    fun setRegex(regex: String) {
        binding.mbNetCardDescriptionEditText.regex = regex
    }

    fun setEditTextFilters(inputFilters: Array<InputFilter>) {
        // Assigning filters replaces every filter the inner EditText had before.
        binding.mbNetCardDescriptionEditText.etGeneric.filters = inputFilters
    }

    /**
     * The inner EditText's raw Editable, which may be null, unlike text, which reads
     * GenericEditText.value.
     */
    val editTextContent: Editable?
        get() = binding.mbNetCardDescriptionEditText.etGeneric.text
}
