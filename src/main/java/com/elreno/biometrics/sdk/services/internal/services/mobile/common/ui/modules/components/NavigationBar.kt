/*
 * Builds the flows' top bar as one full-width row of three slots: a fixed-width left slot for
 * back, a flexible middle slot for the title and a fixed-width right slot for help. Each part is
 * drawn only when its argument is non-null, while the slots themselves are always laid out.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

/**
 * The top bar of the flows: a back arrow when onBackClick is given, the title, and a help button
 * when onHelpClick is given.
 */
@Composable
fun NavigationBar(
    title: Int? = null,
    onBackClick: (() -> Unit)? = null,
    onHelpClick: (() -> Unit)? = null
) {
    // The bar's height is dpHeight(56) turned into dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dpHeight(56).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both side slots keep their dpWidth(48) width even when empty, so the title does not move
        // between screens that show or hide the buttons.
        Box(modifier = Modifier.width(dpWidth(48).dp)) {
            if (onBackClick != null) NavigationBarBackButton(24, onBackClick)
        }
        // weight(1f) gives the title all the width the two side slots leave.
        Box(modifier = Modifier.weight(1f)) {
            // title is a string resource id and is resolved here, not by the caller.
            if (title != null) NavigationBarTitle(16, 24, stringResource(id = title))
        }
        Box(modifier = Modifier.width(dpWidth(48).dp)) {
            if (onHelpClick != null) Row { NavigationBarHelpButton(24, onHelpClick) }
        }
    }
}
