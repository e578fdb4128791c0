package com.elreno.biometrics.sdk.services.internal.services.mobile.common.context

/**
 * The service an identification flow runs for.
 */
enum class FlowContext { REGISTRATION, ATTRIBUTES }
