/*
 * Holds the date pattern strings used for formatting in different contexts.
 */
package pt.sibs.android.mbway.mobileui.shared

enum class DateFormatsEnum(val dateformat: String) {
    SDK_FORMAT("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),
    IN_APP("yyyy-MM-dd"),
    DEVICE_SETTINGS("dd MMMM 'de' yyyy', 'HH:mm"),
    PAYMENTS_DATE_LIMIT("dd-MMMM-yyyy")
}
