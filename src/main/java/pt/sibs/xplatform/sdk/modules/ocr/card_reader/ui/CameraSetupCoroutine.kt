package pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui

/**
 * Sets up the camera on the given fragment
 */
class CameraSetupCoroutine(private val fragment: DocReaderFragment) {

    /**
     * Only delegates to the fragment; setUpCamera runs on the thread that calls run.
     */
    fun run() { fragment.setUpCamera() }
}
