package pt.sibs.android.mbway.core.interactors.transfer.success

/**
 * The success screen asks nothing of its own: balances and cards come from their interactors.
 */
interface TransferSuccessInteractorContract
