/*
 * Pairs a failure-message builder with a predicate on an InputField, and supplies ready-made
 * rules. Every factory rule except isFilled and isNotEmpty passes on empty text. A field is
 * therefore optional unless one of those two is also attached.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import pt.sibs.android.mbway.core.shared.Util
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The message is a function of the field, so it can quote the current input; it defaults to an
 * empty string.
 */
class InputFieldValidation(
    val message: (InputField) -> String = { _ -> "" },
    val check: (InputField) -> Boolean
) {
    companion object {
        fun isFilled(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            return InputFieldValidation(message) { inputField ->
                inputField.isTextFilled
            }
        }

        fun isNotEmpty(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            return InputFieldValidation(message) { inputField ->
                inputField.textValue.isNotEmpty()
            }
        }

        fun emptyOrFilled(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            return InputFieldValidation(message) { inputField ->
                (inputField.textValue.isEmpty() || inputField.isTextFilled)
            }
        }

        fun isValidEmail(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            return InputFieldValidation(message) { inputField ->
                inputField.textValue.isEmpty() || Util.isValidEmail(inputField.textValue)
            }
        }

        fun isValidNif(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            return InputFieldValidation(message) { inputField ->
                inputField.textValue.isEmpty() || Util.isValidNif(inputField.textValue)
            }
        }

        fun isValidBirthDate(message: (InputField) -> String = { _ -> "" }): InputFieldValidation
        {
            // The text must be complete and a real date strictly before now; for example
            // "01012000" passes, while a future date fails.
            return InputFieldValidation(message) { inputField ->
                inputField.textValue.isEmpty() || (inputField.isTextFilled && isDateInPast(inputField.textValue))
            }
        }

        private fun isDateInPast(date: String): Boolean {
            var isDateValid = false

            try {
                // With strict parsing in ddMMyyyy, an impossible day such as "31022020" throws and
                // is reported as invalid instead of rolling into March.
                val sdf = SimpleDateFormat("ddMMyyyy", Locale.UK)
                sdf.isLenient = false

                // The parsed date is midnight at its start in the default time zone, so today's
                // date normally counts as in the past.
                isDateValid = Date() > sdf.parse(date)
            } catch (_: ParseException) {
            }

            return isDateValid
        }
    }
}
