/*
 * Holds the inputs for a remove-card action: idc, PIN and touchID flag, all mutable after
 * construction.
 */
package pt.sibs.android.mbway.core.presentermodels.removecard

class RemoveCardActionRequestPresenterModel(
    var idc: String?,
    var pin: String,
    var touchID: Boolean
)
