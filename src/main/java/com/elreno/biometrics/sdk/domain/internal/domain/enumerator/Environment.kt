package com.elreno.biometrics.sdk.domain.internal.domain.enumerator

/**
 * The server environment the SDK is initialised against; named by initializeInTestModeEx.
 */
enum class Environment { DEV, QLY, PRD }
