/*
 * The broad source of an error: the user, the app, the server, or unspecified.
 */
package com.elreno.biometrics.sdk.domain.inner.model.enumerator

enum class ErrorType { Unspecified, User, App, Server }
