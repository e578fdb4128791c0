package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.ui

import androidx.activity.OnBackPressedCallback

/**
 * Registered enabled, so it swallows every back press until disabled or removed.
 */
class IdScannerFragmentOnCreateCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back presses are consumed without any action
    }
}
