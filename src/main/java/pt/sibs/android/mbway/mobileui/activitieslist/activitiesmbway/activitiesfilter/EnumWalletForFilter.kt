/*
 * Defines the app choices for the activity filter, each with a label and a service type code from
 * EnumServiceTypes.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumServiceTypes

enum class EnumWalletForFilter(

    var title: Int,
    var code : Int?,

){
    APP_MBWAY(R.string.FilterOptionsMBWAY, EnumServiceTypes.MBWAY.code),
    BANK_APP(R.string.FilterOptionsMBWAYPartners, EnumServiceTypes.MBWAY_PARTNER.code),
    ALL_APPS(R.string.FilterOptionsAllApplications,null)
    ;

    companion object {
        /**
         * Returns ALL_APPS for a null code or one that neither APP_MBWAY nor BANK_APP holds.
         */
        fun getOperatioByCode(code : Int?) : EnumWalletForFilter{
            if (code == null) return ALL_APPS
            return values().firstOrNull { it.code == code } ?: ALL_APPS
        }
    }
}
