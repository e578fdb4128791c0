/*
 * Gives each wearable state an integer code from 1 to 7. The lookup scans the constants and
 * returns null for any other code, such as 0 or 8.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class WearableState (var code: Int) {
    PENDING(1),
    ACTIVE(2),
    REFUSED(3),
    CANCELED(4),
    EXPIRED(5),
    REVOKED(6),
    SUSPENDED(7);

    companion object {

        fun getWearableStateByCode (code: Int) : WearableState? {
            for (enumValue in WearableState.values ()) {
                if (enumValue.code == code)
                    return enumValue
            }
            return null
        }
    }
}
