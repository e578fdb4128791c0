/*
 * Holds one HTTP result: status code, optional typed body, headers and error text, each starting
 * empty or zero.
 */
package pt.sibs.xplatform.sdk.domain.model.services

import kotlinx.serialization.Serializable

@Serializable
class HTTPServiceResponse<T> {
    var status: Int = 0
    var data: T? = null
    val headers: MutableMap<String, String> = mutableMapOf()
    var errorMessage: String = ""
}
