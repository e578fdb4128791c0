package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

/**
 * The type picks the row layout and header, and the value must be the class the adapter casts to
 * for that type.
 */
interface MBNETFilterItem<T> {

    /**
     * Filter item type
     */
    var type: MBNETFilterItemType

    /**
     * Filter item value
     */
    var value: T
}
