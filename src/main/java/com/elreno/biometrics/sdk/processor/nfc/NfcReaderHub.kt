/*
 * Adapts the external NFCReaderListener to the app's own NfcReaderCallback through one shared
 * broadcaster. Cancel and completion go through the broadcaster itself, so its listener list is
 * cleared afterwards. Every other event goes straight to the dispatcher, which leaves the list
 * intact.
 */
package com.elreno.biometrics.sdk.processor.nfc

import pt.sibs.xplatform.sdk.modules.nfc.interfaces.NFCReaderListener

object NfcReaderHub {
  val broadcaster = NfcCallbackBroadcaster()
  val listener = object : NFCReaderListener {
    override fun onCancelled() {
      broadcaster.onCancelled()
    }

    override fun onCompleted() {
      broadcaster.onCompleted()
    }

    override fun onProcessingInfo(message: String, progress: Float) {
      broadcaster.dispatcher.onProcessingInfo(message, progress)
    }

    override fun onReadyToStart() {
      broadcaster.dispatcher.onReadyToStart()
    }

    // Tag connection has no counterpart in NfcReaderCallback and is dropped.
    override fun onTagConnected() {
    }

    override fun onTagDetected() {
      broadcaster.dispatcher.onTagDetected()
    }

    // Tag errors are reported to listeners as a lost tag.
    override fun onTagError() {
      broadcaster.dispatcher.onTagLost()
    }

    override fun onTagLost() {
      broadcaster.dispatcher.onTagLost()
    }
  }

  /**
   * The contract that registered listeners implement; NfcReaderHub defines it and the broadcaster
   * and its dispatcher implement it.
   */
  interface NfcReaderCallback {
    fun onProcessingInfo(message: String, progress: Float)
    fun onCancelled()
    fun onCompleted()
    fun onTagDetected()
    fun onTagLost()
    fun onReadyToStart()
  }
}
