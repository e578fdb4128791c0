/*
 * Initialises shared SDK state: stores the application context and enables logging only in debug.
 */
package pt.sibs.xplatform.sdk

import android.app.Application
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.PlatformLogger

class CommonInit {
    @Throws(XPlatformException::class)
    fun start(context: Application?, isDebug: Boolean) {
        // Throwing before either assignment leaves the provider and the logger unchanged when the
        // context is null.
        if (context == null) {
            throw XPlatformException("Application Context must not be null.")
        }
        ContextProvider.mContext = context
        PlatformLogger.enabled = isDebug
    }
}
