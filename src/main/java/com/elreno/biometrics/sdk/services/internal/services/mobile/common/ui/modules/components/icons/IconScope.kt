package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons

/**
 * Receiver object for the custom icon extension functions.
 */
object IconScope
