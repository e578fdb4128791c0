/*
 * Holds the photos, card type, MRZ and passcode from a document scan. toString prints every field,
 * including the passcode.
 */
package com.elreno.biometrics.sdk.processor.mrz.model

import com.elreno.biometrics.sdk.processor.common.model.CardType

data class DocumentOcrData(
    val photoFront: String,
    val photoBack: String?,
    val type: CardType,
    val mrz: String?,
    val passcode: String?
) {
    override fun toString(): String =
        "DocumentOCRData(photoFront=$photoFront, photoBack=$photoBack, type=$type, mrz=$mrz, passcode=$passcode)"
}
