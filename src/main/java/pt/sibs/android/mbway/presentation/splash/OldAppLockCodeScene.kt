/*
 * Connects a lock-code view to a new presenter and BaseRouter, in both directions.
 */
package pt.sibs.android.mbway.presentation.splash

import androidx.fragment.app.DialogFragment

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class OldAppLockCodeScene(mView: OldAppLockCodeContract.View) {
    init {
        val lockCodePresenter = OldAppLockCodePresenter()

        val lockCodeRouter = BaseRouter()

        lockCodePresenter.view = mView
        // Fails unless the view is a DialogFragment already attached to an activity.
        lockCodeRouter.activity = (lockCodePresenter.view as DialogFragment).requireActivity()
        lockCodePresenter.baseRouter = lockCodeRouter

        mView.presenter = lockCodePresenter
    }
}
