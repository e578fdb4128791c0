/*
 * Marker interface bounding the events that MviViewModel emits and dispatches.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi

interface Event
