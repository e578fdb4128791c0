/*
 * Renders an onboarding screen for the verified tier: a banner, a shield icon, a title, an info
 * text, a benefit line with a check mark, a bottom button and a back arrow. The screen gets a
 * VerifiedInfoViewModel through createViewModel and sends every user action to it. The bottom
 * button calls joinVerified. The top-left arrow and the shared back handler on mainViewModel both
 * call navigateToBack, so the same navigation runs whichever back control is used.
 */
package pt.sibs.android.mbway.mobileui.verified.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.info.VerifiedInfoContract
import pt.sibs.android.mbway.presentation.verified.info.VerifiedInfoViewModel

/**
 * Its three constructor properties override members required by BaseComposeView and
 * VerifiedInfoContract.View, so they must be supplied when the screen is built.
 */
class VerifiedInfoScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedInfoParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(), VerifiedInfoContract.View {

    @Composable
    fun VerifiedInfoComposeScreen() {
        // viewModel keeps the instance in the current ViewModelStoreOwner, so the factory runs
        // only when no VerifiedInfoViewModel exists there yet; recompositions reuse that same
        // model.
        val model = viewModel<VerifiedInfoViewModel>(
            factory = createViewModel {
                VerifiedInfoViewModel(this)
            }
        )

        // This runs on every recomposition, so mainViewModel's back callback always points at the
        // model currently held above, matching the arrow button below.
        mainViewModel.onClickBack = model::navigateToBack

        // In a Box, later children draw over earlier ones, so the IconButton declared after the
        // Column floats over the banner's top-left corner.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillWidth scales the banner to the screen width and keeps its aspect ratio, so
                // its height follows the image and not a fixed size.
                Image(
                    painter = painterResource(id = R.drawable.banner_verified),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // weight(1f) gives this Box all the Column height left after the banner, which
                // lets the button aligned BottomCenter sit at the bottom of the screen.
                Box(modifier = Modifier
                    .weight(1f)
                    .padding(dimensionResource(id = R.dimen.generic_margin_20))
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The extra 30 horizontal margin adds to the outer 20 padding, so the
                        // icon, title and info text wrap narrower than the divider and the benefit
                        // row.
                        Column(
                            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.generic_margin_30)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally

                        ) {

                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services skip it. The same holds for the banner and
                            // the other icons.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_verified_already_joined),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(id = R.dimen.verified_onboarding_shield_icon_size)),
                                tint = colorResource(id = R.color.verified_shield_icon_tint)
                            )

                            // The explicit fontSize overrides the size in titleLarge; the
                            // typography style still supplies the other text attributes.
                            Text(
                                text = stringResource(id = R.string.verifiedOnboardingTitle),
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.generic_margin_8)),
                                fontSize = fontSizeResource(id = R.dimen.generic_text_size_medium),
                                style = MaterialTheme.typography.titleLarge
                            )

                            Text(
                                text = stringResource(id = R.string.verifiedOnboardingInfo),
                                fontSize = fontSizeResource(id = R.dimen.generic_text_size),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge
                            )


                        }

                        // The 30 vertical padding separates the intro block from the benefit row,
                        // and the 10 horizontal inset keeps the line slightly short of the content
                        // edges.
                        HorizontalDivider(modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.generic_margin_10),
                                vertical = dimensionResource(id = R.dimen.generic_margin_30)
                            ),
                            thickness = dimensionResource(id = R.dimen.verified_tutorial_divider_thickness)
                        )

                        // Start arrangement keeps the check icon and its text left-packed inside
                        // the centered parent Column, rather than spreading them apart.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {

                            Icon(
                                painter = painterResource(id = R.drawable.ic_movement_success),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(id = R.dimen.verified_onboarding_check_icon_size)),
                                tint = colorResource(id = R.color.green_68bd06)
                            )

                            // The fixed 8 gap separates the check icon from its label no matter
                            // how long the text is.
                            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.generic_margin_8)))

                            Text(
                                text = stringResource(id = R.string.verifiedOnboardingSendAboveLimits),
                                fontSize = fontSizeResource(id = R.dimen.generic_text_size),
                                style = MaterialTheme.typography.bodyLarge
                            )

                        }

                    }

                    // The button is a direct child of the weighted Box, not of the Column, so it
                    // is placed at the bottom independently and the Column reserves no space for
                    // it.
                    DefaultButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = dimensionResource(id = R.dimen.generic_margin_50)),
                        buttonText = stringResource(id = R.string.verifiedOnboardingButton)
                    ) {
                        // The trailing lambda is the button's click handler; every tap calls
                        // joinVerified again.
                        model.joinVerified()
                    }
                }
            }

            // statusBarsPadding offsets the arrow by the status-bar inset so it is not drawn in
            // the status-bar area.
            IconButton(
                onClick = {
                    model.navigateToBack()
                },
                modifier = Modifier.statusBarsPadding()
            ) {
                // Color.Unspecified applies no tint, so the arrow drawable is drawn in its own
                // colors.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
