/*
 * Declares the tutorial screen's view contract, adding nothing to BaseViewContract.
 */
package pt.sibs.android.mbway.presentation.atmenrolment

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface AtmEnrolmentTutorialContract {
    interface View: BaseViewContract
}
