/*
 * Holds one immutable, non-null opPlayerCode that is set only at construction.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment

class RejectStaticQRCodePaymentRequestPresenterModel(val opPlayerCode: String)
