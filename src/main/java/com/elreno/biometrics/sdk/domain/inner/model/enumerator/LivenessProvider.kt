/*
 * The two liveness providers, as plain constants with no data attached.
 */
package com.elreno.biometrics.sdk.domain.inner.model.enumerator

enum class LivenessProvider { FACETEC, TELVATRA }
