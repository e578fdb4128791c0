/*
 * Mutable holder for one country entry, with empty strings and -1 as the icon default.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

class CountryViewModel {
    var headerID: Long = 0
    var shortName: String = ""
    var name: String = ""
    var countryCode: String = ""
    var countryIconID: Int = -1
}
