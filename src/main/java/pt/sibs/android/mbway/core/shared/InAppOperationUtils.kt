/*
 * Checks an in-app operation request carried in a Bundle and, on failure, answers the requesting
 * merchant app with a status. inAppOperativeValidation reads every field and checks presence,
 * lengths and pattern matches. It then checks the stored activation state and the token's
 * self-check, and only when all of these pass does it build an InAppOperation. Each failing path
 * calls endInAppOperative and returns null. endInAppOperative logs the status and calls a
 * PackageManager method found by reflection with merchantPackageName to get an Intent. It adds the
 * status and token to that Intent, starts it and finishes the activity, so merchantPackageName
 * must be set before any validation can fail.
 */
package pt.sibs.android.mbway.core.shared

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import decoding.AlternateKeyDecoder
import decoding.CharMapper
import decoding.CodePointReader
import decoding.PairedKeyDecoder
import decoding.PrimaryKeySeed
import decoding.SecondaryKeySeed
import decoding.SingleKeyDecoder
import decoding.TertiaryKeySeed
import java.lang.reflect.InvocationTargetException
import java.util.regex.Matcher
import java.util.regex.Pattern
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperation
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.StatusCodeInAppPurchase
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * The Activity serves as the source of the PackageManager and of startActivity, and
 * endInAppOperative finishes it after replying.
 */
class InAppOperationUtils(var context : Activity) {

    /**
     * Only endInAppOperative reads this; if it is still unassigned there, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var merchantPackageName : String

    @SuppressLint("DefaultLocale")
    fun inAppOperativeValidation(bundle: Bundle): InAppOperation?{

        /**************************************************************************************************
         *                               Data validation and verification
         ***************************************************************************************************/

        val activationState: EnumLocalAppStates = EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)]

        val token:String? = bundle.getString(EnumInAppOperation.USER_TOKEN.key)

        // A missing int key reads as -1, and the check below treats -1 as absent, so a sender that
        // passes -1 on purpose is rejected the same way.
        val amount:Int = bundle.getInt(EnumInAppOperation.AMOUNT.key, -1)

        val currencyCode:Int = bundle.getInt(EnumInAppOperation.CURRENCY_CODE.key, -1)

        val operationTypeCode: Int = bundle.getInt(EnumInAppOperation.OPERATION_TYPE_CODE.key, -1)

        // aliasTypeCode is not part of the field check below, so a missing value reaches
        // InAppOperation as -1.
        val aliasTypeCode: Int =  bundle.getInt(EnumInAppOperation.ALIAS_TYPE_CODE.key, -1)

        val dateString:String? = bundle.getString(EnumInAppOperation.DATE.key)

        val operationDescriptionString: String? = bundle.getString(EnumInAppOperation.OPERATION_DESCRIPTION.key)

        val posId: String? = bundle.getString(EnumInAppOperation.POS_ID.key)

        val merchantName:String? = bundle.getString(EnumInAppOperation.MERCHANT_NAME.key)

        val merchantOperationId: String? = bundle.getString(EnumInAppOperation.MERCHANT_OPERATION_ID.key)

        val verificationPackageName: String? = bundle.getString(EnumInAppOperation.PACKAGE_NAME.key)

        val paymentEntityCode: String? = bundle.getString(EnumInAppOperation.PAYMENT_ENTITY_CODE.key)
        val paymentReferenceLimitDate: String? = bundle.getString(EnumInAppOperation.PAYMENT_REFERENCE_LIMIT_DATE.key)

        //regexToVerifyDate
        val pattern_date: Pattern = Pattern.compile("")
        // orEmpty keeps the matcher off null, and a null dateString is rejected on its own in the
        // check below whatever this match gives.
        val matcher_date: Matcher = pattern_date.matcher(dateString.orEmpty())
        val date_match: Boolean = matcher_date.matches()

        //validation of payment in app jsut in case it is payment in app
        var paymentValidation = true
        // Only payment-in-app operations must have a matching description, entity code and limit
        // date; for other types paymentValidation stays true and those fields may be null.
        if(operationTypeCode == EnumInAppOperationTypeCode.STATE_PAYMENT_IN_APP.code){
            val paymentOperationDescription = operationDescriptionString != null && Pattern.compile("").matcher(operationDescriptionString).matches()
            // These Boolean vals shadow the nullable Strings only inside this block, so the later
            // paymentEntityCode and paymentReferenceLimitDate refer to the Strings again.
            val paymentEntityCode = paymentEntityCode != null && Pattern.compile("").matcher(paymentEntityCode).matches()
            val paymentReferenceLimitDate = paymentReferenceLimitDate != null && Pattern.compile("").matcher(paymentReferenceLimitDate).matches()

            paymentValidation = paymentOperationDescription && paymentEntityCode && paymentReferenceLimitDate
        }

        // The token must be exactly 128 characters, and the limits are description ≤256, posId
        // ≤10, merchantName ≤50 and merchantOperationId ≤20. For example, an 11-character posId
        // such as "12345678901" ends with ERROR_VALIDATING_FIELDS.
        if(token == null || token.length != 128 || amount == -1 || currencyCode == -1 || operationTypeCode == -1 || dateString == null || !date_match ||
            operationDescriptionString == null || operationDescriptionString.length > 256 || posId == null || posId.length > 10 ||
            merchantName == null || merchantName.length > 50 || merchantOperationId == null || merchantOperationId.length > 20 ||
            verificationPackageName == null || !paymentValidation)
        {
            endInAppOperative(StatusCodeInAppPurchase.ERROR_VALIDATING_FIELDS.code, null)
        } else {
            //verification of sdk active state
            if(activationState != EnumLocalAppStates.Activated){
                // The state comes from the stored SDK int used as an ordinal of
                // EnumLocalAppStates, and anything other than Activated is rejected.
                endInAppOperative(StatusCodeInAppPurchase.OPERATION_REJECTED.code, null)
            } else {
                //verification of valid user token
                val firstHalfToken:String = token.substring(0, token.length/2)
                // The token vouches for itself: the whole 128 characters must equal the first 64
                // followed by what SHA256.instance.generate returns for those 64, so only a
                // 64-character generate result can ever match.
                val validToken = token.equals(firstHalfToken + SHA256.instance.generate(firstHalfToken, ""))
                if(validToken == false){
                    endInAppOperative(StatusCodeInAppPurchase.OPERATION_REJECTED.code, null)
                } else {
                    var inOperation: InAppOperation
                    if(operationTypeCode == EnumInAppOperationTypeCode.STATE_PAYMENT_IN_APP.code){
                        // A true paymentValidation for this operation type proves
                        // paymentEntityCode and paymentReferenceLimitDate are non-null, so the !!
                        // here cannot throw.
                        inOperation = InAppOperation(dateString,token,amount,currencyCode,
                                                aliasTypeCode,operationTypeCode,posId, operationDescriptionString,
                                                 merchantName,merchantOperationId,paymentEntityCode!!, operationDescriptionString, paymentReferenceLimitDate!!)
                    } else {
                        inOperation = InAppOperation(dateString,token,amount,currencyCode,
                                aliasTypeCode,operationTypeCode,posId, operationDescriptionString,
                                merchantName,merchantOperationId)
                    }
                    return inOperation
                }
            }
        }

        // Every failing path reaches this line after endInAppOperative has already started the
        // reply Intent and finished the activity.
        return null

    }

    /**
     * Every call in this class passes a null purchaseToken, which Kotlin's string concatenation
     * writes into the log message as "null".
     */
    private fun endInAppOperative(status:String, purchaseToken: String?){

        val messageSeed = PrimaryKeySeed.value()
        val messageSeedSecond = PrimaryKeySeed.value()
        // Each short key is the bitwise XNOR of a seed and a constant, (a and k) or (a.inv() and
        // k.inv()), cut down to 16 bits.
        val separator = PairedKeyDecoder.decode("",
                ((0x3c9e and messageSeed) or (messageSeed.inv() and 0x3c9e.inv())).toShort(),
                ((0x2ea8 and messageSeedSecond) or (messageSeedSecond.inv() and 0x2ea8.inv())).toShort())
        val message = status + separator + purchaseToken
        val tagSeed = SecondaryKeySeed.value()
        // The log tag is produced the same way, with an XOR of the seed and a constant as its key.
        Logger.e(SingleKeyDecoder.decode("", (tagSeed xor 0xffffb2bc.toInt()).toShort()), message)

        val packageManager: PackageManager = context.packageManager
        // If merchantPackageName was never assigned, the reply fails here and no Intent is sent.
        val packageName = merchantPackageName

        // Class and method names are decoded at runtime and resolved through reflection
        val classSeed = TertiaryKeySeed.value()
        val classKey = ((0x118b and classSeed) or (classSeed.inv() and 0x118b.inv())).toShort().toInt()
        // The buffer is sized by the source's char count; code points never outnumber chars, and
        // classNameLength trims the unused tail.
        val classNameCodes = IntArray("".length)
        val classNameReader = CodePointReader("")
        var classNameLength = 0
        while (classNameReader.hasNext()) {
            val code = classNameReader.next()
            val mapper = CharMapper.forCode(code)
            // Each code point moves down within its CharMapper's index range by classKey xor
            // position; for example, with key 5 the character at position 2 moves by 5 xor 2 = 7.
            classNameCodes[classNameLength] = mapper.fromIndex(mapper.toIndex(code) - (classKey xor classNameLength))
            classNameLength++
        }
        val managerClass = Class.forName(String(classNameCodes, 0, classNameLength))

        val parameterSeed = PrimaryKeySeed.value()
        val parameterSeedSecond = PrimaryKeySeed.value()
        // The method is looked up with exactly one parameter, whose class is loaded by its decoded
        // name.
        val parameterTypes = arrayOf<Class<*>>(Class.forName(AlternateKeyDecoder.decode("",
                (parameterSeed xor 0xffffef96.toInt()).toShort(),
                (parameterSeedSecond xor 0xffffc35e.toInt()).toShort())))

        val methodSeed = TertiaryKeySeed.value()
        val methodKey = (methodSeed xor 0xffffd416.toInt()).toShort().toInt()
        val methodStepSeed = TertiaryKeySeed.value()
        val methodStep = ((0x1c5d and methodStepSeed) or (methodStepSeed.inv() and 0x1c5d.inv())).toShort().toInt()
        val methodNameCodes = IntArray("".length)
        val methodNameReader = CodePointReader("")
        var methodNameLength = 0
        while (methodNameReader.hasNext()) {
            val code = methodNameReader.next()
            val mapper = CharMapper.forCode(code)
            // Here the shift is (position * methodStep) xor methodKey; for example, with step 3
            // and key 1 the character at position 2 moves by 6 xor 1 = 7.
            methodNameCodes[methodNameLength] = mapper.fromIndex(mapper.toIndex(code) - ((methodNameLength * methodStep) xor methodKey))
            methodNameLength++
        }
        // getMethod finds only public methods whose parameter types match exactly and throws
        // NoSuchMethodException otherwise.
        val method = managerClass.getMethod(String(methodNameCodes, 0, methodNameLength), *parameterTypes)

        val result = try {
            method.isAccessible = true
            method.invoke(packageManager, packageName)
        } catch (e: InvocationTargetException) {
            // The reflection wrapper is unwrapped so that the caller sees the exception the target
            // method threw.
            throw e.cause!!
        }

        // If the call returns null, !! throws a NullPointerException and no status reaches the
        // merchant.
        val intent = (result as Intent?)!!
        intent.putExtra(EnumInAppOperation.RESP_STATUS.key, status)
        intent.putExtra(EnumInAppOperation.RESP_PURCHASE_TOKEN.key, purchaseToken)
        // With CLEAR_TOP and SINGLE_TOP together, an existing target activity in the task has the
        // activities above it cleared and receives this Intent through onNewIntent instead of
        // being recreated.
        intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        ContextCompat.startActivity(context, intent,null)
        // The activity finishes right after the reply starts, so it does not stay on the back
        // stack under the merchant app.
        context.finish()
    }

}
