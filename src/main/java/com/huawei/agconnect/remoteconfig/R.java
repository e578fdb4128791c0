package com.huawei.agconnect.remoteconfig;

/**
 * Defines symbolic names for all of the resources in your project.
 */
public final class R {
  /**
   * Values for ids in your project.
   */
  public static final class id {
    public static int divider = 2131362406;
    public static int enable_service_text = 2131362458;
  }

  /**
   * Values for layouts in your project.
   */
  public static final class layout {
    public static int activity_endisable_service = 2131558481;
  }

  /**
   * Values for strings in your project.
   */
  public static final class string {
    public static int app_name = 2131952399;
    public static int hms_bindfaildlg_message = 2131953431;
    public static int hms_bindfaildlg_title = 2131953432;
    public static int hms_confirm = 2131953433;
    public static int push_cat_body = 2131954599;
    public static int push_cat_head = 2131954600;
  }

  /**
   * Values for color in your project.
   */
  public static final class color {
    public static int emui_color_gray_1 = 2131099810;
    public static int emui_color_gray_10 = 2131099811;
    public static int emui_color_gray_7 = 2131099812;
  }
}
