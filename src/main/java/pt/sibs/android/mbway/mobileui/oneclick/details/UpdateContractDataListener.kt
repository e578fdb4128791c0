/*
 * Lets a caller hand a contract-details model to whatever screen implements it.
 */
package pt.sibs.android.mbway.mobileui.oneclick.details

import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel

interface UpdateContractDataListener {
    fun updateContractData(data: OneClickContractDetailsViewModel)
}
