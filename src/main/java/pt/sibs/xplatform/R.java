package pt.sibs.xplatform;

public final class R {
    public static final class anim {
        public static int check_animation = 2130968600;
        public static int circle_stroke_end_animation = 2130968601;
        public static int circle_stroke_path_animation = 2130968602;
        public static int circle_stroke_width_animation = 2130968603;
        public static int fadein_animation = 2130968611;
        public static int zoomin_animation = 2130968636;
        public static int zoomout_animation = 2130968637;
    }

    public static final class animator {
        public static int flip_in = 2130837507;
        public static int flip_out = 2130837508;
    }

    public static final class color {
        public static int black = 2131099708;
        public static int black_overlay = 2131099710;
        public static int custom_blue = 2131099761;
        public static int green = 2131099828;
        public static int light_blue_600 = 2131099901;
        public static int light_blue_900 = 2131099902;
        public static int light_blue_A200 = 2131099903;
        public static int light_blue_A400 = 2131099904;
        public static int purple_200 = 2131100586;
        public static int purple_500 = 2131100587;
        public static int purple_700 = 2131100588;
        public static int red = 2131100589;
        public static int teal_200 = 2131100621;
        public static int teal_700 = 2131100622;
        public static int transparent = 2131100655;
        public static int white = 2131100667;
    }

    public static final class dimen {
        public static int margin_large = 2131165978;
        public static int margin_medium = 2131165979;
        public static int margin_small = 2131165980;
        public static int margin_xlarge = 2131165981;
        public static int margin_xsmall = 2131165982;
        public static int preview_radius = 2131166321;
        public static int rect_button_height = 2131166326;
        public static int rect_button_margin = 2131166327;
        public static int rect_button_width = 2131166328;
        public static int round_button_custom = 2131166334;
        public static int round_button_large = 2131166335;
        public static int round_button_medium = 2131166336;
        public static int round_button_small = 2131166337;
        public static int shutter_button_margin = 2131166342;
        public static int spacing_large = 2131166344;
        public static int spacing_medium = 2131166345;
        public static int spacing_small = 2131166346;
        public static int stroke_large = 2131166360;
        public static int stroke_medium = 2131166361;
        public static int stroke_small = 2131166362;
    }

    public static final class drawable {
        public static int animated_background_checkmark = 2131230953;
        public static int animated_success_foreground_checkmark = 2131230954;
        public static int button_rounded_bg = 2131231215;
        public static int checkmark_background_vector_drawable = 2131231235;
        public static int checkmark_success_foreground = 2131231236;
        public static int dialog_bg = 2131231271;
        public static int ic_camera_close = 2131231553;
        public static int ic_ocr_front_registered = 2131231730;
        public static int ic_ocr_show_back_of_document = 2131231731;
        public static int ic_passcode = 2131231739;
        public static int ic_shutter = 2131231785;
        public static int ic_shutter_focused = 2131231786;
        public static int ic_shutter_normal = 2131231787;
        public static int ic_shutter_pressed = 2131231788;
        public static int id_back = 2131231840;
        public static int id_front = 2131231841;
        public static int nfc = 2131231926;
        public static int rectangle = 2131231958;
        public static int rectangle_ok = 2131231959;
        public static int success_circle = 2131231972;
    }

    public static final class ViewIds {
        public static int bottomInfo_view = 2131362099;
        public static int bottomLine = 2131362100;
        public static int bottomLine01 = 2131362101;
        public static int btn_cancel = 2131362192;
        public static int btn_continue = 2131362194;
        public static int buttonCancel = 2131362208;
        public static int camera_close_button = 2131362232;
        public static int camera_logo = 2131362234;
        public static int camera_ui_container = 2131362235;
        public static int card_back = 2131362257;
        public static int card_front = 2131362258;
        public static int card_main_text = 2131362260;
        public static int detectedBoundingBox = 2131362391;
        public static int editText_code = 2131362441;
        public static int field_scanner = 2131362515;
        public static int hologram = 2131362618;
        public static int leftLine = 2131362847;
        public static int leftLine01 = 2131362848;
        public static int linearLayout = 2131362857;
        public static int lt_animation = 2131362910;
        public static int overlay = 2131363173;
        public static int passcode_button = 2131363183;
        public static int progress_view = 2131363253;
        public static int rightLine = 2131363321;
        public static int rightLine01 = 2131363322;
        public static int textView_Header = 2131363628;
        public static int textView_status = 2131363629;
        public static int topLine = 2131363665;
        public static int topLine01 = 2131363666;
        public static int upload_view = 2131363993;
        public static int view_finder = 2131364014;
        public static int webView = 2131364054;
    }

    public static final class layout {
        public static int custom_nfc = 2131558610;
        public static int custom_webview = 2131558612;
        public static int id_camera_ui_container = 2131558674;
        public static int ocr_camera_ui_container = 2131558806;
        public static int passcode_custom_choose_dialog = 2131558809;
    }

    public static final class raw {
        public static int nfc_animation = 2131886110;
    }

    public static final class string {
        public static int bottom_help_text1 = 2131952499;
        public static int bottom_help_text2 = 2131952500;
        public static int bottom_help_text3 = 2131952501;
        public static int bottom_help_text4 = 2131952502;
        public static int capture_button_alt = 2131952531;
        public static int card_back_text = 2131952563;
        public static int card_front_text = 2131952564;
        public static int close_button_alt = 2131952656;
        public static int document_mrz_page_message = 2131953117;
        public static int nfc_cancel_button = 2131954198;
        public static int nfc_status = 2131954219;
        public static int nfc_tag_detected = 2131954220;
        public static int nfc_tag_disconnected = 2131954221;
        public static int nfc_tag_lost = 2131954222;
        public static int nfc_tag_reading = 2131954223;
        public static int nfc_tag_retry = 2131954224;
        public static int nfc_title = 2131954225;
        public static int passport_front_text = 2131954378;
        public static int residence_permit_back_text = 2131954760;
        public static int residence_permit_front_text = 2131954761;
        public static int unkown_doc_back_text = 2131955378;
        public static int unkown_doc_front_text = 2131955379;
    }

    public static final class style {
        public static int NFCDialogButton = 2132017521;
        public static int Theme_NFC_TextAppearance = 2132017848;
        public static int Theme_NFC_TextAppearance_Button = 2132017849;
        public static int Theme_NFC_TextAppearance_Status = 2132017850;
        public static int Theme_NFC_TextAppearance_Title = 2132017851;
        public static int Theme_OCR_TextAppearance = 2132017852;
        public static int Theme_OCR_TextAppearance_Status = 2132017853;
        public static int Theme_OCR_TextAppearance_Title = 2132017854;
    }
    public static final class id {
        public static int bottomInfo_view = 0x7f0a0133;
        public static int bottomLine = 0x7f0a0134;
        public static int bottomLine01 = 0x7f0a0135;
        public static int btn_cancel = 0x7f0a0190;
        public static int btn_continue = 0x7f0a0192;
        public static int buttonCancel = 0x7f0a01a0;
        public static int camera_close_button = 0x7f0a01b8;
        public static int camera_logo = 0x7f0a01ba;
        public static int card_back = 0x7f0a01d1;
        public static int card_front = 0x7f0a01d2;
        public static int card_main_text = 0x7f0a01d4;
        public static int detectedBoundingBox = 0x7f0a0257;
        public static int editText_code = 0x7f0a0289;
        public static int field_scanner = 0x7f0a02d3;
        public static int hologram = 0x7f0a033a;
        public static int leftLine = 0x7f0a041f;
        public static int leftLine01 = 0x7f0a0420;
        public static int linearLayout = 0x7f0a0429;
        public static int lt_animation = 0x7f0a045e;
        public static int overlay = 0x7f0a0565;
        public static int passcode_button = 0x7f0a056f;
        public static int progress_view = 0x7f0a05b5;
        public static int rightLine = 0x7f0a05f9;
        public static int rightLine01 = 0x7f0a05fa;
        public static int textView_Header = 0x7f0a072c;
        public static int textView_status = 0x7f0a072d;
        public static int topLine = 0x7f0a0751;
        public static int topLine01 = 0x7f0a0752;
        public static int upload_view = 0x7f0a0899;
        public static int view_finder = 0x7f0a08ae;
        public static int webView = 0x7f0a08d6;
    }
}
