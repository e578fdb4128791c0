/*
 * The two card-free ATM steps as callbacks: checkQrCode answers with the bare SDK response, while
 * unlockATM takes a presenter request and answers with a presenter response.
 */
package pt.sibs.android.mbway.core.interactors.useATM

import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.useAtm.UseATMResponsePresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface UseATMInteractorContract {
    fun checkQrCode(qrCodeString: String, callback: (BaseSDKResponse) -> Unit)
    fun unlockATM(unlockATMRequestPresentationModel: UseATMRequestPresenterModel, callback: (UseATMResponsePresenterModel) -> Unit)
}
