package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import android.app.Activity

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

/**
 * Outer callback set by the start effect. onSourceSelected also receives the hosting Activity.
 */
internal interface OptionsSourceUIManagementListener {


    fun onBack()

    fun onSourceSelected(activity: Activity, source: IdentificationSource)

    fun onMessage(msg: String)
}
