package pt.sibs.android.mbway.presentation.discountswebview

import android.app.Activity

/**
 * Class responsible for the first Clean Architecture construction of a Scene
 */
class DiscountsWebviewScene(
        view: DiscountsWebviewContract.View
) {
    init {
        val router = DiscountsWebviewRouter()
        val presenter = DiscountsWebviewPresenter(router)
        view.presenter = presenter

        //Associate Base Router
        presenter.baseRouter = router
        router.activity = view as Activity
    }
}
