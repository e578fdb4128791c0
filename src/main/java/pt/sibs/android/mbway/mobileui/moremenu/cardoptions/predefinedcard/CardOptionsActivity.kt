/*
 * Lists the predefined-card payment options, showing the NFC option only when the presenter
 * reports NFC support, and forwards a tapped option to the presenter after logging an analytics
 * action. onCreate reads NFC support first, because the option titles, their icons and the meaning
 * of each tapped position all shift by one when NFC is absent. When the screen opened with request
 * code 1 returns RESULT_OK, this activity passes RESULT_OK back and closes.
 */
package pt.sibs.android.mbway.mobileui.moremenu.cardoptions.predefinedcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.databinding.ActivityCardPaymentOptionBinding
import pt.sibs.android.mbway.mobileui.shared.CardPaymentOptionsItem
import pt.sibs.android.mbway.mobileui.shared.adapters.CardPaymentOptionsAdapter
import pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard.CardOptionsContract
import pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard.CardOptionsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CardOptionsActivity : BaseActivity(), CardOptionsContract.View {
    override lateinit var presenter: CardOptionsContract.Presenter
    private lateinit var binding: ActivityCardPaymentOptionBinding
    /**
     * Read once in onCreate; both createItems and the click callback branch on it to map list
     * positions to options.
     */
    private var isNFCSupported = false

    private var listAdapterOptions: CardPaymentOptionsAdapter? = null
    private var lista = ArrayList<CardPaymentOptionsItem>()
    private var listOfOptionNames : ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_payment_option)
        binding = ActivityCardPaymentOptionBinding.bind(findViewById(R.id.activityCardPaymentOptionRoot))
        CardOptionsScene(this)
        showMainToolbar(R.string.moreMenuCardsDefaultV2)
        // Must run before createListAdapter, which builds the titles and icons from this flag.
        isNFCSupported = presenter.checkNFCSupported()
        setDescription()
        createListAdapter()
        // Runs after createListAdapter, because it dereferences listAdapterOptions with !!.
        setCallbacks()
    }

    private fun setDescription() {
        binding.predefinedDescription.text = getString(R.string.predefinedCardNotificationsDisabledDescriptionV2)
    }

    private fun createListAdapter(){
        // Reset so that a repeated call does not append a second copy of the items.
        lista = ArrayList()
        createOptionTitles()
        createItems()
        listAdapterOptions = CardPaymentOptionsAdapter(this, lista)
        binding.lvCardPaymentOptions.adapter = listAdapterOptions
    }

    private fun createOptionTitles(){
        // With NFC the order is QR, NFC, phone, transfers (four entries); without it the NFC entry
        // is dropped, leaving three.
        listOfOptionNames = ArrayList()
        listOfOptionNames.add(  getString(R.string.predefinedCardQRCodePayment))
        if(isNFCSupported){
            listOfOptionNames.add(getString(R.string.predefinedCardNFCPayment))
        }
        listOfOptionNames.add(getString(R.string.predefinedCardPhoneNumberDotPaymentV2))
        listOfOptionNames.add(getString(R.string.predefinedCardReceiveTransfers))
    }

    private fun createItems(){
        for(i in listOfOptionNames.indices){
            val item = CardPaymentOptionsItem()
            item.name = listOfOptionNames[i]
            // Icons follow the title order above: without NFC, index 1 is phone and index 2 is
            // transfers, and index 3 never occurs.
            when(i){
                0 ->  item.drawableId = R.drawable.ic_card_option_qr
                1-> if(isNFCSupported) item.drawableId = R.drawable.ic_card_option_nfc
                    else   item.drawableId = R.drawable.ic_card_option_phone
                2-> item.drawableId = if(isNFCSupported) R.drawable.ic_card_option_phone
                else R.drawable.ic_card_option_transfers
                3-> item.drawableId = R.drawable.ic_card_option_transfers
            }
            lista.add(item)
        }
    }

    private fun setCallbacks(){
        listAdapterOptions!!.setListOptionClickCallback { index ->
            var option: EnumPredefinedCardOptions
            // Defaults to the receive-money action, which stays in place for the transfers option
            // whichever branch selects it.
            var action: MBWayAnalyticsAction = MBWayAnalyticsAction.OPEN_CARD_PREDEF_RECEIVE_MONEY
            // Uses the same position mapping as createItems: with NFC, index 3 falls to the else
            // branch as transfers; without NFC, index 2 already means transfers.
            when (index) {
                0 ->{
                    option = EnumPredefinedCardOptions.PAY_WITH_QR_CODE
                    action = MBWayAnalyticsAction.OPEN_CARD_PREDEF_QRCODE
                }
                1 -> {
                if (isNFCSupported) {
                    option = EnumPredefinedCardOptions.PAY_WITH_NFC
                    action = MBWayAnalyticsAction.OPEN_CARD_PREDEF_NFC
                }

                else {
                    option = EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER
                    action = MBWayAnalyticsAction.OPEN_CARD_PREDEF_PHONE_NUMBER
                }

                }
                2 -> {
                option = if(isNFCSupported){
                    action = MBWayAnalyticsAction.OPEN_CARD_PREDEF_PHONE_NUMBER
                    EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER
                } else EnumPredefinedCardOptions.RECEIVE_TRANSFERS
                }
                else -> {
                    option = EnumPredefinedCardOptions.RECEIVE_TRANSFERS
                }
            }
            // Logged before navigation, so every tap is recorded whichever option it maps to.
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MORE_SETTINGS_FLOW,
                action
            )
            presenter.goToPredefinedCardOption(option)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1 are handled; other codes or cancelled results leave this
        // screen open.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
