package pt.sibs.android.mbway.mobileui.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow

/**
 * MainComposeActivity under test, read and driven through the semantics of its Compose screens
 * (what the user sees and taps) and the PIN keypad of its base activity.
 */
class ComposeScreen(val activity: Activity) {

    constructor(intent: Intent) : this(Robolectric.buildActivity(MainComposeActivity::class.java, intent).setup().get())

    init {
        frames()
    }

    /**
     * Lets the frames pass. Compose lays out on draw, which Robolectric doesn't do, so each frame
     * also lays the roots out (lazy lists compose their items then).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun frames() {
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            views(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        }
    }

    /** Whether the PIN keypad is shown (a PIN kept from an earlier request answers without it). */
    fun pinShown(): Boolean = views(activity.window.decorView).any { it is CustomPinRow && it.isShown }

    fun typePin(pin: String) {
        views(activity.window.decorView).filterIsInstance<CustomPinRow>().first { it.isShown }.text?.append(pin)
        frames()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Where the node with the given description shows, in the window. */
    fun boundsOf(description: String) =
        nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }.boundsInWindow

    /** Every node with its bounds and config, to see what a screen holds when a test fails. */
    fun dump(): String = "decor=${activity.window.decorView.width}x${activity.window.decorView.height} " +
        nodes().joinToString("\n") { "${it.id} ${it.boundsInRoot} ${it.config}" }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Whether the text shows cut: its lines need more height than the screen gives it. */
    fun cut(text: String): Boolean = nodes().filter { textsOf(it).contains(text) }.any { node ->
        val layouts = mutableListOf<TextLayoutResult>()
        node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        layouts.any { it.didOverflowHeight }
    }

    /** The texts on screen: the Compose texts and the shown text views (keypad, dialogs). */
    fun texts(): List<String> =
        nodes().flatMap { textsOf(it) } +
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * The tappable node nearest to a text showing the given one (the text itself or a parent): where the text shows
     * twice, e.g. a toolbar title and a switch's label, the one in a tappable row wins over one that only the screen's
     * root takes taps for.
     */
    private fun clickable(text: String): SemanticsNode =
        nodes().filter { node -> textsOf(node).any { it == text } }.mapNotNull { shown ->
            var node: SemanticsNode? = shown
            var hops = 0
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) { node = node.parent; hops++ }
            node?.let { hops to it }
        }.minByOrNull { it.first }!!.second

    /** Whether the switch in the row of the given label is on. */
    fun isOn(text: String): Boolean {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(clickable(text)).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) } == ToggleableState.On
    }

    fun click(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    /** Types into the first text field of the screen. */
    fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames()
    }

    /** Taps the n-th (from 0) tappable icon of the screen, one with no text: toolbar back, toolbar action, filter... */
    fun clickIcon(n: Int) {
        fun hasText(node: SemanticsNode): Boolean = textsOf(node).isNotEmpty() || node.children.any { hasText(it) }
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }[n]
            .config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }
}
