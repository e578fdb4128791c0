/*
 * Serializable detail for an error, pairing a specific kind with default info and detail text,
 * written by kotlinx.serialization under a fixed serial name.
 */
package com.elreno.biometrics.sdk.processor.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elreno.biometrics.sdk.processor.common.model.xSdkErrorDetails")
data class XSdkErrorDetails(val specificType: ErrorDetailKind, val defaultInfo:String, val defaultDetail: String) {
    override fun toString(): String {
        return "xSdkErrorDetails(specificType=$specificType, defaultInfo=$defaultInfo, defaultDetail=$defaultDetail)"
    }
}
