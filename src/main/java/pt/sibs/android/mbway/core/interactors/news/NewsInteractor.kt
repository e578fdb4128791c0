package pt.sibs.android.mbway.core.interactors.news

import android.content.Context
import javax.inject.Inject
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The news of a version are shown once: they are pending until seen in the running version.
 */
class NewsInteractor {

    @Inject
    lateinit var context: Context

    val isNewsPending: Boolean
        get() = SDKUtils.getString(EnumSDKParameters.NEWS_LAST_VERSION, "") != MBWayAppSDK.appVersion.orEmpty()

    fun setNewsSeen() {
        SDKUtils.saveString(EnumSDKParameters.NEWS_LAST_VERSION, MBWayAppSDK.appVersion.orEmpty())
    }
}
