/*
 * Keeps a set of input fields validated together by making each field's group callback re-validate
 * and refresh every field, then reporting whether all pass together with the first failing field,
 * in list order; remove detaches the callbacks.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

class GroupValidation(
    val inputFields: List<InputField>,
    val onValidate: (Boolean, InputField?) -> Unit
) {
    var isValid: Boolean = false
        private set

    init {
        inputFields.forEach { it.onValidatedGroup = { inputOnValidate() } }
    }

    internal fun inputOnValidate() {
        inputFields.forEach {
            it.validate(false)
            it.update()
        }
        // Null when every field passes, so the callback gets (true, null).
        val invalidField: InputField? = inputFields.find { !it.isValid }
        isValid = invalidField == null

        onValidate(isValid, invalidField)
    }

    fun remove() {
        inputFields.forEach { it.onValidatedGroup = null }
    }
}
