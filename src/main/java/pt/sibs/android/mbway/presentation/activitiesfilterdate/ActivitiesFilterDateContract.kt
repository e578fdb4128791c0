/*
 * Declares the date-filter screen's contract: the view holds its presenter, and the presenter
 * passes goBack's start and optional end to the router.
 */
package pt.sibs.android.mbway.presentation.activitiesfilterdate

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ActivitiesFilterDateContract {
    interface View: BaseViewContract{
        var presenter: Presenter?
    }

    interface Presenter{


        var router : Router?

        fun goBack(start:Long, end:Long?)

    }

    interface Router{

        fun goBack(start:Long, end:Long?)

    }

}
