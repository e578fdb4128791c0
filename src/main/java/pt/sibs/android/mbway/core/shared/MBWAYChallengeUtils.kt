/*
 * Allows the challenge only if service parameter igfa equals "1" (default "0") and parameters gi
 * and gp are both non-empty (default "").
 */
package pt.sibs.android.mbway.core.shared

object MBWAYChallengeUtils {

    private const val PARAM_IGFA = "igfa"
    private const val PARAM_GI = "gi"
    private const val PARAM_GP = "gp"
    private const val DEFAULT_VALUE = "0"

    fun canUseChallenge(): Boolean {
        val igfa = "1" == SDKUtils.getServiceParameter(PARAM_IGFA, DEFAULT_VALUE)
        val gi = SDKUtils.getServiceParameter(PARAM_GI, "")
        val gp = SDKUtils.getServiceParameter(PARAM_GP, "")

        return (igfa && gi.isNotEmpty() && gp.isNotEmpty())
    }
}
