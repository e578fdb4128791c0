/*
 * Search filter for notification options; operationTypeCode stays null when no type is given.
 */
package pt.sibs.android.mbway.core.presentermodels.cardoptions

class SearchNotificationOptionsRequestPresenterModel(
    var operationTypeCode: Int? = null
)
