/*
 * Device states with integer codes 0 to 3 and a reverse lookup by code.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class DevicesStates(val state: Int) {
    PENDING(0),
    ACTIVE(1),
    DEACTIVATED(2),
    REMOVED(3);

    companion object {
        /**
         * Null or unmatched codes, such as 4, throw RuntimeException instead of returning a state.
         */
        fun getDeviceState(state: Int?): DevicesStates {
            values().forEach {
                if (state == it.state) {
                    return it
                }
            }

            throw RuntimeException("Invalid state")
        }
    }
}
