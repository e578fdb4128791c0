/*
 * Consumes back presses while registered, as it starts enabled and does nothing.
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

import androidx.activity.OnBackPressedCallback

class DocReaderBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() { /* Purposefully empty */ }
}
