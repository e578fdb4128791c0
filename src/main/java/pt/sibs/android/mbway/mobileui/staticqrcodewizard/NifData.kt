package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

/**
 * Serializable so it can be passed as wizard step data.
 */
internal class NifData(val nif: String) : Serializable
