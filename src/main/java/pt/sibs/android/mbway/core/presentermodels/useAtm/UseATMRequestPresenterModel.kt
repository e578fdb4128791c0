/*
 * Carries the QR code, idc, PIN and touchID flag as one mutable request bundle.
 */
package pt.sibs.android.mbway.core.presentermodels.useAtm

class UseATMRequestPresenterModel (var qrcode: String, var idc: String, var pin: String, var touchID: Boolean)
