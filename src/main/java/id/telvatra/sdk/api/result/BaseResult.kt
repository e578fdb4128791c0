/*
 * Mutable holder for a code, message and OkHttp Headers, each null until assigned.
 */
package id.telvatra.sdk.api.result

import okhttp3.Headers

open class BaseResult {

   var code: String? = null

   var message: String? = null

   var headers: Headers? = null
}
