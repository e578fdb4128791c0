/*
 * Callback that hands a possibly null set of wearable details to a listener.
 */
package pt.sibs.android.mbway.presentation.wearables.manager

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface WearableManagerDataListener {
    fun updateWearableData(wearableDetails: WearableDetailsViewModel?)
}
