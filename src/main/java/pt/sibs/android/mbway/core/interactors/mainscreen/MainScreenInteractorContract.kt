/*
 * Main-screen queries: the version alert to show and the challenge enrolment flag.
 */
package pt.sibs.android.mbway.core.interactors.mainscreen

import pt.sibs.android.mbway.core.entities.AlertMessage

interface MainScreenInteractorContract {

    fun checkAppVersionAlertMessage(): AlertMessage

    fun isMBChallengeEnrolled(): Boolean
}
