/*
 * Returns the chosen date range to the calling activity as its result and closes the screen.
 */
package pt.sibs.android.mbway.presentation.activitiesfilterdate

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ActivitiesFilterDateRouter : BaseRouter(),  ActivitiesFilterDateContract.Router {


    override fun goBack(start: Long, end: Long?) {
        val with = Intent().apply {
            putExtra(START_DATE, start)
            putExtra(END_DATE,end.let{
                it
            })
        }
        // With RESULT_OK, the caller can read START_DATE and END_DATE; setResult must come before
        // finish for the result to be delivered.
        activity.setResult(Activity.RESULT_OK, with )
        activity.finish()
    }

    companion object{
        const val START_DATE ="start_date"
        const val END_DATE = "end_date"
    }

}
