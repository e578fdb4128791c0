// Stand-in for the SDK's contactless (HCE) payment service: a terminal's payment command is paid through MBWayAppSDK.hceTransaction.
package sibs.intra.sw.mbwaysdk.hce

import android.app.KeyguardManager
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import java.nio.ByteBuffer

/**
 * Commands: SELECT (INS A4) is answered 9000. A payment (INS 50) carries in its data the amount
 * (4 bytes), the currency code (2 bytes) and the merchant name (UTF-8); it is answered 9000 when
 * paid and 6985 otherwise (also while the screen is locked, unless locked-screen payments are on). Each payment's outcome goes to the app as the HCE_TRANSACTION broadcast:
 * callback type 1 paid (status 0), 2 PIN needed, 3 refused; once the PIN is given, type 1 with status 1 (tap again).
 */
class MBWayHCEService : HostApduService() {

    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray {
        if (commandApdu.size < 4) return SW_WRONG_LENGTH
        if (commandApdu[1] == INS_SELECT) return SW_OK
        if (commandApdu[1] != INS_PAY) return SW_INS_NOT_SUPPORTED
        val length = if (commandApdu.size > 5) (commandApdu[4].toInt() and 0xff).coerceAtMost(commandApdu.size - 5) else 0
        if (length < 6) return SW_WRONG_LENGTH
        val data = ByteBuffer.wrap(commandApdu, 5, length)
        val amount = data.int
        val currencyCode = data.short.toInt() and 0xffff
        val merchantName = String(ByteArray(data.remaining()).also { data.get(it) }, Charsets.UTF_8)

        // The card the tap is paid with, which the contactless screen shows
        val card = MBWayAppSDK.hceCard()
        val screenLocked = getSystemService(KeyguardManager::class.java)?.isKeyguardLocked == true
        val (status, _) = MBWayAppSDK.hceTransaction(merchantName, amount, screenLocked)
        val callbackType = when (status) {
            MBWayAppSDK.STATUS_SUCCESS -> 1
            MBWayAppSDK.STATUS_LIMITS_NO_PIN_PROVIDED -> 2
            else -> 3
        }
        val dataInfo = Bundle().apply {
            // The app shows this message when the payment is refused: the text of the status, where the server has one
            putString("HCE_MESSAGEINFO", MBWayAppSDK.getStatusTexts(status)?.message ?: status)
            putLong("HCE_AMOUNT", amount.toLong())
            putLong("HCE_CURRENCYCODE", currencyCode.toLong())
        }
        val context = applicationContext
        val report = { type: Int, terminated: Int ->
            context.sendBroadcast(Intent(BaseActivity.ACTION_HCE_TRANSACTION).setPackage(context.packageName)
                .putExtra("HCE_CALLBACKTYPE", type)
                .putExtra("HCE_TERMINATEDPAYMENT", terminated)
                .putExtra(BaseActivity.HCE_DATAINFO, dataInfo)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, card))
        }
        report(callbackType, status.toIntOrNull() ?: -1)
        // Once the PIN is given, the payment waits for the second tap: reported as finished with status 1 (tap again)
        MBWayAppSDK.hcePinGiven = if (callbackType == 2) { { report(1, 1) } } else null
        return if (callbackType == 1) SW_OK else SW_CONDITIONS_NOT_SATISFIED
    }

    override fun onDeactivated(reason: Int) {}

    private companion object {
        const val INS_SELECT = 0xA4.toByte()
        const val INS_PAY = 0x50.toByte()
        val SW_OK = byteArrayOf(0x90.toByte(), 0x00)
        val SW_WRONG_LENGTH = byteArrayOf(0x67, 0x00)
        val SW_INS_NOT_SUPPORTED = byteArrayOf(0x6D, 0x00)
        val SW_CONDITIONS_NOT_SATISFIED = byteArrayOf(0x69, 0x85.toByte())
    }
}
