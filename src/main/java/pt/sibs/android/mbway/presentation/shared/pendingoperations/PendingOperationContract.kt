/*
 * Shape of a pending operation: typed data plus its type and target.
 */
package pt.sibs.android.mbway.presentation.shared.pendingoperations

interface PendingOperationContract<T> {
    var data: T
    var type: PendingOperation.Type
    var target: PendingOperation.Target

}
