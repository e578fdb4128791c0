/*
 * Filter entry pairing a filter type with a value of type T.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

interface MBWayFilterItem<T> {
    var type: MBWAYFilterItemType
    var value: T
}
