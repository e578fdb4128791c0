package pt.sibs.xplatform.framework.native_processor.model

import kotlinx.serialization.Serializable

/**
 * Class that represents a request
 *
 */
@Serializable
data class NativeRequest(
    val content: String? = null
)
