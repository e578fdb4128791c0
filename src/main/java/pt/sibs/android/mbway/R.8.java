package pt.sibs.android.mbway;

public final class R {

  public static final class string {

    public static int wearablesManagementSecurityLimitResetSubTitle = 2131955655;

    public static int wearablesManagementSecurityLimitResetTitle = 2131955656;

    public static int withdrawMoneyGenerateQRCodeLoadingText = 2131955658;

    public static int withdrawalAndAtmTutorialAtmTitle = 2131955659;

    public static int withdrawalAndAtmTutorialTitle = 2131955660;

    public static int withdrawalAndAtmTutorialTitleHighlight = 2131955661;

    public static int withdrawalAndAtmTutorialWthTitle = 2131955662;

    public static int withdrawalChooseAmountAnotherValue = 2131955663;

    public static int withdrawalChooseAmountButton = 2131955664;

    public static int withdrawalChooseAmountContactPlaceholder = 2131955665;

    public static int withdrawalChooseAmountDescription = 2131955666;

    public static int withdrawalChooseAmountDescriptionV2 = 2131955667;

    public static int withdrawalChooseAmountInformationText = 2131955668;

    public static int withdrawalChooseAmountSMSWarning = 2131955669;

    public static int withdrawalChooseAmountSearchContact = 2131955670;

    public static int withdrawalChooseAmountShareText = 2131955671;

    public static int withdrawalChooseAmountShareTextV2 = 2131955672;

    public static int withdrawalChooseAmountTitle = 2131955673;

    public static int withdrawalChooseAmountValue10 = 2131955674;

    public static int withdrawalChooseAmountValue100 = 2131955675;

    public static int withdrawalChooseAmountValue20 = 2131955676;

    public static int withdrawalChooseAmountValue40 = 2131955677;

    public static int withdrawalChooseAmountValue60 = 2131955678;

    public static int withdrawalChooseAmountValue80 = 2131955679;

    public static int withdrawalChooseAmountWarningButton = 2131955680;

    public static int withdrawalChooseAmountWarningKnownContactDescription = 2131955681;

    public static int withdrawalChooseAmountWarningKnownContactTitle = 2131955682;

    public static int withdrawalChooseAmountWarningUnknownContactDescription = 2131955683;

    public static int withdrawalChooseAmountWarningUnknownContactTitle = 2131955684;

    public static int withdrawalChooseContactToolbarTitle = 2131955685;

    public static int withdrawalChooseCustomAmountLimits = 2131955686;

    public static int withdrawalChooseCustomAmountMaxLimit = 2131955687;

    public static int withdrawalChooseCustomAmountMaxLimitV2 = 2131955688;

    public static int withdrawalChooseCustomAmountMinLimit = 2131955689;

    public static int withdrawalChooseCustomAmountMultipleOf10 = 2131955690;

    public static int withdrawalChooseCustomAmountText = 2131955691;

    public static int withdrawalChooseCustomAmountTextDescription = 2131955692;

    public static int withdrawalChooseCustomAmountTextDescriptionV2 = 2131955693;

    public static int withdrawalDetailsCancelContinue = 2131955694;

    public static int withdrawalDetailsCancelMessage = 2131955695;

    public static int withdrawalDetailsCancelMessageV2 = 2131955696;

    public static int withdrawalDetailsCanceledAt = 2131955697;

    public static int withdrawalDetailsCanceledTodayAt = 2131955698;

    public static int withdrawalDetailsCancelled = 2131955699;

    public static int withdrawalDetailsCardInfoTitle = 2131955700;

    public static int withdrawalDetailsCodeTitle = 2131955701;

    public static int withdrawalDetailsCompleted = 2131955702;

    public static int withdrawalDetailsCompletedAt = 2131955703;

    public static int withdrawalDetailsCompletedTodayAt = 2131955704;

    public static int withdrawalDetailsCompletedYesterday = 2131955705;

    public static int withdrawalDetailsCopied = 2131955706;

    public static int withdrawalDetailsExpired = 2131955707;

    public static int withdrawalDetailsExpiredAt = 2131955708;

    public static int withdrawalDetailsExpiredTodayAt = 2131955709;

    public static int withdrawalDetailsHowTo = 2131955710;

    public static int withdrawalDetailsHowToV2 = 2131955711;

    public static int withdrawalDetailsRefused = 2131955712;

    public static int withdrawalDetailsRefusedAt = 2131955713;

    public static int withdrawalDetailsRefusedTodayAt = 2131955714;

    public static int withdrawalDetailsSMSWarning = 2131955715;

    public static int withdrawalDetailsShareText = 2131955716;

    public static int withdrawalDetailsSharedBy = 2131955717;

    public static int withdrawalDetailsSharedWith = 2131955718;

    public static int withdrawalDetailsStatusCanceled = 2131955719;

    public static int withdrawalDetailsStatusCanceledTitleOne = 2131955720;

    public static int withdrawalDetailsStatusUsed = 2131955721;

    public static int withdrawalDetailsStatusUsedTitleOne = 2131955722;

    public static int withdrawalDetailsStatusUsedTitleTwo = 2131955723;

    public static int withdrawalDetailsStatusValid = 2131955724;

    public static int withdrawalDetailsTitle = 2131955725;

    public static int withdrawalDetailsWarning = 2131955726;

    public static int withdrawalDetailsWith = 2131955727;

    public static int withdrawalLocationPermissionButton = 2131955728;

    public static int withdrawalSubTitle = 2131955729;

    public static int withdrawalTitle = 2131955730;

    public static int withdrawalTutorialDescription = 2131955731;

    public static int withdrawalTutorialFooterText = 2131955732;

    public static int withdrawalTutorialFooterTitle = 2131955733;

    public static int withdrawalTutorialInfo1 = 2131955734;

    public static int withdrawalTutorialInfo1sub = 2131955735;

    public static int withdrawalTutorialInfo2 = 2131955736;

    public static int withdrawalTutorialInfo2V2 = 2131955737;

    public static int withdrawalTutorialInfo3 = 2131955738;

    public static int withdrawalTutorialInfo3sub = 2131955739;

    public static int withdrawalTutorialInfo4 = 2131955740;

    public static int withdrawalTutorialNewInfo1 = 2131955741;

    public static int withdrawalTutorialPlaceholder = 2131955742;

    public static int withdrawalTutorialPlaceholderSecond = 2131955743;

    public static int withdrawalTutorialPlaceholderSecondV2 = 2131955744;

    public static int withdrawalTutorialTitle = 2131955745;

    public static int yesterday = 2131955746;
  }

  public static final class style {

    public static int AlertDialogTheme = 2132017154;

    public static int AppTheme = 2132017164;

    public static int AppTheme_FullScreen = 2132017165;

    public static int AppTheme_NoActionBar = 2132017166;

    public static int ButtonKeyboard = 2132017458;

    public static int ButtonLabeled = 2132017459;

    public static int ButtonNavigation = 2132017460;

    public static int CustomRecyclerView = 2132017468;

    public static int CustomScrollView = 2132017469;

    public static int CustomSeparator = 2132017470;

    public static int CustomSeparator_Light = 2132017471;

    public static int CustomSeparator_VerifiedCardPagerSeparator = 2132017472;

    public static int CustomToolbar = 2132017473;

    public static int DashboardItem = 2132017474;

    public static int EditTextStyle = 2132017477;

    public static int GenericBottomContainer = 2132017483;

    public static int GenericBottomContainer_Gradient = 2132017484;

    public static int GenericCard = 2132017485;

    public static int GenericCard_Info = 2132017486;

    public static int GenericCard_Summary = 2132017487;

    public static int GenericCheckBox = 2132017488;

    public static int GenericNavItem = 2132017489;

    public static int GenericPrimaryButton = 2132017490;

    public static int GenericPrimaryButton_NoMargin = 2132017491;

    public static int GenericRadioButton = 2132017492;

    public static int GenericSecondaryButton = 2132017493;

    public static int GenericTab = 2132017494;

    public static int ImageButtonStyle = 2132017495;

    public static int InputField = 2132017496;

    public static int InputField_Search = 2132017497;

    public static int MBSwitch = 2132017498;

    public static int MosaicTextAppearance = 2132017520;

    public static int SplashTheme = 2132017617;

    public static int StatusBadgeActivity = 2132017618;

    public static int StatusBadgeDetail = 2132017619;

    public static int TabMoreMenu = 2132017620;

    public static int Theme_Transparent = 2132017859;

    public static int TutorialBullet = 2132017975;

    public static int TutorialInstructionMainText = 2132017976;

    public static int UnderText = 2132017977;

    public static int WearablesActivateButton = 2132017978;

    public static int WearablesOrderButton = 2132017979;

    public static int WearablesTheme = 2132017980;

    public static int atmWithdrawalBottomNavigationBar = 2132018358;
  }

  public static final class styleable {

    /** Atributos de AmountCardLimitInput. */
    public static int[] AmountCardLimitInput = { 2130969497 };

    public static int AmountCardLimitInput_mbNetCardAmountTextSize = 0;

    /**
     * Atributos de AmountComponent.
     */
    public static int[] AmountComponent = { 16843364, 2130968626, 2130968967, 2130969246, 2130969490 };

    public static int AmountComponent_android_imeOptions = 0;

    public static int AmountComponent_allowTypingWhileInvalid = 1;

    public static int AmountComponent_customTextSize = 2;

    public static int AmountComponent_isDecimal = 3;

    public static int AmountComponent_maxLength = 4;

    /**
     * Atributos de ButtonNavigation.
     */
    public static int[] ButtonNavigation = { 16842904, 16842964, 16843033, 16843087 };

    public static int ButtonNavigation_android_background = 1;

    public static int ButtonNavigation_android_src = 2;

    public static int ButtonNavigation_android_text = 3;

    public static int ButtonNavigation_android_textColor = 0;

    /** Atributos de CardsForPaymentPager. */
    public static int[] CardsForPaymentPager = { 2130968840 };

    public static int CardsForPaymentPager_color = 0;

    /**
     * Atributos de CustomBanner.
     */
    public static int[] CustomBanner = { 2130969218, 2130969890, 2130969899, 2130969900 };

    public static int CustomBanner_image = 0;

    public static int CustomBanner_textDescription = 1;

    public static int CustomBanner_textHyperlink = 2;

    public static int CustomBanner_textHyperlinkColor = 3;

    /**
     * Atributos de CustomDetailRow.
     */
    public static int[] CustomDetailRow = { 2130968640, 2130968752, 2130969711, 2130969714, 2130969715, 2130969723,
            2130969727, 2130969729, 2130969841, 2130969842, 2130969926, 2130969927, 2130969928, 2130969929,
            2130969930, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941,
            2130969942, 2130970076 };

    public static int CustomDetailRow_arrowImage = 0;

    public static int CustomDetailRow_cardImage = 1;

    public static int CustomDetailRow_showArrowImage = 2;

    public static int CustomDetailRow_showCardBackground = 3;

    public static int CustomDetailRow_showCardImage = 4;

    public static int CustomDetailRow_showInfoImage = 5;

    public static int CustomDetailRow_showSeparator = 6;

    public static int CustomDetailRow_showTextAlert = 7;

    public static int CustomDetailRow_textAlert = 8;

    public static int CustomDetailRow_textAlertFont = 9;

    public static int CustomDetailRow_textSubTitle = 10;

    public static int CustomDetailRow_textSubTitleColor = 11;

    public static int CustomDetailRow_textSubTitleFont = 12;

    public static int CustomDetailRow_textSubTitleMaxWidth = 13;

    public static int CustomDetailRow_textSubTitleSize = 14;

    public static int CustomDetailRow_textTitle = 15;

    public static int CustomDetailRow_textTitleColor = 16;

    public static int CustomDetailRow_textTitleFont = 17;

    public static int CustomDetailRow_textTitleMaxWidth = 18;

    public static int CustomDetailRow_textValue = 19;

    public static int CustomDetailRow_textValueColor = 20;

    public static int CustomDetailRow_textValueFont = 21;

    public static int CustomDetailRow_textValueSize = 22;

    public static int CustomDetailRow_wrapContentHeight = 23;

    /**
     * Atributos de CustomExpandableListView.
     */
    public static int[] CustomExpandableListView = { 2130968712, 2130969100, 2130969504 };

    public static int CustomExpandableListView_bottomContainerId = 0;

    public static int CustomExpandableListView_extraBottomPadding = 1;

    public static int CustomExpandableListView_minBottomPadding = 2;

    /** Atributos de CustomPinRow. */
    public static int[] CustomPinRow = { 2130969724 };

    public static int CustomPinRow_showLabel = 0;

    /** Atributos de CustomRecyclerView. */
    public static int[] CustomRecyclerView = { 2130968712, 2130969100, 2130969504 };

    public static int CustomRecyclerView_bottomContainerId = 0;

    public static int CustomRecyclerView_extraBottomPadding = 1;

    public static int CustomRecyclerView_minBottomPadding = 2;

    /** Atributos de CustomScrollView. */
    public static int[] CustomScrollView = { 2130968712, 2130969100, 2130969504 };

    public static int CustomScrollView_bottomContainerId = 0;

    public static int CustomScrollView_extraBottomPadding = 1;

    public static int CustomScrollView_minBottomPadding = 2;

    /** Atributos de CustomSeparatorH. */
    public static int[] CustomSeparatorH = { 2130969242, 2130969386, 2130969389 };

    public static int CustomSeparatorH_innerPadding = 0;

    public static int CustomSeparatorH_lineColor = 1;

    public static int CustomSeparatorH_lineWidth = 2;

    /** Atributos de CustomSeparatorV. */
    public static int[] CustomSeparatorV = { 2130969386, 2130969389 };

    public static int CustomSeparatorV_lineColor = 0;

    public static int CustomSeparatorV_lineWidth = 1;

    /** Atributos de Dashboard. */
    public static int[] Dashboard = { 2130969489, 2130969507 };

    public static int Dashboard_maxItemsSize = 0;

    public static int Dashboard_minItemsSize = 1;

    /** Atributos de DashboardItem. */
    public static int[] DashboardItem = { 2130969229, 2130969986 };

    public static int DashboardItem_imageSrc = 0;

    public static int DashboardItem_titleText = 1;

    /**
     * Atributos de DeviceEditGenericInput.
     */
    public static int[] DeviceEditGenericInput = { 2130968984, 2130968985, 2130968986, 2130968987 };

    public static int DeviceEditGenericInput_deviceEditGenericColorHint = 0;

    public static int DeviceEditGenericInput_deviceEditGenericHint = 1;

    public static int DeviceEditGenericInput_deviceEditInputContentType = 2;

    public static int DeviceEditGenericInput_deviceEditdrawableVisible = 3;

    /**
     * Atributos de EditProfileEmailInput.
     */
    public static int[] EditProfileEmailInput = { 2130969030, 2130969031 };

    public static int EditProfileEmailInput_editProfileEmailColorHint = 0;

    public static int EditProfileEmailInput_editProfileEmailHint = 1;

    /**
     * Atributos de EditProfileGenericInput.
     */
    public static int[] EditProfileGenericInput = { 2130969021, 2130969032, 2130969033, 2130969034, 2130969035,
            2130969076, 2130969116 };

    public static int EditProfileGenericInput_drawableVisible = 0;

    public static int EditProfileGenericInput_editProfileGenericColorHint = 1;

    public static int EditProfileGenericInput_editProfileGenericHint = 2;

    public static int EditProfileGenericInput_editProfileGenericInputContentType = 3;

    public static int EditProfileGenericInput_editProfileGenericInputPencilIcon = 4;

    public static int EditProfileGenericInput_errorMessage = 5;

    public static int EditProfileGenericInput_filterEmoji = 6;

    /**
     * Atributos de EmailInput.
     */
    public static int[] EmailInput = { 2130969051, 2130969052 };

    public static int EmailInput_emailTextHint = 0;

    public static int EmailInput_emailTextMessageStyle = 1;

    /** Atributos de ExpandableDataView. */
    public static int[] ExpandableDataView = { 2130968982, 2130969975 };

    public static int ExpandableDataView_description = 0;

    public static int ExpandableDataView_title = 1;

    /**
     * Atributos de GenericEditText.
     */
    public static int[] GenericEditText = { 2130969037, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
            2130969044, 2130969045 };

    public static int GenericEditText_editTextBlock = 0;

    public static int GenericEditText_editTextColorHint = 1;

    public static int GenericEditText_editTextHint = 2;

    public static int GenericEditText_editTextInputContentType = 3;

    public static int GenericEditText_editTextMaxLength = 4;

    public static int GenericEditText_editTextMinWidth = 5;

    public static int GenericEditText_editTextRequired = 6;

    public static int GenericEditText_editTextSize = 7;

    /**
     * Atributos de GenericTabs.
     */
    public static int[] GenericTabs = { 2130969118, 2130969241, 2130969687 };

    public static int GenericTabs_firstTabTitle = 0;

    public static int GenericTabs_initialTab = 1;

    public static int GenericTabs_secondTabTitle = 2;

    /**
     * Atributos de GenericTwoImageButtons.
     */
    public static int[] GenericTwoImageButtons = { 2130969380, 2130969381, 2130969668, 2130969669 };

    public static int GenericTwoImageButtons_leftImgSrc = 0;

    public static int GenericTwoImageButtons_leftTvText = 1;

    public static int GenericTwoImageButtons_rightImgSrc = 2;

    public static int GenericTwoImageButtons_rightTvText = 3;

    /**
     * Atributos de IconButton.
     */
    public static int[] IconButton = { 16842904, 16842964, 16843033, 16843087, 2130969895 };

    public static int IconButton_android_background = 1;

    public static int IconButton_android_src = 2;

    public static int IconButton_android_text = 3;

    public static int IconButton_android_textColor = 0;

    public static int IconButton_textGravity = 4;

    /**
     * Atributos de InputField.
     */
    public static int[] InputField = { 16842766, 16842901, 16842904, 16843087, 16843104, 16843364, 2130968647,
            2130968747, 2130968950, 2130968952, 2130969116, 2130969184, 2130969185, 2130969188, 2130969189,
            2130969222, 2130969223, 2130969226, 2130969227, 2130969391, 2130969435, 2130969603, 2130969621,
            2130969682, 2130969717, 2130969886, 2130969887, 2130969891, 2130969894, 2130969895, 2130969896,
            2130969897, 2130969898, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915,
            2130969916, 2130969921, 2130969922, 2130969923, 2130969924, 2130969931, 2130969932, 2130969933,
            2130969934, 2130969943, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033,
            2130970034, 2130970035, 2130970036, 2130970037 };

    public static int InputField_android_enabled = 0;

    public static int InputField_android_imeOptions = 5;

    public static int InputField_android_maxLength = 4;

    public static int InputField_android_text = 3;

    public static int InputField_android_textColor = 2;

    public static int InputField_android_textSize = 1;

    public static int InputField_autoFill = 6;

    public static int InputField_canPaste = 7;

    public static int InputField_cursorColor = 8;

    public static int InputField_cursorWidth = 9;

    public static int InputField_filterEmoji = 10;

    public static int InputField_hidden = 11;

    public static int InputField_hiddenChar = 12;

    public static int InputField_hideErrors = 13;

    public static int InputField_hideHintOnFocus = 14;

    public static int InputField_imageLeft = 15;

    public static int InputField_imageLeftUnderline = 16;

    public static int InputField_imageRight = 17;

    public static int InputField_imageRightUnderline = 18;

    public static int InputField_lines = 19;

    public static int InputField_mask = 20;

    public static int InputField_partLength = 21;

    public static int InputField_placeholderHint = 22;

    public static int InputField_scrollOnFocus = 23;

    public static int InputField_showCursor = 24;

    public static int InputField_textCharSpace = 25;

    public static int InputField_textCharWidth = 26;

    public static int InputField_textDisabledColor = 27;

    public static int InputField_textFont = 28;

    public static int InputField_textGravity = 29;

    public static int InputField_textHint = 30;

    public static int InputField_textHintColor = 31;

    public static int InputField_textHintFont = 32;

    public static int InputField_textMessage = 33;

    public static int InputField_textMessageColor = 34;

    public static int InputField_textMessageColorError = 35;

    public static int InputField_textMessageFont = 36;

    public static int InputField_textMessageGravity = 37;

    public static int InputField_textMessageSize = 38;

    public static int InputField_textMessageStyle = 39;

    public static int InputField_textPrefix = 40;

    public static int InputField_textPrefixColor = 41;

    public static int InputField_textPrefixFont = 42;

    public static int InputField_textPrefixSize = 43;

    public static int InputField_textSuffix = 44;

    public static int InputField_textSuffixColor = 45;

    public static int InputField_textSuffixFont = 46;

    public static int InputField_textSuffixSize = 47;

    public static int InputField_textViewAlignment = 48;

    public static int InputField_twoParts = 49;

    public static int InputField_type = 50;

    public static int InputField_underline = 51;

    public static int InputField_underlineColor = 52;

    public static int InputField_underlineColorError = 53;

    public static int InputField_underlineColorFocused = 54;

    public static int InputField_underlineOffset = 55;

    public static int InputField_underlinePrefix = 56;

    public static int InputField_underlineSuffix = 57;

    public static int InputField_underlineWidth = 58;

    /** Atributos de KeyboardView. */
    public static int[] KeyboardView = { 2130969713 };

    public static int KeyboardView_showCancel = 0;

    /**
     * Atributos de NavItemView.
     */
    public static int[] NavItemView = { 16843087 };

    public static int NavItemView_android_text = 0;

    /**
     * Atributos de PhoneNumberInput.
     */
    public static int[] PhoneNumberInput = { 2130969187, 2130969190, 2130969616, 2130969617, 2130969618, 2130969619 };

    public static int PhoneNumberInput_hideErrorWithGone = 0;

    public static int PhoneNumberInput_hideInputFieldLabels = 1;

    public static int PhoneNumberInput_phoneInputCountryCode = 2;

    public static int PhoneNumberInput_phoneInputHidePrefix = 3;

    public static int PhoneNumberInput_phoneInputLabel = 4;

    public static int PhoneNumberInput_phoneNumberInputHint = 5;

    /** Atributos de PinRowET. */
    public static int[] PinRowET = { 2130969284 };

    public static int PinRowET_keyboardAlwaysVisible = 0;

    /**
     * Atributos de QuantityComponent.
     */
    public static int[] QuantityComponent = { 16843364 };

    public static int QuantityComponent_android_imeOptions = 0;

    /**
     * Atributos de SecretCodeInput.
     */
    public static int[] SecretCodeInput = { 2130969688, 2130969689 };

    public static int SecretCodeInput_secretCodeInputContentType = 0;

    public static int SecretCodeInput_secretCodeInputNumFields = 1;

    /** Atributos de Tab. */
    public static int[] Tab = { 2130968615, 2130969840 };

    public static int Tab_active = 0;

    public static int Tab_text = 1;

    /**
     * Atributos de TextViewAutoSize.
     */
    public static int[] TextViewAutoSize = { 2130969494, 2130969509, 2130969782 };

    public static int TextViewAutoSize_maxTextSize = 0;

    public static int TextViewAutoSize_minTextSize = 1;

    public static int TextViewAutoSize_stepTextSize = 2;

    /**
     * Atributos de ToastWebView.
     */
    public static int[] ToastWebView = { 2130968646, 2130968648, 2130968649, 2130969056, 2130969696, 2130969716,
            2130969971, 2130970040 };

    public static int ToastWebView_autoDismiss = 0;

    public static int ToastWebView_autoInit = 1;

    public static int ToastWebView_autoLoad = 2;

    public static int ToastWebView_enableExternalLinks = 3;

    public static int ToastWebView_shadow = 4;

    public static int ToastWebView_showCloseButton = 5;

    public static int ToastWebView_time = 6;

    public static int ToastWebView_url = 7;

    /** Atributos de VerifiedBanner. */
    public static int[] VerifiedBanner = { 2130968689 };

    public static int VerifiedBanner_bannerBackgroundColor = 0;

    /**
     * Atributos de WarningCardView.
     */
    public static int[] WarningCardView = { 16842904, 16843087 };

    public static int WarningCardView_android_text = 1;

    public static int WarningCardView_android_textColor = 0;

  }

  public static final class xml {

    public static int authenticator = 2132148227;

    public static int contacts = 2132148228;

    public static int file_paths = 2132148229;

    public static int shortcuts = 2132148230;

    public static int syncadapter = 2132148231;
  }

}
