/*
 * Serializable mock response carrying a success flag and result blob.
 */
package pt.sibs.xplatform.sdk.modules.liveness.mock.facetec

import kotlinx.serialization.Serializable

@Serializable
data class GetFacetecParamsResponseMock (
    var success: Boolean,
    var resultBlob: String,
)
