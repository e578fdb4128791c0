/*
 * Carries flags for which sections appear, Int values for their texts and images, nullable for
 * front-scan and address-pin entries, and a click callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.mrzinfo

data class MrzInfoData(
    val showFaceInfo: Boolean,
    val showDocFrontInfo: Boolean,
    val showAddressPinInfo: Boolean,
    val scanDocFrontText: Int?,
    val scanDocFrontImage: Int?,
    val scanDocBackText: Int,
    val scanDocBackImage: Int,
    val addressPinText: Int?,
    val addressPinImage: Int?,
    val readChipText: Int,
    val onClick: () -> Unit
)
