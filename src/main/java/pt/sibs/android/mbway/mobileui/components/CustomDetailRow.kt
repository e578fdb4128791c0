/*
 * A ConstraintLayout row that inflates its own children and exposes their text, typeface, colour,
 * size and visibility as properties that read and write straight through the view binding. Apart
 * from wrapContentHeight, the properties keep no state of their own. The init block first gives
 * the row the theme's selectable background. Then, only when XML attributes are present, it copies
 * each styled attribute into those properties and recycles the array. onMeasure reads
 * wrapContentHeight to decide whether the row keeps the height spec it is given or is pinned to a
 * fixed dimension.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.CustomDetailRowBinding

class CustomDetailRow
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflating with attachToRoot true adds the layout's children directly under this row, and
    // bind looks them up from it. The init block runs after this initialiser, so every property it
    // sets already has a binding.
    private val binding: CustomDetailRowBinding =
        CustomDetailRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.custom_detail_row, this, true))

    // Visibility is the only storage here and for the card and arrow flags. Reading returns true
    // only for VISIBLE, so an INVISIBLE view reads as false. Writing false uses GONE, so a hidden
    // icon gives up its space.
    var showInfoImage: Boolean
        get() = binding.imgInfo.visibility == View.VISIBLE
        set(show) {
            binding.imgInfo.visibility = if (show) View.VISIBLE else View.GONE
        }

    var showCardImage: Boolean
        get() = binding.imgCard.visibility == View.VISIBLE
        set(show) {
            binding.imgCard.visibility = if (show) View.VISIBLE else View.GONE
        }

    var showArrowImage: Boolean
        get() = binding.imgArrow.visibility == View.VISIBLE
        set(show) {
            binding.imgArrow.visibility = if (show) View.VISIBLE else View.GONE
        }

    var textTitle: CharSequence?
        @JvmName("getTextTitle")
        get() = binding.tvTitle.text

        @JvmName("setTextTitle")
        set(text) {
            binding.tvTitle.text = text
            // Null or empty text hides the title with GONE. For example, setting "" leaves the
            // text empty and collapses the view, while any non-empty text makes it visible again.
            binding.tvTitle.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    var textTitleFont: Typeface
        @JvmName("getTextTitleFont")
        get() = binding.tvTitle.typeface

        @JvmName("setTextTitleFont")
        set(font) {
            binding.tvTitle.typeface = font
        }

    private var textValueFont: Typeface
        @JvmName("getTextValueFont")
        get() = binding.tvValue.typeface

        @JvmName("setTextValueFont")
        set(font) {
            binding.tvValue.typeface = font
        }

    // The value lives in the title's ConstraintLayout.LayoutParams, and the cast throws if the
    // params are of another type. The setter only writes the field and does not request a layout
    // itself.
    var textTitleMaxWidth: Int
        @JvmName("getTextTitleMaxWidth")
        get() = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth

        @JvmName("setTextTitleMaxWidth")
        set(maxWidth) {
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = maxWidth
        }

    // This setter is private and is written only from the init block. Outside code cannot change
    // the title colour through it.
    private var textTitleColor: Int
        @JvmName("getTextTitleColor")
        get() = binding.tvTitle.currentTextColor

        @JvmName("setTextTitleColor")
        set(color) {
            binding.tvTitle.setTextColor(color)
        }

    var textSubTitle: CharSequence?
        @JvmName("getTextSubTitle")
        get() = binding.tvSubTitle.text

        @JvmName("setTextSubTitle")
        set(text) {
            binding.tvSubTitle.text = text
            // This works like the title: null or empty subtitle text collapses the view with GONE.
            binding.tvSubTitle.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    private var textSubTitleFont: Typeface
        @JvmName("getTextSubTitleFont")
        get() = binding.tvSubTitle.typeface

        @JvmName("setTextSubTitleFont")
        set(font) {
            binding.tvSubTitle.typeface = font
        }

    var textSubTitleMaxWidth: Int
        @JvmName("getTextSubTitleMaxWidth")
        get() = (binding.tvSubTitle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth

        @JvmName("setTextSubTitleMaxWidth")
        set(maxWidth) {
            (binding.tvSubTitle.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = maxWidth
        }

    private var textSubTitleColor: Int
        @JvmName("getTextSubTitleColor")
        get() = binding.tvSubTitle.currentTextColor

        @JvmName("setTextSubTitleColor")
        set(color) {
            binding.tvSubTitle.setTextColor(color)
        }

    var textValue: CharSequence?
        @JvmName("getTextValue")
        get() = binding.tvValue.text

        @JvmName("setTextValue")
        set(text) {
            binding.tvValue.text = text
        }

    // This is a plain flag tied to no child view. It is read only inside onMeasure, so a change
    // affects the next measure pass.
    var wrapContentHeight: Boolean = false

    // The getter reports whether any background is set, not whether it is the shadow. A background
    // set elsewhere therefore also reads as true. Setting true loads shadow_card_mini through
    // AppCompatResources, and setting false removes the background entirely.
    var showCardBackground: Boolean
        get() = binding.imgCard.background != null
        set(showBackground) {
            binding.imgCard.background = if (showBackground) {
                AppCompatResources.getDrawable(context, R.drawable.shadow_card_mini)
            } else {
                null
            }
        }

    var showSeparator: Boolean
        @JvmName("getShowSeparator")
        get() = binding.separator.visibility == View.VISIBLE

        @JvmName("setShowSeparator")
        set(showSeparator) {
            binding.separator.visibility = if (showSeparator) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    // TextView.textSize is in pixels, and the setter applies COMPLEX_UNIT_PX. A size read back and
    // written again therefore keeps its value instead of being scaled as sp.
    var textValueSize: Float
        @JvmName("getTextValueSize")
        get() = binding.tvValue.textSize

        @JvmName("setTextValueSize")
        set(textSize) {
            binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

    // This property is private and is used only by init for the textSubTitleSize attribute.
    private var textSubTitleSize: Float
        get() = binding.tvSubTitle.textSize
        set(textSize) {
            binding.tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    var textValueColor: Int
        @JvmName("getTextValueColor")
        get() = binding.tvValue.currentTextColor

        @JvmName("setTextValueColor")
        set(color) {
            binding.tvValue.setTextColor(color)
        }

    // Alert visibility is independent of textAlert: setting the text never shows or hides the
    // alert view.
    var showTextAlert: Boolean
        @JvmName("getShowTextAlert")
        get() = binding.tvAlert.visibility == View.VISIBLE

        @JvmName("setShowTextAlert")
        set(show) {
            binding.tvAlert.visibility = if (show) View.VISIBLE else View.GONE
        }

    var textAlert: CharSequence?
        @JvmName("getTextAlert")
        get() = binding.tvAlert.text

        @JvmName("setTextAlert")
        set(text) {
            binding.tvAlert.text = text
        }

    private var textAlertFont: Typeface
        @JvmName("getTextAlertFont")
        get() = binding.tvAlert.typeface

        @JvmName("setTextAlertFont")
        set(font) {
            binding.tvAlert.typeface = font
        }

    // The card image can be set from a Drawable, a resource id or a nullable Bitmap, and each
    // overload forwards to the matching ImageView setter.
    fun setCardImage(drawable: Drawable) {
        binding.imgCard.setImageDrawable(drawable)
    }

    fun setCardImage(resource: Int) {
        binding.imgCard.setImageResource(resource)
    }

    fun setCardImage(resource: Bitmap?) {
        binding.imgCard.setImageBitmap(resource)
    }

    // The Drawable overload is private; its only caller is init, for the arrowImage attribute.
    private fun setArrowImage(resource: Drawable) {
        binding.imgArrow.setImageDrawable(resource)
    }

    fun setArrowImage(resource: Int) {
        binding.imgArrow.setImageResource(resource)
    }

    fun setArrowImage(resource: Bitmap?) {
        binding.imgArrow.setImageBitmap(resource)
    }

    fun setInfoOnClick(onClick: () -> Unit) {
        this.binding.imgInfo.setSingleOnClickListener(onClick)
    }

    // A null callback clears the listener and marks the row not clickable. A non-null callback
    // makes the row clickable and then registers it through setSingleOnClickListener.
    fun setOnClick(onClick: (() -> Unit)?) {
        if (onClick == null) {
            this.setOnClickListener(null)
            this.isClickable = false
        } else {
            this.isClickable = true
            this.setSingleOnClickListener(onClick)
        }
    }

    // The copy button is visible only when a callback is given. The callback, including null, is
    // always forwarded to setCopyAction.
    fun setOnClickCopy(onClick: (() -> Unit)?) {
        binding.btnCopy.apply {
            visibility = if (onClick == null) {
                GONE
            } else {
                VISIBLE
            }
            setCopyAction(onClick)
        }
    }

    // This resolves the theme's selectableItemBackground attribute to a resource id and uses it as
    // the row's background. Passing true for resolveRefs follows attribute references down to that
    // id. Clickability stays off until setOnClick supplies a callback.
    private fun setupLayout() {
        // Enable custom background
        isFocusable = true
        isClickable = false
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    init {
        setupLayout()

        // Without XML attributes, for example when the row is built in code, none of this block
        // runs. The children then keep the layout file's values, and the defaults below, such as
        // showSeparator true and the fallback colours, are not applied.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDetailRow, 0, 0)

            showInfoImage = typedArray.getBoolean(R.styleable.CustomDetailRow_showInfoImage, false)
            showCardImage = typedArray.getBoolean(R.styleable.CustomDetailRow_showCardImage, false)
            showArrowImage = typedArray.getBoolean(R.styleable.CustomDetailRow_showArrowImage, false)

            textTitle = typedArray.getString(R.styleable.CustomDetailRow_textTitle)
            textSubTitle = typedArray.getString(R.styleable.CustomDetailRow_textSubTitle)
            textValue = typedArray.getString(R.styleable.CustomDetailRow_textValue)

            // getDimension returns pixels as a float, and toInt truncates the value. For example,
            // 120.7 becomes 120. A missing attribute writes 0.
            textTitleMaxWidth = typedArray.getDimension(R.styleable.CustomDetailRow_textTitleMaxWidth, 0f).toInt()
            textSubTitleMaxWidth = typedArray.getDimension(R.styleable.CustomDetailRow_textSubTitleMaxWidth, 0f).toInt()

            // The separator defaults to shown, unlike the three image flags, which default to
            // hidden.
            showSeparator = typedArray.getBoolean(R.styleable.CustomDetailRow_showSeparator, true)

            // When a colour attribute is missing, the title, subtitle and value all fall back to
            // text_highlight_sub.
            textTitleColor = typedArray.getColor(
                R.styleable.CustomDetailRow_textTitleColor,
                ContextCompat.getColor(context, R.color.text_highlight_sub)
            )
            textSubTitleColor = typedArray.getColor(
                R.styleable.CustomDetailRow_textSubTitleColor,
                ContextCompat.getColor(context, R.color.text_highlight_sub)
            )

            wrapContentHeight = typedArray.getBoolean(R.styleable.CustomDetailRow_wrapContentHeight, false)

            textValueColor = typedArray.getColor(
                R.styleable.CustomDetailRow_textValueColor,
                ContextCompat.getColor(context, R.color.text_highlight_sub)
            )

            // This block runs only when the attribute is set, so otherwise the layout file's size
            // stays. getDimension yields pixels, which the pixel-based setter applies unchanged.
            if (typedArray.hasValue(R.styleable.CustomDetailRow_textValueSize)) {
                textValueSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    context.resources.getDimension(R.dimen.generic_text_size_small),
                    context.resources.displayMetrics
                ).let { defaultTextSize ->
                    typedArray.getDimension(R.styleable.CustomDetailRow_textValueSize, defaultTextSize)
                }
            }
            if (typedArray.hasValue(R.styleable.CustomDetailRow_textSubTitleSize)) {
                textSubTitleSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    context.resources.getDimension(R.dimen.generic_text_size_small),
                    context.resources.displayMetrics
                ).let { defaultTextSize ->
                    typedArray.getDimension(R.styleable.CustomDetailRow_textSubTitleSize, defaultTextSize)
                }
            }

            showTextAlert = typedArray.getBoolean(R.styleable.CustomDetailRow_showTextAlert, false)
            textAlert = typedArray.getString(R.styleable.CustomDetailRow_textAlert)

            // Fonts are skipped in the layout editor. Each font attribute falls back to
            // barlow_regular, and a null result from getFont leaves the current typeface in place.
            if (!isInEditMode) {
                ResourcesCompat.getFont(context, typedArray.getResourceId(R.styleable.CustomDetailRow_textTitleFont, R.font.barlow_regular))?.let { font ->
                    textTitleFont = font
                }
                ResourcesCompat.getFont(context, typedArray.getResourceId(R.styleable.CustomDetailRow_textSubTitleFont, R.font.barlow_regular))?.let { font ->
                    textSubTitleFont = font
                }
                ResourcesCompat.getFont(context, typedArray.getResourceId(R.styleable.CustomDetailRow_textValueFont, R.font.barlow_regular))?.let { font ->
                    textValueFont = font
                }
                ResourcesCompat.getFont(context, typedArray.getResourceId(R.styleable.CustomDetailRow_textAlertFont, R.font.barlow_regular))?.let { font ->
                    textAlertFont = font
                }
            }

            // An image is replaced only when its drawable attribute is present. Otherwise the
            // layout's own image stays.
            typedArray.getDrawable(R.styleable.CustomDetailRow_cardImage)?.let { drawable ->
                setCardImage(drawable)
            }
            typedArray.getDrawable(R.styleable.CustomDetailRow_arrowImage)?.let { drawable ->
                setArrowImage(drawable)
            }

            // This defaults to true, so rows inflated from XML get the shadow background unless
            // the attribute turns it off.
            showCardBackground = typedArray.getBoolean(R.styleable.CustomDetailRow_showCardBackground, true)

            // The array is recycled after its last read. It must not be touched after this call.
            typedArray.recycle()
        }
    }

    // Only an EXACTLY height spec or wrapContentHeight lets the given spec through. For example,
    // inside a wrap_content parent the mode is AT_MOST or UNSPECIFIED, so the row is measured at
    // exactly summary_row_height. The width spec passes unchanged in both branches.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (wrapContentHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Exact height requested or wrapContentHeight enabled: measure as given
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Otherwise force the fixed summary row height
            val fixedSpec = MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.summary_row_height), MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, fixedSpec)
        }
    }
}
