package pt.sibs.xplatform.framework.native_processor.interfaces

/**
 * Interface that defines what a service processor should be able to do
 */
interface IServiceProcessor {

    /**
     * Processes a request and returns the resulting response as a string
     * @param uri of the request
     * @param request content of the request
     */
    @Throws(InterruptedException::class)
    fun process(uri: String, request: String): String
}
