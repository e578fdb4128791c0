package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

/**
 * Generic filter item with any type of data
 */
interface OneClickContractFilterItem<T> {
    /**
     * Represents the type of [OneClickContractFilterItem]
     *
     * @see [OneClickContractFilterItemType]
     */
    var type: OneClickContractFilterItemType
    /**
     * In the filter screen, CARD items hold a Card and STATE items hold an
     * EnumOneClickContractStateForFilter.
     */
    var value: T
}
