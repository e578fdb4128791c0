package pt.sibs.android.mbway.core.shared

import pt.sibs.android.mbway.core.entities.VerifiedUserState
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.extensions.paramToBoolean

/**
 * Every check below requires isEnabled(). While it is false, they all return false whatever the
 * user state is.
 */
object VerifiedUtils {
    fun isEnabled(): Boolean {
        // Both "bpfs" and "bpfss" must be on. A parameter that is missing falls back to "0".
        val bpfsEnabled = SDKUtils.getServiceParameter("bpfs", "0").paramToBoolean()
        val bpfssEnabled = SDKUtils.getServiceParameter("bpfss", "0").paramToBoolean()
        return (bpfsEnabled && bpfssEnabled)
    }

    fun isNotAdherent(): Boolean{
        return isEnabled() && getUserState() == VerifiedUserState.NOT_ADHERENT
    }

    fun isActive(): Boolean {
        // EXPIRED counts as active here, so isAllowedToTransferWithoutLimits can also be true for
        // an expired user.
        return isEnabled() && getUserState() in listOf(VerifiedUserState.ACTIVE, VerifiedUserState.EXPIRED)
    }

    fun isBlocked(): Boolean {
        return isEnabled() && getUserState() == VerifiedUserState.BLOCKED
    }

    fun isAllowedToTransferWithoutLimits(): Boolean {
        return isActive() && SDKUtils.getServiceParameter("bpp2pi", "0").paramToBoolean()
    }

    /**
     *  Checks if the More Menu join verified banner should be shown or not
     */
    fun showMoreMenuJoinVerifiedBanner(): Boolean {
        // Each banner shows until its own closed flag is saved as true, since the default is
        // false. The four banners use separate flags.
        val closed = SDKUtils.getBoolean(EnumSDKParameters.MORE_MENU_JOIN_VERIFIED_BANNER_CLOSED, false)

        return isNotAdherent() && !closed
    }

    /**
     *  Checks if the More Menu blocked verified banner should be shown or not
     */
    fun showMoreMenuBlockedVerifiedBanner(): Boolean {
        val closed = SDKUtils.getBoolean(EnumSDKParameters.MORE_MENU_BLOCKED_VERIFIED_BANNER_CLOSED, false)

        return isBlocked() && !closed
    }

    /**
     *  Checks if the Choose Amount join verified banner should be shown or not
     */
    fun showChooseAmountJoinVerifiedBanner(): Boolean {
        val closed = SDKUtils.getBoolean(EnumSDKParameters.CHOOSE_AMOUNT_JOIN_VERIFIED_BANNER_CLOSED, false)

        return isNotAdherent() && !closed
    }

    /**
     *  Checks if the Choose Amount blocked verified banner should be shown or not
     */
    fun showChooseAmountBlockedVerifiedBanner(): Boolean {
        val closed = SDKUtils.getBoolean(EnumSDKParameters.CHOOSE_AMOUNT_BLOCKED_VERIFIED_BANNER_CLOSED, false)

        return isBlocked() && !closed
    }

    private fun getUserState(): VerifiedUserState {
        return VerifiedUserState.getVerifiedUserState(SDKUtils.getServiceParameter("bps", ""))
    }

}
