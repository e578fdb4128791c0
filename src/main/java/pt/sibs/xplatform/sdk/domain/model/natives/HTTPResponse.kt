/*
 * Serializable HTTP result holding a status code, an optional body and optional KeyVal headers.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class HTTPResponse (
    var status: Int,
    var data: String? = null ,
    var headers: MutableList<KeyVal>? = null)
