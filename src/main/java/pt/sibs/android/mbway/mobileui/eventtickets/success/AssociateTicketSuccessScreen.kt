/*
 * Shows a confirmation screen after a ticket is associated: a centred animation or image with a
 * title above a close button. The title and icon are resolved once, when the screen object is
 * built from its param, and the composable only reads them. Both the close button and the main
 * view model's back handler call navigateToBack, so back and close go through the same method.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.LottieAnimationView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.success.AssociateTicketSuccessContract
import pt.sibs.android.mbway.presentation.eventtickets.success.AssociateTicketSuccessParam
import pt.sibs.android.mbway.presentation.eventtickets.success.AssociateTicketSuccessViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

class AssociateTicketSuccessScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: AssociateTicketSuccessParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(), AssociateTicketSuccessContract.View {

    /**
     * Falls back to the default success text when the param title is null, empty or whitespace
     * only. For example, a title of three spaces becomes the default string.
     */
    val title: String = (param.title ?: "").ifBlank {
        context.getString(R.string.ticketsEventsRegisterTicketSuccess)
    }

    /**
     * Looks up the icon from the param value, with ADD_TICKET_SUCCESS passed as the second
     * argument to getEnumIcons.
     */
    val icon = EnumIcons.getEnumIcons(param.icon, EnumIcons.ADD_TICKET_SUCCESS)

    @Composable
    fun AssociateTicketSuccessComposeScreen() {
        val viewModel: AssociateTicketSuccessViewModel = viewModel(
            factory = createViewModel {
                AssociateTicketSuccessViewModel(
                    this
                )
            }
        )

        // This is reassigned on each recomposition so the shared back handler targets this
        // screen's view model instance.
        mainViewModel.onClickBack = viewModel::navigateToBack

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.generic_margin_20)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this inner column all the height the button does not use, so the
            // icon and title are centred in the space above the button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An animation id takes precedence, and drawableID is read only when animationID
                // is null.
                if (icon.animationID != null) {
                    AndroidView(
                        factory = {
                            LottieAnimationView(it).apply {
                                // The factory runs only when the view is first created, so the
                                // animation is set and started once. With no update block,
                                // recomposition does not restart it.
                                setAnimation(icon.animationID!!)
                                playAnimation()
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // contentDescription is null, so accessibility services treat the image as
                    // decorative.
                    Image(
                        painter = painterResource(icon.drawableID),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_10)))

                // The fontSize from the dimension resource overrides the size that titleMedium
                // would otherwise apply.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                    fontSize = fontSizeResource(R.dimen.generic_text_size_medium)
                )
            }

            // At 80 percent width the button stays centred because of the outer column's
            // horizontal alignment.
            DefaultButton(
                modifier = Modifier.fillMaxWidth(0.8f),
                buttonText = stringResource(id = R.string.closeAction),
                onClick = viewModel::navigateToBack
            )
        }
    }
}
