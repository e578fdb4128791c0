/*
 * Serializable name pair with a nifName flag that defaults to false.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

class NameData(val name: String, val lastName: String, val nifName: Boolean = false) : Serializable
