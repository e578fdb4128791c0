/*
 * Base for a service addressed by URI. Subclasses supply the URI, an optional mapper and the
 * string invoke, while the byte-array invoke decodes the bytes and delegates to it.
 * registerService adds this instance to ServiceController.
 */
package pt.sibs.xplatform.framework.controller

import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper

abstract class ServiceUnit {

    abstract var URI: String

    abstract var mapper: IMapper?

    @Throws(InterruptedException::class)
    abstract fun invoke(request: String): Any
    @Throws(InterruptedException::class)
    open fun invoke(request: ByteArray): Any = invoke(ByteHelper.decodeToString(request))

    fun <I, O> map(arg: I, mapper: Mapper<I, O>): O = mapper.map(arg)

    companion object {
        const val TAG = "ServiceUnit"
    }

    fun registerService() {
        // Logs only the text after the last slash, uppercased, so "a/b/get" logs "GET".
        Logger.logd(TAG, "Service Register -> ${URI.substringAfterLast("/").uppercase()}")
        ServiceController.register(URI, this)
    }

}
