/*
 * Defines the virtual card type choices for the activity filter, pairing a label resource with a
 * string code, a header flag and an optional icon.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import pt.sibs.android.mbway.R

enum class EnumVirtualCardTypesForFilter (

    var title: Int,
    var code : String,
    var isHeader : Boolean = false,
    var imageID: Int? = null
){
    TRADITIONAL(R.string.mbNetActivitiesFilterSingleOperationCards,"0",false,R.drawable.ic_filter_mbnet_single),
    MERCHANT_MULTIPLE(R.string.mbNetActivitiesFilterMultipleOperationsCards,"1",false,R.drawable.ic_filter_mbnet_multiple),
    MERCHANT_RECURRENT(R.string.mbNetActivitiesFilterRecurrentOperationsCards,"2",false,R.drawable.ic_filter_mbnet_recurring),
    /**
     * ALL_CARD_TYPES uses the letter "T" while the other entries use digit strings, so code is a
     * String in order to hold both.
     */
    ALL_CARD_TYPES(R.string.mbNetActivitiesFilterAllCardTypes,"T",imageID = R.drawable.ic_filter_mbnet_all)


}
