/*
 * Gives each navigation argument a fixed string through bundleKey, so code that stores an argument
 * and code that reads it meet on one key by naming the same constant. The string, not the constant
 * name, is what gets matched, and it is matched exactly. Many keys differ from their constant
 * names and must be kept as written. No two constants share a key string, so every argument keeps
 * its own slot.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class NavigationBundleKeys(val bundleKey: String) {
    /**
     * SHOW_BACK, ALLOW_GO_BACK and GO_BACK use three separate keys, so setting one of them has no
     * effect on a read of another.
     */
    SHOW_BACK("showBack"),

    /**
     * Flag allowing to specify whether or not a ViewModel allows going back (navigate to previous screen).
     */
    ALLOW_GO_BACK("allowGoBack"),
    GO_BACK("goBack"),
    COMING_FROM("comingFrom"),
    /**
     * PHONE_NUMBER's key is "aliasName", not "phoneNumber", so code that reads the raw string must
     * use "aliasName".
     */
    PHONE_NUMBER("aliasName"),
    WEBVIEW_URL("webviewUrl"),
    CARD_NUMBER("cardNumber"),
    CARD_EXPIRATION_DATE("cardExpirationDate"),
    SELECTED_EXPIRATION_DATE("selectedExpirationDate"),
    PIN("pin"),
    TOUCH_ID_FLAG("touchIdFlag"),
    PIN_CONFIRMATION("pinConfirmation"),
    PERMISSION("permission"),
    ERROR_CODE("errorCode"),
    ERROR_MESSAGE_ICON("errorMessageIcon"),
    ERROR_MESSAGE_TITLE("errorMessageTitle"),
    ERROR_MESSAGE_DESCRIPTION("errorMessageDescription"),
    ERROR_MESSAGE_DESCRIPTION_PARTIAL_BOLD("errorMessagePartialBold"),
    ERROR_MESSAGE_PARTIAL_LINK("errorMessagePartialLink"),
    MESSAGE_TITLE("messageTitle"),
    MESSAGE_ICON("messageIcon"),
    BASE_SDK_RESPONSE("baseSDKResponse"),
    MESSAGE_DESCRIPTION("messageDescription"),
    EMAIL("email"),
    EMAIL_STATE("emailState"),
    CONTACTS("contacts"),
    TOOLBAR_TITLE("toolbarTitle"),
    TOOLBAR_BUTTON("toolbarButton"),
    FEATURE("feature"),
    TRANSFER_AMOUNT("transferAmount"),
    P2P_DONATION_CONTACTS("p2pDonationContacts"),
    DONATION_TYPE("donationType"),
    BILL_SPLIT_PLAYER_AMOUNT("billsplitPlayerAmount"),
    TRANSFER_DESCRIPTION("transferDescription"),
    TRANSFER_SHOW_NO_NAME_ALERT("transferShowNoNameAlert"),
    /**
     * ERROR_ACTION_TEXT ("action"), ERROR_ACTION_TEXT_2 ("action2") and ERROR_ACTION
     * ("errorAction") are distinct keys, so each error action value travels separately.
     */
    ERROR_ACTION_TEXT("action"),
    ERROR_ACTION_TEXT_2("action2"),
    /**
     * These three use short generic keys ("title", "description", "actionText") that do not
     * contain the ID in their names. Any new constant must avoid these exact strings.
     */
    TITLE_ID("title"),
    DESCRIPTION_ID("description"),
    ACTION_TEXT_ID("actionText"),
    /**
     * CARD_ID maps to "id" and CARD_IDC to "idc". The keys differ by one letter, so a typo in a
     * raw string would reach the other value.
     */
    CARD_ID("id"),
    CARD_IDC("idc"),
    CARD_AMT_LIMIT("amountLimit"),
    CARD_NAME("cardName"),
    CARD_BANK_CODE("cardBankCode"),
    CARD_VIEW_MODEL("cardViewModel"),
    DEVICE_NAME("deviceName"),
    DEVICE_IDA("deviceIDA"),
    DEVICE_CURRENT("deviceCurrent"),
    DEVICE_STATE("deviceState"),
    DEVICE_LAST_ACCESS("deviceLastAccess"),
    MB_NET_CARD("mbNetCard"),
    MB_NET_CARD_ID("mbNetCardId"),
    MB_NET_CARD_AMOUNT("mbNetCardAmount"),
    MB_NET_CARD_DESCRIPTION("mbNetCardDescription"),
    MB_NET_CARD_TYPE("mbNetCardType"),
    MB_NET_CARD_STATE("mbNetCardState"),
    TARGET_CARD_IDC("targetCard"),
    /**
     * This key is a different string from TARGET_CARD_IDC, so both can be put into one Bundle and
     * each constant reads its own value.
     */
    ORIGIN_CARD_IDC("originCard"),
    TRANSFER_TARGET("sendMoneyType"),
    TRANSFER_FEE("transferFee"),
    OPERATION_CODE("opCode"),
    SERVICE_TYPE("serviceType"),
    QRCODE_STRING("qrCodeString"),
    /**
     * PAYMENT_AMOUNT is keyed "purchaseAmount", so it does not collide with AMOUNT ("amount") or
     * TRANSFER_AMOUNT ("transferAmount").
     */
    PAYMENT_AMOUNT("purchaseAmount"),
    PAYMENT_TYPE("paymentType"),
    OPERATION_PLAYER_CODE("operationPlayerCode"),
    MERCHANT_URL("merchantURL"),
    BACK_TO_HOME("backToHome"),
    INITIAL_ACTIVITY_DETAILS("initialActivityDetail"),
    OPERATION_TYPE("operationType"),
    OPERATION_STATUS("operationStatus"),
    CONTACT("contact"),
    /**
     * The key "isOperation" omits the owner part of the constant name; readers must match that
     * string, not the name.
     */
    IS_OPERATION_OWNER("isOperation"),
    WITHDRAWAL_AMOUNT("withdrawalAmount"),
    WITHDRAWAL_CODE("withdrawalCode"),
    WITHDRAWAL_TTL("withdrawalTTL"),
    ERROR_ACTION("errorAction"),
    NEW_SYNC_CARDS("newSyncCards"),
    NEW_APP_VERSION("newAppVersion"),
    NFC_PAYMENT("nfcPayment"),
    AMOUNT("amount"),
    CONTACT_NAME("contact_name"),
    ACTIVITY_DETAILS_VIEW_MODEL("activity_details_view_model"),
    ACTIVITY_DETAILS_PRESENTER_MODEL("activity_details_presenter_model"),
    PUSH_TYPE_CODE ("pushTypeCode"),
    MAIN_BOTTOM_ITEM_SELECTED("mainBottomItemSelected"),
    PUSH_OP_CODE("pushOpCode"),
    /**
     * PUSH_MERCHANT_NAME ("merchantName") and MERCHANT_NAME ("merchant_name") differ only in case
     * and an underscore, yet they are separate keys holding separate values.
     */
    PUSH_MERCHANT_NAME("merchantName"),
    /**
     * Likewise, PUSH_WEARABLES_TOKEN ("wearableToken") and WEARABLE_TOKEN ("wearable_token") are
     * two different keys.
     */
    PUSH_WEARABLES_TOKEN("wearableToken"),
    CURRENCY_CODE("currency_code"),
    IN_APP_OPERATION("in_app_operation"),
    MBWAY_PURCHASE_RESPONSE("mbwayPurchaseResponse"),
    FROM_SHORTCUT("cameFromShortcut"),
    COUNTRY("country"),
    ORGANIZATION("charityOrganization"),
    /**
     * The trailing underscore is part of the key; "withReceipt" without it would not match.
     */
    WITH_RECEIPT("withReceipt_"),
    NIF("numeroIdentificacaoFiscal"),
    FILE_CODE("fileCode"),
    FILE_TYPE_CODE("fileTypeCode"),
    HIDE_CARDS_WITH_LIMIT_UNDER_AMOUNT("hideCardsUnderAmount"),
    HIDE_CARDS_UNABLE_TO_DONATE ("hideCardsUnableToDonate"),
    PREDEFINED_CARD_OPTION ("predefinedCardOption"),
    OPERATION_DEFINITION_LIST ("operationDefinitionList"),
    OPERATION_DEFINITION_LIST_FOR_REQUEST ("operationDefinitionListForRequest"),
    PERSIST_CONTACT("persistContact"),
    HOST_NAME("hostName"),
    SHOW_AGREEMENT_OPTION ("showAgreementOption"),
    SHOW_SNACKBAR("showSnackbar"),
    SNACKBAR_TEXT("snackbarText"),
    FROM_DYNAMIC_LINK("fromDynamicLink"),
    INSIDE_CALL ("insideCall"),
    IS_CONFIRM ("isConfirm"),
    DATA_INDICATORS ("data_indicators"),
    FORM_DATA ("form_data"),
    STATIC_QRCODE_DATA("static_qrcode_data"),
    EXTRA_MARGIN ("extra_margin"),
    SHOW_ACCELERATORS ("show_accelerators"),
    SHOW_RECEIPT_BUTTON ("show_receipt_button"),
    SHOW_TOAST_WEBVIEW ("show_toast_webview"),
    CLOSE_ACTION ("close_action"),
    GO_BACK_USING_CLOSE_ACTION ("go_back_using_close_action"),
    LOYALTY_PROGRAMME_DATA ("loyalty_programme_data"),
    SHOW_NIFS ("show_nifs"),
    SELECTED_START_DATE ("selected_start_date"),
    SELECTED_END_DATE ("selected_end_date"),
    /**
     * SELECTED_GIF is keyed "chosen_gif", unlike SELECTED_START_DATE and SELECTED_END_DATE, whose
     * keys follow their names.
     */
    SELECTED_GIF ("chosen_gif"),
    ALIAS_STATUS("alias_status"),
    MERCHANT_NAME("merchant_name"),
    MERCHANT_LOGO_URL("merchant_logo_url"),
    /**
     * The one-click limit without PIN and the merchant's minimum and maximum use three distinct
     * keys, so all three can be passed together.
     */
    ONE_CLICK_LIMIT_WITHOUT_PIN("one_click_limit"),
    ONE_CLICK_MAX_LIMIT_ALLOWED_BY_MERCHANT("one_click_max_limit_merchant"),
    ONE_CLICK_MIN_LIMIT_ALLOWED_BY_MERCHANT("one_click_min_limit_merchant"),
    ONE_CLICK_CONTRACT_STATE("one_click_contract_state"),
    ONE_CLICK_FILTER("one_click_filter"),
    ONE_CLICK_DETAILS_TAB("one_click_details_tab_to_open"),
    ONE_CLICK_CONTRACT_DATA("one_click_contract"),
    ONE_CLICK_CONTRACT_TYPE("one_click_contract_type"),
    LOG_ANALYTICS("log_analytics_event"),
    ORDER_ID("order_id"),
    QUANTITY ("quantity"),
    QR_CODE_READ_DATE ("qr_code_read_date"),
    QRCODE_PROOF_STRING("qrcode_proof_string"),
    BARCODE_PROOF_STRING ("barcode_proof_string"),

    //Shopping Preferences
    FIELD_TO_EDIT("field_to_edit"),
    GO_TO_SHOPPING_PREFS("go_to_shopping_prefs"),
    SHARE_DATA_WITH_MERCHANT("share_data_with_merchant"),

    //Wearables
    WEARABLE_DETAILS("wearable_details"),
    WEARABLE_NAME("wearable_name"),
    WEARABLE_MAX_AMOUNT("wearable_max_amount"),
    WEARABLE_TOKEN("wearable_token"),
    SHARE_LOGS("share_logs"),
    SHOW_IBAN_AS_IDENTIFIER("show_iban_as_identifier"),
    /**
     * Has the same name as EnumRequestCodes.REQUEST_NOTIFICATION_PERMISSION, but this one is a
     * String key and that one an Int request code; the two are not interchangeable.
     */
    REQUEST_NOTIFICATION_PERMISSION("request_notification_permission"),
    VIRTUAL_CARD_TEMPORARY_PAN_ID("virtual_card_temporary_pan_id"),

    DEEP_LINK_ACTION("deep_link_action"),

    //Onboarding
    ONBOARDING_TOKEN("onboarding_token"),
    ONBOARDING_BANK("onboarding_bank"),
    HAS_BANK_TOKEN("has_bank_token"),

    //Verified
    IS_VERIFIED_TRANSACTION("is_verified_transaction"),
    VERIFIED_SEND_MONEY_DATA("verified_send_money_data"),
    VERIFIED_SEND_MONEY_RESPONSE("verified_send_money_response"),
    VERIFIED_DOCUMENT_ID("verified_document_id"),
    VERIFIED_DOCUMENT_CODE("verified_document_code");
}
