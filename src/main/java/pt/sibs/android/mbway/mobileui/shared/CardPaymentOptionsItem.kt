/*
 * Open holder pairing a name with a drawable id that defaults to -1; reading name before it is
 * assigned throws.
 */
package pt.sibs.android.mbway.mobileui.shared

open class CardPaymentOptionsItem {
    lateinit var name: String
    var drawableId: Int = -1
}
