/*
 * Sends a request string through a NativeServiceExecutor bound to one fixed URI: the processor
 * object reports mURI, and execute returns the content of the invoke result, which may be null.
 */
package com.elreno.biometrics.framework

import pt.sibs.xplatform.framework.native_processor.NativeServiceExecutor
import pt.sibs.xplatform.framework.native_processor.NativeServiceExecutorProcessor

class RequestExecutor(val mURI: String) {

    val processor = object : NativeServiceExecutorProcessor {
        override fun uri(): String {
            return mURI
        }
    }

    val executor = NativeServiceExecutor()

    public fun execute(request: String): String? {
        return executor.invoke(request, processor).content
    }
}
