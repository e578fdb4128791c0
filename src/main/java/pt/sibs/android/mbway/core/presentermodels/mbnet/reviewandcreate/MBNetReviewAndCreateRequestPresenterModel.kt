/*
 * An immutable request for reviewing and creating a virtual card. All values are optional with
 * null defaults, and touchIdFlag defaults to false.
 */
package pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate

import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

class MBNetReviewAndCreateRequestPresenterModel(val cardIdc: String? = null,
                                                var cardTypeEnum: EnumVirtualCardType? = null,
                                                val amount: Int? = null,
                                                val description: String? = null,
                                                val expDate: Date? = null,
                                                val pin: String? = null,
                                                val touchIdFlag: Boolean = false)
