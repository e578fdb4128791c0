/*
 * Keeps string keys as compile-time constants in a companion object, so Kotlin and Java callers
 * reach them as JsonTags members without creating an instance. Each is a const val, so its text is
 * copied into calling code when that code is compiled, and a changed value only takes effect in
 * modules rebuilt afterwards. The values as written are all distinct. String comparison is
 * case-sensitive, so each value must be spelled exactly.
 */
package pt.sibs.android.mbway.core.shared.enums

/**
 * Declared open but has no members outside the companion, so a subclass adds nothing the constants
 * need.
 */
open class JsonTags {

    companion object {
        const val kTotalNotificationsKey = "tn"
        /**
         * The push keys from here through kPushWearablesToken are whole camelCase words, unlike
         * the short lowercase codes used by most keys below.
         */
        const val kPushOperationCodeKey = "operationCode"
        const val kPushTitleKey = "title"
        const val kPushBodyKey = "body"
        const val kPushTypeCodeKey = "pushTypeCode"
        const val kPushMerchantName = "merchantName"
        const val kPushGeneratedCode = "generatedCode"
        const val kPushWearablesToken = "wearableToken"
        /**
         * Many values from here on are short codes of a few letters, so a new key should be
         * checked against every existing value before it is added.
         */
        const val kUserFirstNameKey = "fn"
        const val kUserLastNameKey = "ln"
        const val kBirthDateKey = "brthd"
        const val kEmailKey = "em"
        const val kNIFkey = "nif"
        const val kCurrencyCodeKey = "cc"
        const val kDailyLimitKey = "dlm"
        const val kEmailStateKey = "ems"
        const val kAliasNameKey = "an"
        const val kCardNameKey = "cn"
        const val kNfcMaxAmountKey = "nfcma"
        const val kQrcodeMaxAmountKey = "qrcma"
        /**
         * Holds only a field name, not an API key value.
         */
        const val kEgoiApiKey = "eapik"

        const val kIsGamificationFunctionalityActiveKey = "igfa"
        const val kGamificationIDKey = "gi"
        /**
         * Holds only a field name, not a password.
         */
        const val kGamificationPasswordKey = "gp"

        /**
         * Names beginning with kIs point at flag fields, but every constant here is a String, not
         * a Boolean.
         */
        const val kIsP2PFunctionalityActiveKey = "ipfa"
        const val kIsATMAuthenticationFunctionalityActiveKey = "aafs"
        const val kIsDefaultForTransfersKey = "idft"
        const val kIsCancelWithdrawalFunctionalityActiveKey = "icwfa"
        const val kIsEnabledGetAccountBalanceByCard = "iegabbc"

        /** Withdrawal MB WAY */
        const val kIsWithdrawalMBWayFunctionalityActiveKey = "iwmbwa"

        /**
         * The doc comment above attaches only to the declaration right under it, not to these two
         * keys.
         */
        const val kWithdrawalMBWayAmountIncrementKey = "wmbwai"
        const val kWithdrawalMBWaySMSTemplateKey = "wmbwst"

        const val kVirtualCardGenerationDailyLimitKey = "vcgdl"
        const val kMarketingCommunicationAcceptanceFlagKey = "mcaf"
        const val kDigitalReceipt = "dri"
        const val kEmailSharing = "esi"
        const val kNifSharing = "nsi"

        const val kIsEnabledNotificationSettings  = "iens"
        const val kIsNotificationConfigurationDone = "incd"

        const val kShoppingPreferencesModificationLimit = "pdsmdl"

        /**
         * One Click
         */
        const val MAX_DAYS_TO_SHOW_OPERATIONS_KEY = "mdtso"
        /**
         * Most One Click values share the occ prefix; mdtso and opc do not, and woccesl has occ
         * only in its middle.
         */
        const val kOneClickMaxExp ="occmvtd"
        const val kOneClickState = "occfs"
        const val kOneClickReleaseState="occrs"
        const val kOperationPlayerCode = "opc"
        const val kOneClickDaysToNoticeExp = "occndne"
        const val kOneClickPercentageToNoticeLimit = "occnpt"
        const val kWebviewOneClickEmptyStateLink = "woccesl"
        // last card update date
        const val LAST_CARD_UPDATE_DATE_KEY = "lcud"

         /**
          * WebViews
         */
        const val kWebviewTermsAndConditionsUrlKey = "wtcu"
        const val kWebviewNewsUrlKey = "wnu"
        const val kWebviewFaqUrlKey = "wfu"
        const val kWebviewMbnetFaqUrlKey = "wmnfu"
        const val kWebviewEnrolledMerchantsUrlKey = "wemu"
        const val kWebviewEnrolledBanksUrlKey = "webu"
        const val kWebviewNewsAndDiscountsKey = "wndu"
        const val kWebviewPromotionsKey = "wpu"
        const val kWebViewFindATMURL = "wfau"
        /**
         * Sits under the WebViews heading, but its value agfs lacks the w prefix of the URL keys
         * above it.
         */
        const val kGifsEnabled = "agfs"

        /** search activities by service interval **/
        const val SEARCH_ACTIVITIES_BY_SERVICE_INTERVAL = "sabsi"

        /**
         * Constant names switch between the k prefix and UPPER_SNAKE_CASE through the rest of the
         * object; both styles are plain constants and behave the same.
         */
        const val SEARCH_CONTACTS_INTERVAL = "cptrui"

        const val kRemindRequestMoneyAndBillsplitTime = "rrmbst"

        const val kEventTicketShortcut = "trfs"

        const val kStaticQRCodeMaxQuantity = "sqcmq"

        /** User Terms and Conditions */
        const val TERMS_AND_CONDITIONS_ACCEPTANCE_FLAG = "tacaf"

        /**
         * Customer, shipping and billing blocks repeat one shape: three line keys, postal code,
         * city, country and a whole-address key. Shipping values use sh and billing values use bl,
         * while customer values mix c, ca and cal.
         */
        const val kCustomerLine1Key = "cal1"
        const val kCustomerLine2Key = "cal2"
        const val kCustomerLine3Key = "cal3"
        const val kCustomerPostalCodeKey = "cpc"
        const val kCustomerCityKey = "cac"
        const val kCustomerCountryKey = "cacc"
        const val kCustomerAddressKey = "cadd"

        const val kShippingLine1Key = "shal1"
        const val kShippingLine2Key = "shal2"
        const val kShippingLine3Key = "shal3"
        const val kShippingPostalCodeKey = "shpc"
        const val kShippingCityKey = "shcit"
        const val kShippingCountryKey = "shctr"
        const val kShippingAddressKey = "shadd"

        const val kBillingLine1Key = "blal1"
        const val kBillingLine2Key = "blal2"
        const val kBillingLine3Key = "blal3"
        const val kBillingPostalCodeKey = "blpc"
        const val kBillingCityKey = "blcit"
        const val kBillingCountryKey = "blctr"
        const val kBillingAddressKey ="bladd"

        /** Merchant redirection */
        const val kRedirectMerchantIndicator = "rmi"
        const val kRedirectMerchantURL = "rmu"
        const val kRedirectMerchantText = "rmt"
        /**
         * Uses ttd, outside the rm prefix of the two redirection keys above.
         */
        const val kTimeToRedirect = "ttd"
        const val AD_USER_DATA_ALLOWANCE_IND_KEY = "audai"
        const val AD_PERSONALIZATION_SIGNALS_ALLOWANCE_IND_KEY = "apsai"
        /**
         * Differs from ANALYTICS_STORAGE_IND_KEY (asi) by a single letter, so the two are easy to
         * swap when editing.
         */
        const val AD_STORAGE_ALLOWANCE_IND_KEY = "asai"
        const val ANALYTICS_STORAGE_IND_KEY = "asi"
        const val FUNCTIONALITY_STORAGE_IND_KEY = "fsi"
        const val BIOMETRICS_STATE_IND_KEY = "bsi"
        const val LOCK_CODE_STATE_IND_KEY = "lcsi"
        const val IS_NOTIFICATION_ACTIVE_IND_KEY = "insa"
        const val kDateTimeNow = "dtn"

        /** Auth redirect into merchant */
        const val AUTH_REDIRECT_MERCHANT_INDICATOR_KEY = "armi"

        /**
         * Default Masked Iban
         */
        const val DEFAULT_MASKED_IBAN_KEY = "dmi"

        const val SHOW_RECEIPT_AS_PDF = "gprpe"

        /** Multischeme Types **/
        const val MULTISCHEME_FUNCTIONALITY_STATE_KEY = "mfs"
        const val WEARABLE_FUNCTIONALITY_STATE_KEY = "wfs"
        const val WEARABLE_MIN_LIMIT_AMOUNT_KEY = "mnla"
        const val WEARABLE_MAX_LIMIT_AMOUNT_KEY = "mxla"
        const val WEARABLE_MAX_ACTIVE_ASSOCIATIONS_BY_SERVICE_KEY = "wmaabs"
        const val WEARABLE_FUNCTIONALITY_VISIBILITY_STATE_KEY = "wfvs"
        /**
         * Listed under the Multischeme heading, though named for pending operations.
         */
        const val PENDING_OPERATION_PLAYER_CODE = "poc"
        const val PENDING_OPERATION_QUANTITY = "tpo"

        /** Search Activities Request Limit **/
        const val SER_MIN_DAILY_LIMIT = "smindl"
        const val SER_MAX_DAILY_LIMIT = "smaxdl"

        /** Donation receipt limit **/
        const val DONATION_RECEIPT_LIMIT = "mdi"

        /**
         * One of three SMS template keys whose values end in mbwst, along with
         * kWithdrawalMBWaySMSTemplateKey and REQUEST_MONEY_MBWAY_SMS_TEMPLATE_KEY.
         */
        const val BILL_SPLIT_MBWAY_SMS_TEMPLATE_KEY = "bsmbwst"

        /** MB WAY VERIFIED */
        const val MB_WAY_VERIFIED_FUNCTIONALITY_STATE_KEY = "bpfs"
        const val MB_WAY_VERIFIED_USER_FUNCTIONALITY_STATE_KEY = "bpfss"
        const val MB_WAY_VERIFIED_PURCHASES_ENABLED_FLAG = "bppi"
        const val MB_WAY_VERIFIED_TRANSFERS_ENABLED_FLAG = "bpp2pi"
        const val MB_WAY_VERIFIED_ADHESION_DOCUMENT = "idtp"
        const val MB_WAY_VERIFIED_DOCUMENT_NUMBER = "idn"
        const val MB_WAY_VERIFIED_USER_STATE = "bps"
        const val MB_WAY_VERIFIED_MAX_BIOMETRICS_AMOUNT_KEY = "nmpa"
        /**
         * At one letter this is the shortest value in the object, so no other key may reuse n.
         */
        const val MB_WAY_VERIFIED_NATIONALITY = "n"

        /** Request Money **/
        const val RECEIVE_MONEY_FROM_MERCHANT = "qccbmvi"
        const val REQUEST_MONEY_MBWAY_SMS_TEMPLATE_KEY = "rmmbwst"

        /** Transfer Error Translations. **/
        const val TRANSFER_UNSUCCESSFUL_TEXT_MESSAGE = "tutm"
        /**
         * Pairs with the message key above; tutm and tutt differ only in their final letter.
         */
        const val TRANSFER_UNSUCCESSFUL_TEXT_TITLE = "tutt"
    }
}
