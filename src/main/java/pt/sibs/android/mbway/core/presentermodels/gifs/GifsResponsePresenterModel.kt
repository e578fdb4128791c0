/*
 * Extends BaseSDKResponse; gifList is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package pt.sibs.android.mbway.core.presentermodels.gifs

import pt.sibs.android.mbway.core.entities.Gif
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class GifsResponsePresenterModel : BaseSDKResponse() {
    lateinit var gifList: List<Gif>
}
