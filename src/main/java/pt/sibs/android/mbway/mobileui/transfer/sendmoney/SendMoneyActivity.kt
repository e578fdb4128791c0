package pt.sibs.android.mbway.mobileui.transfer.sendmoney

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivitySendMoneyBinding
import pt.sibs.android.mbway.mobileui.transfer.contacts.ContactsFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.sendmoney.SendMoneyContract
import pt.sibs.android.mbway.presentation.transfer.sendmoney.SendMoneyRouter
import pt.sibs.android.mbway.presentation.transfer.sendmoney.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Screen for choosing whom to send money to: a contact, or one of the holder's other cards. The
 * card the money leaves from comes in CARD_IDC, or is the default card for transfers.
 */
class SendMoneyActivity : BaseActivity(), SendMoneyContract.View {

    override lateinit var presenter: SendMoneyContract.Presenter
    lateinit var binding: ActivitySendMoneyBinding
    lateinit var contactsFragment: ContactsFragment

    private val cardIdc: String?
        get() = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: CardsWrapperUtil.getCardDefaultForTransfer()?.idc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createScene()
        showMainToolbar(R.string.contactsTitleSendMoney) {
            presenter.goToFaq()
        }
        setupContactsFragment()
    }

    override fun onGoBack() {
        contactsFragment.goBack()
    }

    private fun setupContactsFragment() {
        contactsFragment = ContactsFragment()
        contactsFragment.operationType = EnumOperationTypeCode.P2P_TRANSFER
        contactsFragment.showCards = true
        contactsFragment.originCardIdc = cardIdc
        intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey)?.let { contactsFragment.preselectedContact = it }

        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, contactsFragment)
            .commitAllowingStateLoss()

        contactsFragment.contactsSelectedCallback = { list -> presenter.sendMoney(cardIdc, list[0]) }
        // No card means the row stands for several cards of the holder: one is chosen first.
        contactsFragment.cardSelectedCallback = { card ->
            if (card != null) presenter.sendMoney(cardIdc, card)
            else CardsWrapperUtil.getCardsAllowedToReceive().firstOrNull { it.idc != cardIdc }?.idc?.let {
                presenter.chooseCard(it, CardsWrapperUtil.getCardByIdc(cardIdc))
            }
        }
    }

    override fun onCardsSynced() {
        contactsFragment.updateContactList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The card chosen among the holder's own cards is the target of the transfer.
            SendMoneyRouter.REQUEST_CODE_CHOOSE_CARD ->
                CardsWrapperUtil.getCardByIdc(data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))?.let {
                    presenter.sendMoney(cardIdc, it)
                }
            SendMoneyRouter.REQUEST_CODE_ADD_CARD -> presenter.syncCards()
            // A contact added from the list is sent to at once.
            REQUEST_CODE_ADD_CONTACT -> data?.getParcelableExtra<Contact>(NavigationBundleKeys.CONTACT.bundleKey)?.let {
                contactsFragment.updateContactList()
                presenter.sendMoney(cardIdc, it)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_ADD_CONTACT = 9001
    }
}
