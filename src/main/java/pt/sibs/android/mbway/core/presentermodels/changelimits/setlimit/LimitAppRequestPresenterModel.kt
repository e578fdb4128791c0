package pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit

/**
 * presentation model - domain set limit request payload
 */
class LimitAppRequestPresenterModel(var value: Int? = null, var pin: String? = null, var touchID: Boolean? = null)
