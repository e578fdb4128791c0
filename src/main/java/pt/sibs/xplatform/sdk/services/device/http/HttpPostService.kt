/*
 * Sends one HTTP POST described by a JSON request and reports the outcome as an
 * HTTPServiceResponse. invoke parses the request, builds a Ktor client from the hostname, hash
 * algorithm and pinning data, and sets timeouts. It then sends the body and sorts the result: 2xx
 * becomes NetworkResponse.Success, any other status becomes Error, and anything thrown goes to
 * HttpProcessor.httpClientHelper.reportError. mapper turns an HTTPServiceResponse into a JSON
 * HTTPResponse string, and each invoke blocks its caller until the request completes.
 */
package pt.sibs.xplatform.sdk.services.device.http

import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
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
import pt.sibs.xplatform.sdk.modules.http.interfaces.UploadListener

class HttpPostService : ServiceUnit() {
    companion object {
        const val TAG = "HttpPostService"
    }

    override var URI: String = "device/common/http/post"

    /**
     * HTTPResponse starts at 500, but arg.status always replaces that, and every header name
     * becomes one KeyVal holding its values.
     */
    override var mapper: IMapper? = object : Mapper<HTTPServiceResponse<String>, String> {
        override fun map(arg: HTTPServiceResponse<String>): String {
            val httpResponse = HTTPResponse(500)
            httpResponse.status = arg.status
            httpResponse.data = arg.data
            for ((key, values) in arg.headers) {
                httpResponse.headers?.add(KeyVal(key, values))
            }
            return JsonBuilder.toJson(httpResponse)
        }
    }

    @OptIn(InternalAPI::class)
    override operator fun invoke(request: String): Any {
        // A null parse result throws here, before the try block, so it reaches the caller instead
        // of becoming a 500 response.
        val httpRequest = JsonBuilder.fromJson(request, HTTPServiceRequest::class)!!

        // If a header key repeats, associate keeps only the last value.
        val headers = httpRequest.headers.associate { it.key to it.value }
        Logger.logd(TAG, "POST to: ${httpRequest.hostname}${httpRequest.uri}")
        Logger.logd(TAG,"POST Request size: ${httpRequest.data.length}")
        Logger.logd(TAG,"POST timeout: ${httpRequest.timeout}")

        // Progress listener; it is not passed to the request
        val listener : UploadListener? = object : UploadListener {
            override fun onUploadProgressChanged(bytesWritten: Long, totalBytes: Long) {
                // A totalBytes of 0 gives NaN or infinity, never 1f, so nothing is logged in that
                // case.
                val progress: Float = bytesWritten.toFloat() / totalBytes
                if (progress == 1f) {
                    Logger.logd(TAG, "bytesWritten :: $bytesWritten of totalBytes :: $totalBytes :: 100%")
                }
            }
        }

        val response = HTTPServiceResponse<String>()

        try {
            val httpClientHelper = HttpProcessor.httpClientHelper
            val httpRes: NetworkResponse<String> = try {
                // runBlocking holds the calling thread until the request and the status check
                // finish.
                runBlocking {
                    val client = defaultHttpClient(
                        httpRequest.hostname,
                        httpRequest.hashAlgo,
                        httpRequest.certPinningData,
                    ) {
                        install(HttpTimeout) {
                            requestTimeoutMillis = httpRequest.timeout.toLong()
                            socketTimeoutMillis = httpRequest.timeout.toLong()
                            // This is integer division, so a timeout of 10000 gives a 2500 ms
                            // connect timeout and a timeout of 10 gives 2.
                            connectTimeoutMillis = httpRequest.timeout / 4L
                        }
                    }
                    Logger.logi("HttpClient", "HTTP calling...")
                    val builder = HttpRequestBuilder()
                    builder.contentType(ContentType.parse(httpRequest.mediaType))
                    for ((key, value) in headers) {
                        builder.header(key, value)
                    }
                    HttpClientHelper.setUrl(builder, httpRequest.hostname, httpRequest.uri)
                    builder.body = httpRequest.data
                    builder.method = HttpMethod.Post
                    // If execute throws, the client is closed here and the error is rethrown to
                    // the catch below, which hands it to reportError.
                    val httpResponse = try {
                        HttpStatement(builder, client).execute()
                    } catch (e: Throwable) {
                        client.close()
                        throw e
                    }

                    val responseHeaders = LinkedHashMap<String, List<String>>()
                    // The names are copied with all of their values, so multi-valued headers stay
                    // whole at this stage.
                    httpResponse.headers.forEach { name, values -> responseHeaders[name] = values }
                    Logger.logi("HttpClient", "HTTP Status = ${httpResponse.status.value}")
                    client.close()

                    // Only 200 to 299 counts as success, so redirects and 1xx codes are reported
                    // as errors with no body.
                    if (httpResponse.status.value !in 200..299) {
                        NetworkResponse.Error(httpResponse.status.value)
                    } else {
                        NetworkResponse.Success(httpResponse.status.value, httpResponse.body<String>(), responseHeaders)
                    }
                }
            } catch (e: Throwable) {
                // reportError's result becomes httpRes, so every exception thrown in the request
                // phase ends in the when below.
                httpClientHelper.reportError(e)
            }

            when (httpRes) {
                is NetworkResponse.Success -> {
                    response.status = httpRes.code
                    response.data = httpRes.body
                    // Only the first value of each header is kept, and a header with an empty
                    // value list would throw, which lands in the outer catch as a 500.
                    for (it in httpRes.headers) {
                        response.headers[it.key] = it.value[0]
                    }
                }
                is NetworkResponse.Error -> {
                    response.status = httpRes.code
                    response.errorMessage = httpRes.error.toString()
                }
            }
        } catch (ex: Exception) {
            // This catch handles exceptions from the when block and from reportError itself.
            Logger.loge("HttpProcessor",ex.message.toString(), ex)
            response.status = 500
            // The message comes from the exception's cause, which becomes the text "null" when
            // there is no cause.
            response.errorMessage = ex.cause.toString()
        }

        if (response.errorMessage.isNotEmpty()) {
            Logger.loge(TAG,"POST Error: ${response.errorMessage}")
        }

        Logger.logd(TAG,"POST Status: ${response.status}")
        Logger.logd(TAG,"POST Response: ${response.data?.length}")

        // The response object is returned as it is; turning it into JSON is the job of mapper.
        return response
    }
}
