/*
 * Fans out NFC reader events to a list of registered callbacks. Each event goes to the inner
 * dispatcher, which loops over the outer listeners list; both objects therefore share one set of
 * registrations. Cancel and completion end a session.
 */
package com.elreno.biometrics.sdk.processor.nfc

import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub.NfcReaderCallback

class NfcCallbackBroadcaster : NfcReaderCallback {
  /**
   * This list is public and mutable. Callers register by adding to it, and it is emptied after
   * cancel or completion.
   */
  val listeners: ArrayList<NfcReaderCallback> = ArrayList()

  val dispatcher: NfcCallbackDispatcher = NfcCallbackDispatcher()

  override fun onProcessingInfo(message: String, progress: Float) {
    dispatcher.onProcessingInfo(message, progress)
  }

  override fun onCancelled() {
    dispatcher.onCancelled()
    // The list is cleared only after dispatching, so current listeners still receive the final
    // event and must register again for the next read.
    listeners.clear()
  }

  override fun onCompleted() {
    this.dispatcher.onCompleted()
    listeners.clear()
  }

  override fun onReadyToStart() {
    this.dispatcher.onReadyToStart()
  }
  override fun onTagDetected() {
    this.dispatcher.onTagDetected()
  }

  override fun onTagLost() {
    this.dispatcher.onTagLost()
  }

  inner class NfcCallbackDispatcher : NfcReaderCallback {
    override fun onProcessingInfo(message: String, progress: Float) {
      listeners.forEach {
        it.onProcessingInfo(message, progress)
      }
    }

    override fun onCancelled() {
      listeners.forEach {
        it.onCancelled()
      }
    }

    override fun onCompleted() {
      listeners.forEach {
        it.onCompleted()
      }
    }

    override fun onReadyToStart() {
      listeners.forEach {
        it.onReadyToStart()
      }
    }

    override fun onTagDetected() {
      listeners.forEach {
        it.onTagDetected()
      }
    }

    override fun onTagLost() {
      listeners.forEach {
        it.onTagLost()
      }
    }
  }
}
