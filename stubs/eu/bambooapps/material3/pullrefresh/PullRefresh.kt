// Stand-in for bambooapps compose-material3-pullrefresh (eu.bambooapps.material3.pullrefresh):
// hands on to the same API of Compose material (androidx.compose.material.pullrefresh).
@file:OptIn(ExperimentalMaterialApi::class)

package eu.bambooapps.material3.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.pullrefresh.PullRefreshIndicator as MaterialPullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState as MaterialPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh as materialPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as materialRememberPullRefreshState

/** The state of a pull to refresh, held by Compose material's state. */
class PullRefreshState internal constructor(internal val state: MaterialPullRefreshState)

@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState =
    PullRefreshState(materialRememberPullRefreshState(refreshing, onRefresh))

fun Modifier.pullRefresh(state: PullRefreshState): Modifier = materialPullRefresh(state.state)

@Composable
fun PullRefreshIndicator(refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier) =
    MaterialPullRefreshIndicator(refreshing, state.state, modifier)
