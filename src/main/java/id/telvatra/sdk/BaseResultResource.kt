/*
 * Resource subtype that carries a BaseResult as its data payload.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.result.BaseResult
import id.telvatra.sdk.api.result.Resource

class BaseResultResource(val data: BaseResult) : Resource()
