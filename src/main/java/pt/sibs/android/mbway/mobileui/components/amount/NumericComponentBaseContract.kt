package pt.sibs.android.mbway.mobileui.components.amount

/**
 * Base contract shared by the numeric field components.
 */
interface NumericComponentBaseContract {
    var isValid: Boolean
    var maxLength: Int
    val value: Int
    fun validate()
    fun clearField()
    /**
     * focusChanged defaults to false, so plain value updates may omit it.
     */
    fun updateView(stringValues: Array<String>, focusChanged: Boolean = false)
}
