/*
 * Builds the app's confirmation, warning and info pop-ups from a closed set of presets. Each
 * nested object or class passes resource ids for its title, description, icon, button labels and
 * button colors to the EnumDialogs constructor. It also exposes a show method that works out any
 * per-call text, usually by formatting a string resource with caller values, and forwards it to
 * showDefault. showDefault creates a GenericDialog on the given Activity and lets each non-null
 * argument replace the matching preset, falling back to the preset's resource id otherwise. It
 * then wires the two button callbacks, runs an optional hook and shows the dialog. A show call can
 * return null, so callers must handle a missing dialog.
 */
package pt.sibs.android.mbway.core.shared.enums

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.DialogCallback
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.CASHOUT
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.P2P_TRANSFER
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.QR_CODE_REQUEST_MONEY
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.REQUEST_BILL_SPLIT
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode.REQUEST_MONEY
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.GenericDialog
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

/**
 * Holds one preset per dialog as immutable resource ids, shared by every call because each subtype
 * here is an object, except TransferSchemeNameInfo. Title, description, icon, right-button text
 * and errorIcon default to -1, and that value is handed to GenericDialog unchanged whenever a
 * caller gives no override. The left button defaults to the backAction label. Because the class is
 * sealed, every preset is declared in this one place, and a when over EnumDialogs subtypes can be
 * exhaustive without an else branch.
 */
sealed class EnumDialogs(
    val title: Int = -1,
    val description: Int = -1,
    val icon: Int = -1,
    @StringRes val buttonLeftText: Int = R.string.backAction,
    @ColorRes val buttonLeftColor: Int = R.color.blue_293133,
    val buttonRightText: Int = -1,
    @ColorRes val buttonRightColor: Int = R.color.blue_4a90e2,
    @DrawableRes val errorIcon: Int = -1
) {

    fun showDefault(
        context: Activity,
        title: CharSequence? = null,
        description: CharSequence? = null,
        @DrawableRes icon: Int? = null,
        iconUrl: String = "",
        buttonLeftText: String? = null,
        buttonRightText: String? = null,
        buttonLeftCallback: DialogCallback? = null,
        buttonRightCallback: DialogCallback? = null,
        onCreate: ((dialog: GenericDialog) -> Unit)? = null
    ): Dialog? {
        // A finishing activity gets no dialog at all: nothing is created and every show wrapper
        // passes this null back to its caller.
        return if (context.isFinishing) {
            null
        } else {
            GenericDialog(context).apply {
                // Dialog.create() runs the dialog's creation step without displaying it. The
                // content setters below and the onCreate hook therefore act on a dialog whose
                // views already exist, which is why NoInternet can look up tvDescription by id in
                // its hook.
                create()
                // A caller string wins over the preset. For example, Generic.show passes its title
                // string and calls the CharSequence overload, while GenericError passes none, so
                // setTitle receives R.string.sdkGenericErrorTitle. A preset without a title, such
                // as AssociatorRefuse, would pass -1 here if its show call did not always supply
                // text.
                if (title != null) {
                    setTitle(title)
                } else {
                    setTitle(this@EnumDialogs.title)
                }
                // Same rule as the title: a non-null CharSequence, which may be a SpannableString
                // carrying styling, is assigned directly, and otherwise the preset id goes to
                // setDescription.
                if (description != null) {
                    this.description = description
                } else {
                    setDescription(this@EnumDialogs.description)
                }
                // The icon argument wins over the preset icon. iconUrl and errorIcon are always
                // forwarded together. Only OneClickActivate, OneClickInfo and OneClickSuspend pass
                // a merchant logo URL, and those are also the only presets that set errorIcon. For
                // them the drawable argument stays null, so the preset icon of -1 is passed
                // alongside the URL.
                setIcon(icon ?: this@EnumDialogs.icon, iconUrl, this@EnumDialogs.errorIcon)
                // Any non-null label, including an empty string, replaces the preset label. That
                // is how GenericNegative's default dismissText and TransferRefuse's else branches
                // end up overriding backAction.
                if (buttonLeftText != null) {
                    this.buttonLeftText = buttonLeftText
                } else {
                    setButtonLeftText(this@EnumDialogs.buttonLeftText)
                }
                if (buttonRightText != null) {
                    this.buttonRightText = buttonRightText
                } else {
                    setButtonRightText(this@EnumDialogs.buttonRightText)
                }
                // Colors cannot be overridden per call. The preset color ids are resolved here to
                // packed color ints against the activity, so each preset's color pair is fixed.
                buttonLeftColor = ContextCompat.getColor(context, this@EnumDialogs.buttonLeftColor)
                buttonRightColor = ContextCompat.getColor(context, this@EnumDialogs.buttonRightColor)
                // Both callbacks are stored even when null. Presets that pass only a right
                // callback therefore leave the left button without one.
                this.buttonLeftCallback = buttonLeftCallback
                this.buttonRightCallback = buttonRightCallback
                // The hook runs after all text, icon, colors and callbacks are set. It can adjust
                // the finished views before the dialog appears, and it runs only on the
                // non-finishing path.
                onCreate?.invoke(this)
                // The activity is checked again just before show(), because showing a dialog on a
                // finishing activity's window can fail. If the state changed after building, the
                // dialog is still returned to the caller but is never shown.
                if (!context.isFinishing) {
                    show()
                }
            }
        }
    }

    /**
     * Offers to add a shopping-preference field. The preset supplies only the back label and the
     * action color, and the title, icon and right label are all picked per field.
     */
    object AddProfileField : EnumDialogs(
        buttonLeftText = R.string.backAction,
        buttonRightColor = R.color.text_label_for_action
    ) {
        /**
         * Three when expressions over the same field choose the title, icon and button label. Each
         * has no else branch, so adding a constant to EnumShoppingPreferencesField will not
         * compile until all three handle it. For example, EMAIL yields the email popup title,
         * ic_dialog_email_add and the email popup button.
         */
        fun show(
            context: Activity,
            field: EnumShoppingPreferencesField,
            callback: DialogCallback,
            backCallback: DialogCallback
        ): Dialog? {
            // backCallback is wired to the left button and callback to the right, so the argument
            // order in show is the reverse of the button order.
            return this.showDefault(
                context = context,
                title = context.getString(
                    when (field) {
                        EnumShoppingPreferencesField.NIF -> R.string.shoppingPreferencesPopupTitleV2
                        EnumShoppingPreferencesField.EMAIL -> R.string.shoppingPreferencesEmailPopupTitle
                    }
                ),
                icon = when (field) {
                    EnumShoppingPreferencesField.NIF -> R.drawable.ic_dialog_nif_add
                    EnumShoppingPreferencesField.EMAIL -> R.drawable.ic_dialog_email_add
                },
                buttonRightText = context.getString(
                    when (field) {
                        EnumShoppingPreferencesField.NIF -> R.string.shoppingPreferencesPopupButton
                        EnumShoppingPreferencesField.EMAIL -> R.string.shoppingPreferencesEmailPopupButton
                    }
                ),
                buttonLeftCallback = backCallback,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Asks to refuse an association. The title is the only text and is built per call, and the
     * right button is drawn red.
     */
    object AssociatorRefuse : EnumDialogs(
        icon = R.drawable.ic_dialog_associator_refuse,
        buttonLeftText = R.string.strongAuthenticationButtonBack,
        buttonRightText = R.string.associatorAuthenticationRefusePopupRefuseButton,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            loyaltyProgrammeDesc: String,
            callback: DialogCallback
        ): Dialog? {
            // The loyalty programme description is formatted into the description string resource,
            // and the result is shown as the title. No description is given, so the preset's -1
            // goes to setDescription.
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.associatorAuthenticationRefusePopupDescription,
                    loyaltyProgrammeDesc
                ),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Warns that chosen bill-split contacts are not on MB WAY. The title is fixed and the
     * description depends on how many contacts are affected.
     */
    object BillSplitContactNoMBWay : EnumDialogs(
        title = R.string.contactsNoMBWayPopupTitleBillSplit,
        icon = R.drawable.ic_dialog_contact_not_mbway,
        buttonLeftText = R.string.contactsNoMBWayPopupCancelOption,
        buttonRightText = R.string.contactsNoMBWayPopupConfirmOption
    ) {
        fun show(
            context: Activity,
            firstContactName: String,
            contactsSize: Int,
            callback: DialogCallback
        ): Dialog? {
            // Exactly one contact names that contact, and any other count, including zero, uses
            // the plural text formatted with the count. For example, contactsSize 3 produces the
            // BillsplitV3 description with 3 inserted, and firstContactName is then ignored.
            return this.showDefault(
                context = context,
                description = if (contactsSize == 1) {
                    context.getString(
                        R.string.contactsNoMBWayPopupDescription,
                        firstContactName
                    )
                } else {
                    context.getString(
                        R.string.contactsNoMBWayPopupDescriptionForBillsplitV3,
                        contactsSize
                    )
                },
                buttonRightCallback = callback
            )

        }
    }

    /**
     * Invites the user to turn on biometric login. The title and icon depend on the sensors the
     * device reports, and only the right button gets a callback.
     */
    object BiometricActivate : EnumDialogs(
        description = R.string.biometricSubTitle,
        buttonLeftText = R.string.biometricAuthenticationPopupClose,
        buttonRightText = R.string.biometricAuthenticationPopupActivate
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback
        ): Dialog? {
            // The same four-way decision is made twice, once for the title and once for the icon,
            // so the two stay paired. Each BiometricUtil check is called again for the second
            // decision.
            return this.showDefault(
                context = context,
                title = context.getString(
                    if (BiometricUtil.hasFeatureFingerprint() && (BiometricUtil.hasFeatureFaceId() || BiometricUtil.hasFeatureIris())) {
                        // Fingerprint together with face or iris selects the combined title. For
                        // example, a device reporting fingerprint and iris gets
                        // biometricTitleFingerprintFaceId.
                        R.string.biometricTitleFingerprintFaceId
                    } else if (BiometricUtil.hasFeatureFingerprint()) {
                        R.string.biometricTitleFingerprint
                    } else if (BiometricUtil.hasFeatureIris() || BiometricUtil.hasFeatureFaceId()) {
                        R.string.biometricTitleFaceId
                    } else {
                        // A device that reports none of the three features falls back to the same
                        // combined title as one that reports several.
                        R.string.biometricTitleFingerprintFaceId
                    }
                ),
                icon = if (BiometricUtil.hasFeatureFingerprint() && (BiometricUtil.hasFeatureFaceId() || BiometricUtil.hasFeatureIris())) {
                    // Icons mirror the title branches in the same order: combined, fingerprint
                    // only, face or iris only, and combined again as the fallback.
                    R.drawable.ic_dialog_biometric
                } else if (BiometricUtil.hasFeatureFingerprint()) {
                    R.drawable.ic_dialog_biometric_fingerprint
                } else if (BiometricUtil.hasFeatureIris() || BiometricUtil.hasFeatureFaceId()) {
                    R.drawable.ic_dialog_biometric_faceid
                } else {
                    R.drawable.ic_dialog_biometric
                },
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms blocking wearables. Every text and the icon come from the preset, the right action
     * is red, and only the right button receives a callback.
     */
    object BlockWearables : EnumDialogs(
        title = R.string.wearablesManagementDefinitionsBlockDialogTitle,
        description = R.string.wearablesManagementDefinitionsBlockDialogSubtitle,
        icon = R.drawable.ic_block_wearables,
        buttonLeftText = R.string.activityDetailsActionGetReceiptAskEmailPopupButtonCancel,
        buttonRightText = R.string.wearablesManagementDefinitionsLock,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms leaving onboarding. All content is fixed, and the single callback goes to the
     * opt-out button on the right.
     */
    object CancelOnboardingDialog : EnumDialogs(
        title = R.string.cancelOnboardingDialogTitle,
        description = R.string.cancelOnboardingDialogDescription,
        icon = R.drawable.ic_dialog_cancel,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.cancelOnboardingDialogOptOutBtn,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Suggests adding an email during challenge enrolment. The title and icon are preset and the
     * description stays at the preset's -1.
     */
    object ChallengeEmailRegistration : EnumDialogs(
        title = R.string.challengeEnrolmentAddEmailTitleV2,
        icon = R.drawable.ic_dialog_email_add,
        buttonLeftText = R.string.challengeEnrolmentAddEmailNotNowActionTitle,
        buttonRightText = R.string.challengeEnrolmentAddEmailAddNowActionTitle
    ) {
        /**
         * Only the add-now button on the right gets the callback, and the not-now button on the
         * left gets none.
         */
        fun show(context: Activity, addEmailCallback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = addEmailCallback
            )
        }
    }

    /**
     * Confirms opting out of the challenge with fixed text and a red right action. The callback is
     * attached to that right button.
     */
    object ChallengeOptOut : EnumDialogs(
        title = R.string.challengeOptOutTitleV2,
        description = R.string.challengeOptOutDescriptionV2,
        icon = R.drawable.ic_dialog_challenge_opt_out,
        buttonLeftText = R.string.challengeOptOutBtnBack,
        buttonRightText = R.string.challengeOptOutBtnSubmitV2,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Asks whether to save ticket edits. onClickRightButton is attached to the continue button,
     * and cancel has no callback.
     */
    object ChangeTicketWearable : EnumDialogs(
        title = R.string.ticketsManagementEditTicketSaveChangesDialogTitle,
        description = R.string.ticketsManagementEditTicketSaveChangesDialogDescription,
        icon = R.drawable.ic_associate_ticket,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.continueAction,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(
            context: Activity,
            onClickRightButton: DialogCallback,
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = onClickRightButton
            )
        }
    }

    /**
     * Reminds the user that the email is unconfirmed. backCallback goes to the close button on the
     * left and callback to the verify button on the right.
     */
    object ConfirmEmail : EnumDialogs(
        title = R.string.shoppingPreferencesEmailNotConfirmedPopupTitleV2,
        description = R.string.shoppingPreferencesEmailNotConfirmedPopupMessageV2,
        icon = R.drawable.ic_email_counter,
        buttonLeftText = R.string.closeAction,
        buttonRightText = R.string.editProfileVerifyEmail,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback,
            backCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = backCallback,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms stopping data sharing. The preset has no description, so -1 reaches setDescription,
     * and only continue has a callback.
     */
    object DataDeletionStopSharing : EnumDialogs(
        title = R.string.shoppingPreferencesDataDeletionStopSharingPopupTitleV2,
        icon = R.drawable.ic_info,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.continueAction,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Reports that a field was not shared. There is a single left button in the action color and
     * no callbacks at all.
     */
    object DataNotShared : EnumDialogs(
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorScreenDefaultAction,
        buttonLeftColor = R.color.text_label_for_action
    ) {
        fun show(
            context: Activity,
            field: EnumShoppingPreferencesField
        ): Dialog? {
            // The title and message are both picked by field in exhaustive whens, so NIF and EMAIL
            // each map to their own V2 strings.
            return this.showDefault(
                context = context,
                title = context.getString(
                    when (field) {
                        EnumShoppingPreferencesField.NIF -> R.string.shoppingPreferencesNifNotSharedPopupTitleV2
                        EnumShoppingPreferencesField.EMAIL -> R.string.shoppingPreferencesEmailNotSharedPopupTitleV2
                    }
                ),
                description = context.getString(
                    when (field) {
                        EnumShoppingPreferencesField.NIF -> R.string.shoppingPreferencesNifNotSharedPopupMessageV2
                        EnumShoppingPreferencesField.EMAIL -> R.string.shoppingPreferencesEmailNotSharedPopupMessageV2
                    }
                )
            )
        }
    }

    /**
     * Confirms deleting the MB WAY service. The right button uses the alert color and is the only
     * one with a callback.
     */
    object DeleteMBWAYConfirmation : EnumDialogs(
        title = R.string.cancelServiceDialogTitle,
        description = R.string.cancelServiceDialogDescription,
        icon = R.drawable.ic_dialog_delete,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.cancelServiceDialogActionBtn,
        buttonRightColor = R.color.text_alert
    ) {
        fun show(
            context: Activity,
            onClickRightButton: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = onClickRightButton
            )
        }
    }

    /**
     * Confirms removing a ticket with fixed content. Remove, on the right, carries the caller's
     * callback.
     */
    object DeleteTicket : EnumDialogs(
        title = R.string.ticketsManagementDeleteTicketDialogTitle,
        description = R.string.ticketsManagementDeleteTicketDialogDescription,
        icon = R.drawable.ic_delete_ticket,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.removeAction,
        buttonRightColor = R.color.text_alert
    ) {

        fun show(
            context: Activity,
            onClickRightButton: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = onClickRightButton
            )
        }
    }

    /**
     * Explains the destination account name. It is a purely informational dialog with a single
     * close button and no callbacks.
     */
    object DestinationAccountNameSummary : EnumDialogs(
        title = R.string.transferSummaryDestinationNameDialogTitle,
        description = R.string.transferSummaryDestinationNameDialogDescription,
        icon = R.drawable.ic_info,
        buttonLeftText = R.string.closeAction,
        buttonLeftColor = R.color.text_label_for_action
    ) {
        fun show(context: Activity): Dialog? {
            return this.showDefault(
                context = context
            )
        }
    }

    /**
     * The IVAucher balance tooltip: the text comes from the server (service parameter atdi). No
     * activity, no dialog.
     */
    object AvailableAmount : EnumDialogs(
        icon = R.drawable.ic_info,
        buttonLeftText = R.string.closeAction,
        buttonLeftColor = R.color.text_label_for_action
    ) {
        /**
         * The description is non-null, so it always replaces the preset, which sets none. The
         * title stays at -1.
         */
        fun show(context: Activity?, description: CharSequence): Dialog? =
            context?.let { this.showDefault(context = it, description = description) }
    }

    /**
     * Confirms unlinking a ticket from a wearable. The description is preset and the title carries
     * the wearable name.
     */
    object DisassociateTicket : EnumDialogs(
        description = R.string.ticketsManagementDisassociateTicketDialogDescription,
        icon = R.drawable.ic_delete_ticket,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.ticketsManagementDisassociateAction,
        buttonRightColor = R.color.text_alert
    ) {
        fun show(
            context: Activity,
            onClickRightButton: DialogCallback,
            wearableName: String
        ): Dialog? {
            // wearableName is formatted into the title string resource, and the callback goes to
            // the right, alert-colored disassociate button.
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.ticketsManagementDisassociateTicketDialogTitle,
                    wearableName
                ),
                buttonRightCallback = onClickRightButton
            )
        }
    }

    /**
     * Warns about a possible duplicate transfer. Only the left label comes from the preset.
     */
    object DuplicateTransfer : EnumDialogs(
        buttonLeftText = R.string.alertNotSendDuplicateTransfer
    ) {
        /**
         * The caller supplies the icon, title and right label, while both colors stay at the class
         * defaults. leftCallback and rightCallback are wired to the matching buttons.
         */
        fun show(
            context: Activity,
            @DrawableRes icon: Int,
            title: String,
            rightCallback: DialogCallback,
            leftCallback: DialogCallback,
            rightText: String
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                icon = icon,
                buttonRightText = rightText,
                buttonLeftCallback = leftCallback,
                buttonRightCallback = rightCallback
            )
        }
    }

    /**
     * Shows the email activation prompt with preset title, description, icon and both labels.
     */
    object EmailRegistration : EnumDialogs(
        title = R.string.activationEmailDialogTitle,
        description = R.string.activationEmailDialogDescriptionV4,
        icon = R.drawable.ic_dialog_email_add,
        buttonLeftText = R.string.challengeEnrolmentAddEmailNotNowActionTitle,
        buttonRightText = R.string.activationEmailDialogBack
    ) {
        /**
         * The only callback is wired to the left, not-now button, and the right button keeps its
         * preset label without a callback.
         */
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = callback
            )
        }
    }

    /**
     * A single-button message. The left button is blue, and the right label stays at the preset's
     * -1.
     */
    object Generic : EnumDialogs(
        buttonLeftColor = R.color.blue_4a90e2
    ) {
        /**
         * icon defaults to -1, which is non-null, so it replaces the preset icon instead of
         * falling back. A null description falls back to the preset's -1.
         */
        fun show(
            context: Activity,
            title: String,
            dismissText: String,
            description: CharSequence? = null,
            @DrawableRes
            icon: Int = -1,
            dismissCallback: DialogCallback? = null
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                description = description,
                icon = icon,
                buttonLeftText = dismissText,
                buttonLeftCallback = dismissCallback
            )
        }
    }

    /**
     * A two-button message with every text from the caller and both colors at the class defaults.
     * actionCallback is required, while dismissCallback may be null.
     */
    object GenericAction : EnumDialogs() {
        fun show(
            context: Activity,
            title: String,
            actionText: String,
            dismissText: String,
            description: CharSequence? = null,
            @DrawableRes
            icon: Int = -1,
            dismissCallback: DialogCallback? = null,
            actionCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                description = description,
                icon = icon,
                buttonLeftText = dismissText,
                buttonRightText = actionText,
                buttonLeftCallback = dismissCallback,
                buttonRightCallback = actionCallback
            )
        }
    }

    /**
     * Generic failure notice with fixed text and a single retry-style left button, which carries
     * the callback.
     */
    object GenericError : EnumDialogs(
        title = R.string.sdkGenericErrorTitle,
        description = R.string.sdkGenericErrorMessage,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorScreenDefaultAction
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = callback
            )
        }
    }

    /**
     * Failure notice whose title can come from the caller.
     */
    object GenericErrorOperation : EnumDialogs(
        title = R.string.sdkInputValidationFailedErrorTitle,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.mbNetPopupBack
    ) {
        /**
         * A null errorMessage falls back to the preset's validation-failed title, and the
         * description stays at -1. The callback goes to the back button on the left.
         */
        fun show(context: Activity, errorMessage: String? = null, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                title = errorMessage,
                buttonLeftCallback = callback
            )
        }
    }

    /**
     * Failure notice with a preset description but no preset title.
     */
    object GenericErrorOperationWithDescription : EnumDialogs(
        description = R.string.sdkInputValidationFailedErrorMessage,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.mbNetPopupBack
    ) {
        /**
         * A null errorTitle leaves the title at the preset's -1, and a null errorMessage shows the
         * preset validation-failed message.
         */
        fun show(context: Activity, errorMessage: String? = null, errorTitle: String? = null, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                title = errorTitle,
                description = errorMessage,
                buttonLeftCallback = callback
            )
        }
    }

    /**
     * A two-button prompt whose right action is drawn red.
     */
    object GenericNegative : EnumDialogs(
        buttonRightColor = R.color.red_d61e00
    ) {
        /**
         * dismissText defaults to an empty string. Because that value is non-null, it replaces the
         * preset left label rather than falling back to backAction.
         */
        fun show(
            context: Activity,
            title: String,
            actionText: String,
            dismissText: String = "",
            @DrawableRes
            icon: Int = -1,
            dismissCallback: DialogCallback? = null,
            actionCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                icon = icon,
                buttonLeftText = dismissText,
                buttonRightText = actionText,
                buttonLeftCallback = dismissCallback,
                buttonRightCallback = actionCallback
            )
        }
    }

    /**
     * Asks to pick another card for a QR donation, with a close button and a blue change-card
     * button.
     */
    object InvalidCardQRDonation : EnumDialogs(
        description = R.string.errorChooseAnotherCardToDonateDescription,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorChooseAnotherCardToDonateCloseButtonTitle,
        buttonRightText = R.string.errorChooseAnotherCardToDonateChangeButtonTitle,
        buttonRightColor = R.color.blue_4a90e2
    ) {
        fun show(
            context: Activity,
            cardName: String,
            closeCallback: DialogCallback,
            changeCardCallback: DialogCallback
        ): Dialog? {
            // cardName is formatted into the title. closeCallback goes left and changeCardCallback
            // goes right.
            return this.showDefault(
                context = context,
                title = context.getString(R.string.errorChooseAnotherCardToDonateTitle, cardName),
                buttonLeftCallback = closeCallback,
                buttonRightCallback = changeCardCallback
            )
        }
    }

    /**
     * Warns about leaving with unsaved shopping preferences. backCallback is tied to cancel on the
     * left and callback to the confirm button on the right.
     */
    object LeaveWithoutSaving : EnumDialogs(
        title = R.string.shoppingPreferencesWarningPopupTitle,
        description = R.string.shoppingPreferencesWarningPopupMessageV2,
        icon = R.drawable.ic_dialog_warning,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.shoppingPreferencesWarningPopupButton,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback,
            backCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = backCallback,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms cancelling an MB NET card. The description is preset, the title names the card and
     * the right button is red.
     */
    object MBNetCancelCard : EnumDialogs(
        description = R.string.mbNetActivityDetailCancelDescription,
        icon = R.drawable.ic_dialog_mbnet_cancel,
        buttonLeftText = R.string.mbNetActivityDetailCancelCloseV2,
        buttonRightText = R.string.mbNetActivityDetailCancelButton,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(context: Activity, cardName: String, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(R.string.mbNetActivityDetailCancelTitleV2, cardName),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Tells the user an MB NET daily limit was reached.
     */
    object MBNetDailyLimitReached : EnumDialogs(
        icon = R.drawable.ic_dialog_mbnet_limit,
        buttonLeftText = R.string.mbNetPopupBack
    ) {
        /**
         * The caller supplies the title, description and right label, with callback on that right
         * button. The left button keeps the preset back label and no callback.
         */
        fun show(
            context: Activity,
            title: String,
            description: String,
            actionText: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                description = description,
                buttonRightText = actionText,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Reports an NFC card read failure with a back button and a blue try-again button.
     */
    object NFCCardError : EnumDialogs(
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.mbNetPopupBack,
        buttonRightText = R.string.tryAgain,
        buttonRightColor = R.color.blue_4a90e2
    ) {
        /**
         * A null errorMessage leaves the title at the preset's -1 because this preset sets no
         * title. leftCallback goes to back and rightCallback to try again.
         */
        fun show(
            context: Activity,
            errorMessage: String? = null,
            leftCallback: DialogCallback,
            rightCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = errorMessage,
                buttonLeftCallback = leftCallback,
                buttonRightCallback = rightCallback
            )
        }
    }

    /**
     * Fixed notice that the NFC card is invalid, with one button and no callbacks.
     */
    object NFCInvalid : EnumDialogs(
        title = R.string.invalidNFCCard,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorScreenDefaultAction
    ) {
        fun show(context: Activity): Dialog? {
            return this.showDefault(
                context = context
            )
        }
    }

    /**
     * Tells the user no bank app was found. Continue, on the right, is the only button with a
     * callback.
     */
    object NoBankAppFoundDialog : EnumDialogs(
        title = R.string.noBankAppFoundDialogTitle,
        description = R.string.noBankAppFoundDialogDescription,
        icon = R.drawable.ic_dialog_no_app_found,
        buttonLeftText = R.string.closeAction,
        buttonRightText = R.string.continueAction,
        buttonRightColor = R.color.text_label_for_action
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Explains that no card allows the operation. closeCallback goes left and addCardCallback goes
     * right.
     */
    object NoCardsAllowed : EnumDialogs(
        title = R.string.activityDetailsNoCardsAllowedTitle,
        description = R.string.activityDetailsNoCardsAllowedDescription,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorScreenDefaultAction,
        buttonRightText = R.string.activityDetailsNoCardsAllowedAction,
        buttonRightColor = R.color.blue_4a90e2
    ) {
        fun show(
            context: Activity,
            closeCallback: DialogCallback,
            addCardCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = closeCallback,
                buttonRightCallback = addCardCallback
            )
        }
    }

    /**
     * Variant for QR donations with fixed text and a single close button wired to closeCallback.
     */
    object NoCardsAllowedQRDonations : EnumDialogs(
        title = R.string.errorNoCardsThatAllowsTheOperationTitle,
        description = R.string.errorNoCardsThatAllowsTheOperationDescription,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorNoCardsThatAllowsTheOperationCloseButtonTitle
    ) {
        fun show(
            context: Activity,
            closeCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = closeCallback
            )
        }
    }

    /**
     * Notice that no cards are in service. It has a single blue button and no callbacks.
     */
    object NoCardsPending : EnumDialogs(
        title = R.string.localErrorNoCardsInServiceAlertTitle,
        description = R.string.localErrorNoCardsInServiceAlertMessage,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.errorScreenDefaultAction,
        buttonLeftColor = R.color.blue_4a90e2
    ) {
        fun show(
            context: Activity
        ): Dialog? {
            return this.showDefault(
                context = context
            )
        }
    }

    /**
     * Asks for an email before sending a receipt. The title is picked per call.
     */
    object NoEmailReceipt : EnumDialogs(
        icon = R.drawable.ic_dialog_email_add,
        buttonLeftText = R.string.activityDetailsActionGetReceiptAskEmailPopupButtonCancel,
        buttonRightText = R.string.activityDetailsActionGetReceiptAskEmailPopupButtonConfirm
    ) {
        fun show(
            context: Activity,
            isDigitalReceipt: Boolean = false,
            callback: DialogCallback
        ): Dialog? {
            // isDigitalReceipt selects between the digital-receipt and plain-receipt title
            // strings. It defaults to false, so callers that omit it get the plain one.
            return this.showDefault(
                context = context,
                title = context.getString(
                    if (isDigitalReceipt) R.string.activityDetailsActionGetDigitalReceiptAskEmailPopup else R.string.activityDetailsActionGetReceiptAskEmailPopup
                ),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Reports that there is no internet connection. The description is a styled string with
     * tappable parts, and the right button triggers the retry callback.
     */
    object NoInternet : EnumDialogs(
        title = R.string.sdkNoInternetErrorTitle,
        icon = R.drawable.ic_dialog_internet_off,
        buttonLeftText = R.string.sdkNoInternetErrorButtonTextV2,
        buttonRightText = R.string.sdkNoInternetErrorSettingsButtonTextV2
    ) {
        fun show(
            context: Activity,
            dismissCallback: DialogCallback? = null,
            tryAgainCallback: DialogCallback
        ): Dialog? {
            // The onCreate hook runs after the styled description is set. Installing a movement
            // method on tvDescription is what lets taps reach the ClickableSpans, because without
            // one the text view does not dispatch clicks to spans. The link color set here is the
            // color each span paints, since ClickableSpan.updateDrawState applies the paint's link
            // color.
            return this.showDefault(
                context = context,
                description = getDescription(context),
                buttonLeftCallback = dismissCallback,
                buttonRightCallback = tryAgainCallback,
                onCreate = {
                    it.findViewById<AppCompatTextView>(R.id.tvDescription)?.movementMethod =
                        LinkTouchMovementMethod()
                    it.findViewById<AppCompatTextView>(R.id.tvDescription)
                        ?.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_4a90e2))
                }
            )
        }

        /**
         * Wraps the localized message in a SpannableString and marks two fixed character ranges,
         * 19 to 24 and 28 to 40, end-exclusive. The ranges are offsets into the translated text,
         * so every translation must be at least 40 characters long or setSpan throws. They must
         * also be edited together with the string resource.
         */
        private fun getDescription(context: Activity): SpannableString {
            return SpannableString(context.getString(R.string.sdkNoInternetErrorMessageV2)).apply {
                val firstRegular = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
                val firstSemiBold = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
                // The first range opens the system wireless settings screen, started from the
                // activity passed in.
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }

                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        // The span text is drawn in BarlowSemiBold when that typeface loads.
                        // Otherwise BarlowRegular is used, and if both are null the paint receives
                        // null, which means the default typeface.
                        tp.typeface = firstSemiBold ?: firstRegular
                    }
                }, 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val secondRegular = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowRegular)
                val secondSemiBold = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowSemiBold)
                // The second range gets the same link color, underline and semibold styling, and
                // its click handler has an empty body.
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {}

                    override fun updateDrawState(tp: TextPaint) {
                        super.updateDrawState(tp)
                        tp.typeface = secondSemiBold ?: secondRegular
                    }
                }, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Safety warning before sending money to an account with no owner name. The right button is
     * red and carries the callback.
     */
    object NoNameInfoDialog : EnumDialogs(
        title = R.string.transferSummarySafatyPopupNoOwnerNameTitle,
        description = R.string.transferSummarySafatyPopupNoOwnerNameBody,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.transferSummaryActionSendMoney,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )

        }
    }


    /**
     * Asks for notification permission. The preset left label is always replaced in show.
     */
    object NotificationPermission : EnumDialogs(
        title = R.string.requestPermissionNotificationPopupTitle,
        description = R.string.requestPermissionNotificationPopupDescription,
        icon = R.drawable.ic_notifications_grey,
        buttonRightText = R.string.requestPermissionNotificationsAfterOperationNowV2
    ) {
        fun show(
            context: Activity,
            lastDatePermissionNotificationAsked: Long,
            onClickLeftButton: DialogCallback,
            onClickRightButton: DialogCallback
        ): Dialog? {
            // A positive lastDatePermissionNotificationAsked selects the do-not-show-again label,
            // while zero or a negative value selects the not-now label. For example, 0 produces
            // requestPermissionNotNowLabelV2.
            return this.showDefault(
                context = context,
                buttonLeftText = context.getString(
                    if (lastDatePermissionNotificationAsked > 0) R.string.shoppingPreferencesReminderPopupButtonNotShow else R.string.requestPermissionNotNowLabelV2
                ),
                buttonLeftCallback = onClickLeftButton,
                buttonRightCallback = onClickRightButton
            )
        }
    }

    /**
     * Confirms activating a one-click contract. The icon is the merchant logo loaded from a URL,
     * with ic_one_click_rounded as the errorIcon preset.
     */
    object OneClickActivate : EnumDialogs(
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.oneClickSettingsActivateDialogActionLabel,
        buttonRightColor = R.color.text_label_for_action,
        errorIcon = R.drawable.ic_one_click_rounded
    ) {
        fun show(
            context: Activity,
            merchantName: String,
            merchantLogoUrl: String,
            callback: DialogCallback,
            backCallback: DialogCallback
        ): Dialog? {
            // The merchant name is formatted into the title, and the description is resolved to a
            // string here even though it takes no arguments. backCallback goes left and callback
            // goes right.
            return this.showDefault(
                context = context,
                title = context.getString(R.string.oneClickSettingsActivateDialogTitle, merchantName),
                description = context.getString(R.string.oneClickSettingsActivateDialogDescription),
                iconUrl = merchantLogoUrl,

                buttonLeftCallback = backCallback,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Informational one-click dialog with caller title, description and logo URL. It has a single
     * left button and no callbacks.
     */
    object OneClickInfo : EnumDialogs(
        buttonLeftText = R.string.errorScreenDefaultAction,
        buttonLeftColor = R.color.text_label_for_action,
        errorIcon = R.drawable.ic_one_click_rounded
    ) {
        fun show(
            context: Activity,
            title: CharSequence,
            description: CharSequence,
            merchantLogoUrl: String
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                description = description,
                iconUrl = merchantLogoUrl
            )
        }
    }

    /**
     * Confirms refusing a one-click activation. The title names the merchant, and the right button
     * uses the alert color.
     */
    object OneClickReject : EnumDialogs(
        icon = R.drawable.ic_reject_one_click_contract,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.activityDetailsRefuseOneClickActivationPopupConfirmButton,
        buttonRightColor = R.color.text_alert
    ) {
        fun show(
            context: Activity,
            merchantName: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(R.string.activityDetailsRefuseOneClickActivationPopupTitle, merchantName),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms removing a one-click contract. The description is preset and the title is formatted
     * with the merchant name.
     */
    object OneClickRemoveContract : EnumDialogs(
        description = R.string.oneClickSettingsRemoveDialogMessage,
        icon = R.drawable.ic_dialog_remove,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.removeAction,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            merchantName: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(R.string.oneClickSettingsRemoveDialogTitle, merchantName),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms suspending a one-click contract. It is built like OneClickActivate, but with the
     * suspend strings and an alert-colored right button.
     */
    object OneClickSuspend : EnumDialogs(
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.oneClickSettingsSuspendDialogActionLabel,
        buttonRightColor = R.color.text_alert,
        errorIcon = R.drawable.ic_one_click_rounded
    ) {
        fun show(
            context: Activity,
            merchantName: String,
            merchantLogoUrl: String,
            callback: DialogCallback,
            backCallback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(R.string.oneClickSettingsSuspendDialogTitle, merchantName),
                description = context.getString(R.string.oneClickSettingsSuspendDialogDescription),
                iconUrl = merchantLogoUrl,

                buttonLeftCallback = backCallback,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms refusing a payment. The caller supplies the title and right label, and the right
     * button is red.
     */
    object PaymentRefuse : EnumDialogs(
        icon = R.drawable.ic_dialog_payment_refuse,
        buttonLeftText = R.string.backAction,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            title: String,
            buttonRightText: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = title,
                buttonRightText = buttonRightText,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms refusing a static-QR payment. The title string takes the formatted amount first and
     * the product brand second.
     */
    object PaymentStaticQRRefuse : EnumDialogs(
        icon = R.drawable.ic_dialog_payment_refuse,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.staticQRCoderefusePaymentRefuseButtonTitleV2,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            amountFormatted: String,
            productBrand: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(R.string.staticQRCoderefusePaymentPopupMessageV2, amountFormatted, productBrand),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Explains card payment systems. The preset description is never shown, because show always
     * passes a rebuilt version.
     */
    object PaymentSystems : EnumDialogs(
        title = R.string.cardDetailDialogTitle,
        description = R.string.cardDetailDialogDescription,
        icon = R.drawable.ic_card_option_qr_dialog,
        buttonLeftText = R.string.closeAction,
        buttonLeftColor = R.color.text_label_for_action
    ) {
        fun show(context: Activity): Dialog? {
            return this.showDefault(
                context = context,
                description = getBoldText(context)
            )
        }

        /**
         * Applies bold to the cardDetailDialogDescriptionBold words inside the description by
         * letting ViewsUtils.setMultiWordsFont style a short-lived AppCompatTextView. It then
         * returns that view's resulting text and discards the view.
         */
        private fun getBoldText(context: Activity): CharSequence {
            val description = context.getString(R.string.cardDetailDialogDescription)
            val boldDescription = context.getString(R.string.cardDetailDialogDescriptionBold)
            val textView = AppCompatTextView(context).also {
                ViewsUtils.setMultiWordsFont(
                    it,
                    description,
                    listOf(boldDescription),
                    Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                )
            }
            return textView.text
        }
    }

    /**
     * Confirms cancelling a QR code request. Every text is fixed, and the alert-colored right
     * button receives the callback.
     */
    object QRCodeCancel : EnumDialogs(
        title = R.string.receiveMoneyQRCodeCancelPopupTitle,
        description = R.string.receiveMoneyQRCodeCancelPopupDescription,
        icon = R.drawable.ic_qrcode_cancel,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.receiveMoneyQRCodeCancelPopupActionButton,
        buttonRightColor = R.color.text_alert
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Reports an invalid QR code with a single blue left button.
     */
    object QRInvalid : EnumDialogs(
        title = R.string.qrCodeInvalidTitleV2,
        description = R.string.qrCodeInvalidMessageV2,
        icon = R.drawable.ic_dialog_error,
        buttonLeftText = R.string.qrCodeGenericInvalidButton,
        buttonLeftColor = R.color.blue_4a90e2
    ) {
        /**
         * A null altDescription falls back to the preset invalid-QR message. The callback is
         * attached to the left button.
         */
        fun show(context: Activity, altDescription: String? = null, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                description = altDescription,
                buttonLeftCallback = callback
            )
        }
    }

    /**
     * Confirms removing a card. The description is preset, the title is formatted with cardName
     * and the right button is red.
     */
    object RemoveCard : EnumDialogs(
        description = R.string.removeCardPopupDescV2,
        icon = R.drawable.ic_dialog_remove,
        buttonLeftText = R.string.removeCardPopupCancel,
        buttonRightText = R.string.removeCardPopupSubmit,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            cardName: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.removeCardPopupTitleV2,
                    cardName
                ),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms removing a device. The title is formatted with deviceName, and the callback is
     * attached to the red remove button.
     */
    object RemoveDevice : EnumDialogs(
        description = R.string.editMyDevicePopupMessageV3,
        icon = R.drawable.ic_dialog_remove,
        buttonLeftText = R.string.editMyDevicePopupCancel,
        buttonRightText = R.string.editMyDevicePopupRemoveV2,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            deviceName: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.editMyDeviceTitlePopupV2,
                    deviceName
                ),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms removing the verified service. onDismiss goes to the left button and
     * callbackRemoveService to the red right button.
     */
    object RemoveVerifiedServiceDialog : EnumDialogs(
        title = R.string.verifiedSettingsDialogTitle,
        description = R.string.verifiedSettingsDialogDescription,
        icon = R.drawable.ic_verified_settings_dialog,
        buttonLeftText = R.string.verifiedSettingsDialogNegativeButton,
        buttonRightText = R.string.verifiedSettingsDialogPositiveButton,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(context: Activity, callbackRemoveService: DialogCallback, onDismiss: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonLeftCallback = onDismiss,
                buttonRightCallback = callbackRemoveService
            )
        }
    }

    /**
     * Warns that a contact for a money request is not on MB WAY. The contact string is formatted
     * into the description.
     */
    object RequestMoneyContactNotMBWay : EnumDialogs(
        title = R.string.contactsNoMBWayPopupTitleV2,
        icon = R.drawable.ic_dialog_contact_not_mbway,
        buttonLeftText = R.string.contactsNoMBWayPopupCancelOption,
        buttonRightText = R.string.contactsNoMBWayPopupConfirmOption
    ) {
        fun show(
            context: Activity,
            contact: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                description = context.getString(R.string.contactsNoMBWayPopupDescriptionV2, contact),
                buttonRightCallback = callback
            )
        }
    }


    /**
     * Confirms resetting a wearable limit to its maximum. Content is fixed, and the right button
     * carries the callback.
     */
    object ResetLimitWearables : EnumDialogs(
        title = R.string.wearablesManagementDefinitionsResetLimitTitle,
        description = R.string.wearablesManagementDefinitionsResetLimitSubtitle,
        icon = R.drawable.ic_reset_limit,
        buttonLeftText = R.string.cancelAction,
        buttonRightText = R.string.wearablesManagementDefinitionsResetMaxLimit
    ) {
        fun show(context: Activity, callback: DialogCallback): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms refusing a SAM authentication, with a fixed title and a red refuse button.
     */
    object SAMRefuse : EnumDialogs(
        title = R.string.strongSamAuthenticationPopup,
        icon = R.drawable.ic_dialog_auth_refuse,
        buttonLeftText = R.string.strongAuthenticationButtonBack,
        buttonRightText = R.string.strongAuthenticationButtonRefuseV2,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Confirms refusing an SCA authentication. The caller chooses the title resource, which is
     * formatted with merchantName.
     */
    object SCARefuse : EnumDialogs(
        icon = R.drawable.ic_dialog_auth_refuse,
        buttonLeftText = R.string.strongAuthenticationButtonBack,
        buttonRightText = R.string.strongAuthenticationButtonRefuseV2,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            @StringRes title: Int,
            merchantName: String,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(title, merchantName),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Safety warning before sending money to an unknown contact.
     */
    object SendMoneyContactUnknown : EnumDialogs(
        description = R.string.transferSummarySafatyPopupDsc,
        icon = R.drawable.ic_dialog_contact_unknown,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.transferSummaryActionSendMoney,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            amount: String,
            phoneNumber: String,
            callback: DialogCallback

        ): Dialog? {
            // The title string receives the amount first and the phone number second.
            return this.showDefault(
                context = context,
                title = context.getString(R.string.transferSummarySafatyPopupTitle, amount, phoneNumber),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Shares its title and buttons with NoNameInfoDialog, but uses the unknown-contact description
     * and icon.
     */
    object SendMoneyContactUnknownNameInfo : EnumDialogs(
        title = R.string.transferSummarySafatyPopupNoOwnerNameTitle,
        description = R.string.transferSummarySafatyPopupDsc,
        icon = R.drawable.ic_dialog_contact_unknown,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.transferSummaryActionSendMoney,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                buttonRightCallback = callback
            )

        }
    }

    /**
     * Informational ticket-association dialog. The title comes from the caller and the description
     * is preset.
     */
    object TicketAssociationInfo : EnumDialogs(
        description = R.string.ticketsManagementAssociationInfoDialogDescription,
        icon = R.drawable.ic_associate_ticket,
        buttonLeftText = R.string.errorScreenDefaultAction,
        buttonLeftColor = R.color.text_label_for_action
    ) {
        fun show(context: Activity, title: String): Dialog? {
            return this.showDefault(
                context = context,
                title = title
            )
        }
    }

    /**
     * Confirms cancelling or refusing a pending operation. All texts and the icon depend on the
     * operation type, and the right button is red.
     */
    object TransferRefuse : EnumDialogs(
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            opTypeCode: EnumOperationTypeCode,
            isOwner: Boolean,
            aliasName: String = "",
            formattedAmount: String = "",
            callback: DialogCallback
        ): Dialog? {
            // Each of the four whens maps the operation type to one value. isOwner switches
            // between the cancel and refuse strings for the first three types. For example,
            // REQUEST_MONEY with isOwner false gives the RefuseRequestMoney V3 title with
            // aliasName, the refuse back and confirm labels, and ic_dialog_request_money_refuse.
            // Any other type gets empty strings for the title and both labels and an icon of -1.
            return this.showDefault(
                context = context,
                title = when (opTypeCode) {
                    P2P_TRANSFER -> if (isOwner) context.getString(
                        R.string.activityDetailsCancelSendMoneyPopupTitle,
                        aliasName
                    ) else context.getString(
                        R.string.activityDetailsRefuseSendMoneyPopupTitle,
                        aliasName
                    )

                    REQUEST_MONEY -> if (isOwner) context.getString(
                        R.string.activityDetailsCancelRequestMoneyPopupTitleV2,
                        aliasName
                    ) else context.getString(
                        R.string.activityDetailsRefuseRequestMoneyPopupTitleV3,
                        aliasName
                    )

                    // For the owner of a bill split the title takes no alias, so aliasName is used
                    // only in the refuse variant.
                    REQUEST_BILL_SPLIT -> if (isOwner) context.getString(R.string.activityDetailsCancelBillSplitPopupTitleV2) else context.getString(
                        R.string.activityDetailsRefuseBillSplitPopupTitleV3,
                        aliasName
                    )

                    // CASHOUT and QR_CODE_REQUEST_MONEY ignore isOwner and aliasName and insert
                    // formattedAmount instead.
                    CASHOUT -> context.getString(
                        R.string.activityDetailsRefuseCashoutPopupTitleV2,
                        formattedAmount
                    )

                    QR_CODE_REQUEST_MONEY -> context.getString(
                        R.string.activityDetailsRefuseSendMoneyQRCodePopupTitle,
                        formattedAmount
                    )

                    else -> ""
                },
                icon = when (opTypeCode) {
                    P2P_TRANSFER, REQUEST_MONEY -> R.drawable.ic_dialog_request_money_refuse
                    REQUEST_BILL_SPLIT -> R.drawable.ic_dialog_bill_split_refuse
                    CASHOUT -> R.drawable.ic_cashout_reject
                    QR_CODE_REQUEST_MONEY -> R.drawable.ic_qrcode_request_money_reject
                    else -> -1
                },
                buttonLeftText = when (opTypeCode) {
                    P2P_TRANSFER -> if (isOwner) context.getString(R.string.activityDetailsCancelSendMoneyPopupBackButton)
                    else context.getString(R.string.activityDetailsRefuseSendMoneyPopupBackButton)

                    REQUEST_MONEY -> if (isOwner) context.getString(R.string.activityDetailsCancelRequestMoneyPopupBackButton)
                    else context.getString(R.string.activityDetailsRefuseRequestMoneyPopupBackButton)

                    REQUEST_BILL_SPLIT -> if (isOwner) context.getString(R.string.activityDetailsCancelBillSplitPopupBackButton)
                    else context.getString(R.string.activityDetailsRefuseBillSplitPopupBackButton)

                    CASHOUT -> context.getString(R.string.activityDetailsRefuseCashoutPopupBackButton)
                    QR_CODE_REQUEST_MONEY -> context.getString(R.string.backAction)

                    else -> ""
                },
                buttonRightText = when (opTypeCode) {
                    P2P_TRANSFER -> if (isOwner) context.getString(R.string.activityDetailsCancelSendMoneyPopupConfirmButton)
                    else context.getString(R.string.activityDetailsRefuseSendMoneyPopupConfirmButton)

                    REQUEST_MONEY -> if (isOwner) context.getString(R.string.activityDetailsCancelRequestMoneyPopupConfirmButton)
                    else context.getString(R.string.activityDetailsRefuseRequestMoneyConfirmButton)

                    REQUEST_BILL_SPLIT -> if (isOwner) context.getString(R.string.activityDetailsCancelBillSplitPopupConfirmButton)
                    else context.getString(R.string.activityDetailsRefuseBillSplitPopupConfirmButtonV2)

                    CASHOUT -> context.getString(R.string.activityDetailsRefuseCashoutMoneyPopupConfirmButton)
                    QR_CODE_REQUEST_MONEY -> context.getString(R.string.activityDetailsRefuseSendMoneyQRCodePopupButton)

                    else -> ""
                },
                buttonRightCallback = callback
            )
        }
    }

    /**
     * A class rather than an object, so each use builds a new preset with the caller's title
     * resource and the fixed partner icon and message.
     */
    class TransferSchemeNameInfo(@StringRes titleRes: Int) : GenericInfoDialog(
        iconRes = R.drawable.ic_partner,
        titleRes = titleRes,
        descriptionRes = R.string.transferSummaryPartnerSchemePopupMessage
    )

    object WearablesExpirationInfo : GenericInfoDialog(
        iconRes = R.drawable.ic_calendar_circles,
        titleRes = R.string.wearableExpirationInfoDialogTitle,
        descriptionRes = R.string.wearableExpirationInfoDialogDescription
    )

    object WearablesMaxLimitInfo : GenericInfoDialog(
        iconRes = R.drawable.ic_speedometer,
        titleRes = R.string.wearableMaxLimitInfoDialogTitleV2,
        descriptionRes = R.string.wearableMaxLimitInfoDialogDescriptionV2
    )

    /**
     * Base for single-button info dialogs. It maps its three resource ids onto the preset and adds
     * a blue close button without a callback.
     */
    sealed class GenericInfoDialog(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int
    ) : EnumDialogs(
        title = titleRes,
        description = descriptionRes,
        icon = iconRes,
        buttonLeftText = R.string.closeAction,
        buttonLeftColor = R.color.blue_4a90e2
    ) {
        fun show(context: Activity): Dialog? {
            return this.showDefault(
                context = context
            )
        }
    }

    /**
     * Confirms cancelling a withdrawal. The amount is formatted with getFormattedAmount and the
     * currency code before it goes into the title.
     */
    object WithdrawalCancel : EnumDialogs(
        icon = R.drawable.ic_dialog_withdrawal_cancel,
        buttonLeftText = R.string.backAction,
        buttonRightText = R.string.withdrawalDetailsCancelContinue,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            amount: Int,
            currencyCode: Int,
            callback: DialogCallback
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.withdrawalDetailsCancelMessageV2,
                    amount.getFormattedAmount(currencyCode)
                ),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Warns before a withdrawal to a known contact. The title carries the formatted amount and the
     * description is a fixed string.
     */
    object WithdrawalConfirmation : EnumDialogs(
        icon = R.drawable.ic_withdrawal_dialog,
        buttonLeftText = R.string.voltar,
        buttonRightText = R.string.withdrawalChooseAmountWarningButton,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            amount: Int,
            currencyCode: Int,
            callback: DialogCallback,
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.withdrawalChooseAmountWarningKnownContactTitle,
                    amount.getFormattedAmount(currencyCode)
                ),
                description = context.getString(R.string.withdrawalChooseAmountWarningKnownContactDescription),
                buttonRightCallback = callback
            )
        }
    }

    /**
     * Warns before a withdrawal to an unknown contact. The title string receives the phone number
     * first and the formatted amount second.
     */
    object WithdrawalConfirmationUnknownContact : EnumDialogs(
        icon = R.drawable.ic_withdrawal_warning_fraud,
        buttonLeftText = R.string.voltar,
        buttonRightText = R.string.withdrawalChooseAmountWarningButton,
        buttonRightColor = R.color.red_d61e00
    ) {
        fun show(
            context: Activity,
            phoneNumber: String,
            amount: Int,
            currencyCode: Int,
            callback: DialogCallback,
        ): Dialog? {
            return this.showDefault(
                context = context,
                title = context.getString(
                    R.string.withdrawalChooseAmountWarningUnknownContactTitle,
                    phoneNumber,
                    amount.getFormattedAmount(currencyCode),
                ),
                description = context.getString(R.string.withdrawalChooseAmountWarningUnknownContactDescription),
                buttonRightCallback = callback
            )
        }
    }
}
