/*
 * Starts MainActivity under Robolectric with the extras a splash launch carries, after
 * UserSteps.activatedUser has prepared the account, then inspects the fragments, views, dialog and
 * started intents that result. Every test calls activatedUser before openMain, so the home always
 * loads an activated account. splashIntent supplies both launch extras. drawn walks the view tree
 * and collects each leaf view that paints something, together with its rectangle on screen, and
 * the layout test compares these rectangles pair by pair to find overlaps.
 */
package pt.sibs.android.mbway.mobileui.mainscreen

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardCards
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.CardPagerFragment
import pt.sibs.android.mbway.mobileui.moremenu.cardname.cardlist.CardManagerListActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The home screen of an activated user, opened as the launcher's router opens it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Carries a BaseSDKResponse whose status is SUCCESS and a COMING_FROM of SPLASH_SCREEN, which
     * are the two extras these tests rely on MainActivity reading.
     */
    private fun splashIntent() = Intent(app, MainActivity::class.java)
        .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = StatusCode.SUCCESS })
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)

    @Test
    fun anActivatedUserSeesTheCardCarouselAndTheFeatureMosaic() {
        UserSteps.activatedUser()

        val main = UserSteps.openMain(splashIntent())

        val texts = UserSteps.textsOf(main)
        // The home tab counts as shown only if a CardPagerFragment is attached and visible, not
        // merely created.
        assertTrue(main.supportFragmentManager.fragments.any { it is CardPagerFragment && it.isVisible })
        assertTrue(texts.contains("Conta à Ordem"))
        val mosaic = main.findViewById<View>(R.ViewIds.cardButtonsMosaic)
        // isShown also requires every ancestor to be visible, so a hidden parent fails this check.
        assertTrue(mosaic is DashboardCards && mosaic.isShown)
    }

    /** A card the bank renewed is announced on a panel: its words, then Close and the button that opens the cards. */
    @Test
    fun aRenewedCardIsAnnouncedAndOpensTheCards() {
        // Destructuring takes the first two backend cards and throws if the list holds fewer than
        // two.
        val (old, renewed) = MBWayAppSDK.backend.cards
        // Linking the second card to the first card's idc is what makes it a renewal, and it is
        // done before the home opens so the loading finds it.
        renewed.oldIdc = old.idc
        UserSteps.activatedUser()
        val main = UserSteps.openMain(splashIntent())

        assertTrue(UserSteps.dialogOnAPanel("tvTitle", "tvDescription", "btnLeft", "btnRight"))
        // The renewed card on the carousel, and then in the cards' list, bears its marker in words.
        val marker = app.getString(R.string.renewedCardIndicator)
        assertTrue(UserSteps.textsOf(main).contains(marker))
        UserSteps.tapInDialog(app.getString(R.string.moreMenuManageCards))
        val cards = UserSteps.next(main)
        assertEquals(CardManagerListActivity::class.java.name, cards.component?.className)
        assertTrue(UserSteps.textsOf(UserSteps.open(cards)).contains(marker))
    }

    /** At night the home draws its light texts on a dark background. */
    @Test
    @Config(qualifiers = "night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun atNightTheHomesTextsStandOnADarkBackground() {
        UserSteps.activatedUser()
        val main = UserSteps.openMain(splashIntent())
        // NATIVE graphics mode makes the drawable really paint into the 4×4 bitmap, and pixel (2,
        // 2) samples its middle.
        val background = main.rootBinding.rootLayout.background.toBitmap(4, 4)
        // Luminance runs from 0 (black) to 1 (white), and anything under 0.2 counts as dark.
        assertTrue(Color.luminance(background.getPixel(2, 2)) < 0.2f)
    }

    /** The views that draw something (a text, a picture, a background), each with the part of the screen it shows. */
    private fun drawn(view: View): List<Pair<View, Rect>> {
        // A GONE, INVISIBLE or fully transparent view draws nothing, and its subtree is skipped
        // with it.
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return emptyList()
        // Only leaves are collected, so a container's own background never overlaps its children.
        // A ViewGroup with no children falls through and counts only if it has a background.
        if (view is ViewGroup && view.childCount > 0) return (0 until view.childCount).flatMap { drawn(view.getChildAt(it)) }
        val draws = when (view) {
            is TextView -> !view.text.isNullOrBlank() || view.background != null
            is ImageView -> view.drawable != null || view.background != null
            else -> view.background != null
        }
        val shown = Rect()
        // A view whose global visible rect is empty is dropped. For example, a view scrolled fully
        // out of its parent returns false here.
        return if (draws && view.getGlobalVisibleRect(shown)) listOf(view to shown) else emptyList()
    }

    @Test
    fun theHomeShowsItsViewsOneBelowAnotherAndTheTilesWithTheirWords() {
        UserSteps.activatedUser()

        val main = UserSteps.openMain(splashIntent())

        val shown = drawn(main.window.decorView)
        // Each pair is compared once, because of drop(i + 1), so 3 views give the pairs (0,1),
        // (0,2) and (1,2). Rect.intersects is strict, so (0,0,100,50) and (0,50,100,100), which
        // only touch at y = 50, do not count as overlapping.
        val overlapping = shown.flatMapIndexed { i, (a, onScreen) ->
            shown.drop(i + 1).filter { Rect.intersects(onScreen, it.second) }.map { "$a over ${it.first}" }
        }
        assertTrue(overlapping.joinToString("\n"), overlapping.isEmpty())
        // The first tiles of the mosaic, each with its label.
        val tiles = main.findViewById<ViewGroup>(R.ViewIds.cardButtonsMosaic)
        // Only tiles that are shown and already laid out with a width contribute labels.
        val labels = (0 until tiles.childCount).map { tiles.getChildAt(it) }.filter { it.isShown && it.width > 0 }
            .flatMap { UserSteps.textsOf(it) }
        // The first seven CardGridItem entries are taken in declaration order. containsAll ignores
        // order and any extra labels.
        assertTrue(labels.toString(), labels.containsAll(DashboardCards.CardGridItem.values().take(7).map { main.getString(it.description) }))
    }
}
