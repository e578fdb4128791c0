/*
 * Implements the success contract, which asks nothing of it.
 */
package pt.sibs.android.mbway.core.interactors.transfer.success

class TransferSuccessInteractor : TransferSuccessInteractorContract
