/*
 * Holds one HTTP request as mutable serializable data: hostname, URI, body, timeout, media type,
 * and optionally headers and certificate pinning strings.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

/**
 * Only headers and certPinningData have null defaults, so decoded input may omit them; all other
 * fields are required.
 */
@Serializable
data class HTTPRequest(var hostname: String,
                       var uri: String,
                       var headers: List<KeyVal>? = null,
                       var data: String,
                       var timeout: Int,
                       var mediaType: String,
                       var certPinningData: List<String>? = null)
