package pt.sibs.xplatform.framework.native_processor.model

import kotlinx.serialization.Serializable

/**
 * Class that represents a response
 *
 */
@Serializable
data class NativeResponse(
    val status: Int,
    val content: String? = null
)
