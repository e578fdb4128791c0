package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum class that contains the possible loyalty card state
 *
 *  @param code for a specific case
 */
enum class EnumLoyaltyProgrammeCardStatus(val code: String) {
    ACTIVE("ACT"),
    SUSPENDED("SUS"),
    CANCELED("CAN");

    companion object {
        /**
         * Returns the loyalty card status matching the code, [CANCELED] if none matches
         *
         * @param code of operation retrieved from the API
         */
        fun getEnumLoyaltyProgrammeCardStatus(code: String?): EnumLoyaltyProgrammeCardStatus {
            // Null, and any code not matching exactly (case-sensitive, e.g. "act"), falls back to
            // CANCELED, so an unknown status is never read as ACTIVE.
            code ?: return EnumLoyaltyProgrammeCardStatus.CANCELED

            values().forEach {
                if (it.code == code)
                    return it
            }

            return EnumLoyaltyProgrammeCardStatus.CANCELED
        }
    }
}
