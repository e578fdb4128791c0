package pt.sibs.android.mbway.core.shared.enums

/**
 * These are the completed outcomes of a bill split. They carry no code, so declaration order fixes
 * each ordinal.
 */
enum class EnumBillSplitStatusCompletedVariation
{
    /**
     * Bill Split has expired.
     */
    EXPIRED,
    /**
     * Bill Split has been cancelled.
     */
    CANCELLED,

    /**
     * All participants have successfully provided payment authorization
     */
    ALL_PAID,

    /**
     * All participants have rejected payment authorization
     */
    ALL_REJECTED,

    REJECTED,

    /**
     * At least one participant has rejected payment authorization
     */
    ONE_REJECTED
}
