package pt.sibs.android.mbway.repositories.sdk.models.appsetup

/**
 * With forceUpdate the cards are asked of the server even when the device holds a recent copy.
 */
data class SyncCardRepoModel(val forceUpdate: Boolean = false)
