package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

/**
 * onInitialised carries only a Boolean, so the cause of a failed initialisation does not reach the
 * listener.
 */
interface OCRInitCallback {
    /**
     * Called when the document reader's initialisation starts.
     */
    fun onInitialising()

    /**
     * Called while data required by the document reader is being downloaded.
     * @param progress The download progress.
     */
    fun onDownloading(progress: Double)

    /**
     * Called when the document reader's initialisation has completed.
     * @param succeeded True if initialisation was successful, false otherwise.
     */
    fun onInitialised(succeeded: Boolean)
}
