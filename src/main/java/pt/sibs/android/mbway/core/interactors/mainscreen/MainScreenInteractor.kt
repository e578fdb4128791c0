/*
 * Reads main-screen state from the SDK's stored parameters: whether a new-version alert is due,
 * and whether the service parameter igfa equals "1".
 */
package pt.sibs.android.mbway.core.interactors.mainscreen

import pt.sibs.android.mbway.core.entities.AlertMessage
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

class MainScreenInteractor : MainScreenInteractorContract {

    /**
     * The new-version message the server left is shown while it has attempts left; each showing
     * uses one.
     */
    override fun checkAppVersionAlertMessage(): AlertMessage {
        val attempts = SDKUtils.getInt(EnumSDKParameters.ALERT_MESSAGE_MAX_ATTEMPTS, 0)
        return AlertMessage().apply {
            message = SDKUtils.getString(EnumSDKParameters.ALERT_MESSAGE_MESSAGE, "")
            // Example: with a message stored and 2 attempts left, the alert shows and 1 is saved;
            // with 0 attempts it stays hidden and nothing is saved.
            showMessage = message.isNotEmpty() && attempts > 0
            if (showMessage) SDKUtils.saveInt(EnumSDKParameters.ALERT_MESSAGE_MAX_ATTEMPTS, attempts - 1)
        }
    }

    override fun isMBChallengeEnrolled(): Boolean = SDKUtils.getServiceParameter("igfa", "0") == "1"
}
