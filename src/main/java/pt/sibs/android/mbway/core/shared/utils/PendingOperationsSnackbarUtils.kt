package pt.sibs.android.mbway.core.shared.utils

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

/**
 * Quantity of pending operations, defaults to 0
 */
val pendingOperationsQuantity: Int
    get() {
        // toInt() throws NumberFormatException when the stored value is not a whole number; the "0"
        // default applies only when nothing is stored.
        return SDKUtils.getServiceParameter(
            "tpo",
            "0"
        ).toInt()
    }

/**
 * Whether the Snackbar with the pending operations message should be shown.
 */
var showPendingOperationsSnackbar: Boolean
    get() {
        // Shown only when the saved flag allows it and at least two operations are pending, so a
        // single pending operation never shows it.
        return SDKUtils.getBoolean(
            EnumSDKParameters.KEY_SHOW_SNACKBAR_PENDING_OPERATIONS,
            true
        ) && pendingOperationsQuantity > 1
    }
    set(show) {
        SDKUtils.saveBoolean(
            EnumSDKParameters.KEY_SHOW_SNACKBAR_PENDING_OPERATIONS,
            show
        )
    }
