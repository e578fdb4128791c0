/*
 * Handles developer-option choices through the mobile service it is given. Selecting an option
 * starts loading. Sharing logs stops loading at once and sends the generated logs to the router.
 * Invalidating the push token stops loading and shows a success or failure toast when the service
 * calls back.
 */
package pt.sibs.android.mbway.presentation.moremenu.developer

import android.content.Context
import pt.sibs.android.mbway.core.shared.DeveloperUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDeveloperOptions
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract

class DeveloperOptionsPresenter(val defaultMobileService: MobileServiceContract) :
    DeveloperOptionsContract.Presenter {
    override var router: DeveloperOptionsContract.Router? = null
    override var view: DeveloperOptionsContract.View? = null

    /**
     * Read once, when the presenter is constructed.
     */
    override val mobileServiceType = defaultMobileService.type

    /**
     * When router is null, the logs are not generated at all, because the safe call skips
     * evaluating its argument.
     */
    override fun shareLogs(context: Context) {
        router?.setupShareLogsIntent(DeveloperUtils.generateLogs(context))
    }

    override fun onOptionSelected(context: Context, option: EnumDeveloperOptions) {
        view?.startLoading()
        when(option) {
            EnumDeveloperOptions.SHARE_LOGS -> {
                view?.stopLoading()
                shareLogs(context)
            }
            EnumDeveloperOptions.INVALIDATE_PUSH_TOKEN -> {
                defaultMobileService.deletePushToken(context) { success ->
                    view?.stopLoading()
                    view?.showToast(option, success)
                }
            }
        }
    }
}
