/*
 * Marker interface for the one-shot effects that MviViewModel sends.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi

interface Effect
