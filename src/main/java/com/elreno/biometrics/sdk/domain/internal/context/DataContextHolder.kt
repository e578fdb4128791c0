/*
 * Holds one lazily created DefaultContextSession: the first getInstance call builds it and later
 * calls return the same object. Each session creates a CommonDataContext whose uuid is drawn from
 * 0 to 9998, and getState reads that context's state.
 */
package com.elreno.biometrics.sdk.domain.internal.context

import com.elreno.biometrics.sdk.domain.internal.domain.enumerator.ContextState
import kotlin.random.Random

object  DataContextHolder {
    private var instance: DefaultContextSession? = null
    fun getInstance(): DefaultContextSession {
        if(instance == null){
            instance = DefaultContextSession()
        }
        return instance!!
    }

    class DefaultContextSession(){
        val context: CommonDataContext

        init {
            context = CommonDataContext(uuid = Random.nextInt(9999))
            // Callback reference is created but never invoked
            val callback: () -> Unit = ::noOp
        }



        fun noOp() {
        }

        fun getState(): ContextState {
                return context.state
        }
    }


}
