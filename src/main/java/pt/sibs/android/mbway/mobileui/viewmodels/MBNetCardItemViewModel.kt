/*
 * Mutable holder for one card item; value fields are nullable, while date and description default
 * to empty strings.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

class MBNetCardItemViewModel {
    var headerID: Long = 0
    var value: String? = null
    var valueExtension: String? = null
    var virtualCardId: String? = null
    var virtualCardRenewalPolicy: String? = null
    var dateString: String = ""
    var virtualCardDescription: String = ""
}
