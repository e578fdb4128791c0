/*
 * Shows a full-screen waiting state, a centered progress spinner over two text lines, while a view
 * model created with this screen as its view asks to create the service with the bank app. The
 * request is started from a LaunchedEffect, so it runs when the composable first enters
 * composition rather than on each recomposition.
 */
package pt.sibs.android.mbway.mobileui.onboardingsca.createBankService

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.kellyGreen
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.onboardingsca.createBankService.CreateBankServiceContract
import pt.sibs.android.mbway.presentation.onboardingsca.createBankService.CreateBankServiceParam
import pt.sibs.android.mbway.presentation.onboardingsca.createBankService.CreateBankServiceViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

class CreateBankServiceScreen(
	override val mainViewModel: MainComposeViewModel,
	override val mainParam: MainComposeParam,
	override val param: CreateBankServiceParam
) : BaseComposeView() , CreateBankServiceContract.View {

	@Composable
	fun CreateBankServiceComposeScreen() {
		// The factory runs only when no view model of this type is stored for the current owner;
		// later recompositions reuse the stored instance and its view reference.
		val viewModel = viewModel<CreateBankServiceViewModel>(factory = createViewModel {
			CreateBankServiceViewModel(this)
		})

		// Keyed on Unit, so the effect restarts only if this composable leaves and re-enters
		// composition.
		LaunchedEffect(Unit){
			viewModel.createServiceWithBankApp()
		}

		Column(
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			CircularProgressIndicator(color = kellyGreen)

			// The explicit fontSize overrides the size taken from the typography style.
			Text(
				text = stringResource(R.string.createBankServicePleaseWait),
				modifier = Modifier.padding(top = 40.dp),
				fontSize = 20.sp,
				style = MaterialTheme.typography.titleMedium
			)

			Text(
				text = stringResource(R.string.createBankServiceWereCreatingYourService),
				modifier = Modifier.padding(top = 8.dp),
				fontSize = 14.sp,
				style = MaterialTheme.typography.titleSmall
			)
		}
	}
}
