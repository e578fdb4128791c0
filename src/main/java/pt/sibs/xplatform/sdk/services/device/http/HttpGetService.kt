/*
 * Turns a JSON request into a blocking HTTP GET and returns the outcome as an HTTPServiceResponse.
 * The request is parsed and its headers copied. A client is built from the hostname, hash
 * algorithm and pinning data, sends the GET on the IO dispatcher and is closed afterwards. A
 * successful call gives a NetworkResponse carrying code, body and headers. Any throwable from the
 * call is passed to the shared helper's reportError, whose result is matched the same way, while
 * other exceptions give status 500.
 */
package pt.sibs.xplatform.sdk.services.device.http

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceRequest
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceResponse
import pt.sibs.xplatform.sdk.domain.model.services.NetworkResponse
import pt.sibs.xplatform.sdk.modules.http.HttpProcessor
import pt.sibs.xplatform.sdk.modules.http.helpers.HttpClientHelper
import pt.sibs.xplatform.sdk.modules.http.helpers.defaultHttpClient

/**
 * Performs a GET operation over HTTP with or without certificate pinning.
 */
class HttpGetService : ServiceUnit() {
    companion object {
        const val TAG = "HttpGetService"
    }

    override var mapper: IMapper? = HttpGetServiceMapper()
    override var URI: String = "device/common/http/get"

    override fun invoke(request: String): Any {
        // Because of the !! and its place before the try, a request that parses to null throws out
        // of invoke instead of becoming a 500 response.
        val serviceRequest = JsonBuilder.fromJson(request, HTTPServiceRequest::class)!!
        // When two entries share a key, the later value wins in the map.
        val requestHeaders = serviceRequest.headers.map { it.key to it.value }.toMap()
        Logger.logd(TAG, "GET from: " + serviceRequest.hostname + serviceRequest.uri)

        val hostname = serviceRequest.hostname
        val uri = serviceRequest.uri
        val certPinningData = serviceRequest.certPinningData
        val hashAlgo = serviceRequest.hashAlgo
        // Starts empty and is filled only by the branch that handles the outcome.
        val response = HTTPServiceResponse<String>()
        try {
            val helper = HttpProcessor.httpClientHelper
            // Any failure during the call is turned into an error response by the helper
            val httpResponse = try {
                // runBlocking lets this synchronous method use the suspending client and blocks
                // the caller until the request finishes.
                runBlocking(Dispatchers.IO) {
                    // A new client is built for each call, so each request carries its own pinning
                    // settings, and the finally block closes it even if get or body throws.
                    val client = defaultHttpClient(hostname, hashAlgo, certPinningData) {}
                    try {
                    Logger.logi("HttpClient", "HTTP calling...")
                    val clientResponse = client.get {
                        requestHeaders.forEach { header(it.key, it.value) }
                        HttpClientHelper.setUrl(this, hostname, uri)
                    }
                    val responseHeaders = LinkedHashMap<String, List<String>>()
                    // A LinkedHashMap keeps the response headers in their received order.
                    clientResponse.headers.forEach { name, values -> responseHeaders[name] = values }
                    val code = clientResponse.status.value
                    NetworkResponse.Success(code, clientResponse.body<String>(), responseHeaders)
                    } finally {
                        client.close()
                    }
                }
            } catch (e: Throwable) {
                // Catching Throwable rather than only Exception means errors raised inside
                // runBlocking also become a NetworkResponse through the helper.
                helper.reportError(e)
            }

            when (httpResponse) {
                is NetworkResponse.Success -> {
                    response.status = httpResponse.code
                    response.data = httpResponse.body
                    httpResponse.headers.forEach {
                        // Only the first value of each header name is kept, so two Set-Cookie
                        // values become one entry.
                        response.headers[it.key] = it.value[0]
                    }
                }
                is NetworkResponse.Error -> {
                    response.status = httpResponse.code
                    response.errorMessage = httpResponse.error.toString()
                }
            }
        } catch (e: Exception) {
            Logger.loge("HttpProcessor", e.message.toString(), e)
            // Reached only for exceptions outside the inner catch, such as while reading the
            // helper or filling the response.
            response.status = 500
            response.errorMessage = e.cause.toString()
        }

        if (response.errorMessage.isNotEmpty()) {
            Logger.loge(TAG, "GET Error: " + response.errorMessage)
        }
        Logger.logd(TAG, "GET Status: " + response.status)
        // Only the body length is logged, never its content.
        Logger.logd(TAG, "GET Response: " + response.data?.length)
        return response
    }

}
