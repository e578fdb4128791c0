/*
 * Serializable key/value pair whose value is optional and defaults to null.
 */
package com.elreno.biometrics.sdk.services.model

import kotlinx.serialization.Serializable

@Serializable
data class Attribute(var key: String, var value: String? = null)
