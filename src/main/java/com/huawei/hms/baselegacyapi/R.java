package com.huawei.hms.baselegacyapi;

/**
 * Wrapper class for resources
 *
 */
public final class R {

    public R() {
    }

    public static final class layout {

        public static int activity_endisable_service = 2131558481;

        public layout() {
        }
    }

    public static final class color {

        public static int emui_color_gray_1 = 2131099810;

        public static int emui_color_gray_10 = 2131099811;

        public static int emui_color_gray_7 = 2131099812;

        public color() {
        }
    }

    public static final class id {

        public static int enable_service_text = 2131362458;

        public id() {
        }
    }

    public static final class string {

        public static int hms_apk_not_installed_hints = 2131953430;

        public static int hms_bindfaildlg_message = 2131953431;

        public static int hms_bindfaildlg_title = 2131953432;

        public static int hms_confirm = 2131953433;

        public static int hms_is_spoof = 2131953434;

        public static int hms_spoof_hints = 2131953436;

        public string() {
        }
    }

    public static final class style {

        public static int Base_Translucent = 2132017450;

        public style() {
        }
    }
}
