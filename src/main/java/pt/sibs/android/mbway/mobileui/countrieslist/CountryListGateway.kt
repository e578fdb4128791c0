/*
 * Returns every EnumCountries constant, in declaration order, in a new mutable list on each call.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import pt.sibs.android.mbway.core.shared.enums.EnumCountries

class CountryListGateway {

    fun getCountries(): ArrayList<EnumCountries> {
        val returnList = arrayListOf<EnumCountries>()
        returnList.addAll(EnumCountries.values())

        return returnList
    }
}
