/*
 * Performs an HTTP DELETE for a JSON-encoded request and returns the outcome as an
 * HTTPServiceResponse. invoke parses the request and sends it through a short-lived Ktor client on
 * a blocking IO coroutine. It then turns the NetworkResponse success or error into a status, body,
 * headers or an error message. The mapper renders such a response as HTTPResponse JSON, with the
 * headers flattened to KeyVal pairs.
 */
package pt.sibs.xplatform.sdk.services.device.http

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.InternalAPI

import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.natives.HTTPResponse
import pt.sibs.xplatform.sdk.domain.model.natives.KeyVal
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceRequest
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceResponse
import pt.sibs.xplatform.sdk.domain.model.services.NetworkResponse
import pt.sibs.xplatform.sdk.modules.http.HttpProcessor
import pt.sibs.xplatform.sdk.modules.http.helpers.HttpClientHelper
import pt.sibs.xplatform.sdk.modules.http.helpers.defaultHttpClient
import pt.sibs.xplatform.sdk.services.XServicesURI

class HttpDelService : ServiceUnit() {
    override var URI: String = XServicesURI.HTTP_DEL
    companion object {
        const val TAG = "HttpDelService"
    }

    override var mapper: IMapper? = object : Mapper<HTTPServiceResponse<String>, String> {
        override fun map(arg: HTTPServiceResponse<String>): String {
            // The 500 given here is overwritten at once by arg.status, and headers are added only
            // if HTTPResponse starts with a non-null headers list.
            val nResponse = HTTPResponse(500)
            nResponse.status = arg.status
            nResponse.data = arg.data

            for (r in arg.headers) {
                nResponse.headers?.add(KeyVal(r.key, r.value))
            }

            return JsonBuilder.toJson(nResponse)
        }
    }

    @OptIn(InternalAPI::class)
    override fun invoke(request: String): Any {

        // A null parse result throws here, before the try block, so that exception reaches the
        // caller instead of becoming a 500 response.
        val req = JsonBuilder.fromJson(request, HTTPServiceRequest::class)!!
        // Duplicate header names collapse with the last one winning, e.g. A=1 followed by A=2
        // sends only A=2.
        val headers = req.headers.associate { r -> Pair(r.key, r.value) }
        Logger.logd(TAG, "DELETE in: " + req.hostname + req.uri)

        val hostname = req.hostname
        val uri = req.uri
        val data = req.data
        val response = HTTPServiceResponse<String>()
        try {
            val helper = HttpProcessor.httpClientHelper
            val result = try {
                // Executes the DELETE request synchronously on the IO dispatcher
                runBlocking(Dispatchers.IO) {
                    // A fresh client is built for each call and closed in finally, so no client is
                    // shared across requests.
                    val client = defaultHttpClient(hostname, "", ArrayList()) {}
                    try {
                    Logger.logi("HttpClient", "HTTP calling...")
                    val builder = HttpRequestBuilder()
                    for ((key, value) in headers) {
                        builder.header(key, value)
                    }
                    HttpClientHelper.setUrl(builder, hostname, uri)
                    builder.body = data
                    builder.method = HttpMethod.Delete
                    val httpResponse = HttpStatement(builder, client).execute()
                    val responseHeaders = LinkedHashMap<String, List<String>>()
                    httpResponse.headers.forEach { s, list -> responseHeaders[s] = list }
                    val status = httpResponse.status.value
                    NetworkResponse.Success(status, httpResponse.body<String>(), responseHeaders)
                    } finally {
                        client.close()
                    }
                }
            } catch (e: Throwable) {
                // Any failure inside the block, including one thrown by close, is passed to
                // reportError, and its return value becomes result.
                helper.reportError(e)
            }

            when (result) {
                is NetworkResponse.Success -> {
                    response.status = result.code
                    response.data = result.body

                    for (r in result.headers) {
                        // Only the first value of a multi-valued header is kept, and an empty
                        // value list would throw and fall into the outer catch.
                        response.headers[r.key] = r.value[0]
                    }
                }
                is NetworkResponse.Error -> {
                    response.status = result.code
                    response.errorMessage = result.error.toString()
                }
            }
        } catch (e: Exception) {
            Logger.loge("HttpProcessor", e.message.toString(), e)
            response.status = 500
            // When the exception has no cause, this stores the text "null", which still counts as
            // a non-empty message in the check below.
            response.errorMessage = e.cause.toString()
        }

        if (response.errorMessage.isNotEmpty())
            Logger.loge(TAG, "DEL Error: " + response.errorMessage)
        Logger.logd(TAG, "DEL Status: " + response.status)
        // Logs the body length, or "null" when there is no body.
        Logger.logd(TAG, "DEL Response: " + response.data?.length.toString())


        return response
    }
}
