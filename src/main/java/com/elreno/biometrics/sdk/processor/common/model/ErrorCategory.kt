/*
 * A serializable error category; kotlinx serialization encodes each constant by its name.
 */
package com.elreno.biometrics.sdk.processor.common.model

import kotlinx.serialization.Serializable

@Serializable
enum class ErrorCategory { Unspecified, User, App, Server }
