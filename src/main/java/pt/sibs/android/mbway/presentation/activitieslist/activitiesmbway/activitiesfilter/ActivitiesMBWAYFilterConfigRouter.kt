/*
 * Opens the two filter result screens and the date picker, packing every argument into the Intent
 * under a NavigationBundleKeys key. Each launch goes through startActivityForResult on the
 * activity inherited from BaseRouter, which ActivitiesMBWAYFilterConfigScene sets to the view, so
 * that field must be set before any method runs. Each target has its own EnumRequestCodes value,
 * so the result that comes back can be told apart in onActivityResult.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitiesfilterdate.ActivitiesFilterDateActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.ActivitiesMBNetFilterResultActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterResultActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.EnumAmountsForFilter
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Extends [BaseRouter] in order to satisfy [ActivitiesMBWAYFilterConfigContract.Router]
 * Knows local implementations of the Android's APIs in order to navigate to the right screen.
 */
class ActivitiesMBWAYFilterConfigRouter : BaseRouter(),
    ActivitiesMBWAYFilterConfigContract.Router {

    override fun goToFilterResult(
        idc: String?, operationType: Int?, serviceType : Int?,
        amount: EnumAmountsForFilter?, dateStart : Long?, dateEnd: Long?
    ) {
        // Nullable Int, Long and enum arguments cannot use the primitive putExtra overloads, so
        // they are stored as boxed Serializable extras. A null argument is still written under its
        // key.
        this.activity.startActivityForResult(
            Intent(this.activity, ActivitiesMBWAYFilterResultActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.CARD_IDC.bundleKey,
                    idc
                )
                .putExtra(
                    NavigationBundleKeys.OPERATION_CODE.bundleKey,
                    operationType
                )
                .putExtra(
                    NavigationBundleKeys.SERVICE_TYPE.bundleKey,
                    serviceType
                )
                .putExtra(
                    NavigationBundleKeys.AMOUNT.bundleKey,
                    amount
                )
                .putExtra(
                    NavigationBundleKeys.SELECTED_START_DATE.bundleKey,
                    dateStart
                )
                .putExtra(
                    NavigationBundleKeys.SELECTED_END_DATE.bundleKey,
                    dateEnd
                ),
            EnumRequestCodes.ACTIVITIES_FILTER_RESULTS.code
        )
    }

    /**
     * cardType always goes in as a String, while idc and cardState may be null.
     */
    override fun goToFilterMBNetResult(idc: String?, cardType: String, cardState: Int?) {
        this.activity.startActivityForResult(
            Intent(this.activity, ActivitiesMBNetFilterResultActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.CARD_IDC.bundleKey,
                    idc
                )
                .putExtra(
                    NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey,
                    cardType
                )
                .putExtra(
                    NavigationBundleKeys.MB_NET_CARD_STATE.bundleKey,
                    cardState
                ),
            EnumRequestCodes.ACTIVITIES_FILTER_MB_NET_RESULTS.code
        )
    }

    /**
     * Forwards the current start and end bounds, either of which may be null. The chosen range
     * comes back under EnumRequestCodes.FILTER_DATE.
     */
    override fun goToDateFilter(startDate: Long?, endDate: Long?) {
        this.activity.startActivityForResult(
            Intent(this.activity, ActivitiesFilterDateActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.SELECTED_START_DATE.bundleKey,
                    startDate
                )
                .putExtra(
                    NavigationBundleKeys.SELECTED_END_DATE.bundleKey,
                    endDate
                ),
            EnumRequestCodes.FILTER_DATE.code
        )
    }
}
