/*
 * Whether a response completed, stopped partway or failed.
 */
package com.elreno.biometrics.sdk.domain.inner.model.enumerator

enum class ResponseStatus { Success, Partial, Error }
