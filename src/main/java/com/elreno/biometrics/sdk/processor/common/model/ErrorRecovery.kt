/*
 * A recovery hint that repeats RecoveryType's constants for the processor's error model.
 */
package com.elreno.biometrics.sdk.processor.common.model

enum class ErrorRecovery { Unspecified, CheckData, TryAgain, TryLater, ContactSupport }
