/*
 * Pairs each operation status with a three-letter string code and looks statuses up by that code.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumOperationStatus(val type: String) {
    PENDING("PND"),
    CANCELED("CAN"),
    REJECTED("REJ"),
    EXPIRED("EXP"),
    ANNULLED("ANL"),
    REFUSED("REF"),
    COMPLETED("CMP"),
    ACTIVE("ACT"),
    PENDING_ADHERENCE("PAD"),
    INACTIVE("INA"),
    ACCEPTED("ACC"),
    DELETED("DEL"),
    DISMISSED("DSM"),
    EXECUTED("EXC"),
    GENERATION_REJECTED("GRJ"),
    PROCESSING("PRC"),
    REMOVED("REM"),
    TIMEOUT("TMT"),
    CREATED("CRT"),
    VALIDATED("VLD"),
    FAILED("FLD"),
    REFUNDED("RFN"),
    REVERTED("RVT"),
    PAID("PAI");

    companion object {
        /**
         * Does an exact, case-sensitive match over all entries, so a null or unknown type, e.g.
         * "pnd", returns null.
         */
        fun getEnumActivityStatus(type: String?): EnumOperationStatus? {
            return values().firstOrNull { it.type == type }
        }
    }
}
