/*
 * Mutable serializable description of an HTTP call: host, URI, headers, body, timeout, media type,
 * and certificate pinning entries with their hash algorithm name.
 */
package pt.sibs.xplatform.sdk.domain.model.services

import kotlinx.serialization.Serializable

@Serializable
class HTTPServiceRequest {
    var hostname: String = ""
    var uri: String = ""
    val headers: List<KeyValue> = ArrayList()
    var data: String = ""
    var timeout: Int = 0
    var mediaType: String = ""
    var certPinningData: List<String> = ArrayList()
    var hashAlgo: String = ""
}
