/*
 * Holds one process-wide Application reference that other code reads as its Android context.
 */
package pt.sibs.xplatform.framework.provider

import android.app.Application

object ContextProvider {
    var mContext: Application? = null
}
