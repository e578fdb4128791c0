package pt.sibs.android.mbway.core.entities

import androidx.annotation.StringRes
import pt.sibs.android.mbway.R

/**
 * Errors of the biometric identity SDK, looked up by the key it reports; unknown keys give GENERIC.
 */
enum class ElrenoError(val code: String?, @StringRes val title: Int, @StringRes val description: Int, @StringRes val buttonText: Int) {
    GENERIC(null, R.string.sdkGenericErrorTitle, R.string.sdkGenericErrorMessage, R.string.sdkGenericErrorButtonText);

    companion object {
        fun getElrenoError(code: String): ElrenoError =
            values().firstOrNull { it.code == code } ?: GENERIC
    }
}
