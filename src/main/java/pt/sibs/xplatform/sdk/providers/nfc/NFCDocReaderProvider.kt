/*
 * Gives the plugin side a single entry point to NFC document reading on top of NFCDocReader.
 * prepare must come first: it resets ReaderState, stores the listener and activity, and signals
 * that reading can begin. discovery then starts or restarts NFCDocReader and returns the status it
 * waits for, relaying tag events to the stored listener. After that, sendAPDU passes commands
 * through, and close tears down the reader and reports completion.
 */
package pt.sibs.xplatform.sdk.providers.nfc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.nfc.NfcManager
import java.lang.ref.WeakReference
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.nfc.interfaces.NFCReaderListener

object NFCDocReaderProvider {

    /**
     * This state is reset and refilled on every prepare call, so only the latest listener and
     * activity receive events.
     */
    private val state = ReaderState()

    /**
     * isNFCSupported dereferences this with !!, so the application context must still be alive
     * when it is called.
     */
    private val applicationRef = WeakReference<Application>(ContextProvider.mContext)

    private var source: String? = null

    /**
     * A null view is accepted here, but discovery will then return ErrorExit. onReadyToStart is
     * called synchronously before prepare returns.
     */
    fun prepare(view: Activity?, source: String, listener: NFCReaderListener) {
        Logger.logd("NFCDocReaderProvider", "prepare()")
        state.apply {
            reset()
            setListener(listener)
            setActivityRef(WeakReference(view))
            setActive(true)
        }
        this.source = source
        listener.onReadyToStart()
    }

    fun discovery(isRetry: Boolean): Int {
        Logger.logd("NFCDocReaderProvider", "discovery(retry = $isRetry)")
        if (state.getActivityRef()?.get() == null) {
            Logger.loge("NFCDocReaderProvider", "No view available")
            return NFCDiscoveryStatus.ErrorExit.intValue
        }
        // A retry installs no new NFCInfoListener. Events keep flowing through the wrapper passed
        // to the first startDiscovery, which still reaches the current listener because it looks
        // it up at event time.
        if (isRetry) {
            return NFCDocReader.restart("Try again", 500L)
        }
        return NFCDocReader.startDiscovery(state.getActivityRef()?.get()!!, object : NFCDocReader.NFCInfoListener {
            // Each callback reads the listener from state when it fires, so a listener replaced by
            // a later prepare receives the event.
            override fun onTagDetected() {
                Logger.logd("NFCDocReaderProvider", "onTagDetected()")
                state.getListener()?.onTagDetected()
            }

            override fun onTagConnected() {
                Logger.logd("NFCDocReaderProvider", "onTagConnected()")
                state.getListener()?.onTagConnected()
            }

            override fun onTagError() {
                Logger.logd("NFCDocReaderProvider", "onTagError()")
                state.getListener()?.onTagError()
            }

            override fun onTagLost() {
                Logger.logd("NFCDocReaderProvider", "onTagLost()")
                state.getListener()?.onTagLost()
            }

            override fun onCancelled() {
                Logger.logd("NFCDocReaderProvider", "onCancelled()")
                state.getListener()?.onCancelled()
            }

        })
    }

    fun isNFCSupported(): Boolean {
        Logger.logd("NFCDocReaderProvider", "isNFCSupported()")
        val manager = applicationRef.get()!!.getSystemService(Context.NFC_SERVICE) as NfcManager?
        val adapter = manager?.defaultAdapter
        Logger.logd("NFCDocReaderProvider", "isNFCSupported(manager = $manager, adapter = $adapter)")
        // Returns true only when an adapter exists and is enabled; a device with NFC switched off
        // returns false.
        return !(adapter == null || !adapter.isEnabled)
    }

    fun cancel() {
        Logger.logd("NFCDocReaderProvider", "cancel()")
        NFCDocReader.cancel()
    }

    fun close() {
        Logger.logd("NFCDocReaderProvider", "close()")
        NFCDocReader.close()
        // onCompleted fires after the reader is closed, whether or not a tag was ever read.
        state.getListener()?.onCompleted()
    }

    fun sendAPDU(commandApdu: ByteArray): ByteArray {
        return NFCDocReader.sendCommandSync(commandApdu)
    }

    fun completed() {
        Logger.logd("NFCDocReaderProvider", "completed()")
        // Uses the same vibration pattern NFCDocReader plays when a tag connects.
        NFCDocReader.vibrate(0L, 350L, 0L)
    }

    fun updateNFCInfo(msg: String, unitProgress: Float) {
        NFCDocReader.showNFCInfo(msg, unitProgress)
        state.getListener()?.onProcessingInfo(msg, unitProgress)
    }

    /**
     * Holds the current session's listener and weakly held activity, so the activity can be
     * collected while this object lives on.
     */
    class ReaderState {

        private var listener: NFCReaderListener? = null
        private var activityRef: WeakReference<Activity>? = null
        private var ready: Boolean = false
        private var active: Boolean = false

        fun reset() {
            active = false
            ready = false
            activityRef = null
            listener = null
        }

        fun setListener(listener: NFCReaderListener?) {
            this.listener = listener
        }

        fun getListener(): NFCReaderListener? = listener

        fun getActivityRef(): WeakReference<Activity>? = activityRef

        fun setActivityRef(activity: WeakReference<Activity>?) {
            activityRef = activity
        }

        fun setActive(boolean: Boolean) {
            active = boolean
        }

    }
}
