/*
 * Holds the process-wide map from URI to ServiceUnit, which registration fills and request
 * processing reads. register lowercases keys, but exists and getService do not, so callers must
 * pass lowercased URIs.
 */
package pt.sibs.xplatform.framework.controller

import pt.sibs.xplatform.framework.utils.Logger

object ServiceController {

    private val services = mutableMapOf<String, ServiceUnit>()

    fun exists(uri: String) = services.containsKey(uri)

    fun getService(uri: String) = services[uri]

    fun register(uri: String, service: ServiceUnit) {
        // The first service registered under a URI wins, and later ones are only logged.
        if(!services.containsKey(uri.lowercase()))
            services[uri.lowercase()] = service
        else Logger.logd("ServiceController", "Already Registered -> ${service::class.simpleName} with URI -> $uri")
    }

    fun showServices()
    {
        services.forEach {
            Logger.logd("ServiceController", "Registered -> ${it.value::class.simpleName} with URI -> ${it.key}")
        }
    }
}
