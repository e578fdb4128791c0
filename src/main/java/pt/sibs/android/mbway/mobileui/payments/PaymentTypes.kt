/*
 * Maps each payment type to the string key held in its key field.
 */
package pt.sibs.android.mbway.mobileui.payments

enum class PaymentTypes(var key: String) {
    QRCODE("qrcode"),
    CONTACTLESS("contactless"),
    CONTACTLESS_GLOBAL("contactlessGlobal"),
    PHONENUMBER("phone")
}
