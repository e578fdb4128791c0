/*
 * Ends MRZ scanning by sending a Finish event to MrzScanningVM when the scan reports that it was
 * dismissed.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

class CancelListener : MrzScanningNavigator.DismissCallback {
    override fun onCancel() {
        MrzScanningVM.sendEvent(MrzScanningEvent.Finish)
    }
}
