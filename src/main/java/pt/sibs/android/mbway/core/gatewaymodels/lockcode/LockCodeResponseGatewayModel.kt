/*
 * Carries a single nullable saved lock code, left null until something assigns it.
 */
package pt.sibs.android.mbway.core.gatewaymodels.lockcode

class LockCodeResponseGatewayModel {
    var savedLockCode: String? = null
}
