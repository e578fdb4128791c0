/*
 * Reports an error from the owning activity through BaseFaceActivity.reportError, always with
 * ResultType.NONE.
 */
package id.telvatra.sdk

class ShowErrorLambda(private val owner: BaseFaceActivity) : (String, Telvatra.ErrorResultType) -> Unit {
    override fun invoke(message: String, errorType: Telvatra.ErrorResultType) {
        BaseFaceActivity.reportError(owner, message, ResultType.NONE, errorType)
    }
}
