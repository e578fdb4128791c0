package pt.sibs.android.mbway.core.presentermodels.changelimits.setlimit

/**
 * presentation model - domain set limit request payload
 */
class LimitCardRequestPresenterModel(var pin: String? = null, var touchID: Boolean? = null, var idc: String? = null, var value: Int? = null)
