/*
 * Stateless helpers shared across screens: a help-page launcher that opens the in-app web view,
 * text helpers that color search hits and match names ignoring case, accents and spaces, checks
 * for e-mail and the nine-digit tax number, ViewPager2 setup, QR bitmap trimming and WebView
 * storage clearing. formatWithSearch and matchName both compare text through the private unaccent
 * step built on REGEX_UNACCENT. savePin and resetApp change process-wide state: savePin may first
 * hand the pin to a reflective call and then stores it in MemoryData, and resetApp wipes
 * MemoryData and the SDK data before starting a new screen.
 */
package pt.sibs.android.mbway.core.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.text.Normalizer
import java.util.regex.Pattern

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.cardpager.CardPagerAdapter
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.MBWayCardTransform
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

object Util {
    // A name, an "@" and a domain with a dot (the empty pattern refused every e-mail).
    private val EMAIL_REGEX: Pattern by lazy { Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") }
    // Nine digits, as isValidNif reads them for the check digit (the empty pattern refused every NIF).
    private val NIF_REGEX: Pattern by lazy { Pattern.compile("\\d{9}") }
    /**
     * Matches runs of characters from the combining diacritical marks block, which is what NFD
     * splits accents into.
     */
    val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * A null or unlisted feature falls through to the service parameter, so the web view always
     * gets some URL and the FAQ toolbar title.
     */
    fun goToFaq(context: Context, enumFeatures: EnumFeatures? = null){
        val url = when (enumFeatures) {
            EnumFeatures.SEND_MONEY -> "https://www.wallet.example/faq-enviar-dinheiro/"
            EnumFeatures.REQUEST_MONEY,
            EnumFeatures.QR_CODE_REQUEST_MONEY,
            EnumFeatures.RECEIVE_MONEY,
            EnumFeatures.MERCHANT_RECEIVE_MONEY -> "https://www.wallet.example/faq-pedir-dinheiro/"
            EnumFeatures.BILL_SPLIT -> "https://www.wallet.example/faq-dividir-conta/"
            EnumFeatures.MBNET -> "https://www.wallet.example/perguntas-frequentes-mbnet-app/"
            EnumFeatures.PAYMENT_QR -> "https://www.wallet.example/faq-compras-com-qr-code/"
            EnumFeatures.PAYMENT_NFC -> "https://www.wallet.example/faq-compras-wallet-nfc/"
            EnumFeatures.PAYMENT_PHONE -> "https://www.wallet.example/faq-compras-online-com-wallet/"
            EnumFeatures.WITHDRAWAL -> "https://www.wallet.example/faq-levantamentos-wallet/"
            EnumFeatures.DONATIONS -> "https://www.wallet.example/faq-ser-solidario/"
            EnumFeatures.CHANGE_LIMIT -> "https://www.wallet.example/faq-limite-nfc-qr-code/"
            EnumFeatures.ADD_CARD -> "https://www.wallet.example/faq-adicionar-cartoes/"
            EnumFeatures.ASSOCIATOR -> "https://www.wallet.example/faq-associacao-de-cartao-a-programa-de-descontos/"
            EnumFeatures.USE_ATM -> "https://www.wallet.example/faq-utilizar-multibanco/"
            EnumFeatures.ONE_CLICK -> "https://www.wallet.example/faqumclique"
            EnumFeatures.CASHOUT -> "https://www.wallet.example/faq-receber-premio/"
            EnumFeatures.ADD_NEW_DEVICE,
            EnumFeatures.WEARABLES -> "https://www.wallet.example/faq-wallet-pulse/"
            EnumFeatures.EVENT_TICKETS -> "https://www.wallet.example/faq-bilhetes-eventos/"
            EnumFeatures.VERIFIED -> "https://www.wallet.example/faq-wallet-verified/"
            else -> SDKUtils.getServiceParameter(
                "",
                ""
            )
        }
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(
            NavigationBundleKeys.WEBVIEW_URL.bundleKey, url).putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
            context.getString(R.string.moreMenuFaqs)
        ))
    }

    /**
     * Returns null when URLUtil rejects the string, so URL() is only built from input that passed
     * that check.
     */
    fun getUrlHostname(url: String): String? {
        return if (URLUtil.isValidUrl(url)) {
            URL(url).host.replaceFirst("", "")
        } else {
            null
        }
    }

    /**
     * Matching runs on unaccented text and ignores case, and each search resumes after the
     * previous hit, so hits never overlap. An empty search returns the input untouched, spaces
     * included.
     */
    fun formatWithSearch(context: Context, searchText: String, valueIn: String, isPhoneNumber: Boolean = false): CharSequence {
        if(searchText.isEmpty())
            return valueIn
        var value = valueIn
        if(isPhoneNumber)
            value = value.replace(" ", "")

        val searchIndexes: List<Int> = ArrayList<Int>().apply {
            var startIndex = 0
            var index = unaccent(value).indexOf(unaccent(searchText),startIndex, true)
            while (index != -1) {
                add(index)
                startIndex = index +  searchText.count()
                index = unaccent(value).indexOf(unaccent(searchText),startIndex, true)
            }
        }

        // Color around typed letters
        val foregroundColor = ContextCompat.getColor(context, R.color.blue_4a90e2)
        // Spans are set on the space-free value. Example: "912 345 678" searched for "2345"
        // becomes "912345678" with a span over 2..6.
        val finalValue = SpannableStringBuilder()
        finalValue.append(value)
        for (startIndex in searchIndexes) {
            finalValue.setSpan(
                ForegroundColorSpan(foregroundColor),
                startIndex,
                startIndex + searchText.count(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Spaces go back in at their original positions in ascending order, so each earlier insert
        // shifts the text to line up with the next position. In the example, inserts at 3 and 7
        // restore "912 345 678", and the span widens over the inner space.
        if(isPhoneNumber){
            // Whitespace positions of the original number
            val numberIndexes: List<Int> = ArrayList<Int>().apply {
                var startIndex = 0
                for (number in valueIn)
                {
                    if (number.isWhitespace()) {
                        add(startIndex)
                    }
                    startIndex++
                }
            }

            // Space between number groups
            for (startIndex in numberIndexes) {
                finalValue.insert(startIndex, " ")
            }
        }
        return SpannedString(finalValue)
    }

    /**
     * A null resources or configuration gives false, since null never equals UI_MODE_NIGHT_YES.
     */
    val Context.isDarkMode: Boolean
        get() = (resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) == Configuration.UI_MODE_NIGHT_YES

    /**
     * The JVM name keeps this function from clashing with the property getter, which compiles to a
     * method taking a Context.
     */
    @JvmName("isDarkModeOf")
    fun isDarkMode(context: Context): Boolean = context.isDarkMode

    /**
     * Scans the top-left quarter row by row for the first non-white pixel and uses its column as
     * the margin. That margin is cut from all four sides, so the padding is assumed equal on every
     * side. Example: a 100x100 bitmap with a 10-pixel white border finds row 10, column 10 and
     * returns the 80x80 region at (10,10). If nothing is found, the original bitmap is returned.
     */
    fun trimQRCodePadding(bitmap: Bitmap): Bitmap {
        val startTime = System.currentTimeMillis()

        var result = bitmap
        val imgHeight = bitmap.height
        val imgWidth = bitmap.width
        var smallX = 0
        var largeX: Int
        var smallY = 0
        var largeY: Int
        val pixels = IntArray(imgWidth * imgHeight)

        bitmap.getPixels(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight)

        for (i in 0 until imgHeight / 2) {
            for (j in 0 until imgWidth / 2) {
                if (pixels[i * imgWidth + j] != Color.WHITE) {
                    smallX = j
                    break
                }
            }
            if (smallX != 0) {
                break
            }
        }

        if (smallX != 0) {
            // cropping the borders using these coordinates
            largeX = imgWidth - smallX

            // The same padding is cropped from the top and bottom
            smallY = smallX
            largeY = imgHeight - smallY

            result = Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX, largeY - smallY)
        }

        // The elapsed time goes to standard output, not the Android log.
        println("trimQRCodePadding() took " + (System.currentTimeMillis() - startTime))

        return result
    }

    /**
     * colorId is a color resource. The span covers start until start+length, and setSpan throws if
     * that range is outside text.
     */
    fun highlightText(context: Context, text: String, start: Int, length: Int, colorId: Int) : SpannableString{
        val finalValue = SpannableString(text)
        finalValue.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
            start,
            start+length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return finalValue
    }

    fun isValidEmail(value: String): Boolean {
        return EMAIL_REGEX.matcher(value).matches()
    }

    /**
     * Spaces are stripped first, so "123 456 789" is checked as nine digits. The first eight
     * digits are weighted 9 down to 2 and the sum is taken mod 11.
     */
    fun isValidNif (value: String): Boolean {
        val formattedNIF = value.replace(" ", "").trim()

        if (!NIF_REGEX.matcher(formattedNIF).matches()) {
            return false
        }

        var acc =
            formattedNIF[0].toString().toInt() * 9 +
                    formattedNIF[1].toString().toInt() * 8 +
                    formattedNIF[2].toString().toInt() * 7 +
                    formattedNIF[3].toString().toInt() * 6 +
                    formattedNIF[4].toString().toInt() * 5 +
                    formattedNIF[5].toString().toInt() * 4 +
                    formattedNIF[6].toString().toInt() * 3 +
                    formattedNIF[7].toString().toInt() * 2

        acc %= 11

        // A remainder of 0 or 1 requires a final digit of 0; otherwise the final digit must equal
        // 11 minus the remainder. Example: 123456789 sums to 156, 156 mod 11 is 2, so 9 is
        // expected and the number passes.
        return if (acc < 2) formattedNIF[8].toString().toInt() == 0 else formattedNIF[8].toString().toInt() == 11 - acc
    }

    // Pager
    fun ViewPager2.configureCardPagerAdapter(cardPagerAdapter: CardPagerAdapter, cardWidth: Float) {
        // The adapter is set before the page limit and the transformer. The transformer gets the
        // pager's current orientation and the card width.
        adapter = cardPagerAdapter
        applyOffscreenPageLimit()
        this.setPageTransformer(MBWayCardTransform(this.orientation, cardWidth))
    }

    fun ViewPager2.applyOffscreenPageLimit() {
        // This option will keep at the maximum 3 items of the view pager cached in memory.
        // With this, pre-rendered pages will be 3 more to the right and left
        offscreenPageLimit = 3
    }

    /**
     * The default value leaves page caching to the inner RecyclerView instead of keeping a fixed
     * number of pages.
     */
    fun ViewPager2.resetOffscreenPageLimit() {
        offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }

    /**
     * The reflective target is invoked with a null receiver, so it must be static. Its own
     * exception is unwrapped from InvocationTargetException and rethrown. Because that call comes
     * first, a failure leaves MemoryData without the new pin.
     */
    fun savePin(pin: String){
        // Hands the pin to a method looked up by reflection when the biometric pin is active
        if(SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false)) {
            val setPinMethod = Class.forName("").getDeclaredMethod(
                "", Class.forName(""))
            try {
                setPinMethod.isAccessible = true
                setPinMethod.invoke(null, pin)
            } catch (ex: InvocationTargetException) {
                throw ex.cause!!
            }
        }
        MemoryData.getInstance().setPin(pin)
    }

    /**
     * Both device biometric availability and the stored SDK flag are required; the flag defaults
     * to false when absent.
     */
    fun canUseBiometric(): Boolean {
        return BiometricUtil.isAvailable() && SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false)
    }

    /**
     * Stored data is cleared and the parameters saved before the new screen starts, so that screen
     * never sees old session data. The response fields become error-screen extras, with a splash
     * close action and back navigation disabled.
     */
    fun resetApp(activity: Activity, baseServerResponse: BaseSDKResponse, activityClass: Class<*>){
        MemoryData.getInstance().clearData()
        MBWayAppSDK.clearData()
        MBWayAppSDK.saveParameters()
        MBWayAppSDK.setDisableEnc(false)
        activity.startActivityAndClearTop(Intent(activity, activityClass)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey, baseServerResponse.icon)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, baseServerResponse.statusCode)
            .putExtra(
                NavigationBundleKeys.ERROR_ACTION.bundleKey,
                EnumCloseAction.GO_TO_SPLASH.code
            )
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, baseServerResponse.title)
            .putExtra(
                NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey,
                baseServerResponse.statusMessage
            )
            .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, baseServerResponse.actionText)
            .putExtra(NavigationBundleKeys.ALLOW_GO_BACK.bundleKey, false)
        )
    }

    /**
     * ViewPager2's first child is its inner RecyclerView, which is where the overscroll effect has
     * to be turned off. If there is no child, nothing happens.
     */
    fun ViewPager2.fixViewPagerOverscroll() {
        val RecyclerView: View? = getChildAt(0)
        RecyclerView?.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * A Char is one UTF-16 unit, so emoji outside the basic plane show up here as surrogate
     * halves. Combining accents, which are non-spacing marks, also return true.
     */
    fun isCharEmoji(c: Char) : Boolean{
        val type = Character.getType(c)
        return type == Character.SURROGATE.toInt() || type == Character.NON_SPACING_MARK.toInt() || type == Character.OTHER_SYMBOL.toInt()
    }

    // Clear webview cookies and cache
    fun clearAllWebViewData(context: Context, clearCookies: Boolean = false) {
        WebStorage.getInstance().deleteAllData()
        // The WebView cache is per application, so clearing it through a throwaway instance also
        // clears it for the app's other WebViews.
        WebView(context).clearCache(true)
        if (clearCookies) {
            // Cookies are removed only on request, and flush writes the removal to storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }

    /**
     * NFD splits "ç" into "c" plus a combining mark, which the regex then removes, so "ação"
     * becomes "acao".
     */
    private fun unaccent(text: CharSequence): String = REGEX_UNACCENT.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")

    /**
     * Both sides are trimmed, lowercased and unaccented, and spaces are dropped by default.
     * Example: "Sé Si" becomes "sesi", which is found in "josesilva" from "José Silva". An empty
     * search term always matches.
     */
    fun matchName(searchTerm : String, fullText: String, removeBlankSpace: Boolean = true) : Boolean{
        var search = searchTerm.trim().lowercase()
        search = unaccent(search)
        var name = fullText.trim().lowercase()
        name = unaccent(name)
        if (removeBlankSpace) {
            search = search.replace(" ", "")
            name = name.replace(" ", "")
        }
        return name.contains(search)
    }
}
