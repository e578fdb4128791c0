package pt.sibs.android.mbway;

public final class R {

	public static final class id {
		public static int iv_topright = 2131362811;

		public static int iv_unselect = 2131362812;

		public static int iv_wearable_img = 2131362813;

		public static int iv_withdrawalIcon = 2131362814;

		public static int keyboardViewRoot = 2131362819;

		public static int lastDivider = 2131362821;

		public static int last_name_descr = 2131362822;

		public static int last_name_label = 2131362823;

		public static int layoutAlert = 2131362825;

		public static int layoutAllCards = 2131362826;

		public static int layoutArrowBack = 2131362827;

		public static int layoutArrowNext = 2131362828;

		public static int layoutBottom = 2131362829;

		public static int layoutBottomButtons = 2131362830;

		public static int layoutBottomButtonsInsideScroll = 2131362831;

		public static int layoutContainer = 2131362832;

		public static int layoutContent = 2131362833;

		public static int layoutDetails = 2131362834;

		public static int layoutInfo = 2131362835;

		public static int layoutMerchantInfo = 2131362836;

		public static int layoutNif = 2131362837;

		public static int layoutOrder = 2131362838;

		public static int layoutRemove = 2131362839;

		public static int layoutRoot = 2131362840;

		public static int layoutSearch = 2131362841;

		public static int layoutSelectedCard = 2131362842;

		public static int limitWarning = 2131362852;

		public static int limitWithoutPinRow = 2131362853;

		public static int link_text = 2131362858;

		public static int listItemCountryHeaderRoot = 2131362859;

		public static int listItemCountryRoot = 2131362860;

		public static int listItemLayoutHeader = 2131362861;

		public static int list_layout = 2131362864;

		public static int llBottomContainer = 2131362865;

		public static int llContactsWrapper = 2131362869;

		public static int llContent = 2131362870;

		public static int llEmptyActivites = 2131362872;

		public static int llEmptyList = 2131362873;

		public static int llInputCodActContainer = 2131362875;

		public static int llInputPinContainer = 2131362876;

		public static int llPinConfirmationContainer = 2131362878;

		public static int llSMSAuthInfo = 2131362879;

		public static int llTopTextContainer = 2131362883;

		public static int ll_button_area = 2131362884;

		public static int ll_error_area = 2131362885;

		public static int ll_one_click_empty_list = 2131362888;

		public static int ll_pinrow = 2131362889;

		public static int ll_title_area = 2131362890;

		public static int llamount = 2131362891;

		public static int loading = 2131362892;

		public static int loadingAnimationView = 2131362893;

		public static int loadingRootLayout = 2131362894;

		public static int loadingStatusMessage = 2131362895;

		public static int loadingText = 2131362896;

		public static int lockPinFrame = 2131362897;

		public static int ltAskContact = 2131362900;

		public static int ltBottom = 2131362901;

		public static int ltKnowMore = 2131362902;

		public static int ltLabel = 2131362903;

		public static int ltMultiple = 2131362904;

		public static int ltReceiveFromMerchant = 2131362905;

		public static int ltReceiveFromQrCode = 2131362906;

		public static int ltRecurring = 2131362907;

		public static int ltSingle = 2131362908;

		public static int ltUnavailable = 2131362909;

		public static int lvCardPaymentOptions = 2131362911;

		public static int lyt_dashboardCard_atmAuth = 2131362912;

		public static int lyt_dashboardCard_billSplit = 2131362913;

		public static int lyt_dashboardCard_donation = 2131362914;

		public static int lyt_dashboardCard_generate = 2131362915;

		public static int lyt_dashboardCard_oneClick = 2131362916;

		public static int lyt_dashboardCard_pay = 2131362917;

		public static int lyt_dashboardCard_requestMoney = 2131362918;

		public static int lyt_dashboardCard_transfer = 2131362919;

		public static int lyt_dashboardCard_wearables = 2131362920;

		public static int mainScrollView = 2131362922;

		public static int mainToolbar = 2131362923;

		public static int manage_consent = 2131362924;

		public static int masquare = 2131362927;

		public static int maxValue = 2131362951;

		public static int mbChallengeEnrolContainer = 2131362952;

		public static int mbNetActivityDetailAmount = 2131362953;

		public static int mbNetActivityDetailAmountProgress = 2131362954;

		public static int mbNetActivityDetailBankLogo = 2131362955;

		public static int mbNetActivityDetailBrand = 2131362956;

		public static int mbNetActivityDetailButtonsContainer = 2131362957;

		public static int mbNetActivityDetailCardArea = 2131362958;

		public static int mbNetActivityDetailCardZoom = 2131362959;

		public static int mbNetActivityDetailExpDate = 2131362960;

		public static int mbNetActivityDetailExpDateLabel = 2131362961;

		public static int mbNetActivityDetailLimit = 2131362962;

		public static int mbNetActivityDetailMovementAmount = 2131362963;

		public static int mbNetActivityDetailMovementArrow = 2131362964;

		public static int mbNetActivityDetailMovementDate = 2131362965;

		public static int mbNetActivityDetailMovementDescription = 2131362966;

		public static int mbNetActivityDetailMovementInlineAmount = 2131362967;

		public static int mbNetActivityDetailMovementMerchantName = 2131362968;

		public static int mbNetActivityDetailMovementObs = 2131362969;

		public static int mbNetActivityDetailMovementsContainer = 2131362970;

		public static int mbNetActivityDetailMovementsError = 2131362971;

		public static int mbNetActivityDetailMovementsErrorBottomSpacing = 2131362972;

		public static int mbNetActivityDetailMovementsErrorContainer = 2131362973;

		public static int mbNetActivityDetailMovementsLabel = 2131362974;

		public static int mbNetActivityDetailMovementsList = 2131362975;

		public static int mbNetActivityDetailMovementsMore = 2131362976;

		public static int mbNetActivityDetailNumber = 2131362977;

		public static int mbNetActivityDetailProgressRing = 2131362978;

		public static int mbNetActivityDetailSecretCode = 2131362979;

		public static int mbNetActivityDetailSecretCodeLabel = 2131362980;

		public static int mbNetActivityDetailStatusBar = 2131362981;

		public static int mbNetActivityDetailTopView = 2131362982;

		public static int mbNetActivityDetailType = 2131362983;

		public static int mbNetActivityDetailTypeView = 2131362984;

		public static int mbNetCalendarItemCircle = 2131362985;

		public static int mbNetCalendarItemDivider = 2131362986;

		public static int mbNetCalendarItemMonth = 2131362987;

		public static int mbNetCalendarItemRoot = 2131362988;

		public static int mbNetCalendarItemYear = 2131362989;

		public static int mbNetCardDescriptionEditText = 2131362990;

		public static int mbNetCardDescriptionError = 2131362991;

		public static int mbNetCardProductName = 2131362992;

		public static int mbNetCreatedCardBankLogo = 2131362993;

		public static int mbNetCreatedCardBrand = 2131362994;

		public static int mbNetCreatedCardButtonsContainer = 2131362995;

		public static int mbNetCreatedCardContainer = 2131362996;

		public static int mbNetCreatedCardExpDate = 2131362997;

		public static int mbNetCreatedCardExpDateLabel = 2131362998;

		public static int mbNetCreatedCardExpand = 2131362999;

		public static int mbNetCreatedCardLimit = 2131363000;

		public static int mbNetCreatedCardNumber = 2131363001;

		public static int mbNetCreatedCardSecretCode = 2131363002;

		public static int mbNetCreatedCardSecretCodeLabel = 2131363003;

		public static int mbNetCreatedCardTopView = 2131363004;

		public static int mbNetCreatedCardType = 2131363005;

		public static int mbNetCreatedCardTypeView = 2131363006;

		public static int mbNetReviewAndCreateAmount = 2131363007;

		public static int mbNetReviewAndCreateCardContainer = 2131363008;

		public static int mbNetReviewAndCreateCardType = 2131363009;

		public static int mbNetReviewAndCreateDescription = 2131363010;

		public static int mbNetReviewAndCreateDescriptionContainer = 2131363011;

		public static int mbNetReviewAndCreateSeparator1 = 2131363012;

		public static int mbNetTabs = 2131363013;

		public static int mbnetCardCreatedTitle = 2131363014;

		public static int mbnetCardDescriptionInputRoot = 2131363015;

		public static int mbnetReviewTitle = 2131363016;

		public static int mbnetbullet1 = 2131363017;

		public static int mbnetbullet2 = 2131363018;

		public static int mbnetbullet3 = 2131363019;

		public static int mbnetbullet4 = 2131363020;

		public static int mediaContainer = 2131363021;

		public static int mediaLayout = 2131363022;

		public static int mediumBarrier = 2131363024;

		public static int menuCopy = 2131363025;

		public static int menu_arrow = 2131363026;

		public static int menu_icon = 2131363027;

		public static int merchantLogo = 2131363028;

		public static int merchantName = 2131363029;

		public static int merchantTAndC = 2131363030;

		public static int name_descr = 2131363068;

		public static int name_label = 2131363069;

		public static int nationality = 2131363070;

		public static int navActivity = 2131363071;

		public static int navChallenge = 2131363072;

		public static int navHome = 2131363073;

		public static int navMore = 2131363074;

		public static int nfcOperationStep = 2131363090;

		public static int nfcOptionCircle = 2131363091;

		public static int nfcOptionNumber = 2131363092;

		public static int nfcOptionText = 2131363093;

		public static int nif = 2131363094;

		public static int nifName_link = 2131363095;

		public static int nif_desc = 2131363096;

		public static int nif_label = 2131363097;

		public static int noMovementsText = 2131363099;

		public static int noPermissionInfo = 2131363100;

		public static int none = 2131363103;

		public static int normal = 2131363104;

		public static int notificationSwitcher = 2131363106;

		public static int numeric = 2131363111;

		public static int numericDecimal = 2131363112;

		public static int numericPhone = 2131363113;

		public static int onboarding_expanded_toolbar = 2131363119;

		public static int oneClickActivationFinishedLayout = 2131363120;

		public static int oneClickActivationHeader = 2131363121;

		public static int oneClickActivationLayout = 2131363122;

		public static int oneClickContractType = 2131363123;

		public static int oneClickCustomCard = 2131363124;

		public static int oneClickDetailsFragmentContainer = 2131363125;

		public static int oneClickDetailsTabs = 2131363126;

		public static int oneClickInstruction1 = 2131363127;

		public static int oneClickInstruction2 = 2131363128;

		public static int oneClickInstruction3 = 2131363129;

		public static int oneClickMovementsList = 2131363130;

		public static int oneClickSetLimitLayout = 2131363131;

		public static int oneClickTutorialInstructionTitle = 2131363132;

		public static int oneClickTutorialLine1 = 2131363133;

		public static int oneClickTutorialLine2 = 2131363134;

		public static int oneClickTutorialball1 = 2131363135;

		public static int oneClickTutorialball2 = 2131363136;

		public static int oneClickTutorialball3 = 2131363137;

		public static int oneTimePassword = 2131363138;

		public static int one_click_contract_image = 2131363139;

		public static int one_click_contract_name = 2131363140;

		public static int one_click_contract_type = 2131363141;

		public static int one_click_expiration = 2131363142;

		public static int operationIcon = 2131363157;

		public static int operationStepsSection = 2131363158;

		public static int optionForward = 2131363159;

		public static int optionImage = 2131363160;

		public static int optionName = 2131363161;

		public static int options_review_purchase_summary = 2131363162;

		public static int order_dsc = 2131363163;

		public static int organizationCard = 2131363164;

		public static int organizationImage = 2131363165;

		public static int organizationListContainer = 2131363166;

		public static int organizationName = 2131363167;

		public static int otherBankValues = 2131363168;

		public static int outlineButtons = 2131363170;

		public static int outlineButtonsLayout = 2131363171;

		public static int pager = 2131363176;

		public static int paidIndication = 2131363177;

		public static int payloadList = 2131363187;

		public static int paymentAmount = 2131363188;

		public static int paymentContactsText = 2131363189;

		public static int paymentForArea = 2131363190;

		public static int paymentHeader = 2131363191;

		public static int paymentSuccessSubtitle = 2131363192;

		public static int paymentSuccessTitle = 2131363193;

		public static int payment_bottom_bar = 2131363194;

		public static int payment_camera_access = 2131363195;

		public static int payment_code_wrapper_layout = 2131363196;

		public static int payment_container = 2131363197;

		public static int payment_not_available_warning = 2131363198;

		public static int payment_total_amount = 2131363199;

		public static int payment_tutorial_separator1 = 2131363200;

		public static int payment_tutorial_separator2 = 2131363201;

		public static int paymentsTutorialTitle = 2131363202;

		public static int pbNotifications = 2131363203;

		public static int pending_info_title = 2131363205;

		public static int phoneNumberInput = 2131363208;

		public static int phoneOperationStep = 2131363209;

		public static int phoneOptionArrow = 2131363210;

		public static int phoneOptionCircle = 2131363211;

		public static int phoneOptionNumber = 2131363212;

		public static int phoneOptionText = 2131363213;

		public static int phone_info = 2131363214;

		public static int phone_number = 2131363215;

		public static int phone_number_info = 2131363216;

		public static int phone_title = 2131363217;

		public static int piNews = 2131363218;

		public static int pinTitle = 2131363220;

		public static int pinball1 = 2131363221;

		public static int pinball2 = 2131363222;

		public static int pinball3 = 2131363223;

		public static int pinball4 = 2131363224;

		public static int pinball5 = 2131363225;

		public static int pinball6 = 2131363226;

		public static int playerName = 2131363227;

		public static int pointer = 2131363228;

		public static int pointerBlock = 2131363229;

		public static int postal_code_label = 2131363233;

		public static int predefinedDescription = 2131363234;

		public static int predefinedIcon = 2131363235;

		public static int privacyLink = 2131363240;

		public static int privacy_politics_link = 2131363241;

		public static int proceed_button = 2131363242;

		public static int productBrand = 2131363243;

		public static int productName = 2131363244;

		public static int progressAlignment = 2131363245;

		public static int progressBar = 2131363246;

		public static int progressBarText = 2131363247;

		public static int progressLayout = 2131363248;

		public static int progress_bar = 2131363249;

		public static int progress_pagination = 2131363252;

		public static int purchaseSummary_title = 2131363254;

		public static int purchase_amount = 2131363255;

		public static int purchase_description = 2131363256;

		public static int purchase_quantity = 2131363257;

		public static int purchase_summary_recycler_view = 2131363258;

		public static int qrCodeAmount = 2131363259;

		public static int qrCodeDescription = 2131363260;

		public static int qrCodeInstruction2 = 2131363261;

		public static int qrCodeOperationStep = 2131363262;

		public static int qrCodeOptionArrow = 2131363263;

		public static int qrCodeOptionCircle = 2131363264;

		public static int qrCodeOptionNumber = 2131363265;

		public static int qrCodeOptionText = 2131363266;

		public static int qrCodePaymentBall1 = 2131363267;

		public static int qrCodePaymentBall2 = 2131363268;

		public static int qrCodePaymentInstruction1 = 2131363269;

		public static int qrCodeRequestMoneyButtonsContainer = 2131363270;

		public static int qrCodeRequestMoneyContentLayout = 2131363271;

		public static int qrCodeRequestMoneyFragmentFrameLayout = 2131363272;

		public static int qrCodeRequestMoneyRootLayout = 2131363273;

		public static int qrCodeTutorialLine1 = 2131363274;

		public static int qrCodeTutorialLine2 = 2131363275;

		public static int qrContainer = 2131363276;

		public static int qrcodeMask = 2131363277;

		public static int qrcodeSucessoDesc = 2131363278;

		public static int qrcodeSucessoTitle = 2131363279;

		public static int qrcode_description = 2131363280;

		public static int qrcode_expiration_text = 2131363281;

		public static int qrcode_expiration_timer = 2131363282;

		public static int qrcode_requestpin_amt = 2131363283;

		public static int qrcode_requestpin_pin = 2131363284;

		public static int qrcode_requestpin_title = 2131363285;

		public static int quantity_component_container = 2131363286;

		public static int radioBtn = 2131363288;

		public static int radio_group = 2131363289;

		public static int rb_maiscartoes = 2131363291;

		public static int readQRCodeAddDeviceButton = 2131363292;

		public static int readQrcodeFragmentLayout = 2131363293;

		public static int receiptButtonLabel = 2131363294;

		public static int receiptButtonLayout = 2131363295;

		public static int receipt_by_email_checkbox = 2131363296;

		public static int receiveMoneyFromMerchantLayout = 2131363297;

		public static int receiveMoneyLayout = 2131363298;

		public static int receiveMoneyTutorialFirstText = 2131363299;

		public static int receiver_last_name = 2131363301;

		public static int receiver_name = 2131363302;

		public static int receiver_title = 2131363303;

		public static int recyclerView = 2131363305;

		public static int redirect_progress = 2131363306;

		public static int refusedIndication = 2131363307;

		public static int remindSnackbar = 2131363308;

		public static int reminderIndication = 2131363309;

		public static int removeContactButton = 2131363310;

		public static int removeMBWAY = 2131363311;

		public static int requestMoneyLayout = 2131363313;

		public static int requestMoneyTutorialFirstText = 2131363314;

		public static int requestPin = 2131363315;

		public static int return_text = 2131363317;

		public static int rlCard = 2131363326;

		public static int rlDocumentDetails = 2131363327;

		public static int rlEmptyList = 2131363328;

		public static int rlEmptyListMBNet = 2131363329;

		public static int rl_switch_area = 2131363331;

		public static int root = 2131363332;

		public static int rootFrame = 2131363333;

		public static int rootLayout = 2131363334;

		public static int rootRequestPin = 2131363335;

		public static int rootUpdateName = 2131363336;

		public static int rootUpdateWearableMaxLimit = 2131363337;

		public static int rootView = 2131363338;

		public static int rowAmount = 2131363341;

		public static int rowAssociateDevice = 2131363342;

		public static int rowBillingAddress = 2131363343;

		public static int rowBillingEmail = 2131363344;

		public static int rowCard = 2131363345;

		public static int rowCardDestination = 2131363346;

		public static int rowCardOrigin = 2131363347;

		public static int rowCardPaid = 2131363348;

		public static int rowCardPay = 2131363349;

		public static int rowCreatedAt = 2131363350;

		public static int rowData = 2131363351;

		public static int rowDate = 2131363352;

		public static int rowDateExpiration = 2131363353;

		public static int rowDateOperation = 2131363354;

		public static int rowDateQRCodeRead = 2131363355;

		public static int rowDateStatus = 2131363356;

		public static int rowDestination = 2131363357;

		public static int rowEmail = 2131363358;

		public static int rowExpiry = 2131363359;

		public static int rowFee = 2131363360;

		public static int rowIban = 2131363361;

		public static int rowMaxLimit = 2131363362;

		public static int rowMerchant = 2131363363;

		public static int rowMerchantContact = 2131363364;

		public static int rowMerchantName = 2131363365;

		public static int rowMultischeme = 2131363366;

		public static int rowName = 2131363367;

		public static int rowNif = 2131363368;

		public static int rowNifName = 2131363369;

		public static int rowOrder = 2131363370;

		public static int rowPaidAt = 2131363371;

		public static int rowPhoneNumber = 2131363372;

		public static int rowPreferred = 2131363373;

		public static int rowProductPrice = 2131363374;

		public static int rowQuantity = 2131363375;

		public static int rowRead = 2131363376;

		public static int rowReferenceDate = 2131363377;

		public static int rowReturnedAt = 2131363378;

		public static int rowReversedAt = 2131363379;

		public static int rowShippingAddress = 2131363380;

		public static int rowShippingFee = 2131363381;

		public static int rowStatus = 2131363382;

		public static int rowStatusDate = 2131363383;

		public static int rowToggle = 2131363384;

		public static int rowTotalAmount = 2131363385;

		public static int rowWallet = 2131363386;

		public static int rowWalletName = 2131363387;

		public static int rowWearableName = 2131363388;

		public static int rvActivities = 2131363391;

		public static int rvActivitiesMBNet = 2131363392;

		public static int rvCardList = 2131363393;

		public static int rvCards = 2131363394;

		public static int rvCountries = 2131363396;

		public static int rvDocuments = 2131363397;

		public static int rvGifs = 2131363398;

		public static int rvMBNetCards = 2131363399;

		public static int rvMore = 2131363401;

		public static int rvNotifications = 2131363402;

		public static int rvSchemes = 2131363403;

		public static int rvTextBox = 2131363404;

		public static int rv_activeDevices = 2131363405;

		public static int rv_cardname = 2131363406;

		public static int rv_limits_mbnet = 2131363407;

		public static int rv_one_click_contracts = 2131363408;

		public static int rv_payment_status = 2131363409;

		public static int rv_selectedContacts = 2131363410;

		public static int rv_wearables = 2131363411;

		public static int sameBankValues = 2131363412;

		public static int same_address_no = 2131363413;

		public static int same_address_yes = 2131363414;

		public static int saveNIFMessage = 2131363415;

		public static int saveOnContactsCheckBox = 2131363416;

		public static int saveOnContactsCheckBoxWrapper = 2131363417;

		public static int saveValue = 2131363418;

		public static int scChangePinMBWayInsertCurrentPin = 2131363422;

		public static int scChangePinMBWayInsertNewPin = 2131363423;

		public static int scChangePinMBWayRepeatNewPin = 2131363424;

		public static int scaActivityLayout = 2131363425;

		public static int scheme_name_row = 2131363427;

		public static int sclockSettingsMBWayInsertCurrentPin = 2131363428;

		public static int sclockSettingsMBWayInsertNewPin = 2131363429;

		public static int sclockSettingsMBWayNewInsertCurrentPin = 2131363430;

		public static int sclockSettingsMBWayNewInsertNewPin = 2131363431;

		public static int sclockSettingsMBWayRepeatNewPin = 2131363432;

		public static int screenContent = 2131363434;

		public static int scrollChild = 2131363436;

		public static int scrollContainer = 2131363437;

		public static int scrollPaymentDetails = 2131363440;

		public static int scrollStaticQrCodeDetails = 2131363441;

		public static int scrollView = 2131363442;

		public static int secondTab = 2131363454;

		public static int sectionHeader = 2131363455;

		public static int selectNext = 2131363457;

		public static int selectPrevious = 2131363458;

		public static int selectedCardImage = 2131363461;
	}
}
