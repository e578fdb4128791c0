/*
 * A mutable request holder for an activity-detail lookup. Every field can be left out, and each
 * one defaults to null or false.
 */
package pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail

class MBNetActivityDetailRequestPresenterModel(
    var idc: String? = null,
    var virtualCardId: String? = null,
    var virtualCardPan: String? = null,
    var pin: String? = null,
    var touchIdFlag : Boolean = false,
    var virtualCardTemporaryPanId: String? = null)
