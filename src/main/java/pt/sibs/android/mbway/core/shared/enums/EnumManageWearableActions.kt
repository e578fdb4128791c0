/*
 * Maps wearable management actions to one-character codes and a silentPin flag, with a reverse
 * lookup by code.
 */
package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum which contains all the possible operations for the wearables
 */
enum class EnumManageWearableActions(var code: String, val silentPin: Boolean) {
    BLOCK("I",true),
    UNBLOCK("A",false),
    UPDATE_NAME_OR_LIMIT("3",true),
    UPDATE_CARD("M",true),
    REQUEST_PIN("O",false),
    RESET_LIMIT("B", false),
    RESET_SECURITY_LIMIT("D", false);

    companion object {
        /**
         * Exact match only: "3" gives UPDATE_NAME_OR_LIMIT, and "X" gives null.
         */
        fun getWearableActionsByCode(code: String): EnumManageWearableActions? {
            values().forEach {
                if (it.code == code)
                    return it
            }

            return null
        }
    }
}
