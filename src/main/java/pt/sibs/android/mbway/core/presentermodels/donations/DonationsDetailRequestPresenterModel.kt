/*
 * Immutable request naming the donation operation whose detail is wanted.
 */
package pt.sibs.android.mbway.core.presentermodels.donations

class DonationsDetailRequestPresenterModel(
    val operationCode : String
)
