package com.valdanix.nexusapp.box;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * true 显示背景模糊
     */
    public static final int isShowBackdrop = 0x7f0302a0;

    /**
     * 动画时长
     */
    public static final int obAnimationDuration = 0x7f0303e7;

    /**
     * 背景颜色
     */
    public static final int obOffColor = 0x7f0303e8;

    /**
     * 背景颜色
     */
    public static final int obOnColor = 0x7f0303e9;

    /**
     * 滑块颜色
     */
    public static final int obThumbColor = 0x7f0303ea;

    /**
     * 圆角大小
     */
    public static final int ocliCornerRadius = 0x7f0303eb;

    /**
     * startIcon
     */
    public static final int ocliStartIcon = 0x7f0303ec;

    /**
     * startIcon 圆角大小
     */
    public static final int ocliStartIconCornerRadius = 0x7f0303ed;

    /**
     * 副标题
     */
    public static final int ocliSubtitle = 0x7f0303ee;

    /**
     * 标题
     */
    public static final int ocliTitle = 0x7f0303ef;

    /**
     * 标题要显示的文字
     */
    public static final int title = 0x7f030556;

    private attr() {}
  }

  public static final class color {
    public static final int _right_press_bg = 0x7f050000;

    /**
     * Primary 主要
     */
    public static final int app_primary_text = 0x7f05001e;

    /**
     * 自定义色值，FFFFFF 50%
     */
    public static final int applab_tv_list_color_white_50 = 0x7f05001f;

    /**
     * 控件下背景色
     */
    public static final int basic_text_highlight = 0x7f050402;
    public static final int bg_color = 0x7f050024;
    public static final int bg_guide = 0x7f050025;

    /**
     * 主页背景渐变色
     */
    public static final int bg_home_color = 0x7f050026;
    public static final int bg_item_app = 0x7f050027;
    public static final int btn_background_black = 0x7f05002f;
    public static final int detail_tab_indicator = 0x7f05006f;
    public static final int detail_tab_selected = 0x7f050070;
    public static final int detail_tab_unselected = 0x7f050071;
    public static final int guide_menu_subtext_color = 0x7f05007a;
    public static final int guide_menu_text_color = 0x7f05007b;
    public static final int guide_title_color = 0x7f05007c;
    public static final int header_back_background = 0x7f05007d;
    public static final int header_back_icon = 0x7f05007e;
    public static final int home_action_button_background = 0x7f050081;
    public static final int home_action_button_foreground = 0x7f050082;

    /**
     * 热区图字体颜色
     */
    public static final int home_slogan_text_color = 0x7f050083;
    public static final int item_account_background = 0x7f050085;
    public static final int obutton_off = 0x7f05039c;
    public static final int obutton_on = 0x7f05039d;
    public static final int obutton_thumb = 0x7f05039e;
    public static final int ocli_background = 0x7f05039f;
    public static final int permission_title_text = 0x7f0503a2;
    public static final int remove_account_button_background = 0x7f0503b3;
    public static final int tips_button_background = 0x7f0503cc;
    public static final int tips_button_text = 0x7f0503cd;
    public static final int tips_title_text = 0x7f0503ce;

    /**
     * 文本色值
     */
    public static final int title_text = 0x7f0503cf;

    private color() {}
  }

  public static final class dimen {
    public static final int background_filter_radius = 0x7f060483;
    public static final int dp_10 = 0x7f060090;
    public static final int dp_102 = 0x7f060091;
    public static final int dp_120 = 0x7f060092;
    public static final int dp_14 = 0x7f060093;
    public static final int dp_18 = 0x7f060094;
    public static final int dp_186 = 0x7f060095;
    public static final int dp_196 = 0x7f060096;
    public static final int dp_2 = 0x7f060097;
    public static final int dp_20 = 0x7f060098;
    public static final int dp_222 = 0x7f060099;
    public static final int dp_24 = 0x7f06009a;
    public static final int dp_244 = 0x7f06009b;
    public static final int dp_256 = 0x7f06009c;
    public static final int dp_272 = 0x7f06009d;
    public static final int dp_296 = 0x7f06009e;
    public static final int dp_3 = 0x7f06009f;
    public static final int dp_40 = 0x7f0600a0;
    public static final int dp_50 = 0x7f0600a1;
    public static final int dp_516 = 0x7f0600a2;
    public static final int dp_59 = 0x7f0600a3;
    public static final int dp_720 = 0x7f0600a4;
    public static final int dp_74 = 0x7f0600a5;
    public static final int dp_86 = 0x7f0600a6;
    public static final int dp_90 = 0x7f0600a7;
    public static final int dp_98 = 0x7f0600a8;
    public static final int sp_28 = 0x7f060351;
    public static final int sp_32 = 0x7f060352;
    public static final int sp_36 = 0x7f060353;
    public static final int sp_50 = 0x7f060354;
    public static final int tab_layout_text_size = 0x7f060356;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_app_item = 0x7f07007d;
    public static final int bg_dialog = 0x7f07007e;
    public static final int bg_header_back = 0x7f07007f;
    public static final int btn_bg_round_black_radius_8_80 = 0x7f070080;
    public static final int btn_dark_r8 = 0x7f070085;
    public static final int btn_light_r8 = 0x7f070086;
    public static final int detail_tab_indicator = 0x7f070090;
    public static final int focusable_app_item_bg = 0x7f070092;
    public static final int hand = 0x7f070093;
    public static final int home_backgrad = 0x7f070094;

    /**
     * 顶部头像
     */
    public static final int ic_account_manager = 0x7f070095;

    /**
     * App Cache
     */
    public static final int ic_app_cache = 0x7f070096;

    /**
     * App data
     */
    public static final int ic_app_data = 0x7f070097;
    public static final int ic_app_size = 0x7f070098;

    /**
     * 顶部头像
     */
    public static final int ic_avatar = 0x7f07009a;
    public static final int ic_back = 0x7f07009b;
    public static final int ic_check = 0x7f07009c;
    public static final int ic_empty_layout = 0x7f0700a2;
    public static final int ic_guide_base_2 = 0x7f0700a3;
    public static final int ic_guide_base_3 = 0x7f0700a4;
    public static final int ic_guide_base_dot1 = 0x7f0700a5;
    public static final int ic_guide_base_dot2 = 0x7f0700a6;

    /**
     * 向导背景图
     */
    public static final int ic_guide_bg = 0x7f0700a7;
    public static final int ic_header_back = 0x7f0700a8;
    public static final int ic_header_background = 0x7f0700a9;
    public static final int ic_hint = 0x7f0700aa;
    public static final int ic_jetpack = 0x7f0700ad;
    public static final int ic_launcher_background = 0x7f0700af;
    public static final int ic_launcher_background_applab = 0x7f0700b0;

    /**
     * 加载中
     */
    public static final int ic_loading = 0x7f0700b1;

    /**
     * 垃圾桶
     */
    public static final int ic_trash = 0x7f0700c9;
    public static final int ic_uncheck = 0x7f0700ca;
    public static final int ic_zallezo = 0x7f0700cc;
    public static final int layer_custom_bg = 0x7f0700d4;

    /**
     * 向导背景图
     */
    public static final int layer_guide_bg = 0x7f0700d5;
    public static final int splash_1 = 0x7f070129;
    public static final int splash_2 = 0x7f07012a;
    public static final int splash_3 = 0x7f07012b;
    public static final int splash_4 = 0x7f07012c;
    public static final int union__6_ = 0x7f070130;

    private drawable() {}
  }

  public static final class font {
    /**
     * Noto Sans Black
     */
    public static final int noto_sans_black = 0x7f080000;

    private font() {}
  }

  public static final class id {
    /**
     * 个人信息中心 TopBar
     */
    public static final int account_top_bar = 0x7f090037;
    public static final int actions_start = 0x7f09004d;
    public static final int btn_cancel = 0x7f09008e;
    public static final int btn_install_confirm = 0x7f09008f;
    public static final int btn_next = 0x7f090090;
    public static final int btn_ok = 0x7f090091;
    public static final int cardItem = 0x7f09009d;
    public static final int cl_clean_white = 0x7f0900ad;
    public static final int cv_item = 0x7f0900c4;

    /**
     * APP详情 TopBar
     */
    public static final int detail_top_bar = 0x7f0900d2;
    public static final int divider_allow = 0x7f0900dc;
    public static final int divider_message = 0x7f0900dd;
    public static final int empty_layout = 0x7f0900ef;
    public static final int end_check_box = 0x7f0900f3;
    public static final int end_container = 0x7f0900f4;
    public static final int end_icon = 0x7f0900f5;
    public static final int end_text = 0x7f0900f9;
    public static final int focus_guard = 0x7f090112;
    public static final int guide_view = 0x7f090121;
    public static final int header_view = 0x7f090124;
    public static final int iv_account = 0x7f09013b;
    public static final int iv_app_loading = 0x7f09013d;
    public static final int iv_arrow = 0x7f09013e;
    public static final int iv_back = 0x7f09013f;
    public static final int iv_background = 0x7f090140;
    public static final int iv_guide_dot = 0x7f090142;
    public static final int iv_icon = 0x7f090143;
    public static final int iv_image_1 = 0x7f090144;
    public static final int iv_image_2 = 0x7f090145;
    public static final int iv_image_3 = 0x7f090146;
    public static final int iv_image_4 = 0x7f090147;
    public static final int iv_item = 0x7f090148;
    public static final int iv_logo = 0x7f090149;
    public static final int iv_zallezo = 0x7f09014b;
    public static final int linearLayout = 0x7f090158;
    public static final int loading_layout = 0x7f090162;
    public static final int main = 0x7f090165;
    public static final int motion_layout = 0x7f09018a;
    public static final int ocli_subtitle = 0x7f0901b6;
    public static final int ocli_text_container = 0x7f0901b7;
    public static final int ocli_title = 0x7f0901b8;
    public static final int permission_switch = 0x7f0901d9;
    public static final int puneetlj_tv_app_cache = 0x7f0901e1;
    public static final int puneetlj_tv_app_data = 0x7f0901e2;

    /**
     * APP容量
     */
    public static final int puneetlj_tv_app_size = 0x7f0901e3;

    /**
     * 一键清理
     */
    public static final int puneetlj_tv_list = 0x7f0901e4;

    /**
     * 文件剩余空间
     */
    public static final int puneetlj_tv_list_text = 0x7f0901e5;
    public static final int root_container = 0x7f0901f3;
    public static final int rvApps = 0x7f0901f6;
    public static final int rv_accounts = 0x7f0901f7;

    /**
     * 开关列表
     */
    public static final int rv_permissions = 0x7f0901f8;
    public static final int start_container = 0x7f09023e;
    public static final int start_icon = 0x7f09023f;

    /**
     * 文件名称
     */
    public static final int tv_app_name = 0x7f09027d;

    /**
     * 版本号
     */
    public static final int tv_app_version_value = 0x7f09027e;

    /**
     * 清除用户数据
     */
    public static final int tv_clear_data = 0x7f09027f;

    /**
     * 功能描述
     */
    public static final int tv_function_description = 0x7f090281;

    /**
     * 谷歌账号
     */
    public static final int tv_google_account = 0x7f090282;

    /**
     * 向导副标题
     */
    public static final int tv_guide_subtitle = 0x7f090283;

    /**
     * 向导页面内标题
     */
    public static final int tv_guide_title = 0x7f090284;

    /**
     * 引导文字
     */
    public static final int tv_hint = 0x7f090285;

    /**
     * 横向Tab切换
     */
    public static final int tv_horizontal_tab_layout = 0x7f090286;

    /**
     * 加载中
     */
    public static final int tv_loading = 0x7f090287;

    /**
     * 重新启动
     */
    public static final int tv_main_circle_text_view = 0x7f090288;

    /**
     * 页面标题
     */
    public static final int tv_menu = 0x7f090289;

    /**
     * 一键清理
     */
    public static final int tv_one_cleaning = 0x7f09028a;

    /**
     * 打开
     */
    public static final int tv_open = 0x7f09028b;

    /**
     * 允许
     */
    public static final int tv_permission_allow = 0x7f09028c;

    /**
     * 说明
     */
    public static final int tv_permission_message = 0x7f09028d;

    /**
     * 不允许
     */
    public static final int tv_permission_not_allow = 0x7f09028e;

    /**
     * 权限
     */
    public static final int tv_permission_title = 0x7f09028f;

    /**
     * 底部Slogan
     */
    public static final int tv_slogo = 0x7f090290;

    /**
     * 副标题
     */
    public static final int tv_subtitle = 0x7f090291;

    /**
     * 温馨提示
     */
    public static final int tv_tips = 0x7f090292;

    /**
     * 标题
     */
    public static final int tv_title = 0x7f090293;

    /**
     * 卸载App
     */
    public static final int tv_unload = 0x7f090294;

    /**
     * 用户数据
     */
    public static final int tv_user_data = 0x7f090295;

    /**
     * 版本
     */
    public static final int tv_version = 0x7f090296;
    public static final int view_line = 0x7f0902a4;

    /**
     * ViewPager
     */
    public static final int vp = 0x7f0902ad;
    public static final int webview = 0x7f0902ae;
    public static final int zallezo_dialog_content = 0x7f090321;
    public static final int zallezo_dialog_content_text = 0x7f090323;
    public static final int zallezo_dialog_content_with_extension = 0x7f090322;
    public static final int zallezo_list_item_card = 0x7f0902eb;
    public static final int zallezo_switch = 0x7f090315;

    private id() {}
  }

  public static final class layout {
    public static final int activity_app_detail = 0x7f0c001c;
    public static final int activity_app_installer = 0x7f0c001d;
    public static final int activity_google_account_manager = 0x7f0c001e;
    public static final int activity_launch_app = 0x7f0c0020;
    public static final int activity_main = 0x7f0c0021;
    public static final int activity_request_permission = 0x7f0c0022;
    public static final int activity_splash = 0x7f0c0023;
    public static final int activity_webview = 0x7f0c0025;
    public static final int dialog_download = 0x7f0c0040;
    public static final int fragment_app_detail = 0x7f0c0041;

    /**
     * 权限列表
     */
    public static final int fragment_permissions_manager = 0x7f0c0042;
    public static final int item_account = 0x7f0c0043;
    public static final int item_app = 0x7f0c0044;
    public static final int item_app_permissions = 0x7f0c0045;
    public static final int item_google_account = 0x7f0c0046;
    public static final int item_home_header = 0x7f0c0047;
    public static final int layout_guide_images = 0x7f0c0048;
    public static final int layout_guide_item_view_1 = 0x7f0c0049;
    public static final int layout_guide_item_view_3 = 0x7f0c004a;
    public static final int layout_header_left = 0x7f0c004b;
    public static final int view_clean_white_switch = 0x7f0c008a;
    public static final int view_empty = 0x7f0c008b;
    public static final int view_guide = 0x7f0c008c;
    public static final int view_loading_layout = 0x7f0c008d;
    public static final int view_o_card_list_item = 0x7f0c008e;
    public static final int view_permission_switch = 0x7f0c008f;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;
    public static final int right_press_icon = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class raw {
    public static final int app_loading = 0x7f100000;

    private raw() {}
  }

  public static final class string {
    public static final int account_manager = 0x7f11001b;
    public static final int agree = 0x7f11001e;
    public static final int allow = 0x7f11001f;
    public static final int allow_or_not = 0x7f110020;
    public static final int app_launch_not_supported = 0x7f110022;
    public static final int app_management = 0x7f110023;
    public static final int app_name = 0x7f110024;
    public static final int app_size = 0x7f110025;
    public static final int app_store = 0x7f110026;
    public static final int application_cache = 0x7f110028;
    public static final int application_data = 0x7f110029;
    public static final int application_details = 0x7f11002a;
    public static final int application_installed_failed = 0x7f11002b;
    public static final int application_installed_successfully = 0x7f11002c;
    public static final int application_size = 0x7f11002d;
    public static final int btn_cancel_button = 0x7f110036;
    public static final int btn_clean_data = 0x7f110037;
    public static final int btn_dialog_know_button = 0x7f110038;
    public static final int btn_refuse_button = 0x7f110039;
    public static final int btn_remove_account = 0x7f11003a;
    public static final int btn_verify_button = 0x7f11003b;
    public static final int cancel_and_exit = 0x7f11003c;
    public static final int clear_data_hint = 0x7f110041;
    public static final int clear_success = 0x7f110042;
    public static final int confirm_uninstall = 0x7f110044;
    public static final int detail_used_space = 0x7f110046;
    public static final int download_content = 0x7f110047;
    public static final int empty_account = 0x7f110048;
    public static final int forbid = 0x7f11004f;
    public static final int function_desc = 0x7f110050;
    public static final int go_to_settings = 0x7f110051;
    public static final int guide_text_next = 0x7f110052;
    public static final int guide_text_title_sub1 = 0x7f110053;
    public static final int guide_text_title_sub2 = 0x7f110054;
    public static final int host_permission_settings_message = 0x7f110056;
    public static final int install = 0x7f110058;
    public static final int installing = 0x7f110059;
    public static final int instructions_for_use = 0x7f11005a;
    public static final int know = 0x7f11005c;
    public static final int label_clean_white_list = 0x7f11005d;

    /**
     * 安装完成
     */
    public static final int label_install_finished = 0x7f11005e;

    /**
     * 加载软件列表
     */
    public static final int label_loading_list = 0x7f11005f;
    public static final int manage_account = 0x7f110070;

    /**
     * Notification_ channel
     */
    public static final int message_foreground_notification = 0x7f110087;

    /**
     * loading information
     */
    public static final int message_loading_start = 0x7f110088;

    /**
     * Connection Error
     */
    public static final int network_exception_retry = 0x7f1100c7;
    public static final int not_permission = 0x7f1100c9;
    public static final int not_supported = 0x7f1100ca;

    /**
     * 清理完成
     */
    public static final int one_click_clean_completed = 0x7f1100cb;

    /**
     * 一键清理
     */
    public static final int one_click_cleanup = 0x7f1100cc;
    public static final int open = 0x7f1100cd;

    /**
     * 权限管理
     */
    public static final int permission_management = 0x7f1100d4;
    public static final int permission_settings_unavailable = 0x7f1100d5;
    public static final int please_grant_storage_permissions = 0x7f1100d6;
    public static final int pop_tips = 0x7f1100d7;
    public static final int protocol_default_fr_first = 0x7f1100d8;
    public static final int protocol_default_fr_tips = 0x7f1100d9;
    public static final int reject = 0x7f1100da;
    public static final int remove_account_confir = 0x7f1100db;
    public static final int remove_account_hint = 0x7f1100dc;
    public static final int remove_account_title = 0x7f1100dd;
    public static final int retry = 0x7f1100de;

    /**
     * Calculating space
     */
    public static final int size_loading = 0x7f1100e5;
    public static final int sms_not_supported = 0x7f1100e6;

    /**
     * 正在加速
     */
    public static final int speeding_up = 0x7f1100e7;
    public static final int storage_not_available = 0x7f1100f7;

    /**
     * Are you sure to uninstall the software
     */
    public static final int sure_download = 0x7f1100f8;

    /**
     * Loading related resources
     */
    public static final int text_loading_resource = 0x7f1100f9;

    /**
     * 重新启动
     */
    public static final int text_restart = 0x7f1100fa;

    /**
     * 启动失败
     */
    public static final int text_start_fail = 0x7f1100fb;

    /**
     * 启动中...
     */
    public static final int text_starting = 0x7f1100fc;
    public static final int tips_acknowledge = 0x7f1100fd;

    /**
     * NexusApp
     */
    public static final int title_app_installer = 0x7f1100fe;

    /**
     * 仓库
     */
    public static final int title_app_list = 0x7f1100ff;
    public static final int title_install_permission = 0x7f110100;
    public static final int title_install_permission_count = 0x7f110101;

    /**
     * Please try again later
     */
    public static final int try_again_later = 0x7f110102;

    /**
     * 卸载软件
     */
    public static final int uninstall_app = 0x7f110103;
    public static final int uninstall_failed = 0x7f110104;

    /**
     * 删除成功
     */
    public static final int uninstalled_successfully = 0x7f110105;

    /**
     * 卸载
     */
    public static final int unload = 0x7f110106;
    public static final int user_agreement_path = 0x7f110107;

    /**
     * 使用说明
     */
    public static final int user_instructions = 0x7f110108;

    /**
     * 用户协议
     */
    public static final int useragreement = 0x7f110109;
    public static final int useragreement_title = 0x7f11010a;
    public static final int warm_tips = 0x7f11010b;

    private string() {}
  }

  public static final class style {
    public static final int Download_Dialog = 0x7f120125;
    public static final int HomeBannerShape = 0x7f120127;
    public static final int RoundedImage = 0x7f12014a;
    public static final int TabLayoutTextStyle = 0x7f1201a4;
    public static final int Theme_App_Dialog = 0x7f12030a;
    public static final int Theme_ApplabAbroad = 0x7f120243;
    public static final int Widget_ApplabComponent_BackButton = 0x7f120355;
    public static final int Widget_ApplabComponent_HeaderBack = 0x7f120356;

    private style() {}
  }

  public static final class styleable {
    public static final int LayoutHeaderView_title = 0;
    public static final int LoadingLayout_android_text = 0;
    public static final int LoadingLayout_isShowBackdrop = 1;
    public static final int OButton_android_checked = 0;
    public static final int OButton_obAnimationDuration = 1;
    public static final int OButton_obOffColor = 2;
    public static final int OButton_obOnColor = 3;
    public static final int OButton_obThumbColor = 4;
    public static final int OCardListItem_ocliCornerRadius = 0;
    public static final int OCardListItem_ocliStartIcon = 1;
    public static final int OCardListItem_ocliStartIconCornerRadius = 2;
    public static final int OCardListItem_ocliSubtitle = 3;
    public static final int OCardListItem_ocliTitle = 4;
    public static final int[] LayoutHeaderView = {
      0x7f030556
    };
    public static final int[] LoadingLayout = {
      0x0101014f, 0x7f0302a0
    };
    public static final int[] OButton = {
      0x01010106, 0x7f0303e7, 0x7f0303e8, 0x7f0303e9,
      0x7f0303ea
    };
    public static final int[] OCardListItem = {
      0x7f0303eb, 0x7f0303ec, 0x7f0303ed, 0x7f0303ee,
      0x7f0303ef
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;
    public static final int data_extraction_rules = 0x7f140001;
    public static final int file_paths = 0x7f140002;
    public static final int network_security_config = 0x7f140003;

    private xml() {}
  }
}
