/*
 * Bridges JNI: external functions call into native code, while process hands incoming calls to one
 * shared NativeXServiceProcessor.
 */
package pt.sibs.xplatform.framework.native_processor

internal object NativeExecutor {

    private val processor = NativeXServiceProcessor()

    @JvmStatic
    @Throws(InterruptedException::class)
    fun process(uri: String, req: String): String {
        return processor.process(uri, req)
    }

    external fun execute(uri: String, req: String): String
    external fun executeRaw(uri: String, req: String): String

}
