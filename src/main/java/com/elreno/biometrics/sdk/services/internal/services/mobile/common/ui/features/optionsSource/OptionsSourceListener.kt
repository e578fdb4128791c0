package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import android.app.Activity

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Outer callback set by the start effect. startSourceSelection also receives the hosting Activity.
 */
interface OptionsSourceListener {


    fun onDismiss()

    fun startSourceSelection(view: Activity, source: IdentificationSource)

    fun onError(msg: String)
}
