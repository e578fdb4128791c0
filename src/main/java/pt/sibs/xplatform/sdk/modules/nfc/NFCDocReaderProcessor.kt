/*
 * Singleton facade whose three calls forward NFC support checks, reader preparation and
 * cancellation, unchanged, to NFCDocReaderProvider.
 */
package pt.sibs.xplatform.sdk.modules.nfc

import android.app.Activity
import pt.sibs.xplatform.sdk.modules.nfc.interfaces.NFCReaderListener
import pt.sibs.xplatform.sdk.providers.nfc.NFCDocReaderProvider

object NFCDocReaderProcessor {
    fun isNFCSupported(): Boolean {
        return NFCDocReaderProvider.isNFCSupported()
    }
    /**
     * The view may be null; it, source and listener pass through without any checks.
     */
    fun prepare(view: Activity?, source: String, listener: NFCReaderListener) {
        NFCDocReaderProvider.prepare(view, source, listener)
    }
    fun cancel() {
        NFCDocReaderProvider.cancel()
    }

}
