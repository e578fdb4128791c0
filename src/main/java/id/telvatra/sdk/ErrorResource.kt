/*
 * Resource variant carrying a BaseError, which ApiCaller returns for any outcome other than a 200
 * response.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.result.BaseError
import id.telvatra.sdk.api.result.Resource

class ErrorResource(val error: BaseError) : Resource()
