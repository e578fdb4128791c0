/*
 * Converts an HTTPServiceResponse into the JSON of an HTTPResponse, copying the status, the body
 * and each header as a KeyVal pair.
 */
package pt.sibs.xplatform.sdk.services.device.http

import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.sdk.domain.model.natives.HTTPResponse
import pt.sibs.xplatform.sdk.domain.model.natives.KeyVal
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceResponse

class HttpGetServiceMapper : Mapper<HTTPServiceResponse<String>, String> {

    override fun map(arg: HTTPServiceResponse<String>): String {
        // The 500 given to the constructor is replaced by arg.status on the next line.
        val httpResponse = HTTPResponse(500)
        httpResponse.status = arg.status
        httpResponse.data = arg.data
        arg.headers.map {
            // If headers is null, the safe call skips every add and no headers are written.
            httpResponse.headers?.add(KeyVal(it.key, it.value))
        }
        return JsonBuilder.toJson(httpResponse)
    }

}
