/*
 * Builds the purchase summary module by joining a new presenter and router, giving the router the
 * view as its activity, and the view its presenter.
 */
package pt.sibs.android.mbway.presentation.reviewpurchasesummary

import android.app.Activity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ReviewPurchaseSummaryScene(view: ReviewPurchaseSummaryContract.View) {

    init {
        ReviewPurchaseSummaryPresenter().apply {
            ReviewPurchaseSummaryRouter().also {
                router = it
                baseRouter = it
                it.activity = view as Activity
            }
            (view).presenter = this
        }
    }
}
