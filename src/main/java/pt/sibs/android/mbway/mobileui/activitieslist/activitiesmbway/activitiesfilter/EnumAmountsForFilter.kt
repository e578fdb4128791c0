/*
 * Defines the amount ranges for the activity filter, each with a minimum, a maximum and a label
 * resource.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.R

enum class EnumAmountsForFilter (
    var min : Int,
    var max : Int,
    var stringRes: Int
){
    /**
     * Neighbouring ranges share their edges: 2000 is both the max here and the min of
     * FROM_20_TO_50.
     */
    FROM_0_TO_20(0,2000,R.string.filterAmountFrom0to20V2),
    FROM_20_TO_50(2000,5000,R.string.filterAmountFrom20to50V2),
    FROM_50_TO_200(5000,20000,R.string.filterAmountFrom50to200V2),
    OVER_200(20000,-1,R.string.filterAmountAbove200V2),
    ALL(Int.MIN_VALUE,Int.MAX_VALUE,R.string.filterAmountAll)
    ;

}
