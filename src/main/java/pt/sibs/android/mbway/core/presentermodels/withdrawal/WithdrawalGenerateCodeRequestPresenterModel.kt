/*
 * Bundles read-only request values: PIN, touchID flag, Long amount, numeric currencyCode, idc and
 * an optional Contact.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

import pt.sibs.android.mbway.core.entities.Contact

class WithdrawalGenerateCodeRequestPresenterModel(val pin: String, val touchID: Boolean, val amount: Long, val currencyCode: Int, val idc: String, val contact: Contact?)
