/*
 * Holds two address-reading flags, both false unless the caller sets them.
 */
package com.elreno.biometrics.sdk.processor.common.model

data class ReadAddressConfig(
    val required: Boolean = false,
    val allowSkip: Boolean = false
)
