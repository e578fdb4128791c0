/*
 * Holds two flags, isOffline and forceUpdate, for a GIF list request.
 */
package pt.sibs.android.mbway.core.presentermodels.gifs

class GifsRequestPresenterModel(val isOffline: Boolean, val forceUpdate: Boolean)
