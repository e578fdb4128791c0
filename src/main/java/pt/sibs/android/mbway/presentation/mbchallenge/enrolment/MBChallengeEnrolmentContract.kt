/*
 * Declares the three roles of the enrolment screen. The view shows the user's name and can ask for
 * an email, the presenter turns view events into interactor calls, and the router navigates once
 * the presenter has a result.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.enrolment

import pt.sibs.android.mbway.core.interactors.mbchallenge.enrolment.MBChallengeEnrolmentInteractor
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface MBChallengeEnrolmentContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        fun setUserData(firstName: String, lastName: String)
        fun openAddEmailDialog()
    }

    interface Presenter {
        var view: View
        var interactor: MBChallengeEnrolmentInteractor
        var router: Router

        fun getUserData()
        fun checkEmailState()
        /**
         * The presenter sends these names as the enrolment request without checking them.
         */
        fun enrollToMBChallenge(firstName: String, lastName: String)
        fun goToEditProfile()
        fun goToMBChallengeTerms()
    }

    interface Router {
        fun openEditProfile()
        fun openMBChallenge()
        fun openMBChallengeTerms()
        fun goToError(response: MBChallengeEnrolmentResponsePresenterModel)
    }
}
