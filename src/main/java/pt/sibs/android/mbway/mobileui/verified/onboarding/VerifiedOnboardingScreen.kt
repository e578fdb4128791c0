/*
 * Builds the Compose onboarding screen that invites the user to join Verified: a full-width banner
 * drawn behind a padded card holding a title, two info texts, a join button and a link. The screen
 * class is also the contract View, and it hands itself to its own view model through the factory
 * so the view model can call back into it. The card content is a separate private composable that
 * takes the view model and routes the button tap to joinVerified and the link tap to goToSplash.
 */
package pt.sibs.android.mbway.mobileui.verified.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.LinkedText
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.onboarding.VerifiedOnboardingContract
import pt.sibs.android.mbway.presentation.verified.onboarding.VerifiedOnboardingViewModel

/**
 * Receives the main view model and param as overrides for BaseComposeView, and implements the
 * contract View that VerifiedOnboardingViewModel is built with.
 */
class VerifiedOnboardingScreen(
    override val mainViewModel: MainComposeViewModel,
    override val mainParam: MainComposeParam
) : BaseComposeView(), VerifiedOnboardingContract.View {

    /**
     * Because viewModel() returns any instance the current owner already holds, the factory lambda
     * runs only on first creation; later recompositions reuse that view model and the screen it
     * captured.
     */
    @Composable
    fun VerifiedOnboardingComposeScreen() {
        // The factory builds the view model with this screen as its view
        val vm = viewModel<VerifiedOnboardingViewModel>(
            factory = createViewModel { VerifiedOnboardingViewModel(this) }
        )

        // Box draws children in order, so the card, declared after the image, is painted over it;
        // with TopStart alignment the card's vertical place comes only from its top padding
        // dimension.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.background_save_contact)),
            contentAlignment = Alignment.TopStart
        ) {
            // A null contentDescription marks the banner as decorative for accessibility;
            // FillWidth scales it to the full width, so its height follows the image's aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.banner_verified),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The card sets no fill modifier, so its width wraps its content within the space left
            // by the 20-margin start and end padding; colors and elevation are the Material 3
            // defaults.
            Card(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.generic_margin_20),
                        top = dimensionResource(R.dimen.verified_onboarding_card_top_padding),
                        end = dimensionResource(R.dimen.generic_margin_20)
                    ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.verified_onboarding_card_corner_radius)),
                colors = CardDefaults.cardColors(),
                elevation = CardDefaults.cardElevation()
            ) {
                // Only the view model is passed down, so the private composable wires its click
                // handlers without a reference to the screen.
                VerifiedOnboardingCardContent(vm)
            }
        }
    }
}

/**
 * The invitation on the card: what Verified gives, the join button and the "remind me later" link
 * that goes on to the splash.
 */
@Composable
private fun VerifiedOnboardingCardContent(vm: VerifiedOnboardingViewModel) {
    // Centering here places each child in the column, but lines inside a wrapping text stay
    // start-aligned unless textAlign is set, which only the info text does.
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.generic_margin_20)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.verifiedOnboardingTitle),
            fontSize = fontSizeResource(id = R.dimen.generic_text_size_medium),
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_10)))
        Text(
            text = stringResource(id = R.string.verifiedOnboardingInfo),
            fontSize = fontSizeResource(id = R.dimen.generic_text_size),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_10)))
        Text(
            text = stringResource(id = R.string.verifiedOnboardingSendAboveLimits),
            fontSize = fontSizeResource(id = R.dimen.generic_text_size),
            style = MaterialTheme.typography.bodyLarge
        )
        // A larger 25 gap sets the button apart from the texts above, against the 10 gaps between
        // texts.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_25)))
        // The trailing lambda is the click handler; each tap calls joinVerified directly, and what
        // joining does is decided in the view model.
        DefaultButton(buttonText = stringResource(id = R.string.verifiedOnboardingButton)) {
            vm.joinVerified()
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
        // The font size is a fixed 14 rather than a dimension resource, and the bound reference
        // vm::goToSplash targets this same view model instance.
        LinkedText(
            text = stringResource(id = R.string.verifiedOnboardingRememberLater),
            fontSize = 14,
            onClick = vm::goToSplash
        )
    }
}
