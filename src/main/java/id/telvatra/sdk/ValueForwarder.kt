package id.telvatra.sdk

/**
 * Observer of the view model's result LiveData: the API calls post their error text there, and it
 * is forwarded to the capture screen as ERROR_ON_CALLING_API.
 */
class ValueForwarder(private val owner: BaseFaceActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = value as? String ?: return
        BaseFaceActivity.reportError(owner, message, ResultType.NONE, Telvatra.ErrorResultType.ERROR_ON_CALLING_API)
    }
}
