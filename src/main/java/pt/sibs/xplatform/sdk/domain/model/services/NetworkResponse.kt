package pt.sibs.xplatform.sdk.domain.model.services

sealed class NetworkResponse<out T> {

    data class Success<out T>(
        val code: Int, // Http status code (e.g. 200)
        val body: T, // Http body response
        val headers: Map<String, List<String>> // Http headers (e.g. "Content-Type: application/json")
    ) : NetworkResponse<T>()

    /**
     * Typed as Nothing, so through out T one Error fits any NetworkResponse<T>.
     */
    data class Error(
        val code: Int,
        val error: Throwable? = null
    ) : NetworkResponse<Nothing>()

}
