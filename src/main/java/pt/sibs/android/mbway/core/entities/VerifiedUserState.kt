package pt.sibs.android.mbway.core.entities

/**
 * The holder's state in the verified identity service, as the "bps" service parameter gives it.
 */
enum class VerifiedUserState(val code: String) {
    NOT_ADHERENT("NAD"),
    ACTIVE("ACT"),
    EXPIRED("EXP"),
    BLOCKED("BLK");

    companion object {
        /**
         * An empty or unknown code means the holder has not joined.
         */
        fun getVerifiedUserState(code: String?): VerifiedUserState =
            values().firstOrNull { it.code == code } ?: NOT_ADHERENT
    }
}
