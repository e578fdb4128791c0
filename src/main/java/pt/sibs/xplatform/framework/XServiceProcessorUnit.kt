package pt.sibs.xplatform.framework

import pt.sibs.xplatform.framework.controller.ServiceController
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.interfaces.Mapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger

/**
 * Dispatches a request string to the service registered for the URI and returns a String or JSON.
 */
object XServiceProcessorUnit {

    @Throws(InterruptedException::class, XPlatformException::class)
    fun process(uri: String, request: String): Any? {

        Logger.logd("XServiceProcessorUnit", "Service: Uri: [$uri] and \n Request: [$request]")

        // Keys are stored lowercased, so the URI is lowercased for lookup.
        if (ServiceController.exists(uri.lowercase())) {

            // Non-null here because exists was checked with the same key.
            val serviceUnit = ServiceController.getService(uri.lowercase())!!

            // Start mapper to response
            val theMapper = serviceUnit.mapper
            val mapper = if (theMapper != null) theMapper as Mapper<Any, Any> else null

            // Start map -> result
            val resultMap: Any = serviceUnit.invoke(request)
            Logger.logd("XServiceProcessorUnit", "Service Response: Uri: [$uri] :: \n \t$resultMap")

            //map to result
            val bodyToSend: Any? = if (serviceUnit.mapper != null)
                mapper?.map(resultMap)
            //Return string else, create json from its object
            else resultMap

            // Only a String from the mapper is returned as is. Otherwise the JSON is built from
            // the mapper output, or from resultMap without a mapper.
            if (bodyToSend is String)
                return bodyToSend

            return JsonBuilder.toJson(bodyToSend ?: resultMap)

        }
        // An unregistered URI always ends in XPlatformException.
        val error = DefaultError.XServices.notExists(uri)
        throw XPlatformException(error.description)
    }
}
