/*
 * Exception raised by platform code, with an optional cause and open for subclassing.
 */
package pt.sibs.xplatform.framework.exception

open class XPlatformException(message: String, cause: Throwable? = null): Exception(message, cause){}
