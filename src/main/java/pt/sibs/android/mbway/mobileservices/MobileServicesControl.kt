/*
 * Supplies the app's default mobile-services implementation, a new HuaweiAGConnectWrapper on each
 * call.
 */
package pt.sibs.android.mbway.mobileservices

import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract

object MobileServicesControl {

    fun getDefaultMobileService(): MobileServiceContract = HuaweiAGConnectWrapper()

}
