/*
 * Holds disambiguation request inputs; comingFrom is lateinit, so reading it before it is assigned
 * throws.
 */
package pt.sibs.android.mbway.core.presentermodels.disambiguation

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

class DisambiguationRequestPresenterModel {
    lateinit var comingFrom: EnumFeatures
    var caseCode: Int? = null
    var cardCode: String? = null
    var pin: String? = null
}
