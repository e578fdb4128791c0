package pt.sibs.android.mbway.core.shared.enums

import androidx.annotation.DrawableRes
import pt.sibs.android.mbway.R

/**
 * Enum class to differentiate the different types of in app operations
 *
 * @param code for the received operation
 * @param iconResId to configure the Icon to be displayed
 */
enum class EnumInAppOperationTypeCode(val code: Int, @DrawableRes val iconResId: Int?) {
    STATE_PAYMENT_IN_APP(164,R.drawable.ic_euro);

    companion object {
        /**
         * Gets the in app operation type matching the given code
         *
         * @param code for the operation specified
         */
        fun getPendingOpTypeCode(code: Int?): EnumInAppOperationTypeCode? {
            // Null and unmatched codes both return null. With a single entry, only 164 yields
            // STATE_PAYMENT_IN_APP.
            code ?: return null
            values().forEach {
                if (code == it.code)
                    return it
            }

            return null
        }
    }
}
