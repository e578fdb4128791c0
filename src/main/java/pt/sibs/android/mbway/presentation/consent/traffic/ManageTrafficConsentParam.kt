/*
 * Serializable launch flags: close after saving, and whether opened from the more menu.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import java.io.Serializable

data class ManageTrafficConsentParam(
  val shouldCloseAfterSave: Boolean,
  val isComingFromMoreMenu: Boolean
): Serializable
