package pt.sibs.xplatform.sdk.providers.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import java.lang.ref.WeakReference
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.concurrency.BlockingQueue
import pt.sibs.xplatform.sdk.utils.SharedUtils

/**
 * Singleton. All discoveries share this state, and startDiscovery and restart block their caller
 * until a status is queued.
 */
object NFCDocReader: NfcAdapter.ReaderCallback {

    /**
     * setDiscoveryResponse queues a status only while this is true. Outside a wait, statuses are
     * dropped.
     */
    private var processingDiscovery = false
    private var isoDep: IsoDep? = null
    private var activityRef: WeakReference<Activity>? = null
    private var infoListener: NFCInfoListener? = null
    private var userCancelled = false

    /**
     * Hands the status from the NFC callback thread to the thread blocked in
     * waitDiscoveryResponse.
     */
    private val responseQueue = BlockingQueue<Int>()

    interface NFCInfoListener {
        fun onTagDetected()
        fun onTagConnected()
        fun onTagError()
        fun onTagLost()
        fun onCancelled()
    }

    private fun tagDiscovered(tag: Tag) {
        Logger.logd("NFCReader", "tagDiscovered()")
        infoListener?.onTagDetected()

        val isoDep = IsoDep.get(tag)
        this.isoDep = isoDep
        if (isoDep == null) {
            tagConnectionError()
            return
        }
        connect()
    }

    private fun tagConnected() {
        Logger.logd("NFCReader", "tagConnected()")
        infoListener?.onTagConnected()
        // No delay, 350 ms on, no pause.
        vibrate(0L, 350L, 0L) // Short vibration when NFC is connected
        setDiscoveryResponse(NFCDiscoveryStatus.Discovered) // NFC is ready
    }

    private fun tagConnectionError() {
        Logger.logd("NFCReader", "tagConnectionError()")
        infoListener?.onTagError()
        setDiscoveryResponse(NFCDiscoveryStatus.NotDiscovered) // NFC is NOT ready
        // The status is queued before invalidate, so the waiting caller is released even though
        // reader mode is then disabled.
        invalidate()
    }

    private fun tagLost() {
        Logger.logd("NFCReader", "tagLost()")
        infoListener?.onTagLost()
    }

    private fun onCancelled() {
        Logger.logd("NFCReader", "onCancelled()")
        // Stays true until the next resetState, and restart refuses to wait while it is set.
        userCancelled = true
        stopDiscovering() // Stop listen events
        infoListener?.onCancelled()
        setDiscoveryResponse(NFCDiscoveryStatus.ErrorExit)
    }

    private fun resetState() {
        userCancelled = false
        processingDiscovery = false
        // Drops statuses left from an earlier attempt, so the wait sees only this one.
        responseQueue.clear()
    }

    private val currentActivity: Activity?
        get() {
            val activity = activityRef?.get()
            // Destroyed or finishing activities count as absent, so reader mode and vibration are
            // not applied to them.
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) return activity
            return null
        }

    /**
     * Main function to connect/verify NFC connection.
     * @param view Current foreground activity.
     * @param listener NFCInfoListener events that happen during this process.
     */
    fun startDiscovery(view: Activity, listener: NFCInfoListener): Int {
        Logger.logi("NFCReader", "startDiscovery()")
        try {
            resetState()
            this.activityRef = WeakReference(view)
            this.infoListener = listener
            if (getNfcAdapter() == null) {
                Logger.logi("NFCReader", "Cannot start: NFCAdapter is not ready. Exit NFC process.")
                return NFCDiscoveryStatus.ErrorExit.intValue
            }
            processingDiscovery = true
            startDiscovering()
            // Blocks until a tag callback or cancel queues a status. A null from the queue becomes
            // ErrorExit.
            return waitDiscoveryResponse()
        } finally {
            // Cleared on every exit, so callbacks arriving after the return are not queued.
            processingDiscovery = false
        }
    }

    /**
     * Sets the result of the NFC connection process for the discovery that is waiting on it.
     * @param response Enum response for whether we are ready to continue or not.
     */
    private fun setDiscoveryResponse(response: NFCDiscoveryStatus) {
        Logger.logd("NFCReader", "setDiscoveryResponse(processingDiscovery = $processingDiscovery)")
        if (processingDiscovery) {
            responseQueue.add(response.intValue)
        }
    }

    private fun waitDiscoveryResponse(defaultResponse: NFCDiscoveryStatus = NFCDiscoveryStatus.ErrorExit): Int {
        val resp = responseQueue.get()
        return resp ?: defaultResponse.intValue
    }

    /**
     * Function called to add a small vibration.
     * @param pattern Vibration pattern in milliseconds.
     */
    fun vibrate(vararg pattern: Long) {
        currentActivity?.let { activity ->
            SharedUtils.vibrateAsync(activity, *pattern)
        }
    }

    /**
     * Function to connect to NFC chip and setup functionality that will
     * be handled by the plugin.
     */
    private fun connect() {
        Logger.logi("NFCReader", "connect()")
        try {
            isoDep?.connect()
            // Transceive timeout of 12000 ms, set after connect succeeds.
            isoDep?.timeout = 12000
            tagConnected()
        } catch (e: Exception) {
            Logger.loge("NFCReader", "connect Error", e)
            tagConnectionError()
        }
    }

    /** Main function to restart from Plugin-side, waiting for a new discovery response.
     * @return Discovery status value.
     */
    fun restart(msg: String, afterInterval: Long): Int {
        Logger.logi("NFCReader", "restart()")
        if (userCancelled) {
            Logger.logi("NFCReader", "Cannot restart: User has already cancelled. Exit NFC process.")
            return NFCDiscoveryStatus.ErrorExit.intValue
        }
        if (getNfcAdapter() == null) {
            Logger.logi("NFCReader", "Cannot restart: NFCAdapter is not ready. Exit NFC process.")
            return NFCDiscoveryStatus.ErrorExit.intValue
        }
        try {
            resetState()
            processingDiscovery = true
            startDiscovering()
            return waitDiscoveryResponse()
        } finally {
            processingDiscovery = false
        }
    }

    /**
     * Grab the NFC adapter by checking if Manager returns an adapter.
     * @return NfcAdapter instance. (Can be null if NFC is unavailable or disabled.)
     */
    private fun getNfcAdapter(): NfcAdapter? {
        Logger.logd("NFCReader", "getNFCAdapter()")
        val activity = currentActivity
        val manager = activity?.getSystemService(Context.NFC_SERVICE) as NfcManager?
        val adapter = manager?.defaultAdapter
        // A disabled adapter is treated the same as no adapter.
        if (adapter != null && adapter.isEnabled) {
            return adapter
        }
        return null
    }

    /**
     * Stop the reading of the NFC Tag Chip.
     */
    private fun stopDiscovering() {
        Logger.logd("NFCReader", "stopDiscovering()")
        currentActivity?.let { activity ->
            val adapter = getNfcAdapter()
            adapter?.disableReaderMode(activity)
        }
    }

    /**
     * Start the reading of the NFC Tag Chip.
     */
    private fun startDiscovering() {
        Logger.logd("NFCReader", "startDiscovering()")
        currentActivity?.let { activity ->
            val adapter = getNfcAdapter()
            adapter?.enableReaderMode(
                activity,
                this,
                NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                null,
            )
        }
    }

    /**
     *  Invalidate NFC process by disabling the uses and
     *  restarting the state to be processed once again.
     */
    private fun invalidate() {
        Logger.logi("NFCReader", "invalidate()")
        try {
            isoDep?.close()
        } catch (e: Exception) {
            Logger.loge("NFCReader", "close Error", e)
        }
        isoDep = null
        stopDiscovering()
    }

    /** Public function to cancel the NFC Process from Plugin-side.
     */
    fun cancel() {
        Logger.logi("NFCReader", "cancel()")
        onCancelled()
    }

    /**
     * Close method is called when the Plugin stops the NFC Process.
     */
    fun close() {
        Logger.logi("NFCReader", "close()")
        invalidate()
    }

    /**
     * Called when a tag is discovered by the phone; connects to it through IsoDep.
     */
    override fun onTagDiscovered(tag: Tag) {
        Logger.logi("NFCReader", "onTagDiscovered()")
        tagDiscovered(tag)
    }

    /** Send APDU command to NFC Tag Chip process from Plugin-side directly.
     *  Response will be returned only after the process has ended as stated.
     * @param commandApdu The request by the plugin.
     * @return byte response with the data from the Tag.
     */
    fun sendCommandSync(commandApdu: ByteArray): ByteArray {
        Logger.logi("NFCReader", "sendCommandSync()")
        // With no connected tag, reader mode is stopped and Stop is returned.
        if (isoDep == null) {
            invalidate()
            return NFCCommandErrors.Stop.value
        }

        try {
            // A null transceive result falls through to Stop.
            isoDep?.transceive(commandApdu)?.let { return it }
        } catch (e: TagLostException) {
            Logger.loge("NFCReader", "TagLostException exception", e)
            tagLost()
            return NFCCommandErrors.TagNoResponse.value
        } catch (e: Exception) {
            Logger.loge("NFCReader", "Tag exception", e)
            return NFCCommandErrors.Stop.value
        }
        return NFCCommandErrors.Stop.value
    }

    fun showNFCInfo(msg: String, unitProgress: Float) {
        Logger.logi("NFCReader", "showNFCInfo($msg, $unitProgress)")
    }
}
