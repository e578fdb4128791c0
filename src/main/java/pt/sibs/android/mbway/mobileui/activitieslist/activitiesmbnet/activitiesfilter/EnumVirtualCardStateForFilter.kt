/*
 * Defines the virtual card state choices for the activity filter, each with a label resource, a
 * numeric code, a header flag and an optional icon.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import pt.sibs.android.mbway.R

enum class EnumVirtualCardStateForFilter (

    var title: Int,
    var code : Int,
    var isHeader : Boolean = false,
    var imageID: Int? = null
){
    ACTIVE(R.string.mbNetActivitiesFilterActive,99,false,R.drawable.ic_filter_mbnet_state_active),
    /**
     * ALL_STATES has code 0 and keeps the default isHeader of false.
     */
    ALL_STATES(R.string.mbNetActivitiesFilterAllStates,0,imageID = R.drawable.ic_filter_mbnet_state_all)
}
