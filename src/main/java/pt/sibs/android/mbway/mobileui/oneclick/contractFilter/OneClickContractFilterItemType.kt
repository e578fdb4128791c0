package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

/**
 * These are filterType that you want to filter the contract list by
 */
enum class OneClickContractFilterItemType {
    /**
     * Declaration order sets ordinals: CARD is 0, STATE is 1.
     */
    CARD, STATE
}
