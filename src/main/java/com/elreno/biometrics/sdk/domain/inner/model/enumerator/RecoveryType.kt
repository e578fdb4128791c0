/*
 * What can follow an error: check the data, try again, try later or contact support.
 */
package com.elreno.biometrics.sdk.domain.inner.model.enumerator

enum class RecoveryType { Unspecified, CheckData, TryAgain, TryLater, ContactSupport }
