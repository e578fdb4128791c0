/*
 * Builds the create-card screen from a view that must be a Fragment, linking a new presenter and
 * router to each other.
 */
package pt.sibs.android.mbway.presentation.mbnet.createcard

import android.app.Activity

import androidx.fragment.app.Fragment

class MBNetCreateCardScene(var view: MBNetCreateCardContract.View) {

    init {
        val presenter = MBNetCreateCardPresenter()
        val router = MBNetCreateCardRouter()

        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        // Throws if the fragment is not yet attached, because a null activity cannot be cast to
        // Activity.
        router.activity = (view as Fragment).activity as Activity
    }

}
