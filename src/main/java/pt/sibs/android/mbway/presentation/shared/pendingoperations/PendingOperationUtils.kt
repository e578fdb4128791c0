package pt.sibs.android.mbway.presentation.shared.pendingoperations

/**
 * Singleton object with a list of PendingOperations
 *
 * Operations are identified using the [PendingOperation.Target] Enum, the type of operation is defined using the
 * [PendingOperation.Type] Enum and the [PendingOperationContract.data] holds the operation's data via a GenericType Class<T>
 *
 */
object PendingOperationUtils {
    /**
     * Process-wide state kept for the object's lifetime; entries stay until removed explicitly.
     */
    private val pendingOperations = mutableListOf<PendingOperationContract<*>>()

    /**
     * Returns a new filtered list, which is empty rather than null when nothing matches.
     */
    fun getPendingOperations(target: PendingOperation.Target): List<PendingOperationContract<*>>? {
        return pendingOperations.filter { it.target == target }
    }

    fun removePendingOperation(operation: PendingOperationContract<*>) {
        pendingOperations.remove(operation)
    }


    /**
     * Equality decides duplicates, so an operation equal to one already held is not added again.
     */
    fun addOperation(operation: PendingOperationContract<*>){
        if(!pendingOperations.contains(operation))
            pendingOperations.add(operation)
    }
}
