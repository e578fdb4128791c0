package com.elreno.biometrics.sdk;

/** @noinspection ALL*/
public final class R {
  public static final class color {
    public static int biometric_red_500 = 0x7f06003b;

    public static int black = 0x7f06003c;

    public static int blue_300 = 0x7f060040;

    public static int blue_400 = 0x7f060041;

    public static int blue_500 = 0x7f060046;

    public static int blue_600 = 0x7f060047;

    public static int blue_700 = 0x7f060048;

    public static int blue_800 = 0x7f060049;

    public static int blue_hyperlink = 0x7f06004c;

    public static int gray_100 = 0x7f0600aa;

    public static int gray_200 = 0x7f0600ab;

    public static int gray_300 = 0x7f0600ac;

    public static int gray_400 = 0x7f0600ad;

    public static int gray_500 = 0x7f0600ae;

    public static int gray_600 = 0x7f0600af;

    public static int gray_700 = 0x7f0600b0;

    public static int gray_800 = 0x7f0600b1;

    public static int gray_900 = 0x7f0600b2;

    public static int gray_900_half_transparent = 0x7f0600b3;

    public static int main_blue = 0x7f0602b2;

    public static int elreno_id_background = 0x7f06038e;

    public static int white = 0x7f0603fb;
  }

  public static final class dimen {
    public static int face_screen_border_thickness = 0x7f07012c;

    public static int face_screen_border_thickness_progress = 0x7f07012d;

    public static int face_screen_button_radius = 0x7f07012e;

    public static int face_screen_corner_radius = 0x7f07012f;
  }

  public static final class drawable {
    public static int biometric_button = 0x7f080141;

    public static int biometric_button_rounded = 0x7f080142;

    public static int biometric_button_rounded_disabled = 0x7f080143;

    public static int biometric_checkbox_checked = 0x7f080144;

    public static int biometric_checkbox_unchecked = 0x7f080145;

    public static int biometric_circle_progress = 0x7f080146;

    public static int biometric_custom_checkbox = 0x7f080147;

    public static int biometric_empty_divider = 0x7f080148;

    public static int biometric_ic_arrow_down = 0x7f080149;

    public static int biometric_ic_back_arrow = 0x7f08014a;

    public static int biometric_ic_backspace_key = 0x7f08014b;

    public static int biometric_ic_camera = 0x7f08014c;

    public static int biometric_ic_camera_smaller = 0x7f08014d;

    public static int biometric_ic_card = 0x7f08014e;

    public static int biometric_ic_card_front = 0x7f08014f;

    public static int biometric_ic_care = 0x7f080150;

    public static int biometric_ic_check = 0x7f080151;

    public static int biometric_ic_check_circle = 0x7f080152;

    public static int biometric_ic_check_white = 0x7f080153;

    public static int biometric_ic_circle = 0x7f080154;

    public static int biometric_ic_circle_filled = 0x7f080155;

    public static int biometric_ic_circle_x = 0x7f080156;

    public static int biometric_ic_contactless = 0x7f080157;

    public static int biometric_ic_help = 0x7f080158;

    public static int biometric_ic_key = 0x7f080159;

    public static int biometric_ic_list_checks = 0x7f08015a;

    public static int biometric_ic_mrz_card = 0x7f08015b;

    public static int biometric_ic_number_four = 0x7f08015c;

    public static int biometric_ic_number_one = 0x7f08015d;

    public static int biometric_ic_number_three = 0x7f08015e;

    public static int biometric_ic_number_two = 0x7f08015f;

    public static int biometric_ic_passport = 0x7f080160;

    public static int biometric_ic_phone_error = 0x7f080161;

    public static int biometric_ic_pin_code = 0x7f080162;

    public static int biometric_ic_pin_code_check = 0x7f080163;

    public static int biometric_ic_pin_code_config = 0x7f080164;

    public static int biometric_ic_pin_code_error = 0x7f080165;

    public static int biometric_ic_pin_code_user = 0x7f080166;

    public static int biometric_ic_refresh = 0x7f080167;

    public static int biometric_ic_small_progress = 0x7f080168;

    public static int biometric_ic_source_citizen_card = 0x7f080169;

    public static int biometric_ic_source_passport = 0x7f08016a;

    public static int biometric_ic_source_residence_permit = 0x7f08016b;

    public static int biometric_ic_user_card_error = 0x7f08016c;

    public static int biometric_ic_user_check = 0x7f08016d;

    public static int biometric_ic_user_error = 0x7f08016e;

    public static int biometric_ic_user_focus = 0x7f08016f;

    public static int biometric_ic_user_loading = 0x7f080170;

    public static int biometric_ic_vector_checkbox_checked = 0x7f080171;

    public static int biometric_ic_vector_checkbox_unchecked = 0x7f080172;

    public static int biometric_transparent_bg_bordered = 0x7f080173;

    public static int biometrics_elreno_id = 0x7f080174;

    public static int biometrics_elreno_liveness_logo = 0x7f080175;

    public static int ic_powered_multicertid = 0x7f080404;

    public static int ic_powered_multicertid_white = 0x7f080405;

    public static int ic_telvatra_biometrics_liveness_logo = 0x7f08045c;

    public static int transparent_bg_bordered_button = 0x7f0804eb;
  }

  public static final class font {
    public static int biometric_inter_bold_font = 0x7f090008;

    public static int biometric_inter_font = 0x7f090009;

    public static int biometric_tt_demibold = 0x7f09000a;
  }

  public static final class id {
    public static int back_btn = 0x7f0a011b;

    public static int compose_view = 0x7f0a01fe;

    public static int continueBtn = 0x7f0a0228;

    public static int guide_h07 = 0x7f0a0315;

    public static int guide_h10 = 0x7f0a0316;

    public static int guide_h80 = 0x7f0a0317;

    public static int guide_h90 = 0x7f0a0318;

    public static int guide_v05 = 0x7f0a0319;

    public static int guide_v95 = 0x7f0a031a;

    public static int layoutToggleBtn = 0x7f0a041b;

    public static int loading = 0x7f0a044c;

    public static int toggleBtn = 0x7f0a0749;

    public static int toggleText = 0x7f0a074a;

    public static int webview = 0x7f0a08d8;
  }

  public static final class layout {
    public static int biometric_compose_view = 0x7f0d00ba;

    public static int biometric_data_policy = 0x7f0d00bb;

    public static int biometric_webview = 0x7f0d00bc;
  }

  public static final class raw {
    public static int animation_id_document_complete_scan = 0x7f120000;

    public static int animation_id_document_reading = 0x7f120001;

    public static int animation_id_document_scan = 0x7f120002;

    public static int animation_passport_reading = 0x7f120003;

    public static int animation_passport_scan = 0x7f120004;
        public static int lottie_dragged_nfc_alone = 0x7f120005;
        public static int phoneanimation = 0x7f120006;
  }

  public static final class string {
    public static int address_pin = 0x7f130254;

    public static int address_pin_description = 0x7f130255;

    public static int ask_always = 0x7f130315;

    public static int ask_when_necessary = 0x7f130316;

    public static int attributes_cmd = 0x7f130345;

    public static int attributes_cmd_description = 0x7f130346;

    public static int attributes_description = 0x7f130347;

    public static int attributes_title = 0x7f130348;

    public static int cancel = 0x7f130387;

    public static int cc_attributes_collected = 0x7f1303bb;

    public static int cc_chip_reading_description = 0x7f1303bc;

    public static int cc_chip_reading_info_first = 0x7f1303bd;

    public static int cc_insert_address_pin = 0x7f1303be;

    public static int cc_mrz_scan_fourth = 0x7f1303bf;

    public static int cc_mrz_scan_second = 0x7f1303c0;

    public static int cc_mrz_scan_third = 0x7f1303c1;

    public static int cc_ocr_scan_fourth = 0x7f1303c2;

    public static int cc_ocr_scan_second = 0x7f1303c3;

    public static int cc_ocr_scan_third = 0x7f1303c4;

    public static int cc_ocr_source = 0x7f1303c5;

    public static int cc_read_chip = 0x7f1303c6;

    public static int cc_show_nfc_settings_description = 0x7f1303c7;

    public static int cc_source = 0x7f1303c8;

    public static int cc_take_photo_back = 0x7f1303c9;

    public static int cc_take_photo_front = 0x7f1303ca;

    public static int check_information_collect = 0x7f130403;

    public static int chip_reading_description_tag_detected = 0x7f130404;

    public static int chip_reading_info_second = 0x7f130405;

    public static int chip_reading_info_title = 0x7f130406;

    public static int chip_reading_title = 0x7f130407;

    public static int chip_ready_read = 0x7f130408;

    public static int choose_pin_description = 0x7f13040a;

    public static int citizen_description = 0x7f13040b;

    public static int citizen_title = 0x7f13040c;

    public static int cmd = 0x7f130413;

    public static int cmd_authenticate = 0x7f130414;

    public static int cmd_box_first_item = 0x7f130415;

    public static int cmd_box_second_item = 0x7f130416;

    public static int cmd_box_third_item = 0x7f130417;

    public static int cmd_box_title = 0x7f130418;

    public static int cmd_button = 0x7f130419;

    public static int cmd_confirm_btn = 0x7f13041a;

    public static int cmd_description = 0x7f13041b;

    public static int cmd_read_instructions = 0x7f13041c;

    public static int collected_data_chip_description = 0x7f13041d;

    public static int collecting_data_btn = 0x7f13041e;

    public static int confirm_pin = 0x7f13046d;

    public static int continue_text = 0x7f1304b9;

    public static int continue_without_address_pin = 0x7f1304ba;

    public static int data_handled_title = 0x7f1305c0;

    public static int data_policy_button_title = 0x7f1305c1;

    public static int data_policy_store_key = 0x7f1305c2;

    public static int data_policy_toast_text = 0x7f1305c3;

    public static int data_policy_toogle_title = 0x7f1305c4;

    public static int define_new_pin_code = 0x7f1305d1;

    public static int define_pin = 0x7f1305d2;

    public static int error_address_pin = 0x7f1306a8;

    public static int error_address_pin_blocked = 0x7f1306a9;

    public static int error_address_pin_blocked_description = 0x7f1306aa;

    public static int error_address_pin_blocked_filled_btn = 0x7f1306ab;

    public static int error_address_pin_blocked_underline_btn = 0x7f1306ac;

    public static int error_address_pin_description = 0x7f1306ad;

    public static int error_address_pin_filled_btn = 0x7f1306ae;

    public static int error_address_pin_outlined_btn = 0x7f1306af;

    public static int error_address_pin_underline_btn = 0x7f1306b0;

    public static int exceeded_pin_retries_description = 0x7f1306ba;

    public static int exceeded_pin_retries_title = 0x7f1306bb;

    public static int failed_confirm_pin_description = 0x7f1306c3;

    public static int failed_pin_description = 0x7f1306c5;

    public static int film_your_face = 0x7f1306c9;

    public static int forgot_your_address_pin = 0x7f1306e6;

    public static int generic_error_description = 0x7f1306ea;

    public static int generic_error_title = 0x7f1306eb;

    public static int identification_box_first_item = 0x7f130723;

    public static int identification_box_second_item = 0x7f130724;

    public static int identification_box_title = 0x7f130725;

    public static int identification_method_title = 0x7f130726;

    public static int info_define_pin = 0x7f130732;

    public static int info_define_pin_button = 0x7f130733;

    public static int info_define_pin_description = 0x7f130734;

    public static int insert_pin_again_description = 0x7f130740;

    public static int invalid_document_description = 0x7f130746;

    public static int invalid_document_title = 0x7f130747;

    public static int liveness_authentication_failed_description = 0x7f130795;

    public static int liveness_authentication_failed_title = 0x7f130796;

    public static int liveness_box_first = 0x7f130797;

    public static int liveness_box_first_item = 0x7f130798;

    public static int liveness_box_second = 0x7f130799;

    public static int liveness_box_second_item = 0x7f13079a;

    public static int liveness_box_title = 0x7f13079b;

    public static int liveness_check_identity = 0x7f13079c;

    public static int liveness_error_description = 0x7f13079d;

    public static int liveness_error_title = 0x7f13079e;

    public static int liveness_identification_register_title = 0x7f13079f;

    public static int liveness_identification_validation_title = 0x7f1307a0;

    public static int liveness_retry_description = 0x7f1307a2;

    public static int liveness_retry_title = 0x7f1307a3;

    public static int liveness_toggle_description = 0x7f1307a5;

    public static int mid_attr_address = 0x7f1308cb;

    public static int mid_attr_birthday = 0x7f1308cc;

    public static int mid_attr_birthplace = 0x7f1308cd;

    public static int mid_attr_citizen_card_phone_number = 0x7f1308ce;

    public static int mid_attr_civil_identification_number = 0x7f1308cf;

    public static int mid_attr_complete_doc_identification_number = 0x7f1308d0;

    public static int mid_attr_complete_name = 0x7f1308d1;

    public static int mid_attr_digit_control = 0x7f1308d2;

    public static int mid_attr_document_access_number = 0x7f1308d3;

    public static int mid_attr_document_holder_name = 0x7f1308d4;

    public static int mid_attr_document_issuer_country = 0x7f1308d5;

    public static int mid_attr_document_remarks_back = 0x7f1308d6;

    public static int mid_attr_document_remarks_front = 0x7f1308d7;

    public static int mid_attr_document_type = 0x7f1308d8;

    public static int mid_attr_email = 0x7f1308d9;

    public static int mid_attr_expiration_extended_date = 0x7f1308da;

    public static int mid_attr_father_complete_name = 0x7f1308db;

    public static int mid_attr_father_first_name = 0x7f1308dc;

    public static int mid_attr_father_last_name = 0x7f1308dd;

    public static int mid_attr_first_name = 0x7f1308de;

    public static int mid_attr_foreign_document_identification_number = 0x7f1308df;

    public static int mid_attr_health_identification_number = 0x7f1308e0;

    public static int mid_attr_height = 0x7f1308e1;

    public static int mid_attr_idcard_back_image = 0x7f1308e2;

    public static int mid_attr_idcard_contacts_names = 0x7f1308e3;

    public static int mid_attr_idcard_front_image = 0x7f1308e4;

    public static int mid_attr_idcard_phone_number_code = 0x7f1308e5;

    public static int mid_attr_identification_card_expedition_date = 0x7f1308e6;

    public static int mid_attr_identification_card_expiration_date = 0x7f1308e7;

    public static int mid_attr_last_name = 0x7f1308e8;

    public static int mid_attr_mother_complete_name = 0x7f1308e9;

    public static int mid_attr_mother_first_name = 0x7f1308ea;

    public static int mid_attr_mother_last_name = 0x7f1308eb;

    public static int mid_attr_nationality = 0x7f1308ec;

    public static int mid_attr_passport_number = 0x7f1308ed;

    public static int mid_attr_person_title_name = 0x7f1308ee;

    public static int mid_attr_photo = 0x7f1308ef;

    public static int mid_attr_profession = 0x7f1308f0;

    public static int mid_attr_residence_permit_number = 0x7f1308f1;

    public static int mid_attr_resident_permit_type = 0x7f1308f2;

    public static int mid_attr_sex = 0x7f1308f3;

    public static int mid_attr_signature = 0x7f1308f4;

    public static int mid_attr_social_security_number = 0x7f1308f5;

    public static int mid_attr_tax_number = 0x7f1308f6;

    public static int mid_attr_telephone_number = 0x7f1308f7;

    public static int mid_citizen_card_nationality = 0x7f1308f8;

    public static int mrz_box_title = 0x7f130963;

    public static int mrz_first_item = 0x7f130964;

    public static int mrz_second_item = 0x7f130966;

    public static int new_liveness_box_title = 0x7f1309e2;

    public static int nfc_active_authentication_public_key_info = 0x7f130a13;

    public static int nfc_additional_personal_details = 0x7f130a14;

    public static int nfc_address = 0x7f130a15;

    public static int nfc_card_acess = 0x7f130a17;

    public static int nfc_card_capabilities = 0x7f130a18;

    public static int nfc_card_dir = 0x7f130a19;

    public static int nfc_card_security = 0x7f130a1a;

    public static int nfc_common_data_elements = 0x7f130a1b;

    public static int nfc_description = 0x7f130a1c;

    public static int nfc_displayed_signature = 0x7f130a1d;

    public static int nfc_document_security = 0x7f130a1e;

    public static int nfc_face_identification_features = 0x7f130a1f;

    public static int nfc_finger_identification_features = 0x7f130a20;

    public static int nfc_finish = 0x7f130a21;

    public static int nfc_first_item = 0x7f130a22;

    public static int nfc_identification_title = 0x7f130a23;

    public static int nfc_iris_identification_features = 0x7f130a24;

    public static int nfc_mrz_information = 0x7f130a25;

    public static int nfc_optional_details = 0x7f130a26;

    public static int nfc_second_item = 0x7f130a27;

    public static int nfc_secure_channel = 0x7f130a28;

    public static int nfc_security_options = 0x7f130a29;

    public static int nfc_select_applicaiton = 0x7f130a2a;

    public static int not_found = 0x7f130a45;

    public static int ocr_cc_instruction = 0x7f130a55;

    public static int ocr_error_retry_btn = 0x7f130a56;

    public static int ocr_error_retry_description = 0x7f130a57;

    public static int ocr_error_retry_title = 0x7f130a58;

    public static int ocr_pp_instruction = 0x7f130a59;

    public static int ocr_tr_instruction = 0x7f130a5a;

    public static int options_empty = 0x7f130aba;

    public static int options_source_description = 0x7f130abb;

    public static int options_source_title = 0x7f130abc;

    public static int passport_description = 0x7f130ac9;

    public static int passport_title = 0x7f130acb;

    public static int permission_denied_description = 0x7f130b2e;

    public static int permission_denied_title = 0x7f130b2f;

    public static int placeholder_text = 0x7f130b41;

    public static int pp_attributes_collected = 0x7f130b42;

    public static int pp_chip_reading_description = 0x7f130b43;

    public static int pp_chip_reading_info_first = 0x7f130b44;

    public static int pp_ocr_source = 0x7f130b45;

    public static int pp_read_chip = 0x7f130b46;

    public static int pp_scan_second = 0x7f130b47;

    public static int pp_scan_third = 0x7f130b48;

    public static int pp_show_nfc_settings_description = 0x7f130b49;

    public static int pp_source = 0x7f130b4a;

    public static int pp_take_photo = 0x7f130b4b;

    public static int read_instructions = 0x7f130bc0;

    public static int request_camera_liveness_permission_description = 0x7f130c43;

    public static int request_camera_mrz_permission_description = 0x7f130c44;

    public static int request_camera_permission_btn = 0x7f130c45;

    public static int request_camera_permission_title = 0x7f130c46;

    public static int residency_description = 0x7f130c4a;

    public static int residency_title = 0x7f130c4b;

    public static int retrieving_error_description = 0x7f130c4e;

    public static int retrieving_error_title = 0x7f130c4f;

    public static int retry_text = 0x7f130c50;

    public static int scan_confirm_first = 0x7f130c58;

    public static int scan_info_title = 0x7f130c59;

    public static int show_nfc_settings_btn = 0x7f130d18;

    public static int show_nfc_settings_title = 0x7f130d19;

    public static int start_chip_reading_info_btn = 0x7f130d2a;

    public static int start_scan_confirm_btn = 0x7f130d2b;

    public static int success_authenticate = 0x7f130de3;

    public static int success_pin_confirmed = 0x7f130de4;

    public static int success_pin_utilization_defined = 0x7f130de5;

    public static int success_register = 0x7f130de6;

    public static int tr_attributes_collected = 0x7f130e30;

    public static int tr_chip_reading_description = 0x7f130e31;

    public static int tr_chip_reading_info_first = 0x7f130e32;

    public static int tr_mrz_scan_fourth = 0x7f130e33;

    public static int tr_mrz_scan_second = 0x7f130e34;

    public static int tr_mrz_scan_third = 0x7f130e35;

    public static int tr_ocr_scan_fourth = 0x7f130e36;

    public static int tr_ocr_scan_second = 0x7f130e37;

    public static int tr_ocr_scan_third = 0x7f130e38;

    public static int tr_ocr_source = 0x7f130e39;

    public static int tr_read_chip = 0x7f130e3a;

    public static int tr_show_nfc_settings_description = 0x7f130e3b;

    public static int tr_source = 0x7f130e3c;

    public static int tr_take_photo_back = 0x7f130e3d;

    public static int tr_take_photo_front = 0x7f130e3e;

    public static int use_pin_description = 0x7f130ede;

    public static int use_pin_to_authenticate = 0x7f130edf;

    public static int validate_pin = 0x7f130ee1;

    public static int validate_pin_description = 0x7f130ee2;

    public static int wait_cmd_button = 0x7f130f55;

    public static int wait_data_description = 0x7f130f56;

    public static int wait_data_nfc = 0x7f130f57;

    public static int wait_data_title = 0x7f130f58;
        public static int approach = 0x7f13005f;
        public static int chip_reading_info = 0x7f130060;
        public static int chip_title_nfc_detected = 0x7f130061;
  }

  public static final class style {
    public static int BiometricsActivityTheme = 0x7f14012b;

    public static int BiometricsBoldText = 0x7f14012c;

    public static int BiometricsText = 0x7f14012d;

    public static int BiometricsTitleText = 0x7f14012e;
  }
}
