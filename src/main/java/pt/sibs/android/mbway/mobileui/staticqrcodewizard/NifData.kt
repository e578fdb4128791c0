/*
 * Serializable wrapper around a single nif string.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

class NifData(val nif: String) : Serializable
