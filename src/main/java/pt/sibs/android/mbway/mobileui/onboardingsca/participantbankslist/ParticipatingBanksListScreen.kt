/*
 * Shows the participating-banks screen in Compose, with a toolbar whose title depends on where the
 * user came from, and forwards the result of a launched activity back to the host activity.
 * ParticipatingBanksListComposeScreen gets or creates the view model, handing it this screen as
 * its view. It then registers the activity launcher, collects the state and sends both back paths
 * to the same action before drawing the toolbar and its content. BankRow and InfoCard are reusable
 * pieces for one tappable bank entry and a highlighted info box with a link. The launcher field is
 * filled during composition, so it stays null until the screen has been composed once.
 */
package pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.AsyncImage
import pt.sibs.android.mbway.mobileui.components.compose.PartialLinkedText
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarPaddingParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListContract
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Acts as the contract's View for the view model, which is built with this instance and can call
 * back into it, for example to use the launcher field.
 */
class ParticipatingBanksListScreen(override val mainViewModel : MainComposeViewModel, override val mainParam: MainComposeParam, override val param: ParticipatingBanksListParam):BaseComposeView(), ParticipatingBanksListContract.View {

    /**
     * Assigned by SetupActivityLauncher on each composition. It is null before the first
     * composition, so nothing can be launched through it until then.
     */
    override var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    @Composable
    fun ParticipatingBanksListComposeScreen(){
        // The factory runs only when no stored view model exists for the current owner. Later
        // recompositions reuse that instance, so it keeps the screen instance passed the first
        // time.
        val model = viewModel<ParticipatingBanksListViewModel>(factory = createViewModel {
            ParticipatingBanksListViewModel(this)
        })
        // Runs before the toolbar and its content are composed, so the launcher field is already
        // set when the content is built.
        SetupActivityLauncher()
        // The State object, not its current value, is passed down to the column, so reads happen
        // inside it and it recomposes on changes while the lifecycle is at least STARTED.
        val state = model.state.collectAsStateWithLifecycle()
        // The system back action and the toolbar back both go to the view model, so they behave
        // the same.
        mainViewModel.onClickBack = NavigateToBackAction(model)
        // ENROLLMENT selects the enrolment title. Every other comingFrom value falls back to the
        // add-card string.
        val toolbarText = stringResource(if(param.comingFrom == EnumFeatures.ENROLLMENT) R.string.enrolmentTitle else R.string.carousselAddCardButton)
        MainToolbar(
            title = toolbarText,
            paddingParam = MainToolbarPaddingParam(top = false),
            onClickBack = NavigateToBackAction(model)
        ) {
            // Passes the outer screen explicitly rather than whatever "this" means inside the
            // toolbar's content lambda.
            ParticipatingBanksListColumn(state, this@ParticipatingBanksListScreen, model)
        }
    }

    /**
     * The clickable modifier sits on the outer Column, so the whole entry, including its divider,
     * responds to a tap.
     */
    @Composable
    fun BankRow(
        model: BankModel,
        onBankClick: () -> Unit
    ) {
        Column(
            modifier = Modifier.clickable(onClick = onBankClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(R.dimen.generic_margin_6)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(
                        R.dimen.generic_margin_10
                    )
                )
            ) {
                // Loads the logo from the model's URL and shows the default bank drawable if
                // loading fails.
                AsyncImage(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    imageUrl = model.bankLogo,
                    contentScale = ContentScale.Crop,
                    errorImageId = R.drawable.ic_bank_default_logo
                )
                // Weight 1 takes all width left after the logo and arrow, which pushes the arrow
                // to the end edge for any name length.
                Text(
                    modifier = Modifier.weight(1f),
                    text = model.bankName,
                    fontWeight = FontWeight.Medium
                )
                // Turning the "previous" arrow by 180 degrees makes it point forward, as a row
                // that leads somewhere.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_previous),
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(180f)
                )
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.background_separator)
            )
        }
    }

    /**
     * Modifier order matters here: the padding comes before the clip, so the margin stays outside
     * the rounded box. The clip comes before the background, so the primary colour is cut to the
     * rounded corners.
     */
    @Composable
    fun InfoCard(onLinkClick: () -> Unit) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.generic_margin_6))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.top_snack_bar_elevation)))
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.generic_margin_15)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.generic_margin_15))
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null
                )
                PartialLinkedText(
                    fullText = stringResource(R.string.participantBankListAtmEnrolmentInfo),
                    linkedText = stringResource(R.string.participantBankListAtmEnrolmentLink),
                    onLinkClick = onLinkClick
                )
            }
        }
    }

    /**
     * rememberLauncherForActivityResult keeps the same registration across recompositions.
     * Reassigning the field each time therefore stores the same launcher, not a new one.
     */
    @Composable
    fun SetupActivityLauncher(){
        val activity = context as Activity
        activityResultLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                // Passes a successful result on to the hosting activity, then closes it either way
                if(result.resultCode == Activity.RESULT_OK){
                    // Only the result code is forwarded, and any data Intent from the launched
                    // activity is dropped. For results other than OK, no result is set here before
                    // finishing.
                    activity.setResult(result.resultCode)
                }
                activity.finish()
            }
        )
    }
}

/**
 * Builds the screen from mock main view model and param with ENROLLMENT as the origin, so the
 * preview shows the enrolment title.
 */
@Preview
@Composable
fun Preview() {
    MbWayTheme {
        ParticipatingBanksListScreen(
            mainViewModel = getMainComposeViewModelMock(),
            mainParam = getMainComposeParamMock(),
            param = ParticipatingBanksListParam(
                comingFrom = EnumFeatures.ENROLLMENT
            )
        ).ParticipatingBanksListComposeScreen()
    }
}
