/*
 * Answers a connectivity check: invoke asks ConnectivityProvider for the current ConnectivityType
 * and wraps that enum constant's name in a ConnectivityResponse, with no mapper set.
 */
package pt.sibs.xplatform.sdk.services.device.http.connectivity

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.sdk.domain.model.natives.ConnectivityResponse
import pt.sibs.xplatform.sdk.domain.model.natives.ConnectivityType
import pt.sibs.xplatform.sdk.providers.http.connectivity.ConnectivityProvider

class ConnectivityService : ServiceUnit() {
    override var URI: String = "device/common/checkConnectivity"
    override var mapper: IMapper? = null

    companion object {
        const val TAG = "ConnectivityService"
    }

    override fun invoke(param: String): Any {
        // param is never read, so any request body gives the same result.
        val type: ConnectivityType = ConnectivityProvider.checkConnectivity()
        return ConnectivityResponse(type.name)
    }

}
