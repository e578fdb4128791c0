/*
 * Supplies the URI that NativeServiceExecutor lowercases and sends to native code.
 */
package pt.sibs.xplatform.framework.native_processor

interface NativeServiceExecutorProcessor {
    fun uri(): String
}
