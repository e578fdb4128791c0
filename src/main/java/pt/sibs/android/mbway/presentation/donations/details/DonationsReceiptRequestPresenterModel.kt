/*
 * Receipt request holder; fileCode must be set before reading it.
 */
package pt.sibs.android.mbway.presentation.donations.details

class DonationsReceiptRequestPresenterModel {
    lateinit var fileCode: String
}
