/*
 * Immutable data class pairing one of three Scenario values with the notPaidYet and rejected
 * counts.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.activitieslist.activitydetails.transfer

data class BillSplitActiveScenariosViewModel(
        val scenario: Scenario,
        val notPaidYet: Int,
        val rejected: Int) {

    enum class Scenario {
        SCENARIO_1, SCENARIO_2, SCENARIO_3
    }
}
