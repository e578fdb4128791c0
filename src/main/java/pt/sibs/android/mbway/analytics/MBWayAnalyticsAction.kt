/*
 * Names each user action the analytics code can report, as a fixed set of enum constants that each
 * carry the exact string to record in `value`. Callers pick a constant and read `value`. The
 * constant name and the string are written separately, so the text a caller gets is whatever sits
 * in the parentheses, not something built from the name. Declaration order fixes each constant's
 * ordinal and the order of `entries`, so code that relies on either sees a change when a constant
 * is inserted between others.
 */
package pt.sibs.android.mbway.analytics

/**
 * `value` is the only state. Kotlin's `valueOf` matches the constant name, such as OPEN_FAQ, not
 * the string "OpenFAQ", and throws IllegalArgumentException for an unknown name. Turning a
 * received string back into a constant therefore needs a search over `entries` that compares
 * `value`.
 */
enum class MBWayAnalyticsAction(val value: String) {
    OPEN_FOOTER_BTN("OpenFooterBtn"),
    OPEN_ACTIVITY_TAB("OpenActivityTab"),
    OPEN_MBNET_ACTIVITY_TAB("OpenMBNETActivityTab"),
    /**
     * The string need not echo the name: OPEN_PHONE_NUMBER_ACTIVITY_BILLSPLIT_ACCELERATOR carries
     * "OpenNrTlmActivityBillSplitAccelerator". When matching recorded data, search the code by the
     * string, and edit a string only where the recorded text is meant to change.
     */
    OPEN_PHONE_NUMBER_ACTIVITY_BILLSPLIT_ACCELERATOR("OpenNrTlmActivityBillSplitAccelerator"),
    OPEN_QRCODE_ACTIVITY_BILLSPLIT_ACCELERATOR("OpenQRCodeActivityBillSplitAccelerator"),
    OPEN_NFC_ACTIVITY_BILLSPLIT_ACCELERATOR("OpenNFCActivityBillSplitAccelerator"),
    OPEN_PHONE_NUMBER_ACTIVITY_REQUEST_MONEY_ACCELERATOR("OpenNrTlmActivityRequestMoneyAccelerator"),
    OPEN_QRCODE_ACTIVITY_REQUEST_MONEY_ACCELERATOR("OpenQrCodeActivityRequestMoneyAccelerator"),
    OPEN_NFC_ACTIVITY_REQUEST_MONEY_ACCELERATOR("OpenNFCActivityRequestMoneyAccelerator"),
    OPEN_MANDATES_ACTIVITY_ACCEPT("OpenMandatesActivityAccept"),
    OPEN_MANDATES_ACTIVITY_REJECT("OpenMandatesActivityReject"),
    OPEN_MANDATES_ACTIVITY_EXPIRED("OpenMandatesActivityExpired"),
    OPEN_CASHOUT_ACTIVITY_ACCEPT("OpenCashoutActivityAcept"),
    OPEN_CASHOUT_ACTIVITY_REJECT("OpenCashoutActivityReject"),
    OPEN_CASHOUT_ACTIVITY_EXPIRED("OpenCashoutActivityExpired"),

    /**
     * Strings are kept exactly as written, spelling and case included. Any comparison or report
     * keyed on the old text stops matching once a string is edited, while renaming a constant
     * leaves its string untouched.
     */
    REQUEST_BILLSPLIT_RECEIPT("RequestBillSplitReceipt"),
    REQUEST_QRCODE_PURCH_RECEIPT("RequestQRCodePurchReceipt"),
    REQUEST_PHONE_NR_PURCH_RECEIPT("RequestPhoneNrPurchReceipt"),

    PHONE_NR_PURCHASE("PhoneNrPurchase"),

    /**
     * SHARE_WITHDRAWAL_CODE and SHARE_WITHDRAWAL_CDE further down are two constants with different
     * strings ("ShareWdrawalCde" and "ShareWithdrawalCde"), so a caller must pick the one whose
     * text it means to record.
     */
    SHARE_WITHDRAWAL_CODE("ShareWdrawalCde"),
    INPUT_DATA_CONTINUE("InputDataContinue"),
    FORGOT_PIN("ForgotPIN"),
    CONFIRM_PHONE_NR_PROB("ConfirmPhoneNrProb"),
    CONFIRM_PHONE_NR_CONTINUE("ConfirmPhoneNrContinue"),
    INPUT_EMAIL_CONTINUE("InputEmailContinue"),
    INPUT_EMAIL_NOT_NOW("InpuEmailNotNow"),
    CONFIRM_EMAIL_CONTINUE("ConfirmEmailContinue"),
    PERSONAL_DATA_TERMS_CONTINUE("PersonalDataTermsContinue"),
    ACCEPT_MKT_COMMUNICATIONS_CTN("AcceptMktCommunicationsCtn"),
    REFUSE_MKT_COMMUNICATIONS_CTN("RefuseMktCommunicationsCtn"),
    NOTIFICATIONS_ALLOWED("NotificationsAllowed"),
    NOTIFICATIONS_NOT_NOW("NotificationsNotNow"),
    OPEN_MSC_BTN("OpenMscBtn"), //Open Mosaic
    TUTORIAL_GOT_IT("TutorialGotIt"),
    SWIPE_CARDS("SwipeCards"),
    BEGIN_IN_APP_CARD_ASSO("BeginInAppCardAsso"),
    APP_NEW_VERSION_ALERT_CLOSE("NewAppVersionAlertClose"),
    NEW_APP_VERSION_ALERT_INSTALL("NewAppVersionAlertInstall"),
    PUSH_DETAIL_CONFIRM_CARD_DATA("PushDetailConfirmCardData"),
    OPEN_FROM_DEEPLINK_OR_DYNAMICLINK("OpenFromDeeplinkOrDynamicLink"),

    /**
     * Code refers to this constant as SET_DETINATIONS while its string reads "SetDestinations", so
     * a text search for one will not find the other.
     */
    SET_DETINATIONS("SetDestinations"),
    ADD_NEW_DESTINATION("AddNewDestination"),
    SET_AMOUNT_AND_DESCRIPTION("SetAmountandDescription"),
    SUBMIT("Submit"),

    CLOSE_REQUEST_SUCCESS_SCREEN("CloseRequestSuccessScreen"),
    PUSH_DETAILS_REQUEST_CONFIRMED("PushDetailsRequestConfirmed"),

    PUSH_DETAILS_REQUEST_RECEIVED("PushDetailsRequestReceived"),
    CONFIRM("Confirm"),

    CLOSE_CONFIRM_SUCCESS_SCREEN("CloseConfirmSuccessScreen"),
    REQUEST_BILLSPLIT_RECEIPT_ACTIVITY_DTL("RequestBillSplitReceiptActivityDtl"),

    REJECT("Reject"),

    /**
     * These two carry short strings ("OpenPNBtn", "OpenQRCBtn") that bear little resemblance to
     * their longer constant names, so the name is no guide to the recorded text.
     */
    OPEN_REQUEST_MONEY_PHONE_NUMBER("OpenPNBtn"),
    OPEN_REQUEST_MONEY_QR_CODE("OpenQRCBtn"),
    INPUT_CARD_DATA_CONTINUE("InputCardDataContinue"),
    IN_APP_ENROL_BEGIN_FLOW("InAppEnrolBeginFlow"),
    INPUT_PIN_CONTINUE("InputPINContinue"),
    INPUT_PHONE_NR_CONTINUE("InputPhoneNrContinue"),
    MBNET_CARD_DETAIL("MBNETCardActivityDetail"),
    COPY_MBNET_CARD_PAN("CopyMBNETCardPAN"),
    COPY_CANCELED_MBNET_CARD_PAN("CopyCanceledMBNETCardPAN"),
    SINGLE_PURCH_OPTION("SinglePurchOption"),
    SINGLE_PURCH_VALUE_INPUT("SinglePurchValueInput"),
    SINGLE_PURCH_DESC_INPUT("SinglePurchDescInput"),
    SINGLE_PURCH_CARD_CREATE("SinglePurchCardCreate"),
    MULTIPLE_PURCH_OPTION("MultiplePurchOption"),
    MULTIPLE_PURCH_VALUE_INPUT("MultiplePurchValueInput"),
    MULTIPLE_PURCH_DESC_INPUT("MultiplePurchDescInput"),
    MULTIPLE_PURCH_CARD_CREATE("MultiplePurchCardCreate"),
    MULTIPLE_PURCH_CARD_COPY_PAN("MultiplePurchCardCopyPAN"),
    RECURRING_PURCH_OPTION("RecurringPurchOption"),
    CLOSE_ZOOMED_SINGLE_PURCH_CARD("CloseZoomedSinglePurchCard"),
    RECURRING_PURCH_VALUE_INPUT("RecurringPurchValueInput"),
    RECURRING_PURCH_DESC_INPUT("RecurringPurchDescInput"),
    RECURRING_PURCH_CARD_CREATE("RecurringPurchCardCreate"),
    CLOSE_ZOOMED_RECURRING_PURCH_CARD("CloseZoomedRecurringPurchCard"),
    RECURRING_PURCH_CARD_COPY_PAN("RecurringPurchCardCopyPAN"),
    OPEN_MBNET_CARDS_ACTIVITY_LIST("OpenMBNETCardActivityList"),
    SET_CARD_PREFERENCES("SetCardPreferences"),
    SET_DEFAULT_FOR_TRANSFERS("SetDefaultForTransfers"),
    SET_DEFAULT_FOR_PURCHASES("SetDefaultForPurchases"),
    CHANGE_CARD_NAME("ChangeCardName"),
    OPEN_NEWS_AND_DISCOUNTS_HYPERLINK("OpenNewsAndDiscountsHyperlink"),
    OPEN_PROMOTIONS("OpenPromotions"),
    OPEN_ADHERENT_MERCHANT_HYPERLINK("OpenAdherentMerchantHyperlink"),
    OPEN_ADHERENT_ISSUERS_HYPERLINK("OpenAdherentIssuersHyperlink"),
    OPEN_APP_RATING_HYPERLINK("OpenAppRatingHyperlink"),
    OPEN_FIND_MULTIBANCO("OpenFindMULTIBANCO"),
    OPEN_DOCUMENTS("OpenDocuments"),
    OPEN_PRIVACY_AND_TERMS("OpenPrivacyAndTerms"),
    OPEN_FAQ("OpenFAQ"),
    DROPDOWN_MBWAY_CHALLENGE_OPTIONS("DropdownMBWAYChallengeOptions"),
    OPEN_CHALLENGE_REG_HYPERLINK("OpenCHALLENGERegHyperlink"),
    CLOSE_CHALLENGE_REG_HYPERLINK("CloseCHALLENGERegHyperlink"),
    OPEN_CARD_PREDEF_QRCODE("OpenCardPredefQRCode"),
    OPEN_CARD_PREDEF_NFC("OpenCardPredefNFC"),
    OPEN_CARD_PREDEF_PHONE_NUMBER("OpenCardPredefNrTlm"),
    OPEN_CARD_PREDEF_RECEIVE_MONEY("OpenCardPredefReceiveMoney"),
    OPEN_CHATBOT("OpenChatbot"),
    OPEN_SECURITY("OpenSecurity"),
    OPEN_CARDS("OpenCards"),
    OPEN_MY_DEVICES("OpenMyDevices"),
    OPEN_PROCESSING_PERSONAL_DATA("OpenProcessingPersonalData"),

    /**
     * Its string "OpenMscBtnShortcut" starts with OPEN_MSC_BTN's "OpenMscBtn". A filter matching
     * that prefix would therefore also catch this constant and OPEN_MSC_BTN_QRCODE_SUCCESS
     * ("OpenMscBtnQRCodeSuccess").
     */
    OPEN_QRCODE_OPTION_SHORTCUT("OpenMscBtnShortcut"),
    OPEN_QRCODE_OPTION("OpenQRCodeOption"),
    OPEN_CTACTLESS_OPTION("OpenCtactlessOption"),
    OPEN_PN_NR_OPTION("OpenPhNrOption"),
    OPEN_BARCODE_PH_NR_OPTION("OpenBarcodePhNrOption"),
    OPEN_QRCODE_PH_NR_OPTION("OpenQRCodePhNrOption"),
    REQUEST_QRCODE_PURCH_RECEIPT_ACTIVITY_DTL("RequestQRCodePurchReceiptActivityDtl"),
    REQUEST_PHONE_NR_PURCH_RECEIPT_ACTIVITY_DTL("RequestPhoneNrPurchReceiptActivityDtl"),
    QRCODE_SUCCESS("QRCodeSuccess"),
    CONTACTLESS_SUCCESS("ContactlessSuccess"),
    PHONE_NR_SUCCESS("PhoneNrSuccess"),
    /**
     * These accelerator constants differ from the OPEN_*_ACTIVITY_*_ACCELERATOR group above only
     * by their strings, for example "OpenQRCodeBillSplitAccelerator" versus
     * "OpenQRCodeActivityBillSplitAccelerator", so each pair yields two distinct recorded actions.
     */
    OPEN_QRCODE_BILLSPLIT_ACCELERATOR("OpenQRCodeBillSplitAccelerator"),
    OPEN_QRCODE_REQUEST_MONEY_ACCELERATOR("OpenRequestMoneyAcceleratorQRCode"),
    OPEN_NFC_BILLSPLIT_ACCELERATOR("OpenNFCBillSplitAccelerator"),
    OPEN_NFC_REQUEST_MONEY_ACCELERATOR("OpenNFCRequestMoneyAccelerator"),
    OPEN_PHONE_NUMBER_BILLSPLIT_ACCELERATOR("OpenNrTlmBillSplitAccelerator"),
    OPEN_PHONE_NUMBER_REQUEST_MONEY_ACCELERATOR("OpenNrTlmRequestMoneyAccelerator"),
    DEFAULT_VALUE_GEN("DefaultValueGen"),
    CUSTOM_VALUE_GEN("CustomValueGen"),
    SHARE_WITHDRAWAL_CDE("ShareWithdrawalCde"),
    SHARE_WITHDRAWAL_CDE_ACTIVITY_DTL("ShareWithdrawalCdeActivityDtl"),
    SUCCESS("Success"),
    SET_AMOUNT("SetAmount"),
    SET_NIF("SetNif"),
    BILL_REQUEST("BillRequest"),
    OPEN_MSC_BTN_QRCODE_SUCCESS("OpenMscBtnQRCodeSuccess"),
    /**
     * The CHALLENGE_ constants drop that prefix in their strings, so "InvalidToken" on its own
     * does not show which group it came from.
     */
    CHALLENGE_INVALID_TOKEN("InvalidToken"),
    CHALLENGE_ERROR_LOGIN_USER_PROBLEMS("ErrorLoginUserProblems"),
    CHALLENGE_ERROR_LOGIN_DEFAULT("ErrorLoginDefault"),
    OPEN_SNACKBAR("OpenSnackbar"),
    CHANGE_CARD_ORDER("ChangeCardOrder"),
    DARK_MODE_ON("ActivateDarkMode"),
    DARK_MODE_OFF("DeactivateDarkMode"),
    OPEN_GIF_GALLERY("OpenGIFGallery"),
    SELECT_GIF("SelectGIF"),
    OPEN_ONDE_ADERIR("OpenOndeAderir"),
    REJECT_MANDATE_CREATION("RejectMandateCreation"),
    AUTHORIZE_MANDATE_CREATION("AuthorizeMandateCreation"),
    SUCCESS_MANDATE_CREATION("SuccessMandateCreation"),
    OPEN_MERCHANT("OpenMerchant"),
    OPEN_MERCHANT_MOVEMENTS("OpenMerchantMovements"),
    SUSPEND_MANDATE_SUCESS("SuspendMandateSucess"),
    REACTIVATE_MANDATE("ReactivateMandate"),
    REMOVE("Remove"),
    FILTER("Filter"),
    OPEN_NIF("OpenNIF"),
    OPEN_SAIBA_MAIS("OpenSaibaMais"),
    OPEN_TERMOS("OpenTermos"),
    OPEN_TOOLTIP_SALDO("OpenTooltipSaldo"),

    PUSH_DETAILS_REQUEST_PENDING("PushDetailsRequestPending"),
    NEW_DEVICE_CONTINUE("NewDeviceContinue"),
    ADD_NEW_DEVICE("AddNewDevice"),
    OPEN_PULSE("OpenPulse"),
    OPEN_PULSE_MOVEMENTS("OpenPulseMovements"),
    RESET_PULSE_SUCCESS("ResetPulseSuccess"),
    BLOCK_PULSE_SUCCESS("BlockPulseSuccess"),
    REACTIVATE_PULSE_SUCCESS("ReactivatePulseSuccess"),
    /**
     * Appending a constant after this one requires a comma here. It keeps every existing ordinal
     * unchanged, while inserting a constant earlier shifts the ordinals of all that follow it.
     */
    ACTIVATION_PIN_PULSE_SUCCESS("ActivationPINPulseSuccess")
}
