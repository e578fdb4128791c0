/*
 * Orders countries for the picker. The five countries PORTUGAL, FRANCA, SUICA, REINOUNIDO and
 * ALEMANHA come first, in that order, followed by every other gateway country in gateway order.
 */
package pt.sibs.android.mbway.mobileui.countrieslist

import pt.sibs.android.mbway.core.shared.enums.EnumCountries

class CountryListInteractor {

    /**
     * A var, so it can be replaced with another gateway instance.
     */
    var gateway = CountryListGateway()

    fun getCountriesFromEnum(): ArrayList<EnumCountries> {

        val returnList = arrayListOf<EnumCountries>()
        returnList.add(EnumCountries.PORTUGAL)
        returnList.add(EnumCountries.FRANCA)
        returnList.add(EnumCountries.SUICA)
        returnList.add(EnumCountries.REINOUNIDO)
        returnList.add(EnumCountries.ALEMANHA)

        // Drops the five leading countries so they do not appear twice. A newly added enum
        // constant lands after them automatically.
        gateway.getCountries().filter {
            it != EnumCountries.PORTUGAL
                    && it != EnumCountries.FRANCA
                    && it != EnumCountries.SUICA
                    && it != EnumCountries.REINOUNIDO
                    && it != EnumCountries.ALEMANHA
        }.forEach { returnList.add(it) }

        return returnList
    }
}
