package pt.sibs.android.mbway.core.presentermodels.wearables

/**
 * A wearable as the event-ticket screens see it; state holds the WearableState code.
 */
data class WearablePresenterModel(
    val token: String?,
    val idc: String?,
    val name: String?,
    val imageUrl: String?,
    val state: Int?
)
