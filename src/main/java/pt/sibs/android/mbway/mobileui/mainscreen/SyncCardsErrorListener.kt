package pt.sibs.android.mbway.mobileui.mainscreen

/**
 * Listener for Card Fragments Related interactions
 */
interface SyncCardsErrorListener {
    /**
     * Each method leads to a different error screen for missing cards.
     */
    fun goToErrorNoCardsFromSDK()
    fun goToErrorNoCardsInService()
}
