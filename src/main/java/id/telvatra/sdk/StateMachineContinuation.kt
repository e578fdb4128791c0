/*
 * Continuation that holds the suspended state of LivenessVerifier.processLiveness: its label, last
 * result and two saved MutableLiveData locals. Resuming passes only null and false arguments, so
 * processLiveness must read its state from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package id.telvatra.sdk

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for LivenessVerifier.processLiveness
internal class StateMachineContinuation(
   private val host: LivenessVerifier,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

   // Local variables saved across suspension points
   var firstLiveData: MutableLiveData<Any?>? = null
   var secondLiveData: MutableLiveData<Any?>? = null

   // Coroutine framework fields
   var label: Int = 0
   var result: Any? = null

   override fun invokeSuspend(result: Any?): Any? {
      this.result = result
      // Sets the sign bit of label and keeps its lower bits, so 1 becomes Int.MIN_VALUE + 1; a
      // label whose sign bit is already set stays unchanged.
      label = label + Int.MIN_VALUE - (label and Int.MIN_VALUE)
      return host.processLiveness(null, null, null, null, false, this)
   }
}
