/*
 * Sorts an IdentificationSource into three disjoint groups: the single CMD value, the OCR sources
 * and the NFC sources, each group covering the CC, PP and TR variants.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common.helpers

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.CC_NFC
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.CC_OCR
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.CMD
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.PP_NFC
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.PP_OCR
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.TR_NFC
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource.TR_OCR

internal object IdentificationSourceHelper {

    /**
     * A source that is not CMD and is in neither list fails all three checks, and
     * NativeAttributesManager.dispatchNfc then reports a generic error.
     */
    val ocrSources = listOf(CC_OCR, PP_OCR, TR_OCR)
    val nfcSources = listOf(CC_NFC, PP_NFC, TR_NFC)

    fun isCmd(source: IdentificationSource) = source == CMD
    fun isOcr(source: IdentificationSource) = ocrSources.contains(source)
    fun isNfc(source: IdentificationSource) = nfcSources.contains(source)
}
