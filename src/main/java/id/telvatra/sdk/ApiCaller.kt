/*
 * Runs a Retrofit call that returns a raw ResponseBody and turns the outcome into a Resource:
 * either a BaseResultResource holding the body text and headers, or an ErrorResource holding a
 * BaseError. executeAndParse invokes the call and hands the response to processResponse. When
 * isEncrypted is false and the body is non-empty, processResponse checks an HMAC-SHA256 of the
 * body against a response header before it maps status codes to results. execute unwraps that
 * Resource into its payload. Every thrown exception except cancellation ends as an ErrorResource,
 * so callers see failures as values rather than exceptions.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.result.BaseError
import id.telvatra.sdk.api.result.BaseResult
import id.telvatra.sdk.api.result.Resource
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.net.ConnectException
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiCaller {
    /**
     * Returns the BaseResult for a success, the BaseError for a failure, and null for any other
     * Resource subtype.
     */
    suspend fun execute(dataCall: suspend () -> Response<ResponseBody>, isEncrypted: Boolean): Any?{
        val result = executeAndParse(dataCall, isEncrypted)

        return when (result) {
            is BaseResultResource -> result.data
            is ErrorResource -> result.error
            else -> null
        }
    }

    suspend fun executeAndParse(
        dataCall: suspend () -> Response<ResponseBody>,
        isEncrypted: Boolean
    ): Resource {

        val response: Response<ResponseBody>
        // Any exception from the call or from processing, other than cancellation, becomes an ErrorResource. This includes
        // the HMAC mismatch IOException. ConnectException maps to 504 and everything else to 505.
        try {
            response = dataCall.invoke()
            return processResponse(response, isEncrypted)

        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps coroutine cancellation working; turning it into an
            // error result would let a cancelled caller carry on.
            throw e
        } catch (e: Exception) {
            return if (e is ConnectException) {
                val baseError = BaseError()
                baseError.code = "504"
                baseError.message = "Cannot connect to server.\nPlease try again later."
                ErrorResource(baseError)
            } else {
                val baseError = BaseError()
                baseError.code = "505"
                baseError.message = "Something went wrong!!\nPlease try again later."
                ErrorResource(baseError)
            }
        }
    }

    private fun processResponse(
        response: Response<ResponseBody>?,
        isEncrypted: Boolean
    ): Resource {
        // The body is read once here as bytes. An OkHttp body stream cannot be read twice, so the
        // success branch below reuses these bytes instead of reading the body again.
        if (response!!.isSuccessful) {
            val responseBody = response.body()?.bytes()
            if (!isEncrypted) {
                // Verifies the response body against the HMAC sent in the "telvatra-tag" header
                if (responseBody != null && responseBody.isNotEmpty()) {
                    val headerMacVal = response.headers()["telvatra-tag"]
                    // A missing header becomes an empty string, which never equals a Base64
                    // digest, so the check fails and throws.
                    val hmac = headerMacVal?:""

                    val dataToHash = responseBody + Constants.HMAC_DATA_SUFFIX.toByteArray()
                    // The key is the Base64 encoding of HMAC_KEY joined to itself by
                    // HMAC_KEY_SEPARATOR, and the MAC covers the body bytes followed by
                    // HMAC_DATA_SUFFIX; the header only matches if it was computed over the same
                    // bytes with the same key.
                    val newKey = (Constants.HMAC_KEY + Constants.HMAC_KEY_SEPARATOR + Constants.HMAC_KEY).toByteArray()
                    val base64EncodedKey = Base64.getEncoder().encode(newKey)
                    val keySpec = SecretKeySpec(base64EncodedKey, "HmacSHA256")

                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(keySpec)
                    val hashBytes = mac.doFinal(dataToHash)
                    val headerMacValNew = Base64.getEncoder().encodeToString(hashBytes)

                    // This IOException is caught in executeAndParse and reported as code 505.
                    if (hmac != headerMacValNew) {
                        throw IOException("Response data is corrupted.")
                    }
                }
            }

            if (response.body() != null) {
                // Only status 200 yields a success result. 201 and 204 are reported as
                // ErrorResource with informational messages, and any other 2xx gives a BaseError
                // with its default fields.
                return if (response.code() == 200) {
                    val baseResult = BaseResult()
                    baseResult.code = "200"
                    baseResult.message = String(responseBody!!, Charsets.UTF_8)
                    baseResult.headers = response.headers()
                    BaseResultResource(baseResult)
                } else if (response.code() == "201".toInt()) {
                    val baseError = BaseError()
                    baseError.code = "201"
                    baseError.message = "Record created"
                    ErrorResource(baseError)
                } else if (response.code() == "204".toInt()) {
                    val baseError = BaseError()
                    baseError.code = "204"
                    baseError.message = "Record Deleted"
                    ErrorResource(baseError)
                } else if (response.code() == "204".toInt()) {
                    val baseError = BaseError()
                    baseError.code = "204"
                    baseError.message = "Record Deleted"
                    ErrorResource(baseError)
                } else {
                    val baseError = BaseError()
                    ErrorResource(baseError)
                }
            } else if (response.code() == "204".toInt()) {
                val baseError = BaseError()
                baseError.code = "204"
                baseError.message = "Record Deleted"
                return ErrorResource(baseError)
            } else {
                val baseError = BaseError()
                baseError.code = "505"
                baseError.message = "Something went wrong!!\nPlease try again later."
                return ErrorResource(baseError)
            }
        } else if (response.errorBody() != null) {
            // A missing Content-Type header makes this !! throw, and a body that is not valid JSON
            // makes the JSONObject constructor throw; both reach executeAndParse and become 505.
            // Example: a 404 with application/json and {"message":"x"} yields code 404 and message
            // x.
            if (response.headers()["Content-Type"]?.contains("application/json")!!) {
                val errorBody = response.errorBody()?.string()
                val baseError = BaseError()
                if (errorBody != null && errorBody.isNotEmpty()) {
                    val jObjError = JSONObject(errorBody)
                    try {
                        baseError.code = response.code().toString()
                        baseError.message = jObjError.get("message").toString()
                        return ErrorResource(baseError)
                    } catch (_: Exception) {
                    }
                }
                // Reached when the error body is empty or its JSON has no message field.
                baseError.code = "505"
                baseError.message = "Something went wrong!!\nPlease try again later."
                return ErrorResource(baseError)
            } else {
                // Without a JSON content type, only 404 keeps its status code; every other error
                // status becomes 505.
                return if (response.code() == "404".toInt()) {
                    val baseError = BaseError()
                    baseError.code = response.code().toString()
                    baseError.message = "Record not found"
                    ErrorResource(baseError)
                } else {
                    val baseError = BaseError()
                    baseError.code = "505"
                    baseError.message = "Something went wrong!!\nPlease try again later."
                    ErrorResource(baseError)
                }
            }
        }
        // Reached for an unsuccessful response with no error body.
        val baseError = BaseError()
        baseError.code = "505"
        baseError.message = "Something went wrong!!\nPlease try again later."
        return ErrorResource(baseError)
    }
}
