/*
 * Adds fixed gaps to Compose layouts with an empty Spacer sized along one axis. Each direction has
 * an Int overload, which passes the size through dpWidth or dpHeight and turns the result into dp,
 * and a Dp overload, which uses the given value unchanged.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

@Composable
fun HorizontalSpace(size: Int) {
    // Only the width is set here; the Spacer's height comes from the parent's constraints.
    Spacer(modifier = Modifier.width(width = size.dpWidth().dp))
}

@Composable
fun HorizontalSpace(width: Dp) {
    Spacer(modifier = Modifier.width(width = width))
}

@Composable
fun VerticalSpace(size: Int) {
    // Only the height is set here; the Spacer's width comes from the parent's constraints.
    Spacer(modifier = Modifier.height(height = size.dpHeight().dp))
}

@Composable
fun VerticalSpace(height: Dp) {
    Spacer(modifier = Modifier.height(height = height))
}
