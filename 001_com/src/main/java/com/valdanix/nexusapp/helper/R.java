package com.valdanix.nexusapp.helper;

public final class R {
  private R() {}

  public static final class attr {
    public static final int leftIcon = 2130903690;
    public static final int leftIconInvisible = 2130903691;
    public static final int rightIcon = 2130903908;
    public static final int title = 2130904119;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131034145;
    public static final int colorBackground = 2131034158;
    public static final int colorBackgroundAppIcon = 2131034159;
    public static final int colorBlackTranslucent50 = 2131034160;
    public static final int colorBlackTranslucent80 = 2131034161;
    public static final int colorBorder = 2131034162;
    public static final int colorBorderAppIcon = 2131034163;
    public static final int colorDanger = 2131034164;
    public static final int colorDangerTranslucent10 = 2131034165;
    public static final int colorDangerTranslucent15 = 2131034166;
    public static final int colorDialogTitle = 2131034167;
    public static final int colorDisabled = 2131034168;
    public static final int colorDivider = 2131034169;
    public static final int colorInstallBackground = 2131034170;
    public static final int colorLoadingBackground = 2131034171;
    public static final int colorNegative = 2131034172;
    public static final int colorPlaceholder = 2131034173;
    public static final int colorPrimary = 2131034174;
    public static final int colorPrimaryDarkTrans = 2131034175;
    public static final int colorPrimaryTranslucent10 = 2131034176;
    public static final int colorPrimaryTranslucent50 = 2131034177;
    public static final int colorRippleDark = 2131034178;
    public static final int colorRippleLight = 2131034179;
    public static final int colorSecondaryText = 2131034180;
    public static final int colorSubMessageText = 2131034181;
    public static final int colorSubText = 2131034182;
    public static final int colorSucceed = 2131034183;
    public static final int colorText = 2131034184;
    public static final int colorTextYellow = 2131034185;
    public static final int colorTitle = 2131034186;
    public static final int colorToolbarTitle = 2131034187;
    public static final int colorTranslucent75 = 2131034188;
    public static final int ic_launcher_background = 2131034237;
    public static final int purple_200 = 2131034872;
    public static final int purple_500 = 2131034873;
    public static final int purple_700 = 2131034874;
    public static final int teal_200 = 2131034887;
    public static final int teal_700 = 2131034888;
    public static final int white = 2131034891;
    public static final int white_disabled_material = 2131034892;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_app_icon = 2131165318;
    public static final int ic_arrow_right = 2131165320;
    public static final int ic_file = 2131165323;
    public static final int ic_folder = 2131165324;
    public static final int ic_menu = 2131165329;
    public static final int ic_toolbar_back = 2131165335;

    private drawable() {}
  }

  public static final class id {
    public static final int iv_left = 2131230918;
    public static final int iv_right = 2131230919;
    public static final int iv_type_clickable = 2131230920;
    public static final int iv_type_icon = 2131230921;
    public static final int layout_file_info = 2131230926;
    public static final int progress = 2131231041;
    public static final int rv_files = 2131231055;
    public static final int toolbar = 2131231146;
    public static final int tv_file_name = 2131231158;
    public static final int tv_file_size = 2131231159;
    public static final int tv_files_title = 2131231160;
    public static final int tv_title = 2131231161;
    public static final int webView = 2131231174;

    private id() {}
  }

  public static final class layout {
    public static final int activity_browser = 2131427356;
    public static final int activity_main = 2131427357;
    public static final int item_file_info = 2131427374;
    public static final int layout_toolbar_kit = 2131427375;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131623964;
    public static final int title_browser = 2131624096;
    public static final int title_choose_file = 2131624097;

    private string() {}
  }

  public static final class style {
    public static final int Theme_AppLab = 2131690017;
    public static final int Theme_AppLab_Base = 2131690018;
    public static final int divider_horizontal = 2131690589;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ToolbarKit = { 2130903690, 2130903691, 2130903908, 2130904119 };
    public static final int ToolbarKit_leftIcon = 0;
    public static final int ToolbarKit_leftIconInvisible = 1;
    public static final int ToolbarKit_rightIcon = 2;
    public static final int ToolbarKit_title = 3;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths = 2131820544;

    private xml() {}
  }
}
