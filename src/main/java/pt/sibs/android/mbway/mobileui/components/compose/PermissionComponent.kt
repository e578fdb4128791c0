/*
 * Lays out a centred column of icon, title, description and a full-width DefaultButton, with all
 * text centred. The button's click goes through a PermissionComponentLaunchAction built from
 * launchComponent.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton

/**
 * Explains why a permission is needed; the button runs launchComponent, which asks for it.
 */
@Composable
fun PermissionComponent(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    buttonText: String,
    modifier: Modifier = Modifier,
    launchComponent: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no content description, so the title and description carry the meaning.
        Image(painter = painterResource(icon), contentDescription = null)
        // The gaps use generic_margin_20 around the title-and-description block and
        // generic_margin_10 between the title and the description.
        Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_20)))
        Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_10)))
        Text(text = description, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
        Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_20)))
        // launchComponent is not called directly. It is wrapped in a new launch action each time
        // this composes.
        DefaultButton(buttonText = buttonText, onClick = PermissionComponentLaunchAction(launchComponent))
    }
}
