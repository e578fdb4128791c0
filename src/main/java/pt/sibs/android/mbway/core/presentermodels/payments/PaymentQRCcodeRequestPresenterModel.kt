/*
 * Mutable QR-code payment request; touchID is nullable but has no default, so callers must pass
 * it, while the other fields default to null or false.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

class PaymentQRCcodeRequestPresenterModel (var pin:String? = null,
                                            var touchID:Boolean?,
                                            var qrCodeString:String? = null,
                                            var cardIdc:String? = null,
                                            var shareDataWithMerchant: Boolean = false
                                           )
