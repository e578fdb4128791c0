/*
 * Receives an HTTP call's outcome: a failure or a typed response.
 */
package pt.sibs.xplatform.sdk.modules.http.interfaces

import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceResponse

interface OnHttpResponse<T> {
    fun onFailure(e: Throwable)
    fun onResponse(response: HTTPServiceResponse<T>)
}
