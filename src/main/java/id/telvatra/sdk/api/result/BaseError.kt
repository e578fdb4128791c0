/*
 * Error-side result that carries the inherited code, message and headers unchanged.
 */
package id.telvatra.sdk.api.result

class BaseError : BaseResult()
