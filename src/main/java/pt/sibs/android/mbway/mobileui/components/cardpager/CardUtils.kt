package pt.sibs.android.mbway.mobileui.components.cardpager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextPaint
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

/**
 * Class with methods to be used with [Card] and [CardViewModel]
 */
class CardUtils {

    @Inject
    lateinit var ctx: Context

    /**
     * [TextPaint] for every text to be painted in bitmap
     */
    private val textPaint by lazy {
        // This one paint is shared by every getFinalImage call, and size and spacing are set
        // before each draw. The colour goes back to black at the start of each call, before any
        // colorCode is applied.
        TextPaint().apply {
            isAntiAlias = true
            typeface = FontUtils.getCustomTypeface(ctx, FontUtils.EnumFonts.BarlowRegular) // Set font
            color = Color.rgb(0, 0, 0) // Set color black
        }
    }

    init {
        // appComponent must be built before any CardUtils is created, or this throws. Injection
        // here fills ctx before textPaint is first read.
        Injector.appComponent!!.inject(this)
    }

    /**
     * Function to create a padding around the input [bitmap]
     *
     * @param bitmap Bitmap to add padding
     * @return Bitmap after adding padding
     */
    private fun pad(bitmap: Bitmap): Bitmap {
        // The padding is 2% of the width on every side. A 1000x630 bitmap becomes 1040x670 with
        // 20px transparent borders.
        val padding = (bitmap.width * 0.02f).toInt()
        val ret = Bitmap.createBitmap(
            bitmap.width + padding * 2,
            bitmap.height + padding * 2,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(ret)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawBitmap(bitmap, padding.toFloat(), padding.toFloat(), null)
        return ret
    }

    /**
     * Function to get final image of card created programatically
     *
     * @param cardInfo [CardViewModel] from where [Bitmap] will be created
     * @return Final [Bitmap] that will be presented as a card image
     */
    fun getFinalImage(cardInfo: CardViewModel): Bitmap {
        val cardImage = cardInfo.imageBytes
        val start = System.currentTimeMillis()
        textPaint.color = Color.rgb(0, 0, 0) // Set color black
        // Null or empty bytes fall back to cartao_default. Bytes that cannot be decoded make
        // decodeByteArray return null, which fails the non-null Bitmap declaration.
        val bm: Bitmap = cardImage?.let {
            if (it.isNotEmpty()) {
                val imageLength: Int = cardImage.size
                // Decode the bytes to be a Bitmap
                val ops = BitmapFactory.Options().apply {
                    this.inPreferredConfig = Bitmap.Config.ARGB_8888
                    // Canvas(bm) below draws into this bitmap, and that needs a mutable bitmap.
                    this.inMutable = true
                }
                val bm: Bitmap = BitmapFactory.decodeByteArray(
                    cardImage,
                    0,
                    imageLength,
                    ops
                ) // This will be the background image

                // Text color given by the card's color code
                cardInfo.colorCode?.let { colorCode ->
                    if(!colorCode.isNullOrBlank() && colorCode.length >= 12) {
                        // The colour is three 3-digit decimal fields at offsets 1, 5 and 9, so
                        // "x255x128x000" gives rgb(255,128,0). Non-digit fields throw
                        // NumberFormatException.
                        val valueR: Int = colorCode.substring(1,4).toInt()
                        val valueG: Int = colorCode.substring(5,8).toInt()
                        val valueB: Int = colorCode.substring(9,12).toInt()
                        textPaint.color = Color.rgb(
                            valueR,
                            valueG,
                            valueB
                        )
                    }
                }
                bm
            } else {
                val ops =
                    BitmapFactory.Options().apply { //get default card image
                        this.inPreferredConfig = Bitmap.Config.ARGB_8888
                        this.inMutable = true
                    }
                val defaultCardImage = ctx.resources
                BitmapFactory.decodeResource(defaultCardImage, R.drawable.cartao_default, ops)
            }
        } ?: run {
            val ops =
                BitmapFactory.Options().apply { //get default card image
                    this.inPreferredConfig = Bitmap.Config.ARGB_8888
                    this.inMutable = true
                }
            val defaultCardImage = ctx.resources
            BitmapFactory.decodeResource(defaultCardImage, R.drawable.cartao_default, ops)
        }
        Logger.d("CardUtils", "loadCardResource() - took "+(System.currentTimeMillis()-start)+"ms")

        val start1 = System.currentTimeMillis()
        val canvasBm = Canvas(bm)
        val maskedCardNumber =
            cardInfo.maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        // Without '*', start is 0 and lastIndexOf gives -1. The first and second segments are then
        // empty and the whole string is drawn as the third.
        val startIndexOfAsterisk = maskedCardNumber.indexOf('*').let { if (it == -1) 0 else it }
        val lastIndexOfAsterisk = maskedCardNumber.lastIndexOf('*')
        //text start in x position
        val textStartX = (bm.width * 0.095f)
        //card number first line text start in y position
        val textStartY = (bm.height * 0.65f)
        //card number first line text size
        val textSize = (bm.height * 0.09f)
        //card number second line text start in y position
        val textStartYSecondLine = (bm.height * 0.66f)
        //card number second line text size
        val textSizeSecondLine = (bm.height * 0.09f)

        //validity text start in y position
        val validityTextStartY = (bm.height * 0.785f)
        //validity text size
        val validityTextSize = (bm.height * 0.055f)
        //validity  start in y position
        val validityStartY = (bm.height * 0.8f)
        //validity text size
        val validitySize = (bm.height * 0.09f)

        // Pending cards hide the number and the validity, so cardExpirationdate is never read
        // here.
        if(cardInfo.cardAssocState == EnumCardAssociationState.PENDING.state) {
            // Here it will always be ASTERISK **** **** ****
            textPaint.textSize = textSizeSecondLine
            canvasBm.drawText(
                "**** **** **** ****",
                textStartX,
                textStartY,
                textPaint
            )

            // Draw validation label on card
            val validationLabel =
                ctx.resources.getString(R.string.carousselValidationLabel)
            textPaint.textSize = validityTextSize
            // The label is drawn tighter. Spacing goes back to 0 before the next text, because the
            // shared paint would otherwise carry it to later draws.
            textPaint.letterSpacing = -0.06f
            val validationLabelLength =
                textPaint.measureText(validationLabel).toInt()

            canvasBm.drawText(
                validationLabel,
                textStartX,
                validityTextStartY,
                textPaint
            )
            // Draw masked validity text on card

            textPaint.textSize = textSizeSecondLine
            textPaint.letterSpacing = 0f

            canvasBm.drawText(
                " **/**",
                (validationLabelLength + textStartX),
                validityStartY,
                textPaint
            )
        } else {
            // Draw card number on card
            val firstLineText = maskedCardNumber
                .substring(0, startIndexOfAsterisk)
            textPaint.textSize = textSize
            // Each segment starts where the previous one ended, measured at the size it is drawn
            // with. Positions are fractions of the bitmap, so on 1000x630 the text starts at x=95
            // with baseline 409.5 and size 56.7.
            val firstLineTextLength = textPaint.measureText(firstLineText).toInt()
            canvasBm.drawText(firstLineText, textStartX, textStartY, textPaint)
            val secondLineLength = (lastIndexOfAsterisk + 1)
            val thirdLineStart = secondLineLength
            // For "1234 56** **** 7890" the segments are "1234 56", "** ****" and " 7890". The
            // middle one sits at 0.66 of the height, 1% lower than the rest.
            val secondLineText = maskedCardNumber.substring(startIndexOfAsterisk, secondLineLength)
            textPaint.textSize = textSizeSecondLine
            val secondLineTextLength = textPaint.measureText(secondLineText).toInt()
            canvasBm.drawText(
                secondLineText,
                textStartX + firstLineTextLength.toFloat(),
                textStartYSecondLine,
                textPaint
            )
            val thirdLineText = maskedCardNumber.substring(
                thirdLineStart,
                maskedCardNumber.length
            )
            textPaint.textSize = textSize
            canvasBm.drawText(
                thirdLineText,
                firstLineTextLength.toFloat() + secondLineTextLength + textStartX,
                textStartY,
                textPaint
            )

            // Draw validation label on card
            val validationLabel =
                ctx.resources.getString(R.string.carousselValidationLabel)
            textPaint.textSize = validityTextSize
            textPaint.letterSpacing = -0.06f
            val validationLabelLength =
                textPaint.measureText(validationLabel).toInt()

            canvasBm.drawText(
                validationLabel,
                textStartX,
                validityTextStartY,
                textPaint
            )

            // Draw validity date on card
            val validity = DateUtils.getDateForSpecificFormat(
                cardInfo.cardExpirationdate!!,
                "MM/yy"
            )
            textPaint.textSize = validitySize
            textPaint.letterSpacing = 0f

                canvasBm.drawText(
                    validity,
                    (validationLabelLength + textStartX),
                    validityStartY,
                    textPaint
                )
        }
        Logger.d("CardUtils", "drawText() - took "+(System.currentTimeMillis()-start1)+"ms")

        // This is the decoded bitmap itself, with the text drawn in place.
        return bm
    }

    /**
     * Function that create a card bitmap with [Card] card data.
     *
     * @param cardInfo Data of the card from where bitmap will be created
     * @return Final card image from a [Card] object
     */
    fun createCardBitmap(cardInfo: Card): Bitmap {
        with(Logger) { d("CardUtils", "createCardBitmap() -----------") }
        val start = System.currentTimeMillis()
        val bm = getFinalImage(cardInfo.toCardViewModel())
        Logger.d("CardUtils", "total="+(System.currentTimeMillis()-start)+"ms")

        return bm
    }
}
