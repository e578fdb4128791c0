package pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist

/**
 * presentation model - domain search limit request payload
 */
class SearchLimitRequestPresenterModel(var cardIDC: String? = null)
