package pt.sibs.android.mbway;

/**
 * This file shows part of the generated R class: the string resource identifiers
 * from the NFC tutorial and send/withdrawal screens through the activity details
 * texts. The remaining resource classes and members are declared elsewhere in R.
 */
public final class R {
    public static final class string {
        public static int activitiesTitleAtmAuth = 2131951905;
        public static int activitiesTitleAcvAuthorization = 2131951904;
        public static int accountBalanceAvailable = 2131951741;
        public static int accountBalanceError = 2131951742;
        public static int activitiesListEmptyDescription = 2131951802;
        public static int activityDetailsAcvAuthorizationLabel = 2131951967;
        public static int activityDetailsAuthorization = 2131951968;
        public static int activityDetailsInfoCallMerchantCard = 2131952007;
        public static int activitiesOneClickActivationCompleted = 2131951898;
        public static int activitiesOneClickActivationPending = 2131951900;
        public static int activitiesOneClickActivationTitle = 2131951903;
        public static int activitiesListBillsplitRefusedV2 = 2131951794;
        public static int activitiesListPurchaseReturned = 2131951819;
        public static int activationForgotPinInfoV2 = 2131951774;
        public static int activitiesListStatusOwnerTransferRefusedV2 = 2131951867;

        public static int NFCtutorialStep1Description = 2131951674;

        public static int NFCtutorialStep1DescriptionBold = 2131951675;

        public static int NFCtutorialStep2 = 2131951676;

        public static int NFCtutorialStep2Description = 2131951677;

        public static int NFCtutorialStep2DescriptionBold = 2131951678;

        public static int NFCtutorialStep3 = 2131951679;

        public static int NFCtutorialStep3Description = 2131951680;

        public static int NFCtutorialStep3DescriptionBold = 2131951681;

        public static int PaymentContactlessTitle = 2131951682;

        public static int RequestMoneyOnePlaceholder = 2131951683;

        public static int SendMoneyByCardsToolbarTitle = 2131951684;

        public static int SendMoneyByCardsToolbarTitleV2 = 2131951685;

        public static int SendMoneyFive = 2131951686;

        public static int SendMoneyFour = 2131951687;

        public static int SendMoneyFourV2 = 2131951688;

        public static int SendMoneyOnePlaceholder = 2131951689;

        public static int SendMoneyOnePlaceholderV2 = 2131951690;

        public static int SendMoneyOneReplace = 2131951691;

        public static int SendMoneySix = 2131951692;

        public static int SendMoneyThree = 2131951693;

        public static int SendMoneyThreeV2 = 2131951694;

        public static int SendMoneyTwo = 2131951695;

        public static int SendMoneyTwoV2 = 2131951696;

        public static int StorePaymentRedirectMessage = 2131951697;

        public static int StorePaymentRedirectTimeExpiredTitle = 2131951698;

        public static int WithdrawalInstructionsFooter = 2131951699;

        public static int WithdrawalInstructionsInstruction1 = 2131951700;

        public static int WithdrawalInstructionsInstruction2 = 2131951701;

        public static int WithdrawalInstructionsInstruction3 = 2131951702;

        public static int WithdrawalInstructionsInstruction4 = 2131951703;

        public static int WithdrawalInstructionsInstruction4V2 = 2131951704;

        public static int WithdrawalInstructionsTitle = 2131951705;

        public static int WithdrawalInstructionsWarning = 2131951706;

        public static int WithdrawalLocationPermissionDesc = 2131951707;

        public static int WithdrawalLocationPermissionDescAnd12 = 2131951708;

        public static int WithdrawalLocationPermissionTitle = 2131951709;

        public static int WithdrawalLocationPermissionTitleAnd12 = 2131951710;

        public static int accessAtmSubTitle = 2131951738;

        public static int accessAtmTitle = 2131951739;

        public static int accountLockedIncorrectPinForgotPin = 2131951743;

        public static int accountLockedIncorrectPinMain = 2131951744;

        public static int accountLockedIncorrectPinTitle = 2131951745;

        public static int accountLockedMain = 2131951746;

        public static int accountLockedTitle = 2131951747;

        public static int activateDataShareDescription = 2131951748;

        public static int activateDigitalReceiptActiveDescription = 2131951749;

        public static int activateDigitalReceiptActiveDescriptionHighlight = 2131951750;

        public static int activateDigitalReceiptActiveDescriptionNfc = 2131951751;

        public static int activateDigitalReceiptActiveDescriptionV2 = 2131951752;

        public static int activateDigitalReceiptDescription = 2131951753;

        public static int activateDigitalReceiptDescriptionHighlight = 2131951754;

        public static int activateDigitalReceiptDescriptionV2 = 2131951755;

        public static int activateDigitalReceiptText = 2131951756;

        public static int activationEmailConfirmationFieldTitle = 2131951757;

        public static int activationEmailConfirmationTitle = 2131951758;

        public static int activationEmailDialogBack = 2131951759;

        public static int activationEmailDialogContinue = 2131951760;

        public static int activationEmailDialogDescription = 2131951761;

        public static int activationEmailDialogDescriptionV2 = 2131951762;

        public static int activationEmailDialogDescriptionV3 = 2131951763;

        public static int activationEmailDialogDescriptionV4 = 2131951764;

        public static int activationEmailDialogTitle = 2131951765;

        public static int activationEmailFieldErrorMessage = 2131951766;

        public static int activationEmailFieldInfoMessage = 2131951767;

        public static int activationEmailFieldMAtchErrorMessage = 2131951768;

        public static int activationEmailFieldTitle = 2131951769;

        public static int activationEmailFieldTitleV2 = 2131951770;

        public static int activationEmailTitle = 2131951771;

        public static int activationEmailTitleV2 = 2131951772;

        public static int activationForgotPinInfo = 2131951773;

        public static int activationForgotPinLabel = 2131951775;

        public static int activationForgotPinLabelV2 = 2131951776;

        public static int activationInputNumberLabel = 2131951777;

        public static int activationInputPhoneNumberLabel = 2131951778;

        public static int activationInputPinClarification = 2131951779;

        public static int activationInputPinLabel = 2131951780;

        public static int activationNoAccount = 2131951781;

        public static int activationTitle = 2131951782;

        public static int activitiesBannerProcessing = 2131951783;

        public static int activitiesBannerUnknown = 2131951784;

        public static int activitiesListAuthorizationPending = 2131951785;

        public static int activitiesListBillsplitAnnulled = 2131951786;

        public static int activitiesListBillsplitAnnulledV2 = 2131951787;

        public static int activitiesListBillsplitCanceleed = 2131951788;

        public static int activitiesListBillsplitCompleted = 2131951789;

        public static int activitiesListBillsplitExpired = 2131951790;

        public static int activitiesListBillsplitPending = 2131951791;

        public static int activitiesListBillsplitProcessing = 2131951792;

        public static int activitiesListBillsplitRefused = 2131951793;

        public static int activitiesListBillsplitRejected = 2131951795;

        public static int activitiesListDonated = 2131951796;

        public static int activitiesListDonationCompleted = 2131951797;

        public static int activitiesListDonationPending = 2131951798;

        public static int activitiesListDonationPendingV2 = 2131951799;

        public static int activitiesListDonationRefused = 2131951800;

        public static int activitiesListDonationRefusediOS = 2131951801;

        public static int activitiesListEmptyTitle = 2131951803;

        public static int activitiesListErrorDescription = 2131951804;

        public static int activitiesListErrorTitle = 2131951805;

        public static int activitiesListFooterErrorMessage = 2131951806;

        public static int activitiesListFooterTryAgain = 2131951807;

        public static int activitiesListOwnerRequestMoneyQRCodeCancelled = 2131951808;

        public static int activitiesListOwnerRequestMoneyQRCodeExpired = 2131951809;

        public static int activitiesListOwnerRequestMoneyQRCodeRefused = 2131951810;

        public static int activitiesListOwnerRequestMoneyQRCodeRejected = 2131951811;

        public static int activitiesListPurchaseAnnulled = 2131951812;

        public static int activitiesListPurchaseAuthorizationCanceled = 2131951813;

        public static int activitiesListPurchaseAuthorizationCompleted = 2131951814;

        public static int activitiesListPurchaseCompleted = 2131951815;

        public static int activitiesListPurchaseCompletedAmount = 2131951816;

        public static int activitiesListPurchasePending = 2131951817;

        public static int activitiesListPurchaseRefused = 2131951818;

        public static int activitiesListRequestMoneyQRCodeCompleted = 2131951820;

        public static int activitiesListRequestMoneyQRCodeProcessing = 2131951821;

        public static int activitiesListRequestMoneyQRCodeRefused = 2131951822;

        public static int activitiesListRequestMoneyQRCodeRefusedV2 = 2131951823;

        public static int activitiesListRequestMoneyQRCodeRejected = 2131951824;

        public static int activitiesListScheduleActive = 2131951825;

        public static int activitiesListScheduleCancelled = 2131951826;

        public static int activitiesListScheduleTitle = 2131951827;

        public static int activitiesListStatePaymentCompleted = 2131951828;

        public static int activitiesListStatusCashoutCompleted = 2131951829;

        public static int activitiesListStatusCashoutExpired = 2131951830;

        public static int activitiesListStatusCashoutFromMerchantCompleted = 2131951831;

        public static int activitiesListStatusCashoutFromMerchantRejected = 2131951832;

        public static int activitiesListStatusCashoutNulled = 2131951833;

        public static int activitiesListStatusCashoutPendingAcceptance = 2131951834;

        public static int activitiesListStatusCashoutRefused = 2131951835;

        public static int activitiesListStatusCashoutRefusedV2 = 2131951836;

        public static int activitiesListStatusCashoutRejected = 2131951837;

        public static int activitiesListStatusOwnerBillsplitActivePayedMultiple = 2131951838;

        public static int activitiesListStatusOwnerBillsplitActivePayedOne = 2131951839;

        public static int activitiesListStatusOwnerBillsplitActiveRefusedMultiple = 2131951840;

        public static int activitiesListStatusOwnerBillsplitActiveRefusedOne = 2131951841;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario1 = 2131951842;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario2 = 2131951843;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario3 = 2131951844;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario4 = 2131951845;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario5 = 2131951846;

        public static int activitiesListStatusOwnerBillsplitCompletedScenario6 = 2131951847;

        public static int activitiesListStatusOwnerBillsplitRefused = 2131951848;

        public static int activitiesListStatusOwnerRequestMoneyCanceled = 2131951849;

        public static int activitiesListStatusOwnerRequestMoneyCompleted = 2131951850;

        public static int activitiesListStatusOwnerRequestMoneyExpired = 2131951851;

        public static int activitiesListStatusOwnerRequestMoneyNulled = 2131951852;

        public static int activitiesListStatusOwnerRequestMoneyPending = 2131951853;

        public static int activitiesListStatusOwnerRequestMoneyProcessing = 2131951854;

        public static int activitiesListStatusOwnerRequestMoneyRefused = 2131951855;

        public static int activitiesListStatusOwnerRequestMoneyRejected = 2131951856;

        public static int activitiesListStatusOwnerSendingMoneyUnknown = 2131951857;

        public static int activitiesListStatusOwnerTranferProcessing = 2131951858;

        public static int activitiesListStatusOwnerTransferCanceled = 2131951859;

        public static int activitiesListStatusOwnerTransferCompleted = 2131951860;

        public static int activitiesListStatusOwnerTransferExpired = 2131951861;

        public static int activitiesListStatusOwnerTransferNulled = 2131951862;

        public static int activitiesListStatusOwnerTransferNulledV2 = 2131951863;

        public static int activitiesListStatusOwnerTransferPendingAcceptance = 2131951864;

        public static int activitiesListStatusOwnerTransferPendingAdherence = 2131951865;

        public static int activitiesListStatusOwnerTransferRefused = 2131951866;

        public static int activitiesListStatusOwnerTransferRejected = 2131951868;

        public static int activitiesListStatusRequestMoneyCanceled = 2131951869;

        public static int activitiesListStatusRequestMoneyCompleted = 2131951870;

        public static int activitiesListStatusRequestMoneyExpired = 2131951871;

        public static int activitiesListStatusRequestMoneyNulled = 2131951872;

        public static int activitiesListStatusRequestMoneyNulledV2 = 2131951873;

        public static int activitiesListStatusRequestMoneyPending = 2131951874;

        public static int activitiesListStatusRequestMoneyPendingNew = 2131951875;

        public static int activitiesListStatusRequestMoneyProcessing = 2131951876;

        public static int activitiesListStatusRequestMoneyRefused = 2131951877;

        public static int activitiesListStatusRequestMoneyRefusedV2 = 2131951878;

        public static int activitiesListStatusRequestMoneyRefusedV3 = 2131951879;

        public static int activitiesListStatusRequestMoneyRejected = 2131951880;

        public static int activitiesListStatusTransferCancelled = 2131951881;

        public static int activitiesListStatusTransferExpired = 2131951882;

        public static int activitiesListStatusTransferInServiceCompleted = 2131951883;

        public static int activitiesListStatusTransferInServiceProcessing = 2131951884;

        public static int activitiesListStatusTransferInServiceRefused = 2131951885;

        public static int activitiesListStatusTransferInServiceRefusedV2 = 2131951886;

        public static int activitiesListStatusTransferNulled = 2131951887;

        public static int activitiesListStatusTransferPendingAcceptance = 2131951888;

        public static int activitiesListStatusTransferProcessing = 2131951889;

        public static int activitiesListStatusTransferRefused = 2131951890;

        public static int activitiesListStatusTransferRejected = 2131951891;

        public static int activitiesListTranferInService = 2131951892;

        public static int activitiesListWithdrawalActive = 2131951893;

        public static int activitiesListWithdrawalCanceled = 2131951894;

        public static int activitiesListWithdrawalCompleted = 2131951895;

        public static int activitiesListWithdrawalExpired = 2131951896;

        public static int activitiesListWithdrawalRejected = 2131951897;

        public static int activitiesOneClickActivationExpired = 2131951899;

        public static int activitiesOneClickActivationRefused = 2131951901;

        public static int activitiesOneClickActivationRejected = 2131951902;

        public static int activitiesTitleBillsplit = 2131951906;

        public static int activitiesTitleCashoutFromMerchant = 2131951907;

        public static int activitiesTitleDonation = 2131951908;

        public static int activitiesTitleOwnerBillsplit = 2131951909;

        public static int activitiesTitleOwnerRequestMoney = 2131951910;

        public static int activitiesTitleOwnerRequestMoneyQRCode = 2131951911;

        public static int activitiesTitleOwnerRequestMoneyQRCodeCompleted = 2131951912;

        public static int activitiesTitleOwnerSendingMoney = 2131951913;

        public static int activitiesTitleOwnerSendingMoneyUnknown = 2131951914;

        public static int activitiesTitleOwnerSendingMoneyV2 = 2131951915;

        public static int activitiesTitleOwnerSentMoney = 2131951916;

        public static int activitiesTitleOwnerSentMoneyV2 = 2131951917;

        public static int activitiesTitleOwnerWithdrawalWithDestination = 2131951918;

        public static int activitiesTitleOwnerWithdrawalWithDestinationReceiver = 2131951919;

        public static int activitiesTitlePaymentNFC = 2131951920;

        public static int activitiesTitlePaymentPhoneNumber = 2131951921;

        public static int activitiesTitlePaymentPhoneNumberDot = 2131951922;

        public static int activitiesTitlePaymentQRCODE = 2131951923;

        public static int activitiesTitlePurchase = 2131951924;

        public static int activitiesTitlePurchaseAfterAutorization = 2131951925;

        public static int activitiesTitlePurchaseAuthorization = 2131951926;

        public static int activitiesTitlePurchaseAuthorizationInApp = 2131951927;

        public static int activitiesTitlePurchaseCancelAuthorization = 2131951928;

        public static int activitiesTitlePurchaseInApp = 2131951929;

        public static int activitiesTitlePurchaseNFC = 2131951930;

        public static int activitiesTitlePurchaseNFCNFCRefactoring = 2131951931;

        public static int activitiesTitlePurchaseNFCReturn = 2131951932;

        public static int activitiesTitlePurchaseNFCReturnNFCRefactoring = 2131951933;

        public static int activitiesTitlePurchaseQRCODE = 2131951934;

        public static int activitiesTitlePurchaseQRCodeReturn = 2131951935;

        public static int activitiesTitlePurchaseREVERSAL = 2131951936;

        public static int activitiesTitlePurchaseReturn = 2131951937;

        public static int activitiesTitlePurchaseStateInApp = 2131951938;

        public static int activitiesTitleReceivedMoney = 2131951939;

        public static int activitiesTitleReceivingMoney = 2131951940;

        public static int activitiesTitleRequestMoney = 2131951941;

        public static int activitiesTitleRequestMoneyQRCode = 2131951942;

        public static int activitiesTitleRequestMoneyQRCodeCompleted = 2131951943;

        public static int activitiesTitleStatePayment = 2131951944;

        public static int activitiesTitleWithdrawal = 2131951945;

        public static int activitiesTitleWithdrawalWithContactReceiver = 2131951946;

        public static int activitiesTitleWithdrawalWithContactSender = 2131951947;

        public static int activityDetailPaymentTo = 2131951948;

        public static int activityDetailsActionAccept = 2131951949;

        public static int activityDetailsActionActivateOneClickButton = 2131951950;

        public static int activityDetailsActionCancel = 2131951951;

        public static int activityDetailsActionGetDigitalReceipt = 2131951952;

        public static int activityDetailsActionGetDigitalReceiptAskEmailPopup = 2131951953;

        public static int activityDetailsActionGetReceipt = 2131951954;

        public static int activityDetailsActionGetReceiptAskEmailPopup = 2131951955;

        public static int activityDetailsActionGetReceiptAskEmailPopupButtonCancel = 2131951956;

        public static int activityDetailsActionGetReceiptAskEmailPopupButtonConfirm = 2131951957;

        public static int activityDetailsActionGetReceiptV2 = 2131951958;

        public static int activityDetailsActionPay = 2131951959;

        public static int activityDetailsActionReceive = 2131951960;

        public static int activityDetailsActionRefuse = 2131951961;

        public static int activityDetailsActionRefuseTransfer = 2131951962;

        public static int activityDetailsActionRemind = 2131951963;

        public static int activityDetailsActionSendMoney = 2131951964;

        public static int activityDetailsActivateOneClickInLabel = 2131951965;

        public static int activityDetailsActivateOneClickPaymentsLabel = 2131951966;

        public static int activityDetailsAuthorizationToday = 2131951969;

        public static int activityDetailsAuthorizationYesterday = 2131951970;

        public static int activityDetailsAuthorizeAction = 2131951971;

        public static int activityDetailsAuthorizeFromCard = 2131951972;

        public static int activityDetailsAuthorizedFromCard = 2131951973;

        public static int activityDetailsBillSplitPaid = 2131951974;

        public static int activityDetailsCancelBillSplitPopupBackButton = 2131951975;

        public static int activityDetailsCancelBillSplitPopupConfirmButton = 2131951976;

        public static int activityDetailsCancelBillSplitPopupTitle = 2131951977;

        public static int activityDetailsCancelBillSplitPopupTitleV2 = 2131951978;

        public static int activityDetailsCancelRequestMoneyPopupBackButton = 2131951979;

        public static int activityDetailsCancelRequestMoneyPopupConfirmButton = 2131951980;

        public static int activityDetailsCancelRequestMoneyPopupTitle = 2131951981;

        public static int activityDetailsCancelRequestMoneyPopupTitleV2 = 2131951982;

        public static int activityDetailsCancelSchedulePopupButton = 2131951983;

        public static int activityDetailsCancelScheduleSendMoneyPopupTitle = 2131951984;

        public static int activityDetailsCancelSendMoneyPopupBackButton = 2131951985;

        public static int activityDetailsCancelSendMoneyPopupConfirmButton = 2131951986;

        public static int activityDetailsCancelSendMoneyPopupTitle = 2131951987;

        public static int activityDetailsCardDividerTextBillSplit = 2131951988;

        public static int activityDetailsCardDividerTextCashout = 2131951989;

        public static int activityDetailsCardDividerTextReceiveMoney = 2131951990;

        public static int activityDetailsCardDividerTextRequestMoney = 2131951991;

        public static int activityDetailsCardDividerTextRequestMoneyOwner = 2131951992;

        public static int activityDetailsCardDividerTextSendMoney = 2131951993;

        public static int activityDetailsCardDividerTextSendMoneyInService = 2131951994;

        public static int activityDetailsExpirationDate = 2131951995;

        public static int activityDetailsExpirationDateToday = 2131951996;

        public static int activityDetailsExpiredDate = 2131951997;

        public static int activityDetailsExpiredDateToday = 2131951998;

        public static int activityDetailsExpiredDateYesterday = 2131951999;

        public static int activityDetailsFromCardAcceptRequestMoney = 2131952000;

        public static int activityDetailsFromCardAcceptRequestMoneyNew = 2131952001;

        public static int activityDetailsFromCardBillSplitPayment = 2131952002;

        public static int activityDetailsFromCardBillSplitPaymentCompleted = 2131952003;

        public static int activityDetailsFromCardGenericCompleted = 2131952004;

        public static int activityDetailsFromCardRequestMoneyCompleted = 2131952005;

        public static int activityDetailsFromCardRequestMoneyCompletedIban = 2131952006;

        public static int activityDetailsInhibitedToRemindBillsplitTextAll = 2131952008;

        public static int activityDetailsInhibitedToRemindBillsplitTextOne = 2131952009;

        public static int activityDetailsInhibitedToRemindRequestMoneyText = 2131952010;

        public static int activityDetailsNoCardsAllowedAction = 2131952011;

        public static int activityDetailsNoCardsAllowedDescription = 2131952012;

        public static int activityDetailsNoCardsAllowedTitle = 2131952013;

        public static int activityDetailsNoEmailErrorAction = 2131952014;

        public static int activityDetailsNoEmailErrorMessage = 2131952015;

        public static int activityDetailsOneClickExpirationDateInfoDialogDescription = 2131952016;

        public static int activityDetailsOneClickExpirationDateInfoDialogDescriptionv2 = 2131952017;

        public static int activityDetailsOneClickExpirationDateInfoDialogTitle = 2131952018;
    }
}
