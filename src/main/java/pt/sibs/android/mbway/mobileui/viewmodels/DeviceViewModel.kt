/*
 * Mutable device record; every field but headerId is nullable, and isDefault starts false, not
 * null.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

class DeviceViewModel {
    var headerId: Long = 0
    var ida: String? = null
    var lastAccessDate: Long? = null
    var name: String? = null
    var state: Int? = null
    var isDefault: Boolean? = false
}
