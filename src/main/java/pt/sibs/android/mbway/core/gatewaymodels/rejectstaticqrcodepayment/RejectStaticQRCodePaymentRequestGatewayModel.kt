/*
 * Carries one read-only opPlayerCode, which must be non-null at construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment

class RejectStaticQRCodePaymentRequestGatewayModel(val opPlayerCode: String) {
}
