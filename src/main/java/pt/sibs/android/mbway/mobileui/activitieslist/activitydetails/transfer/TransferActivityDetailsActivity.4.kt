package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumKnownOwnerCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isTomorrow
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

/**
 * Details screen for transfer-type activities. Every visibility and label choice is taken from the
 * presenter's activity details, read again at each check.
 */
class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {

    lateinit var binding: ActivityTransferActivityDetailBinding
    /**
     * Passed as text to the refusal dialog along with the formatted amount.
     */
    var aliasName: CharSequence? = null

    // **************************************************************************************
    // *****************************   UI - SOLID BUTTONS  **********************************
    // **************************************************************************************
    /**
     * Shows the solid buttons, with the labels of the operation type, for pending operations
     * the user can act on, and hides them in the other handled cases.
     */
    private fun setupSolidButtons() {
        when (presenter.getActivityDetails().operationTypeCode) {
            // The positive label depends on the type: accept for P2P_TRANSFER, send money for
            // REQUEST_MONEY, accept for QR_TRANSFER and receive for PAY_REQUEST. The negative
            // button always refuses.
            EnumOperationTypeCode.P2P_TRANSFER -> {
                // Only the receiver can accept or refuse the money
                if (!presenter.getActivityDetails().owner) {
                    // Receiver of money can see two options to handle the incoming money
                    if (presenter.getActivityDetails().operationStatus == EnumOperationStatus.PENDING) {
                        setupSolidButtonsListeners()
                        binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                                getString(R.string.confirmPaymentsButtonRefuse)
                        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                                getString(R.string.activityDetailsActionAccept)
                    } else {
                        // No action is required, so the solid buttons are hidden
                        binding.solidButtonsLayout.root.visibility = View.GONE
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // Only the user who received the request can act on it
                if (!presenter.getActivityDetails().owner) {
                    // Only the pending state allows the interaction
                    if (presenter.getActivityDetails().operationStatus == EnumOperationStatus.PENDING) {
                        setupSolidButtonsListeners()
                        binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                                getString(R.string.confirmPaymentsButtonRefuse)
                        binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                                getString(R.string.transferSummaryActionSendMoney)
                    } else {
                        // No action is required, so the solid buttons are hidden
                        binding.solidButtonsLayout.root.visibility = View.GONE
                    }

                }

            }
            EnumOperationTypeCode.QR_TRANSFER -> {
                if (!presenter.getActivityDetails().owner && presenter.getActivityDetails().operationStatus == EnumOperationStatus.PENDING) {
                    setupSolidButtonsListeners()
                    binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                            getString(R.string.confirmPaymentsButtonRefuse)
                    binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                            getString(R.string.confirmPaymentsButtonAccept)
                } else {
                    // No action needed, so the solid buttons are hidden
                    binding.solidButtonsLayout.root.visibility = View.GONE
                }
            }
            // Unlike the other types, PAY_REQUEST has no owner check, so either party gets the
            // buttons while it is pending.
            EnumOperationTypeCode.PAY_REQUEST -> {
                if (presenter.getActivityDetails().operationStatus == EnumOperationStatus.PENDING) {
                    setupSolidButtonsListeners()
                    binding.solidButtonsLayout.solidButtonsNegativeButton.text =
                            getString(R.string.activityDetailsActionRefuse)
                    binding.solidButtonsLayout.solidButtonsPositiveButton.text =
                            getString(R.string.activityDetailsActionReceive)
                } else {
                    // No action needed, so the solid buttons are hidden
                    binding.solidButtonsLayout.root.visibility = View.GONE
                }
            }
            else -> binding.solidButtonsLayout.root.visibility = View.GONE
        }
    }

    // *******************************   SOLID BUTTONS LIST!  *******************************
    private fun setupSolidButtonsListeners() {
        // Set listeners
        binding.solidButtonsLayout.run {

            // Attaching the listeners is also what makes the buttons visible. Each branch that
            // wants the buttons shown relies on this call instead of setting visibility itself.
            root.visibility = View.VISIBLE

            solidButtonsPositiveButton.setSingleOnClickListener {
                presenter.pressPositiveButton()
            }

            solidButtonsNegativeButton.setSingleOnClickListener {
                EnumDialogs.TransferRefuse.show(
                    this@TransferActivityDetailsActivity,
                    presenter.getActivityDetails().operationTypeCode ?: EnumOperationTypeCode.DEFAULT,
                    presenter.getActivityDetails().owner,
                    aliasName.toString(),
                    formattedAmount()
                ) {
                    // The rejection runs only from the dialog callback, so it waits for the user
                    // to confirm the refusal.
                    presenter.rejectOperation()
                    true
                }
            }

        }
    }

    // **************************************************************************************
    // *********************************   ACTIONS   ****************************************
    // **************************************************************************************
    override fun showSendMoneyToUnknownContactWithNoNameInfo() {
        // All three contact dialogs lead into confirmOperation, so the same contacts check and PIN
        // step follow whichever dialog was shown.
        EnumDialogs.SendMoneyContactUnknownNameInfo.show(this) {
            confirmOperation()
            true
        }
    }

    override fun showSendMoneyToUnknownContactWithNameInfo() {
        val originAlias: AliasObject? = presenter.getActivityDetails().originAlias
        // Get contactName
        val contactName = originAlias?.aliasName.getFormattedPhoneNumber()
        // The amount is formatted with the activity's own currency code, not a fixed one.
        val amount = presenter.getActivityDetails().amount.getFormattedAmount(
                presenter.getActivityDetails().currencyCode
        )
        EnumDialogs.SendMoneyContactUnknown.show(this, amount, contactName){
            confirmOperation()
            true
        }
    }

    override fun showSendMoneyToKnownContactWithNoNameInfo() {
        EnumDialogs.NoNameInfoDialog.show(this) {
            confirmOperation()
            true
        }
    }

    override fun confirmOperation() {
        // Check status of contacts permission
        val mPermissionUtils = PermissionUtils(this)
        // The contacts permission is checked again on every confirmation, since it can change
        // while the screen is open.
        val hasContactsPermissionGranted =
                mPermissionUtils.checkPermission(PermissionUtils.EnumPermissions.CONTACTS)

        // Check if the sender is in our contacts
        val knownContact: EnumKnownOwnerCode = if(presenter.isOriginAliasInContacts()) {
            EnumKnownOwnerCode.KNOWN // Known contact
        } else {
            if (hasContactsPermissionGranted) EnumKnownOwnerCode.UNKNOWN else EnumKnownOwnerCode.CONTACTS_NOT_ALLOWED
        }

        // A P2P transfer is confirmed without asking for the PIN
        if(presenter.getActivityDetails().operationTypeCode == EnumOperationTypeCode.P2P_TRANSFER){
            // P2P transfers skip the PIN prompt, so an empty PIN and a false flag are passed in
            // its place.
            presenter.confirmOperation("", false, knownContact)
        }else{
            requestPin(displayMessage = false, confirmed = {
                pin: String, isChecked: Boolean, _: Boolean ->
                if (pin.isNotEmpty()) {
                    presenter.confirmOperation(pin, isChecked, knownContact)
                }
            })
        }
    }

    // **************************************************************************************
    // ************************************   AUX   *****************************************
    // **************************************************************************************

    private fun setupExpirationDate() {
        // Validate status and fill values
        when (presenter.getActivityDetails().operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                if (!presenter.getActivityDetails().owner) {
                    when (presenter.getActivityDetails().operationStatus) {
                        EnumOperationStatus.PENDING -> {
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                }
            }
            EnumOperationTypeCode.REQUEST_MONEY -> {
                // The requester still sees the date while the request is ACTIVE or PENDING. The
                // beneficiary's branch below allows PENDING only.
                if (presenter.getActivityDetails().owner) {
                    when (presenter.getActivityDetails().operationStatus) {
                        EnumOperationStatus.ACTIVE,
                        EnumOperationStatus.PENDING -> {
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                } else {
                    when (presenter.getActivityDetails().operationStatus) {
                        EnumOperationStatus.PENDING -> {
                            // The beneficiary only shows the expiration date while the request is pending
                            fillExpirationDate()
                        }
                        else -> {
                            binding.rowDateExpiration.visibility = View.GONE
                        }
                    }
                }
            }
            // QR transfers show the date for ACTIVE or PENDING no matter who the owner is.
            EnumOperationTypeCode.QR_TRANSFER -> {
                if (presenter.getActivityDetails().operationStatus != EnumOperationStatus.ACTIVE
                        && presenter.getActivityDetails().operationStatus != EnumOperationStatus.PENDING) {
                    binding.rowDateExpiration.visibility = View.GONE
                } else {
                    fillExpirationDate()
                }
            }
            EnumOperationTypeCode.PAY_REQUEST -> {
                if (presenter.getActivityDetails().operationStatus == EnumOperationStatus.PENDING) {
                    fillExpirationDate()
                } else {
                    binding.rowDateExpiration.visibility = View.GONE
                }
            }
            else -> {
                binding.rowDateExpiration.visibility = View.GONE
            }
        }
    }

    private fun fillExpirationDate() {
        // The null check here is what makes the expirationDate!! calls below safe, because they
        // only run in this else branch. A row with no expiration date is always hidden, whatever
        // the status.
        if (presenter.getActivityDetails().expirationDate == null) {
            binding.rowDateExpiration.visibility = View.GONE
        } else {
            binding.rowDateExpiration.visibility = View.VISIBLE
            when (presenter.getActivityDetails().operationStatus) {
                EnumOperationStatus.EXPIRED,
                EnumOperationStatus.REVERTED -> {
                    binding.rowDateExpiration.textTitle = (
                            when {
                                // Each title string gets an empty format argument. The date itself
                                // goes in the row value, set after the title.
                                isToday(presenter.getActivityDetails().expirationDate!!) -> getString(
                                        R.string.activityDetailsExpiredDateToday,
                                        ""
                                )
                                isYesterday(presenter.getActivityDetails().expirationDate!!) -> getString(
                                        R.string.activityDetailsExpiredDateYesterday,
                                        ""
                                )
                                else -> getString(R.string.activityDetailsExpiredDate, "")
                            }
                    )
                }
                else -> {
                    binding.rowDateExpiration.textTitle = (
                            when {
                                isToday(presenter.getActivityDetails().expirationDate!!) -> getString(
                                        R.string.activityDetailsExpirationDateToday,
                                        ""
                                )
                                // Outside EXPIRED and REVERTED, a date that fell yesterday still
                                // takes the activityDetailsExpiredDateYesterday title. Today is
                                // tested first, so the first matching day wins.
                                isYesterday(presenter.getActivityDetails().expirationDate!!) -> getString(
                                        R.string.activityDetailsExpiredDateYesterday,
                                        ""
                                )
                                // A date falling tomorrow takes the
                                // activityDetailsStatusDatePending title rather than an expiration
                                // wording.
                                isTomorrow(presenter.getActivityDetails().expirationDate!!) -> getString(
                                        R.string.activityDetailsStatusDatePending,
                                        ""
                                )
                                else -> getString(R.string.activityDetailsExpirationDate, "")
                            }
                    )
                }
            }
            // The title above and this value together make up the row. The value holds the
            // formatted date.
            binding.rowDateExpiration.textValue = (
                    presenter.getActivityDetails().expirationDate?.getFormattedDate(this)
            )
        }
    }
}
