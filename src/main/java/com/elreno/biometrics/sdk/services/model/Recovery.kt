package com.elreno.biometrics.sdk.services.model

/**
 * What the host may do about an error.
 */
enum class Recovery { Unspecified, CheckData, TryAgain, TryLater, ContactSupport }
