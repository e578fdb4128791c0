/*
 * Runs blocking HTTP calls with Ktor and wraps each outcome in a NetworkResponse. Each request
 * method creates its own client through defaultHttpClient with the HttpTimeout plugin installed.
 * It then fills an HttpRequestBuilder with headers, URL (via applyUrl), optional content type,
 * query parameters and body, and sends it inside runBlocking, so the calling thread waits for the
 * result. Response headers are copied into an ordered map for NetworkResponse.Success. Any
 * throwable raised inside the blocking block, from parsing the media type to decoding the body, is
 * caught and converted by reportError.
 */
package pt.sibs.xplatform.sdk.modules.http.helpers

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.services.NetworkResponse
import pt.sibs.xplatform.sdk.modules.http.interfaces.UploadListener

/**
 * Helper class for HTTP requests.
 */
object HttpClientHelper {
    /**
     * Helper method to build the url adding to the endpoint the requested path
     *
     * @param endPoint the url endpoint
     * @param path the request path
     */
    fun HttpRequestBuilder.applyUrl(endPoint: String, path: String) {
        url {
            takeFrom(endPoint)
            // Assigned as already-encoded text, so the caller must percent-encode path segments;
            // any path carried by endPoint is discarded.
            encodedPath = path
        }
    }

    /**
     * Plain-function form of applyUrl that takes the builder as an argument instead of as a
     * receiver.
     */
    fun setUrl(builder: HttpRequestBuilder, endPoint: String, path: String) = builder.applyUrl(endPoint, path)

    /**
     * Helper method to build the error response
     *
     * @param e the current thrown exception
     */
    fun reportError(e: Throwable): NetworkResponse.Error {
        Logger.logd("HttpClient", "reportError()")

        // timeouts are reported with code 0
        var errorCode = 0
        // Only these three timeout types keep code 0; any other failure, such as a refused
        // connection or a body that cannot be decoded, becomes 500, so callers can tell a timeout
        // from everything else by the code alone.
        if (e !is HttpRequestTimeoutException
            && e !is ConnectTimeoutException
            && e !is SocketTimeoutException) {
            errorCode = 500
        }
        // The stack trace is printed as well as logged, so every failure reaching here leaves
        // output even when the Logger is silent.
        e.printStackTrace()
        Logger.logw("HttpClient", "errorCode : $errorCode with exception: $e")

        // The original throwable is kept in the error so callers can inspect the cause beyond the
        // numeric code.
        return NetworkResponse.Error(errorCode, e)
    }

    /**
     * Http get method
     *
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param mHeaders the request headers
     */
    inline fun <reified T> get(
        endPoint: String,
        uri: String,
        mHeaders: Map<String, String>,
        certPinningData: List<String> = arrayListOf(),
        hashAlgo: String
    ): NetworkResponse<T> {
        try {
            // runBlocking on the IO dispatcher blocks the caller until the request finishes; the
            // function is inline and reified so body<T>() below knows the concrete target type.
            return runBlocking(Dispatchers.IO) {

                // This is the only GET variant that forwards the pinning list and hash algorithm;
                // getById and delete pass an empty algorithm and no pins.
                val client = defaultHttpClient(endPoint = endPoint, hashAlgo = hashAlgo, sha256CertPinningData = certPinningData) {
                    install(HttpTimeout)
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                // Headers from mHeaders are appended one by one before the URL is applied; a key
                // repeated in the map still yields one header, since map keys are unique.
                val req = HttpRequestBuilder().apply {
                    mHeaders.forEach { (key, value) ->
                        header(key, value)
                    }
                    applyUrl(endPoint, uri)
                    method = HttpMethod.Get
                }

                try {
                // Any status code comes back as a response here: this method does not check for
                // 2xx, so a 404 still produces Success with code 404.
                val response: HttpResponse = client.request(req)

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                // Each header name maps to all of its values; LinkedHashMap keeps the order in
                // which the response lists them.
                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }

                // The body is decoded into T while the client is still open; a decoding failure is
                // thrown and reported as code 500.
                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
                } finally {
                    // Closing in finally runs whether the request and decoding succeed or throw,
                    // so the per-call client is released before the error reaches reportError.
                    client.close()
                }
            }
        } catch (e: Throwable) {
            // Catches failures both from client creation and from inside runBlocking.
            return reportError(e)
        }
    }


    /**
     * Http get method
     *
     * @param id the requested id
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param mediaType the request media type
     */
    inline fun <reified T> getById(
        id : Any,
        endPoint: String,
        uri: String,
        mediaType: String
    ): NetworkResponse<T?> {
        try {
            return runBlocking(Dispatchers.IO) {

                // Positional arguments here are endpoint, hash algorithm (empty) and pin list
                // (empty).
                val client = defaultHttpClient(endPoint, "", arrayListOf()) {
                    install(HttpTimeout)
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                val req = HttpRequestBuilder().apply {
                    // ContentType.parse throws on a malformed string such as "json", which
                    // surfaces as Error with code 500 rather than as an exception to the caller.
                    contentType(ContentType.parse(mediaType))
                    applyUrl(endPoint, uri)
                    // Adds "id" to the query string using the value's string form, e.g. id 42 on
                    // "/items" gives "/items?id=42".
                    parameter("id", id)
                    method = HttpMethod.Get

                }

                try {
                val response: HttpResponse = client.request(req)

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }

                // Declared as NetworkResponse<T?>, yet the body is decoded as non-null T; no
                // status check is made here either.
                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
                } finally {
                    client.close()
                }
            }
        } catch (e: Throwable) {
            return reportError(e)
        }
    }

    /**
     * Http DELETE method
     *
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param postData the request body data
     * @param mHeaders the request headers
     */
    inline fun<reified T> delete(
        endPoint: String,
        uri: String,
        postData: Any,
        mHeaders: Map<String, String>
    ): NetworkResponse<T> {
        try {
            return runBlocking(Dispatchers.IO) {

                val client = defaultHttpClient(endPoint, "", arrayListOf()) {
                    install(HttpTimeout)
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                val req = HttpRequestBuilder().apply {
                    mHeaders.forEach { (key, value) ->
                        header(key, value)
                    }
                    applyUrl(endPoint, uri)
                    // A DELETE carrying a body; postData is passed to setBody as-is, without a
                    // content type set here.
                    setBody(postData)
                    method = HttpMethod.Delete

                }

                try {
                val response: HttpResponse = client.request(req)

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }

                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
                } finally {
                    client.close()
                }
            }
        } catch (e: Throwable) {
            return reportError(e)
        }
    }


    /**
     * Http post method
     *
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param postData the request body data
     * @param mHeaders the request headers
     * @param mParameters the request parameters
     * @param mediaType the request media type
     * @param timeout the request timeout
     */
    inline fun<reified T> post(
        endPoint: String,
        uri: String,
        postData: Any,
        mHeaders: Map<String, String>,
        mParameters: Map<String, Any>,
        mediaType: String,
        timeout: Long = 30000
    ): NetworkResponse<T> {
        try {
            return runBlocking(Dispatchers.IO) {

                // This overload configures timeouts on the client itself rather than per request.
                val client = defaultHttpClient(endPoint, "", arrayListOf()) {

                    install(HttpTimeout) {
                        this.requestTimeoutMillis = timeout
                        this.socketTimeoutMillis = timeout
                        // Connect time is a quarter of the total using integer division: the
                        // default 30000 gives 7500 ms, and 30001 gives 7500 as well.
                        this.connectTimeoutMillis = timeout/4
                    }
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                val req = HttpRequestBuilder().apply {
                    this.contentType(ContentType.parse(mediaType))
                    mHeaders.forEach { (key, value) ->
                        header(key, value)
                    }
                    // mParameters go into the URL query string, not the POST body, e.g. {"a":1}
                    // adds "?a=1".
                    mParameters.forEach { (key, any) ->
                        parameter(key, any)
                    }
                    applyUrl(endPoint, uri)
                    setBody(postData)
                    method = HttpMethod.Post

                }

                // On a failed send the client is closed here and the throwable rethrown, so it
                // still reaches reportError through the outer catch.
                val response: HttpResponse = try { client.request(req) } catch (e: Throwable) { client.close(); throw e }

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }
                Logger.logi(tag = "HttpClient", message = "HTTP Status = ${response.status.value}")

                // The client is closed after the status has been read.
                client.close()


                // Only 200 through 299 inclusive count as success; any other status, e.g. 404,
                // returns Error(404) with no exception and no body.
                if (!(response.status.value in 200..299)) {
                    return@runBlocking NetworkResponse.Error(response.status.value)
                }
                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
            }
        } catch (e: Throwable) {
            return reportError(e)
        }
    }

    /**
     * Http post method
     *
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param postData the request body data
     * @param mHeaders the request headers
     * @param mediaType the request media type
     * @param timeout the request timeout
     */
    inline fun<reified T> post(
        endPoint: String,
        uri: String,
        postData: Any,
        mHeaders: Map<String, String>,
        mediaType: String,
        timeout: Long,
        certPinningData: List<String> = arrayListOf(),
        hashAlgo: String,
        listen: UploadListener
    ): NetworkResponse<T> {
        try {
            // Unlike the other methods, this runBlocking uses no IO dispatcher, so the coroutine
            // runs on the calling thread's own event loop.
            return runBlocking {

                // Named arguments forward the caller's pinning list and hash algorithm to the
                // client factory.
                val client = defaultHttpClient(endPoint = endPoint,
                    sha256CertPinningData = certPinningData,
                    hashAlgo = hashAlgo) {

                    install(HttpTimeout) {
                        this.requestTimeoutMillis = timeout
                        this.socketTimeoutMillis = timeout
                        this.connectTimeoutMillis = timeout/4
                    }
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                val req = HttpRequestBuilder().apply {
                    this.contentType(ContentType.parse(mediaType))
                    mHeaders.forEach { (key, value) ->
                        header(key, value)
                    }
                    applyUrl(endPoint, uri)
                    setBody(postData)
                    method = HttpMethod.Post

                }

                val response: HttpResponse = try { client.request(req) } catch (e: Throwable) { client.close(); throw e }

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }
                Logger.logi(tag = "HttpClient", message = "HTTP Status = ${response.status.value}")

                client.close()


                // Same 2xx rule as the parameterised post: a non-2xx status returns Error with
                // only the status code.
                if (!(response.status.value in 200..299)) {
                    return@runBlocking NetworkResponse.Error(response.status.value)
                }
                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
            }
        } catch (e: Throwable) {
            return  reportError(e)
        }
    }

    /**
     * Http post method with a per-request timeout
     *
     * @param endPoint the url endpoint
     * @param uri the request uri
     * @param postData the request body data
     * @param mHeaders the request headers
     * @param mediaType the request media type
     * @param timeout the request timeout
     */
    inline fun<reified T> post(
        endPoint: String,
        uri: String,
        postData: Any,
        mHeaders: Map<String, String>,
        mediaType: String,
        timeout: Long
    ): NetworkResponse<T> {
        try {
            return runBlocking(Dispatchers.IO) {

                val client = defaultHttpClient(endPoint, "", arrayListOf()) {
                    // HttpTimeout is installed with its defaults; the plugin must be present for
                    // the per-request timeout set below to be applied.
                    install(HttpTimeout)
                }

                Logger.logi(tag = "HttpClient", message = "HTTP calling...")

                val req = HttpRequestBuilder().apply {
                    this.contentType(ContentType.parse(mediaType))
                    mHeaders.forEach { (key, value) ->
                        header(key, value)
                    }
                    applyUrl(endPoint, uri)
                    // Only the overall request timeout is overridden per request; connect and
                    // socket timeouts keep the plugin defaults.
                    this.timeout {
                        requestTimeoutMillis = timeout
                    }
                    setBody(postData)
                    method = HttpMethod.Post

                }

                try {
                val response: HttpResponse = client.request(req)

                val hashMap: LinkedHashMap<String, List<String>> = LinkedHashMap<String, List<String>>()

                response.headers.forEach { s, list ->
                    hashMap.put(s, list)
                }

                // As with get, any status code is returned as Success, leaving the caller to check
                // the code.
                NetworkResponse.Success(
                    code = response.status.value,
                    body = response.call.body<T>(),
                    headers = hashMap
                )
                } finally {
                    client.close()
                }
            }
        } catch (e: Throwable) {
            return reportError(e)
        }
    }

}
