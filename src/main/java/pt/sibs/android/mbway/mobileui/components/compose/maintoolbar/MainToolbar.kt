/*
 * Builds a full-size column in two parts. The header row holds a back IconButton, a weighted title
 * block and, if actionParam is given, an action icon. Below it, a content column gets its padding
 * from the four flags in paddingParam. The action's icon is picked from its type, and its click is
 * forwarded only when set.
 */
package pt.sibs.android.mbway.mobileui.components.compose.maintoolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarPaddingParam

/**
 * A screen with the app's toolbar on top: back arrow, title (and subtitle) and an optional
 * action. The content goes below, padded on the sides paddingParam asks for.
 */
@Composable
fun MainToolbar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    paddingParam: MainToolbarPaddingParam = MainToolbarPaddingParam(),
    actionParam: MainToolbarActionParam? = null,
    onClickBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // One margin, generic_margin_20, is used for every padded side of the content.
    val margin = dimensionResource(R.dimen.generic_margin_20)
    Column(modifier = modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClickBack, content = ComposableSingletons.MainToolbarKt.lambda_1)
            // Weight 1 gives the titles all the width between the buttons. With no action, the
            // centred title sits to the right of the screen centre by the back button's width.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
            }
            actionParam?.let { MainToolbarIconButton(it) }
        }
        // Each true flag adds the margin on that side, and each false flag gives 0.dp. For
        // example, start and end true with top and bottom false pads only the sides.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (paddingParam.start) margin else margin * 0,
                    top = if (paddingParam.top) margin else margin * 0,
                    end = if (paddingParam.end) margin else margin * 0,
                    bottom = if (paddingParam.bottom) margin else margin * 0,
                ),
            content = content,
        )
    }
}

@Composable
private fun MainToolbarIconButton(param: MainToolbarActionParam) {
    IconButton(onClick = { param.onClick?.invoke() }) {
        // The when has only the FAQ branch and no else. A new EnumMainToolbarAction value will
        // therefore not compile until it gets an icon here.
        val icon = when (param.iconType) {
            EnumMainToolbarAction.FAQ -> R.drawable.ic_question_small
        }
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}
