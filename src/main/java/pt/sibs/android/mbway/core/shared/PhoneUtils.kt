package pt.sibs.android.mbway.core.shared

object PhoneUtils {

    private const val PORTUGUESE_PREFIX = "+351"
    private const val PORTUGUESE_NUMBER_LENGTH = 9
    private val internationalNumber = Regex("\\+[1-9]\\d{7,14}")

    /**
     * An international number: "+", the country code and the subscriber number, 8 to 15 digits in
     * all (spaces ignored). Portuguese numbers have exactly nine digits after +351.
     */
    fun isAValidPhoneNumber(phoneNumber: String?): Boolean {
        val number = phoneNumber?.replace(" ", "") ?: return false
        if (!internationalNumber.matches(number)) return false
        return !number.startsWith(PORTUGUESE_PREFIX) || number.length == PORTUGUESE_PREFIX.length + PORTUGUESE_NUMBER_LENGTH
    }
}
