/*
 * Drives the enrolment screen by passing each view request to the interactor and acting on its
 * callback. Enrolment shows a loading state and sends the two names. On reply it stops loading and
 * lets the shared status handling act first, then opens the challenge screen on success or a
 * generic error otherwise. All three lateinit fields must be set before any method runs, as the
 * scene does.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.enrolment

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.mbchallenge.enrolment.MBChallengeEnrolmentInteractor
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentResponsePresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class MBChallengeEnrolmentPresenter : BasePresenter(), MBChallengeEnrolmentContract.Presenter {

    override lateinit var interactor: MBChallengeEnrolmentInteractor
    override lateinit var router: MBChallengeEnrolmentContract.Router
    override lateinit var view: MBChallengeEnrolmentContract.View

    override fun getUserData() {
        interactor.getUserData { firstName, lastName ->
            view.setUserData(firstName, lastName)
        }
    }

    override fun checkEmailState() {
        interactor.checkEmailState { shouldAddEmail ->
            if (shouldAddEmail)
                view.openAddEmailDialog()
        }
    }

    override fun enrollToMBChallenge(firstName: String, lastName: String) {
        view.startLoading()
        interactor.enrolToMBChallenge(MBChallengeEnrolmentRequestPresenterModel(
            firstName,
            lastName
        )) { response ->
            handleMBChallengeEnrolmentResponse(response)
        }
    }

    override fun goToEditProfile() {
        router.openEditProfile()
    }

    override fun goToMBChallengeTerms() {
        router.openMBChallengeTerms()
    }

    private fun handleMBChallengeEnrolmentResponse(response: MBChallengeEnrolmentResponsePresenterModel) {
        view.stopLoading()
        // When the base presenter's generic status check returns true, the branches below are
        // skipped.
        if (!processGenericStatusCode(response, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    router.openMBChallenge()
                }
                else -> {
                    baseRouter.goToGenericError(response)
                }
            }
        }
    }

}
