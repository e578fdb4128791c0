/*
 * Sends blocking GET, POST and DELETE requests with Ktor and turns each reply into an
 * HTTPServiceResponse, in two forms per verb: one returns the response and one hands it to an
 * OnHttpResponse callback. Every call builds its own client through defaultHttpClient, adds the
 * caller's headers and the URL from HttpClientHelper.setUrl, copies the reply headers, and closes
 * the client in a finally block, so calls share no client or connection state. Any Throwable
 * raised while sending or reading goes to reportError, whose result takes the place of the reply;
 * the returning forms map a remaining Exception to status 500, and the callback forms route it to
 * onFailure.
 */
package pt.sibs.xplatform.sdk.modules.http

import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.domain.model.services.HTTPServiceResponse
import pt.sibs.xplatform.sdk.domain.model.services.NetworkResponse
import pt.sibs.xplatform.sdk.modules.http.helpers.HttpClientHelper
import pt.sibs.xplatform.sdk.modules.http.helpers.defaultHttpClient
import pt.sibs.xplatform.sdk.modules.http.interfaces.OnHttpResponse
import pt.sibs.xplatform.sdk.modules.http.interfaces.UploadListener

/**
 * Opting in is required because the post and delete methods assign the request body directly
 * through the body property, which Ktor marks as internal API.
 */
@OptIn(InternalAPI::class)
object HttpProcessor {
    @PublishedApi
    internal val httpClientHelper = HttpClientHelper

    /**
     * Blocking GET that returns the mapped response; the calling thread waits for the request to
     * finish, and T is reified so body<T>() can deserialize into the caller's type.
     */
    inline fun <reified T> get(
        hostname: String,
        uri: String,
        headers: Map<String, String>,
        certPinningData: List<String> = ArrayList(),
        hashAlgo: String = ""
    ): HTTPServiceResponse<T> {
        // Created before the request so the outer catch can still fill status and errorMessage on
        // it when mapping fails.
        val bodyResponse = HTTPServiceResponse<T>()

        try {
            // The inner try is an expression: either the Success built in the block or whatever
            // reportError yields becomes networkResponse, so reportError must return a
            // NetworkResponse<T> or throw.
            val networkResponse: NetworkResponse<T> = try {
                // Dispatchers.IO runs the request on an IO thread while runBlocking parks the
                // caller until the block's value is ready.
                runBlocking(Dispatchers.IO) {
                    // A fresh client per call, configured with the hostname, pinning list and hash
                    // algorithm as given; the empty lambda adds no extra configuration.
                    val client = defaultHttpClient(hostname, hashAlgo, certPinningData) {}
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.get {
                        headers.forEach { (key, value) -> header(key, value) }
                        // Headers are added first, and setUrl then fills in the URL on the same
                        // request builder from hostname and uri.
                        HttpClientHelper.setUrl(this, hostname, uri)
                    }

                    // LinkedHashMap keeps the reply headers in arrival order, and each name keeps
                    // all of its values at this stage.
                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                // Any Throwable from building the client, sending or deserializing the body ends
                // up here, including ones that are not Exceptions.
                httpClientHelper.reportError(e)
            }

            // GET makes no status check, so a 404 whose body still deserializes into T arrives
            // here as Success with status 404.
            when (networkResponse) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.data = networkResponse.body
                    // Only the first value of each header is kept, so a reply with two Set-Cookie
                    // headers yields just the first.
                    networkResponse.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }
                is NetworkResponse.Error -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.errorMessage = networkResponse.error.toString()
                }
            }
        } catch (e: Exception) {
            // Reached when reportError or the mapping throws an Exception; Throwables that are not
            // Exceptions propagate to the caller.
            Logger.loge("HttpProcessor", e.message.toString(), e)
            // 500 is assigned locally to mark a failure on this side; no server sent it.
            bodyResponse.status = 500
            // The cause's string is stored, which for an exception without a cause is the text
            // null.
            bodyResponse.errorMessage = e.cause.toString()
        }
        return bodyResponse
    }

    /**
     * Callback form of GET: it blocks the caller like the returning form, then delivers the result
     * through onResponse or onFailure instead of returning it.
     */
    inline fun <reified T> get(
        hostname: String,
        uri: String,
        headers: Map<String, String>,
        certPinningData: List<String> = ArrayList(),
        hashAlgo: String = "",
        onResponse: OnHttpResponse<T>
    ) {
        // runCatching only sees a failure when reportError throws, since the inner catch already
        // handles every Throwable from the request itself.
        runCatching<NetworkResponse<T>> {
            try {
                runBlocking(Dispatchers.IO) {
                    val client = defaultHttpClient(hostname, hashAlgo, certPinningData) {}
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.get {
                        headers.forEach { (key, value) -> header(key, value) }
                        HttpClientHelper.setUrl(this, hostname, uri)
                    }

                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                httpClientHelper.reportError(e)
            }
        }.onSuccess {
            // The response object is built only when the runCatching block succeeds, so onFailure
            // never comes with a partly filled response.
            val bodyResponse = HTTPServiceResponse<T>()
            when (it) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = it.code
                    bodyResponse.data = it.body
                    it.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }

                is NetworkResponse.Error -> {
                    bodyResponse.status = it.code
                    // Unlike the other Error branches, this one stores the error's message, and
                    // the safe call gives the text null when no error is attached.
                    bodyResponse.errorMessage = it.error?.message.toString()
                }
            }
            // The callback runs outside runCatching, so an exception it throws propagates to the
            // caller instead of reaching onFailure.
            onResponse.onResponse(bodyResponse)
        }.onFailure {
            // Logs and forwards the Throwable itself; no status code is attached on this path.
            Logger.loge("HttpProcessor", it.message.toString(), it)
            onResponse.onFailure(it)
        }
    }

    /**
     * Blocking POST that returns the mapped response; unlike GET it applies a per-call timeout and
     * treats any non-2xx status as an error without reading the body.
     */
    inline fun <reified T> post(
        hostname: String,
        uri: String,
        data: Any,
        mHeaders: Map<String, String>,
        mediaType: String,
        timeout: Long,
        certPinningData: List<String> = ArrayList(),
        hashAlgo: String = "",
        uploadListener: UploadListener
    ): HTTPServiceResponse<T> {
        val bodyResponse = HTTPServiceResponse<T>()

        try {
            val networkResponse: NetworkResponse<T> = try {
                // Without a dispatcher argument, runBlocking runs the request on the calling
                // thread's own event loop rather than on Dispatchers.IO.
                runBlocking {
                    val client = defaultHttpClient(hostname, hashAlgo, certPinningData) {
                        // Installed only on this client, so the timeout applies to this single
                        // request.
                        this.install(HttpTimeout) {
                            this.requestTimeoutMillis = timeout
                            this.socketTimeoutMillis = timeout
                            // The connect timeout is a quarter of the total by integer division:
                            // timeout 10000 gives 2500 ms and timeout 30000 gives 7500 ms.
                            this.connectTimeoutMillis = timeout / 4
                        }
                    }
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.post {
                        // ContentType.parse throws on a malformed mediaType, which lands in the
                        // inner catch and goes to reportError.
                        contentType(ContentType.parse(mediaType))
                        mHeaders.forEach { (key, value) -> header(key, value) }
                        HttpClientHelper.setUrl(this, hostname, uri)
                        // Direct assignment skips setBody, so no body type information is recorded
                        // alongside data.
                        this.body = data
                    }

                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Display status
                    Logger.logi("HttpClient", "HTTP Status = ${response.status.value}")

                    //Close Client
                    client.close()

                    //Block the fetching of the response body if the status code is not between 200 and 299
                    if (HttpStatusCode.OK.value > response.status.value || response.status.value >= 300) {
                        // A status outside 200..299 returns early with only the code, so the body
                        // is never read: 404 and 199 give Error, while 204 still goes on to read a
                        // body as Success.
                        return@runBlocking NetworkResponse.Error(response.status.value)
                    }
                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                httpClientHelper.reportError(e)
            }

            when (networkResponse) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.data = networkResponse.body
                    networkResponse.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }
                is NetworkResponse.Error -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.errorMessage = networkResponse.error.toString()
                }
            }
        } catch (e: Exception) {
            Logger.loge("HttpProcessor", e.message.toString(), e)
            bodyResponse.status = 500
            bodyResponse.errorMessage = e.cause.toString()
        }
        return bodyResponse
    }

    /**
     * Callback form of POST with the same timeout and status rules as the returning form.
     */
    inline fun <reified T> post(
        hostname: String,
        uri: String,
        data: Any,
        mHeaders: Map<String, String>,
        mediaType: String,
        timeout: Long,
        certPinningData: List<String> = ArrayList(),
        hashAlgo: String = "",
        uploadListener: UploadListener,
        onResponse: OnHttpResponse<T>
    ) {
        // As in the GET callback form, a failure here means reportError threw.
        runCatching<NetworkResponse<T>> {
            try {
                runBlocking {
                    val client = defaultHttpClient(hostname, hashAlgo, certPinningData) {
                        this.install(HttpTimeout) {
                            this.requestTimeoutMillis = timeout
                            this.socketTimeoutMillis = timeout
                            this.connectTimeoutMillis = timeout / 4
                        }
                    }
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.post {
                        contentType(ContentType.parse(mediaType))
                        mHeaders.forEach { (key, value) -> header(key, value) }
                        HttpClientHelper.setUrl(this, hostname, uri)
                        this.body = data
                    }

                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Display status
                    Logger.logi("HttpClient", "HTTP Status = ${response.status.value}")

                    //Close Client
                    client.close()

                    //Block the fetching of the response body if the status code is not between 200 and 299
                    if (HttpStatusCode.OK.value > response.status.value || response.status.value >= 300) {
                        return@runBlocking NetworkResponse.Error(response.status.value)
                    }
                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                httpClientHelper.reportError(e)
            }
        }.onSuccess {
            val bodyResponse = HTTPServiceResponse<T>()
            when (it) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = it.code
                    bodyResponse.data = it.body
                    it.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }

                is NetworkResponse.Error -> {
                    bodyResponse.status = it.code
                    bodyResponse.errorMessage = it.error.toString()
                }
            }
            // As with GET, an exception thrown by this callback is not caught here and does not
            // reach onFailure.
            onResponse.onResponse(bodyResponse)
        }.onFailure {
            Logger.loge("HttpProcessor", it.message.toString(), it)
            onResponse.onFailure(it)
        }
    }

    /**
     * Callback DELETE that sends data as a body; it hands defaultHttpClient an empty pinning list
     * and hash algorithm, so callers cannot supply pinning settings, and like GET it does no
     * status check before reading the body.
     */
    inline fun <reified T> delete(
        hostname: String,
        uri: String,
        data: Any,
        mHeaders: Map<String, String>,
        onResponse: OnHttpResponse<T>
    ) {
        runCatching<NetworkResponse<T>> {
            try {
                runBlocking(Dispatchers.IO) {
                    val client = defaultHttpClient(hostname, "", ArrayList()) {}
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.delete {
                        mHeaders.forEach { (key, value) -> header(key, value) }
                        HttpClientHelper.setUrl(this, hostname, uri)

                        this.body = data
                    }

                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                // Handled as in GET and POST, so a DELETE reply whose body cannot be read as T
                // also lands here.
                httpClientHelper.reportError(e)
            }
        }.onSuccess {
            val bodyResponse = HTTPServiceResponse<T>()
            when (it) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = it.code
                    bodyResponse.data = it.body
                    it.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }

                is NetworkResponse.Error -> {
                    bodyResponse.status = it.code
                    bodyResponse.errorMessage = it.error.toString()
                }
            }
            onResponse.onResponse(bodyResponse)
        }.onFailure {
            Logger.loge("HttpProcessor", it.message.toString(), it)
            onResponse.onFailure(it)
        }
    }

    /**
     * Returning form of DELETE; any status, including 4xx and 5xx, becomes Success whenever
     * body<T>() can read the reply.
     */
    inline fun <reified T> delete(
        hostname: String,
        uri: String,
        data: Any,
        mHeaders: Map<String, String>
    ): HTTPServiceResponse<T> {
        val bodyResponse = HTTPServiceResponse<T>()

        try {
            val networkResponse: NetworkResponse<T> = try {
                runBlocking(Dispatchers.IO) {
                    val client = defaultHttpClient(hostname, "", ArrayList()) {}
                    try {

                    Logger.logi("HttpClient", "HTTP calling...")
                    val response: HttpResponse = client.delete {
                        mHeaders.forEach { (key, value) -> header(key, value) }
                        HttpClientHelper.setUrl(this, hostname, uri)

                        this.body = data
                    }

                    val headerMap = LinkedHashMap<String, List<String>>()
                    response.headers.forEach { k, v ->
                        headerMap[k] = v
                    }

                    //Return Response
                    NetworkResponse.Success(
                        response.status.value,
                        response.body<T>(),
                        headerMap
                    )
                    } finally { client.close() }
                }
            } catch (e: Throwable) {
                httpClientHelper.reportError(e)
            }

            when (networkResponse) {
                is NetworkResponse.Success -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.data = networkResponse.body
                    networkResponse.headers.forEach { (k, v) ->
                        bodyResponse.headers[k] = v[0]
                    }
                }
                is NetworkResponse.Error -> {
                    bodyResponse.status = networkResponse.code
                    bodyResponse.errorMessage = networkResponse.error.toString()
                }
            }
        } catch (e: Exception) {
            Logger.loge("HttpProcessor", e.message.toString(), e)
            bodyResponse.status = 500
            bodyResponse.errorMessage = e.cause.toString()
        }
        return bodyResponse
    }
}
