/*
 * Which party asked for a context; Register is the only value.
 */
package com.elreno.biometrics.sdk.domain.internal.domain.enumerator

enum class ContextRequester { Register }
