/*
 * Renders the consent step of the verified flow in Jetpack Compose: a toolbar, a scrolling list of
 * icon-and-text instructions, and a footer with a consent checkbox and a start button.
 * VerifiedPermissionConsentScreen gets its view model, collects its state, and passes that state
 * to InstructionList and FooterBox. The checkbox and the button keep no state of their own. They
 * read isConsented from the collected state and report user actions back through consentTerms and
 * joinVerified, so consent is held only in the view model. The preview builds a separate static
 * layout from a default-constructed state with no-op callbacks.
 */
package pt.sibs.android.mbway.mobileui.verified.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.KellyGreen
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FadeOutButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.consent.verified.InstructionConsent
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.consent.VerifiedPermissionConsentContract
import pt.sibs.android.mbway.presentation.verified.consent.VerifiedPermissionConsentState
import pt.sibs.android.mbway.presentation.verified.consent.VerifiedPermissionConsentViewModel

/**
 * Stateless footer: both the checkbox and the start button read state.isConsented. A change shows
 * only after the caller supplies a new state in response to onCheckedChanged. The same flag is
 * handed to FadeOutButton, so the button tracks the checkbox on every recomposition.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FooterBox(
    state: VerifiedPermissionConsentState,
    onCheckedChanged: (Boolean) -> Unit,
    joinVerified: () -> Unit
){
    // These side margins apply to every child, so the label row, the how-to text and the button
    // all share the same insets.
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.generic_margin_8),
            end = dimensionResource(id = R.dimen.generic_margin_8),
            bottom = dimensionResource(id = R.dimen.generic_margin_3))
    ) {

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))

        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Drop the minimum touch-target size so the checkbox sits tight against its label
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // Checked state is fully controlled: tapping only calls onCheckedChanged, and the
                // tick appears once the new isConsented arrives in state. The checkmark takes the
                // theme background colour so it stands out against the green box.
                Checkbox(
                    checked = state.isConsented,
                    onCheckedChange = onCheckedChanged,
                    colors = CheckboxDefaults.colors(
                        checkedColor = KellyGreen,
                        checkmarkColor = MaterialTheme.colorScheme.background,
                    )
                )
            }
            // fillMaxWidth takes the width left after the checkbox, so a long label wraps beside
            // the box. The start padding keeps a gap between the box and the label.
            Text(
                text = stringResource(id = R.string.verifiedConsentCheckboxText),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(id = R.dimen.generic_margin_8)),
                fontSize = fontSizeResource(id = R.dimen.generic_text_size_small),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))

        Text(
            text = stringResource(id = R.string.verifiedConsentHowToJoin),
            Modifier.fillMaxWidth(),
            fontSize = fontSizeResource(id = R.dimen.generic_text_size_extra_small),
            fontWeight = FontWeight.Normal
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))

        // Receives the padding, the start label, the isConsented flag and the click action by
        // position. The click goes straight to joinVerified, which the real screen forwards to the
        // view model.
        FadeOutButton(
            Modifier.padding(dimensionResource(id = R.dimen.generic_margin_12)),
            stringResource(id = R.string.verifiedConsentStartButton),
            state.isConsented,
            joinVerified
        )

    }
}

/**
 * Draws one instruction as an icon beside text. Icon is a drawable resource id and instruction is
 * a pair of string resource ids. Both strings are resolved here and passed to
 * ViewsUtils.highlightText with bold weight to build the styled text.
 */
@Composable
fun InstructionListItem(icon: Int, instruction: Pair<Int, Int>){
    // Top alignment keeps the icon level with the first line when the text wraps onto several
    // lines.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.generic_margin_15)),
        verticalAlignment = Alignment.Top
    ) {
        // FillBounds stretches the drawable to its measured box without keeping its aspect ratio.
        // The null description leaves the text as the only part read by accessibility services.
        Image(painter = painterResource(id = icon), contentDescription = null, contentScale = ContentScale.FillBounds)
        Text(
            text = ViewsUtils.highlightText(
                stringResource(id = instruction.first), stringResource(id = instruction.second), fontWeight = FontWeight.Bold),
            fontSize = fontSizeResource(id = R.dimen.generic_text_size)
        )
    }
}

/**
 * Stacks one InstructionListItem per entry, in list order and with an even gap between them. An
 * empty list gives an empty column.
 */
@Composable
fun InstructionList(instructions : List<InstructionConsent>){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.generic_margin_15)),
        horizontalAlignment = Alignment.Start
    ) {
        instructions.forEach { item -> InstructionListItem(item.icon, item.instruction)  }
    }
}

/**
 * Design-time preview only: it is not the layout the real screen uses, and it draws from
 * VerifiedPermissionConsentState() defaults instead of view-model state.
 */
@Preview(showSystemUi = true, device = "id:Nexus S", showBackground = true)
@Composable
fun VerifiedPermissionConsentScreenPreview() {
    MbWayTheme {
        Surface {
            val scaffoldState = rememberScaffoldState()
            Scaffold(
                topBar = {

                }, scaffoldState = scaffoldState
            ) {
                Column {
                    // Fixed 130.dp offset from the top, set directly rather than taken from a
                    // dimension resource.
                    Spacer(modifier = Modifier.height(130.dp))

                    Row {
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.generic_margin_3)))
                        Image(
                            painter = painterResource(R.drawable.icon_i_button),
                            contentDescription = stringResource(id = R.string.generic_IButton_description))
                    }


                    Text(
                        fontWeight = FontWeight.Bold,
                        text = stringResource(id = R.string.verifiedTitle),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = fontSizeResource(id = R.dimen.generic_title_text_size)
                    )

                    Spacer(Modifier.height(dimensionResource(id = R.dimen.generic_margin_15)))

                    // Green outer panel: weight(1f) makes it fill the height left between the
                    // title and the footer. Its 70.dp top padding pushes the inner card down,
                    // leaving a green band visible above it.
                    Column(
                        modifier = Modifier
                            .background(KellyGreen, shape = RoundedCornerShape(0.dp))
                            .fillMaxWidth()
                            .padding(
                                top = 70.dp,
                                bottom = dimensionResource(id = R.dimen.generic_margin_3)
                            )
                            .weight(1f),
                    ) {

                        // Inner card in the theme background with only its bottom corners rounded
                        // by 40.dp. The background is applied before the padding, so the colour
                        // also covers the padded area.
                        Column(
                            Modifier
                                .background(
                                    MaterialTheme.colorScheme.background,
                                    shape = RoundedCornerShape(0.dp, 0.dp, 40.dp, 40.dp)
                                )
                                .weight(1f)
                                .padding(
                                    start = dimensionResource(id = R.dimen.generic_margin_5),
                                    end = dimensionResource(id = R.dimen.generic_margin_5),
                                    bottom = dimensionResource(id = R.dimen.generic_margin_10),
                                    top = dimensionResource(id = R.dimen.generic_margin_5)
                                ),
                            verticalArrangement = Arrangement.spacedBy(
                                dimensionResource(
                                    id = R.dimen.generic_margin_15
                                )
                            )
                        ) {

                            Text(
                                text = stringResource(id = R.string.verifiedConsentInformation),
                                fontSize = fontSizeResource(id = R.dimen.generic_text_size),
                            )

                            // Takes the instruction list from a fresh default state, so the
                            // preview shows whatever list the state constructor provides by
                            // default.
                            InstructionList(
                                instructions = VerifiedPermissionConsentState().instructionConsentList
                            )
                        }
                    }
                    // Default state and no-op callbacks mean that toggling the checkbox in an
                    // interactive preview changes nothing.
                    FooterBox(
                        state = VerifiedPermissionConsentState(),
                        onCheckedChanged = {},
                        joinVerified = {  }
                    )
                }
            }
        }
    }
}

/**
 * Production screen: the constructor properties fulfil BaseComposeView, and the class also
 * implements the consent contract's View.
 */
class VerifiedPermissionConsentScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedPermissionConsentParam,
    override val mainParam: MainComposeParam,
): BaseComposeView(), VerifiedPermissionConsentContract.View {

    @Composable
    fun VerifiedPermissionConsentComposeScreen() {
        // viewModel() keeps one instance per ViewModelStoreOwner. The factory lambda runs only
        // when no view model exists yet, and recompositions reuse the same instance and its state.
        val viewModel: VerifiedPermissionConsentViewModel = viewModel(
            factory = createViewModel {
                VerifiedPermissionConsentViewModel(
                    this
                )
            })

        // Reassigned on every composition, so mainViewModel's shared back action always reaches
        // this screen's current view model. The toolbar's own back arrow calls goBack() instead,
        // which is a separate path.
        mainViewModel.onClickBack = {
            viewModel.navigateToBack()
        }

        // Collection runs only while the lifecycle is at least STARTED. Each new state value
        // recomposes the parts of the screen that read it.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Wires the FAQ action and the back arrow. The content lambda holds the scrolling list
        // followed by the footer.
        MainToolbar(
            title = stringResource(R.string.verifiedToolbarConsent),
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ) {
                viewModel.goToFaq()
            },
            onClickBack = { goBack() }
        ) {
            // verticalScroll comes before padding, so the padding scrolls along with the content.
            // weight(1f) gives this block the height left after the footer, so the footer stays in
            // place while the instructions scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.generic_margin_3))
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_8)))
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.generic_margin_8)),
                    text = stringResource(R.string.verifiedTitleConsent),
                    fontSize = fontSizeResource(R.dimen.generic_text_size_medium),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
                // Shows whatever instruction list the view model's state holds at the moment.
                InstructionList(state.instructionConsentList)
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_25)))


            }
            Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
            // Checkbox changes go to consentTerms, which must publish a new isConsented before the
            // tick and the button update. The button calls joinVerified.
            FooterBox(
                state = state,
                onCheckedChanged = {
                    viewModel.consentTerms(it)
                },
                joinVerified = {
                    viewModel.joinVerified()
                }
            )
        }

    }
}
