/*
 * Helpers that restyle Android views: they make a dialog fill the screen, let a window draw behind
 * the status bar, turn words of a TextView's text into tap targets or recolour and restyle them
 * with spans, desaturate bitmaps, and build Compose AnnotatedStrings with styled substrings. The
 * span helpers share one path: countOccurrences finds the start index of each match of a word in
 * the phrase, the phrase is set on the view, and a span is attached over each chosen range. A
 * helper that sets the view's text drops any spans an earlier call attached. Colour parameters
 * named with an ID or colour are resource ids resolved through ContextCompat.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.mobileui.shared.FontUtils.EnumFonts
import java.util.regex.Matcher
import java.util.regex.Pattern

object ViewsUtils {

    /**
     * backgroundColor is passed to setBackgroundDrawableResource, so it must be a resource id, not
     * a colour value; the title feature is requested first because Android only accepts window
     * features before the dialog's content is added.
     */
    fun setAlertDialogFullScreen(alertDialog: AlertDialog, backgroundColor: Int) {
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.let {
            val lp = WindowManager.LayoutParams()
            // Copying the current attributes keeps gravity, flags and animations; only width and
            // height are changed to MATCH_PARENT.
            lp.copyFrom(it.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.setBackgroundDrawableResource(backgroundColor)
        }
    }

    /**
     * The whole of linkText becomes one clickable range, so any tap on the text runs linkCallback.
     */
    fun setLinkOnTextView(
            context: Context, v: AppCompatTextView, linkText: String,
            normalFont: EnumFonts = EnumFonts.BarlowRegular,
            pressedFont: EnumFonts = EnumFonts.BarlowBold,
            linkColour: Int? = null,
            linkCallback: () -> Unit
    ) {
        val spannableString = SpannableString(linkText)
        val clickableSpan: TouchableSpan = object: TouchableSpan(
            FontUtils.getCustomTypeface(context,normalFont),
            FontUtils.getCustomTypeface(context,pressedFont)) {
            override fun onClick(widget: View) {
                linkCallback()
            }
        }
        spannableString.setSpan(clickableSpan, 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        v.text = spannableString
        // Without a movement method the TextView does not pass taps to the span, so onClick would
        // never run.
        v.movementMethod = LinkMovementMethod.getInstance()

        linkColour?.let{ v.setLinkTextColor(ContextCompat.getColor(context,linkColour)) }
    }

    /**
     * Only the first match of linkText in phrase is made clickable; if there is none, the view's
     * text, movement method and colour are left untouched.
     */
    fun setPartialLink(
            context: Context, v: AppCompatTextView, phrase: String, linkText: String,
            normalFont: EnumFonts = EnumFonts.BarlowRegular,
            pressedFont: EnumFonts = EnumFonts.BarlowBold,
            linkColour: Int? = null,
            linkCallback: () -> Unit
    ) {
        val linkTextOccurrences = countOccurrences(linkText, phrase)
        if(linkTextOccurrences.isEmpty())
            return

        val spannableString = SpannableString(phrase)
        // For phrase "Read the terms and terms" and linkText "terms", the matches are [9, 19], so
        // only 9 until 14 becomes the link.
        val textIndex = linkTextOccurrences.first()

        val clickableSpan: TouchableSpan = object: TouchableSpan(
                FontUtils.getCustomTypeface(context,normalFont),
                FontUtils.getCustomTypeface(context,pressedFont)) {
            override fun onClick(widget: View) {
                linkCallback()
            }
        }
        spannableString.setSpan(
                clickableSpan,
                textIndex, textIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        v.text = spannableString
        v.movementMethod = LinkTouchMovementMethod()
        linkColour?.let{ v.setLinkTextColor(ContextCompat.getColor(context,linkColour)) }
    }

    /**
     * Each match of each word gets its own span; when two words start at the same index, the later
     * word in linkWords replaces the earlier one in the map.
     */
    fun setMultiLink(
            context: Context, v: AppCompatTextView, phrase: String, linkWords: List<String>,
            normalFont: EnumFonts = EnumFonts.BarlowRegular,
            pressedFont: EnumFonts = EnumFonts.BarlowBold,
            linkColour: Int? = null,
            linkCallback: (index: Int) -> Unit
    ) {
        // A LinkedHashMap keeps insertion order, which is first by word and then by position, and
        // that order decides the index each span reports.
        val linkIndexedTexts = LinkedHashMap<Int, String>()
        for(i in linkWords.indices) {
            countOccurrences(linkWords[i], phrase).forEach {
                linkIndexedTexts[it] = linkWords[i]
            }
        }

        v.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type makes the view store mutable text, and the cast below assumes
        // it is a SpannableString.
        v.setText(phrase, TextView.BufferType.SPANNABLE)
        val spannableString = v.text as SpannableString

        var currentIndex = 0
        linkIndexedTexts.forEach { (textIndex, linkText) ->
            if(countOccurrences(linkText, phrase).isNotEmpty()) {
                val clickableSpan: TouchableSpan = object: TouchableSpan(
                        FontUtils.getCustomTypeface(context,normalFont),
                        FontUtils.getCustomTypeface(context,pressedFont)) {

                    // The value is copied when the span is created, so later increments of
                    // currentIndex do not change it; for linkWords ["a", "b"] and phrase "a b a",
                    // the entries are 0→"a", 4→"a", 2→"b", so a tap on "b" reports 2.
                    var linkIndex = currentIndex
                    override fun onClick(widget: View) {
                        linkCallback(linkIndex)
                    }
                }
                spannableString.setSpan(
                        clickableSpan,
                        textIndex, textIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                v.text = spannableString
                v.movementMethod = LinkMovementMethod.getInstance()
                linkColour?.let{ v.setLinkTextColor(ContextCompat.getColor(context,linkColour)) }
            }
            currentIndex++
        }
    }

    fun setWindowTransparent(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Layout fullscreen lets content draw under the status bar, which the transparent colour
        // below then shows through.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN ///setting content view to be full screen
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // On newer releases the decor view is padded at the bottom by the navigation bar inset so
        // content is not hidden behind it; the insets are returned unconsumed so child views still
        // receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val bottomInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
                view.setPadding(0, 0, 0, bottomInsets.bottom)
                windowInsets
            }
        }
    }

    /**
     * Every match is coloured, overlapping ones included; a word that does not occur still gets
     * the phrase set as the view's text, with no spans.
     */
    fun setWordColor(context: Context, v: AppCompatTextView, phrase: String, word: String, colorID: Int) {
        val linkTextOccurrences = countOccurrences(word, phrase)
        v.setText(phrase, TextView.BufferType.SPANNABLE)
        val spannableString = v.text as SpannableString
        for (value in linkTextOccurrences) {
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,colorID)), value, value + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setMultipleWordsColor(context: Context, v: AppCompatTextView, phrase: String, words: List<String>, colorID: Int) {
        // Map order does not matter here because every entry gets the same colour span.
        val indexedTexts = java.util.HashMap<Int, String>()
        for(i in words.indices) {
            countOccurrences(words[i], phrase).forEach {
                indexedTexts[it] = words[i]
            }
        }
        v.setText(phrase, TextView.BufferType.SPANNABLE)
        val spannableString = v.text as SpannableString

        indexedTexts.forEach { (textIndex, text) ->
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,colorID)),
                textIndex, textIndex + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The default -1 for colorID skips the colour span; newTextSize is passed to
     * CustomTypefaceSpan unchanged, -1 included.
     */
    fun setMultiWordsFont(v: AppCompatTextView, phrase: String, words: List<String>, typeface: Typeface, newTextSize: Float = -1f, colorID: Int = -1) {
        val indexedTexts = HashMap<Int, String>()
        for(i in words.indices) {
            countOccurrences(words[i], phrase).forEach {
                indexedTexts[it] = words[i]
            }
        }

        v.movementMethod = LinkMovementMethod.getInstance()
        v.setText(phrase, TextView.BufferType.SPANNABLE)
        val spannableString = v.text as SpannableString

        indexedTexts.forEach { (textIndex, text) ->
            val finalTextIndex = textIndex + text.length
            spannableString.setSpan(
                CustomTypefaceSpan(typeface, newTextSize),
                textIndex, finalTextIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (colorID != -1)
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(v.context, colorID)),
                    textIndex, finalTextIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }

    private fun prepareStringToRegex(s: String) =
        Pattern.quote(s)

    private fun countOccurrences(whatToFind: String, phrase: String): ArrayList<Int> {
        // The lookahead makes each match zero-width, so overlapping occurrences are all reported:
        // "aa" in "aaa" gives [0, 1]. whatToFind is matched literally, regex metacharacters
        // included.
        val pattern = Pattern.compile("(?=(" + prepareStringToRegex(whatToFind) + "))")
        val matcher: Matcher = pattern.matcher(phrase)
        val occurrences = ArrayList<Int>()
        while (matcher.find()) {
            occurrences.add(matcher.start())
        }
        return occurrences
    }

    /**
     * A saturation of 0 turns each pixel grey while keeping alpha; the result is a new ARGB_8888
     * bitmap of the same size, and the source bitmap is not modified.
     */
    fun toGrayscale(bmpOriginal: Bitmap): Bitmap {
        val width = bmpOriginal.width
        val height = bmpOriginal.height
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * Unlike toGrayscale, this weights the channels with grayscaleMatrixAsMixOfRGB instead of
     * using ColorMatrix's saturation.
     */
    fun toGrayscaleAsMixOfRGB(bmpOriginal: Bitmap): Bitmap {
        val width = bmpOriginal.width
        val height = bmpOriginal.height
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(grayscaleMatrixAsMixOfRGB)
        c.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * A 4×5 row-major colour matrix: the red, green and blue rows each give 0.299R + 0.587G +
     * 0.114B, and the last row copies alpha, so pure red (255, 0, 0) becomes about (76, 76, 76).
     */
    val grayscaleMatrixAsMixOfRGB = floatArrayOf(
            .299f, .587f, .114f, 0f, 0f, .299f, .587f, .114f, 0f, 0f, .299f,
            .587f, .114f, 0f, 0f, 0f, 0f, 0f, 1f, 0f
    )

    /**
     * Convenience overload that wraps a single highlight into the list version.
     */
    fun highlightText(text: String, highlightedText: String, color: Color = Color.Unspecified, fontWeight: FontWeight? = null) =
            highlightText(text, listOf(highlightedText), color, fontWeight)

    /**
     * Color.Unspecified and a null fontWeight leave those attributes as inherited, so by default
     * the style changes nothing.
     */
    fun highlightText(text: String, highlightedTexts: List<String>, color: Color = Color.Unspecified, fontWeight: FontWeight? = null): AnnotatedString {
        val builder = AnnotatedString.Builder()
        builder.append(text)
        val spanStyle = SpanStyle(color = color, fontWeight = fontWeight)
        highlightedTexts.forEach {
            // indexOf styles only the first match of each string, unlike the View helpers above,
            // which use countOccurrences; overlapping highlights both apply, and an empty string
            // gives a zero-length style at 0.
            val start = text.indexOf(it)
            if (start >= 0)
                builder.addStyle(spanStyle, start, start + it.length)
        }
        return builder.toAnnotatedString()
    }
}
