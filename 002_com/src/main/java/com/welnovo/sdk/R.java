package com.welnovo.sdk;

public final class R {
    private R() {
    }

    public  static  final class id{
        private id(){}
        public static final int account_row_icon=2131296309;
        public static final int account_row_text=2131296310;
        public static final int setup_wizard_layout=2131296789;
        public static final int im_main=2131296560;
        public static final int list5=2131296602;
        public static final  int text1=2131296855;
        public static final  int text2=2131296856;
        public static final  int list=2131296601;
        public static final  int icon=2131296555;
        public static final int button1=2131296403;
        public static final int button2=2131296404;
        public static final int buttonPanel=2131296408;
        public static final int contentPanel=2131296441;
        public static final int message=2131296640;
        public static final int iv_widget_preview=2131296586;
        public static final int widget_content=2131296944;
        public static final int description=2131296460;
        public static final int btn_1 = 2131296366;
        public static final int btn_2 = 2131296377;
        public static final int btn_3 = 2131296388;
        public static final int btn_4 = 2131296392;
        public static final int btn_5 = 2131296393;
        public static final int btn_6 = 2131296394;
        public static final int btn_7 = 2131296395;
        public static final int btn_8 = 2131296396;
        public static final int btn_9 = 2131296397;
        public static final int btn_10 = 2131296367;
        public static final int btn_11 = 2131296368;
        public static final int btn_12 = 2131296369;
        public static final int btn_13 = 2131296370;
        public static final int btn_14 = 2131296371;
        public static final int btn_15 = 2131296372;
        public static final int btn_16 = 2131296373;
        public static final int btn_17 = 2131296374;
        public static final int btn_18 = 2131296375;
        public static final int btn_19 = 2131296376;
        public static final int btn_20 = 2131296378;
        public static final int btn_21 = 2131296379;
        public static final int btn_22 = 2131296380;
        public static final int btn_23 = 2131296381;
        public static final int btn_24 = 2131296382;
        public static final int btn_25 = 2131296383;
        public static final int btn_26 = 2131296384;
        public static final int btn_27 = 2131296385;
        public static final int btn_28 = 2131296386;
        public static final int btn_29 = 2131296387;
        public static final int btn_30 = 2131296389;
        public static final int btn_31 = 2131296390;
        public static final int btn_32 = 2131296391;

    }
    public static final class layout{
        private layout(){}
        public static final int activity_google_add_account= 2131492895;
        public static final int choose_account_row= 2131492905;
        public static final int choose_account_type= 2131492906;
        public static final int choose_type_and_account= 2131492907;
        public static final int app_widget_proxy= 2131492904;
        public static final int app_widget_content_proxy= 2131492903;
        public static final int app_not_authorized= 2131492902;
        public static final int custom_notification_small = 2131492910;
        public static final int custom_notification  = 2131492909;
        public static final int resolve_list_item = 2131492997;

    }
    public static final class string{
        private string(){}
        public static final int choose= 2131820608;
        public static final int add_account_button_label= 2131820572;
        public static final int error_message_change_not_allowed= 2131820619;
        public static final int owner_name= 2131820750;
        public static final int auth_gls_name_checking_info_title= 2131820590;
        public static final int noApplications = 2131820744;
        public static final int box_server_process_name = 2131820597;

    }
    public static final class style{
        private style(){}
        public static final int DefTheme= 2131886372;
        public static final int DefAlertTheme= 2131886371;
        public static final int GoogleAddAccountTheme= 2131886374;
        public static final int VirtualAppTransparentTheme= 2131886859;
        public static final int notAnimation= 2131887359;
        public static final int notification_button = 2131887360;
        public static final int notification_layout = 2131887361;
    }
    public static final class dimen{
        private dimen(){}
        public static final int match_parent = 2131100241;
        public static final int standard_notification_panel_width = 2131100501;
        public static final int notification_side_padding = 2131100491;
        public static final int notification_min_height = 2131100486;
        public static final int notification_mid_height = 2131100485;
        public static final int notification_max_height = 2131100483;
        public static final int notification_padding = 2131100487;
        public static final int notification_panel_width = 2131100488;

    }
}
