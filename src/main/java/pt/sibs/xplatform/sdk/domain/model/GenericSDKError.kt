/*
 * Serializable error payload whose code and message both default to null.
 */
package pt.sibs.xplatform.sdk.domain.model

import kotlinx.serialization.Serializable

@Serializable
open class GenericSDKError(
    open var code: String? = null,
    open var message: String? = null
)
