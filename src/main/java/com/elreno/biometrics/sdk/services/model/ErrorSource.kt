package com.elreno.biometrics.sdk.services.model

/**
 * Where an error reported to the host came from.
 */
enum class ErrorSource { Unspecified, User, App, Server }
