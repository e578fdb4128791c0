package com.elreno.biometrics.sdk.domain.inner.model.enumerator

/**
 * Default, low, medium and high liveness confidence.
 */
enum class LivenessConfidenceLevel { D, L, M, H }
