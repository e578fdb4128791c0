/*
 * Plain holder of three mutable nullable values, each null until assigned.
 */
package pt.sibs.android.mbway.core.gatewaymodels.payments

import android.os.Bundle

class NFCListener {
    var idc: String? = null
    var p2: String? = null
    var bundle: Bundle? = null
}
