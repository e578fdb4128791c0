/*
 * Serializable record pairing an error's specific type with editable default info and detail text.
 */
package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetails(val specificType: ErrorSpecificType, var defaultInfo: String, var defaultDetail: String)
