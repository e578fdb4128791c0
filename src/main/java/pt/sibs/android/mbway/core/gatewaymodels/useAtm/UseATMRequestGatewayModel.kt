/*
 * Bundles a QR code string, identifier, PIN and touchID flag for an ATM request.
 */
package pt.sibs.android.mbway.core.gatewaymodels.useAtm

class UseATMRequestGatewayModel(var qrcode: String,
                                var idc: String,
                                var pin: String,
                                var touchID: Boolean)
