package com.google.android.gms.appindexing;

public final class R
{
  public static final class attr
  {
    public static final int circleCrop = 2130772193;
    public static final int imageAspectRatio = 2130772192;
    public static final int imageAspectRatioAdjust = 2130772191;
  }

  public static final class color
  {
    public static final int common_action_bar_splitter = 2131623967;
    public static final int common_signin_btn_dark_text_default = 2131623968;
    public static final int common_signin_btn_dark_text_disabled = 2131623969;
    public static final int common_signin_btn_dark_text_focused = 2131623970;
    public static final int common_signin_btn_dark_text_pressed = 2131623971;
    public static final int common_signin_btn_default_background = 2131623972;
    public static final int common_signin_btn_light_text_default = 2131623973;
    public static final int common_signin_btn_light_text_disabled = 2131623974;
    public static final int common_signin_btn_light_text_focused = 2131623975;
    public static final int common_signin_btn_light_text_pressed = 2131623976;
    public static final int common_signin_btn_text_dark = 2131624071;
    public static final int common_signin_btn_text_light = 2131624072;
  }

  public static final class drawable
  {
    public static final int common_full_open_on_phone = 2130837584;
    public static final int common_ic_googleplayservices = 2130837585;
  }

  public static final class id
  {
    public static final int adjust_height = 2131689528;
    public static final int adjust_width = 2131689529;
    public static final int none = 2131689490;
    public static final int normal = 2131689486;
    public static final int wrap_content = 2131689495;
  }

  public static final class integer
  {
    public static final int google_play_services_version = 2131492869;
  }

  public static final class raw
  {
  }

  public static final class string
  {
    public static final int auth_google_play_services_client_facebook_display_name = 2131296314;
    public static final int auth_google_play_services_client_google_display_name = 2131296315;
    public static final int common_android_wear_notification_needs_update_text = 2131296275;
    public static final int common_android_wear_update_text = 2131296276;
    public static final int common_android_wear_update_title = 2131296277;
    public static final int common_google_play_services_api_unavailable_text = 2131296278;
    public static final int common_google_play_services_enable_button = 2131296279;
    public static final int common_google_play_services_enable_text = 2131296280;
    public static final int common_google_play_services_enable_title = 2131296281;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296282;
    public static final int common_google_play_services_install_button = 2131296283;
    public static final int common_google_play_services_install_text_phone = 2131296284;
    public static final int common_google_play_services_install_text_tablet = 2131296285;
    public static final int common_google_play_services_install_title = 2131296286;
    public static final int common_google_play_services_invalid_account_text = 2131296287;
    public static final int common_google_play_services_invalid_account_title = 2131296288;
    public static final int common_google_play_services_needs_enabling_title = 2131296289;
    public static final int common_google_play_services_network_error_text = 2131296290;
    public static final int common_google_play_services_network_error_title = 2131296291;
    public static final int common_google_play_services_notification_needs_update_title = 2131296292;
    public static final int common_google_play_services_notification_ticker = 2131296293;
    public static final int common_google_play_services_sign_in_failed_text = 2131296294;
    public static final int common_google_play_services_sign_in_failed_title = 2131296295;
    public static final int common_google_play_services_unknown_issue = 2131296296;
    public static final int common_google_play_services_unsupported_text = 2131296297;
    public static final int common_google_play_services_unsupported_title = 2131296298;
    public static final int common_google_play_services_update_button = 2131296299;
    public static final int common_google_play_services_update_text = 2131296300;
    public static final int common_google_play_services_update_title = 2131296301;
    public static final int common_google_play_services_updating_text = 2131296302;
    public static final int common_google_play_services_updating_title = 2131296303;
    public static final int common_open_on_phone = 2131296304;
  }

  public static final class style
  {
  }

  public static final class styleable
  {
    public static final int[] LoadingImageView = { 2130772191, 2130772192, 2130772193 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
  }
}
