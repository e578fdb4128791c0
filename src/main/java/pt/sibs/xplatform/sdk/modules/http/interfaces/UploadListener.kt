package pt.sibs.xplatform.sdk.modules.http.interfaces

/**
 * Receives updates about the uploading process.
 * **/
interface UploadListener {
    /**
     * bytesWritten counts bytes sent so far, out of totalBytes.
     */
    fun onUploadProgressChanged(bytesWritten: Long, totalBytes: Long)
}
