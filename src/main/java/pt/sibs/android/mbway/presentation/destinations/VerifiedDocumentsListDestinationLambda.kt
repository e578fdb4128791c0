/*
 * Shows the verified documents list. The JSON under the entry's "param" argument becomes a
 * VerifiedDocumentListParam, which goes, with the main view model and main param, into
 * VerifiedDocumentsListScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentListParam
import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentsListScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedDocumentsListDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // If the arguments are null or the "param" key is missing, the result is an
        // IllegalArgumentException.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            VerifiedDocumentListParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")

        // The positional order here is view model, parsed param, then main param, which differs
        // from the order CreateBankServiceScreen takes.
        VerifiedDocumentsListScreen(mainViewModel, param, mainParam)
            .VerifiedDocumentsListComposableScreen(composer, 8)
    }
}
