package com.zallezo.component;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int nav_zallezo_enter_anim = 0x7f01002d;
        public static final int nav_zallezo_exit_anim = 0x7f01002e;
        public static final int zallezo_check_box = 0x7f010032;
        public static final int zallezo_spinner_fade_out = 0x7f010033;
        public static final int zallezo_spinner_show_down_center = 0x7f010034;
        public static final int zallezo_spinner_show_up_center = 0x7f010035;

        private anim() {
        }
    }

    public static final class attr {
        public static final int CloseIcon = 0x7f030000;
        public static final int CloseIconVisible = 0x7f030001;
        public static final int EditTextHint = 0x7f030002;
        public static final int ErrorText = 0x7f030003;
        public static final int ErrorTextVisible = 0x7f030004;
        public static final int SearchIcon = 0x7f030005;
        public static final int SearchVisible = 0x7f030006;
        public static final int ShowPassIcon = 0x7f030009;
        public static final int ShowPassIconVisible = 0x7f03000a;
        public static final int arrowDownUp = 0x7f030043;
        public static final int canLeftSwipe = 0x7f0300a5;
        public static final int canRightSwipe = 0x7f0300a6;
        public static final int cancelNotTouch = 0x7f0300a7;
        public static final int carousel_color = 0x7f0300b1;
        public static final int carousel_count = 0x7f0300b2;
        public static final int circularStrokeWidth = 0x7f0300e5;
        public static final int contentView = 0x7f03018f;
        public static final int effectRawId = 0x7f0301e9;
        public static final int endButtonText = 0x7f0301f0;
        public static final int endIcon1 = 0x7f0301f1;
        public static final int endIcon1NotTint = 0x7f0301f2;
        public static final int endIcon2 = 0x7f0301f3;
        public static final int endIcon3 = 0x7f0301f4;
        public static final int endText = 0x7f0301fd;
        public static final int errorDrawable = 0x7f030204;
        public static final int fraction = 0x7f03025f;
        public static final int hasFadingEdges = 0x7f030267;
        public static final int hasInfoIcon = 0x7f030268;
        public static final int icon = 0x7f03027d;
        public static final int iconDrawable = 0x7f03027e;
        public static final int iconDrawableSize = 0x7f03027f;
        public static final int icon_padding = 0x7f030287;
        public static final int isHorizontal = 0x7f03029a;
        public static final int isPlaySoundEffect = 0x7f03029f;
        public static final int itemStartMargin = 0x7f0302b7;
        public static final int item_height = 0x7f0302c0;
        public static final int layout_zallezoRLBackgroundColor = 0x7f030314;
        public static final int leftMenuView = 0x7f030315;
        public static final int listButtonIcon = 0x7f03031e;
        public static final int listButtonText = 0x7f03031f;
        public static final int listIcon1 = 0x7f030324;
        public static final int listIcon1Size = 0x7f030325;
        public static final int listIcon2 = 0x7f030326;
        public static final int listIcon3 = 0x7f030327;
        public static final int listIcon4 = 0x7f030328;
        public static final int listMainText = 0x7f03032b;
        public static final int listMainTextSize = 0x7f03032c;
        public static final int listRightText = 0x7f030336;
        public static final int listRightTextSize = 0x7f030337;
        public static final int listTipText = 0x7f030338;
        public static final int listToggleIcon1 = 0x7f030339;
        public static final int listToggleIcon2 = 0x7f03033a;
        public static final int listToggleIcon3 = 0x7f03033b;
        public static final int listToggleIcon4 = 0x7f03033c;
        public static final int listToggleText1 = 0x7f03033d;
        public static final int listToggleText2 = 0x7f03033e;
        public static final int listToggleText3 = 0x7f03033f;
        public static final int listToggleText4 = 0x7f030340;
        public static final int lottieRepeat = 0x7f030347;
        public static final int numberPickerBackground = 0x7f0303e2;
        public static final int numberPickerItemPadding = 0x7f0303e3;
        public static final int numberPickerTextScale = 0x7f0303e4;
        public static final int numberPickerTextSize = 0x7f0303e5;
        public static final int progress = 0x7f030422;
        public static final int progressBarValueFrom = 0x7f030425;
        public static final int progressBarValueTo = 0x7f030426;
        public static final int qrLogo = 0x7f03042d;
        public static final int qrLogoSize = 0x7f03042e;
        public static final int rightMenuView = 0x7f030446;
        public static final int scrollOrientation = 0x7f030450;
        public static final int scrollableView = 0x7f030451;
        public static final int segmentDataArray = 0x7f030457;
        public static final int segmentListArray = 0x7f030458;
        public static final int segmentTipDataArray = 0x7f030459;
        public static final int segmentTriggerTime = 0x7f03045a;
        public static final int segmentVerticalGap = 0x7f03045b;
        public static final int showIcon = 0x7f030472;
        public static final int showText = 0x7f030475;
        public static final int sliderBrightnessShow = 0x7f030482;
        public static final int sliderDisplayRight = 0x7f030483;
        public static final int sliderDisplayRightText = 0x7f030484;
        public static final int sliderIsShowUnit = 0x7f030485;
        public static final int sliderLeftIcon = 0x7f030486;
        public static final int sliderLeftIconRaw = 0x7f030487;
        public static final int sliderRulingCount = 0x7f030488;
        public static final int sliderRulingShow = 0x7f030489;
        public static final int sliderStep = 0x7f03048a;
        public static final int sliderTotalWidth = 0x7f03048c;
        public static final int sliderUnitLimit = 0x7f03048d;
        public static final int sliderValueFrom = 0x7f03048e;
        public static final int sliderValueMin = 0x7f03048f;
        public static final int sliderValueTo = 0x7f030490;
        public static final int springBackMode = 0x7f03049a;
        public static final int summary = 0x7f0304c8;
        public static final int switchEnabled = 0x7f0304c9;
        public static final int switchLinkage = 0x7f0304ca;
        public static final int tex_padding = 0x7f0304f0;
        public static final int textOnError = 0x7f03052b;
        public static final int textOnLoading = 0x7f03052c;
        public static final int text_max = 0x7f030532;
        public static final int text_min = 0x7f030533;
        public static final int text_step_length = 0x7f030534;
        public static final int text_unit = 0x7f030535;
        public static final int tipIcon = 0x7f030554;
        public static final int tipText = 0x7f030555;
        public static final int title = 0x7f030556;
        public static final int toggleIcon1 = 0x7f030567;
        public static final int toggleIcon2 = 0x7f030568;
        public static final int toggleIcon3 = 0x7f030569;
        public static final int toggleIcon4 = 0x7f03056a;
        public static final int toggleIcon5 = 0x7f03056b;
        public static final int toggleItemLayout = 0x7f03056c;
        public static final int toggleSelect = 0x7f03056d;
        public static final int toggleSelectLayout = 0x7f03056e;
        public static final int toggleSize = 0x7f03056f;
        public static final int toggleText1 = 0x7f030570;
        public static final int toggleText2 = 0x7f030571;
        public static final int toggleText3 = 0x7f030572;
        public static final int toggleText4 = 0x7f030573;
        public static final int toggleText5 = 0x7f030574;
        public static final int valueFrom = 0x7f03059b;
        public static final int valueTo = 0x7f03059c;
        public static final int zallezoCardViewShadowBottom = 0x7f0305bb;
        public static final int zallezoCardViewShadowDrawable = 0x7f0305bc;
        public static final int zallezoCheckNoStroke = 0x7f0305bd;
        public static final int zallezoChecked = 0x7f0305bf;
        public static final int zallezoLoadMoreLoadingText = 0x7f0305c0;
        public static final int zallezoLoadMoreText = 0x7f0305c1;
        public static final int zallezoLoadMoreThresholdText = 0x7f0305c2;
        public static final int zallezoManualAddShadow = 0x7f0305c3;
        public static final int zallezoManualInnerDrawable = 0x7f0305c4;
        public static final int zallezoRLAccentColor = 0x7f0305c5;
        public static final int zallezoRLClassicsSpinnerStyle = 0x7f0305c6;
        public static final int zallezoRLDisableContentWhenLoading = 0x7f0305c7;
        public static final int zallezoRLDisableContentWhenRefresh = 0x7f0305c8;
        public static final int zallezoRLDragRate = 0x7f0305c9;
        public static final int zallezoRLDrawableArrow = 0x7f0305ca;
        public static final int zallezoRLDrawableArrowSize = 0x7f0305cb;
        public static final int zallezoRLDrawableMarginRight = 0x7f0305cc;
        public static final int zallezoRLDrawableProgress = 0x7f0305cd;
        public static final int zallezoRLDrawableProgressSize = 0x7f0305ce;
        public static final int zallezoRLDrawableSize = 0x7f0305cf;
        public static final int zallezoRLEnableAutoLoadMore = 0x7f0305d0;
        public static final int zallezoRLEnableClipFooterWhenFixedBehind = 0x7f0305d1;
        public static final int zallezoRLEnableClipHeaderWhenFixedBehind = 0x7f0305d2;
        public static final int zallezoRLEnableFooterFollowWhenLoadFinished = 0x7f0305d3;
        public static final int zallezoRLEnableFooterFollowWhenNoMoreData = 0x7f0305d4;
        public static final int zallezoRLEnableFooterTranslationContent = 0x7f0305d5;
        public static final int zallezoRLEnableHeaderTranslationContent = 0x7f0305d6;
        public static final int zallezoRLEnableHorizontalDrag = 0x7f0305d7;
        public static final int zallezoRLEnableLoadMore = 0x7f0305d8;
        public static final int zallezoRLEnableLoadMoreWhenContentNotFull = 0x7f0305d9;
        public static final int zallezoRLEnableNestedScrolling = 0x7f0305da;
        public static final int zallezoRLEnableOverScrollBounce = 0x7f0305db;
        public static final int zallezoRLEnableOverScrollDrag = 0x7f0305dc;
        public static final int zallezoRLEnablePreviewInEditMode = 0x7f0305dd;
        public static final int zallezoRLEnablePureScrollMode = 0x7f0305de;
        public static final int zallezoRLEnableRefresh = 0x7f0305df;
        public static final int zallezoRLEnableScrollContentWhenLoaded = 0x7f0305e0;
        public static final int zallezoRLEnableScrollContentWhenRefreshed = 0x7f0305e1;
        public static final int zallezoRLFinishDuration = 0x7f0305e2;
        public static final int zallezoRLFixedFooterViewId = 0x7f0305e3;
        public static final int zallezoRLFixedHeaderViewId = 0x7f0305e4;
        public static final int zallezoRLFooterHeight = 0x7f0305e5;
        public static final int zallezoRLFooterInsetStart = 0x7f0305e6;
        public static final int zallezoRLFooterMaxDragRate = 0x7f0305e7;
        public static final int zallezoRLFooterTranslationViewId = 0x7f0305e8;
        public static final int zallezoRLFooterTriggerRate = 0x7f0305e9;
        public static final int zallezoRLHeaderHeight = 0x7f0305ea;
        public static final int zallezoRLHeaderInsetStart = 0x7f0305eb;
        public static final int zallezoRLHeaderMaxDragRate = 0x7f0305ec;
        public static final int zallezoRLHeaderTranslationViewId = 0x7f0305ed;
        public static final int zallezoRLHeaderTriggerRate = 0x7f0305ee;
        public static final int zallezoRLLayout_zallezoRLSpinnerStyle = 0x7f0305ef;
        public static final int zallezoRLPrimaryColor = 0x7f0305f0;
        public static final int zallezoRLReboundDuration = 0x7f0305f1;
        public static final int zallezoRLStyle = 0x7f0305f2;
        public static final int zallezoRLTextFailed = 0x7f0305f3;
        public static final int zallezoRLTextFinish = 0x7f0305f4;
        public static final int zallezoRLTextLoading = 0x7f0305f5;
        public static final int zallezoRLTextNothing = 0x7f0305f6;
        public static final int zallezoRLTextPulling = 0x7f0305f7;
        public static final int zallezoRLTextRefreshing = 0x7f0305f8;
        public static final int zallezoRLTextRelease = 0x7f0305f9;
        public static final int zallezoRLTextSecondary = 0x7f0305fa;
        public static final int zallezoRLTextSizeTime = 0x7f0305fb;
        public static final int zallezoRLTextSizeTitle = 0x7f0305fc;
        public static final int zallezoRLTextUpdate = 0x7f0305fd;
        public static final int zallezoRefreshLoadMoreIconSize = 0x7f0305ff;
        public static final int zallezoRefreshLoadMoreTextSize = 0x7f030600;
        public static final int zallezoRefreshPullText = 0x7f030601;
        public static final int zallezoRefreshThresholdText = 0x7f030602;
        public static final int zallezoRefreshingText = 0x7f030603;
        public static final int zallezoScrollEnableFadingEdge = 0x7f030604;
        public static final int zallezoShadowCardHeight = 0x7f030605;
        public static final int zallezoShadowCardWidth = 0x7f030606;
        public static final int zallezoShadowCardX = 0x7f030607;
        public static final int zallezoShadowCardY = 0x7f030608;
        public static final int zallezoShadowHeightDeviation = 0x7f030609;
        public static final int zallezoShadowWidthDeviation = 0x7f03060a;
        public static final int zallezoShadowXDeviation = 0x7f03060b;
        public static final int zallezoShadowYDeviation = 0x7f03060c;
        public static final int zallezoSliderClearWidth = 0x7f03060d;
        public static final int zallezoSliderHideThumb = 0x7f03060e;
        public static final int zallezoSliderSelection = 0x7f03060f;
        public static final int zallezoSliderSidePadding = 0x7f030610;
        public static final int zallezoSliderTextPadding = 0x7f030611;
        public static final int zallezoSliderTextShow = 0x7f030612;
        public static final int zallezoSliderThumbRadius = 0x7f030613;
        public static final int zallezoSliderTrackBackgroundDrawable = 0x7f030614;
        public static final int zallezoSliderTrackThickness = 0x7f030615;
        public static final int zallezoSliderValueFrom = 0x7f030616;
        public static final int zallezoSliderValueTo = 0x7f030617;
        public static final int zallezoSpringBackDownTipsText = 0x7f030618;
        public static final int zallezoSpringBackMode = 0x7f030619;
        public static final int zallezoSpringBackUpTipsText = 0x7f03061a;
        public static final int zallezoSpringMinimumVelocity = 0x7f03061b;
        public static final int zallezoSupportEnableDoFadingEdgeTask = 0x7f03061c;
        public static final int zallezoSwitchText = 0x7f03061d;
        public static final int zallezoSwitchTextSize = 0x7f03061e;
        public static final int zallezoSwitchTip = 0x7f03061f;
        public static final int zallezoSwitchTipSize = 0x7f030620;
        public static final int zallezoToggleExpandSize = 0x7f030621;
        public static final int zallezoToggleItemDefaultHeightDp = 0x7f030622;
        public static final int zallezoToggleItemDefaultWidthDp = 0x7f030623;
        public static final int zallezoToggleItemMargin = 0x7f030624;
        public static final int zallezoToggleOutBorderMargin = 0x7f030625;
        public static final int zallezoToggleSelect = 0x7f030626;
        public static final int zallezoToggleShadowDrawable = 0x7f030627;
        public static final int zallezoToggleSingleDirectionRight = 0x7f030628;
        public static final int zallezoToggleSize = 0x7f030629;
        public static final int zallezoToggleStyle = 0x7f03062a;
        public static final int zallezoToggleTriggerTime = 0x7f03062b;
        public static final int zallezoTrigger = 0x7f03062c;
        public static final int zallezoUncheckNoStroke = 0x7f03062d;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_theme = 0x7f050028;
        public static final int tv_theme = 0x7f0503d2;
        public static final int zallezo_menu_list_second_item_back_select = 0x7f0503e5;
        public static final int zallezo_menu_list_second_item_select = 0x7f0503e6;
        public static final int zallezo_rail_item_selector_primary = 0x7f0503ea;
        public static final int zallezo_selector_primary_40_color = 0x7f0503f2;
        public static final int zallezo_selector_primary_60_color = 0x7f0503f3;
        public static final int zallezo_selector_primary_color = 0x7f0503f4;
        public static final int zallezo_toggle_text_select_color = 0x7f050401;

        private color() {
        }
    }

    public static final class dimen {
        public static final int zallezo_action_sheet_default_move_x = 0x7f06035f;
        public static final int zallezo_action_sheet_default_place_y = 0x7f060360;
        public static final int zallezo_button_corner_size = 0x7f060363;
        public static final int zallezo_button_height_large = 0x7f060364;
        public static final int zallezo_button_height_medium = 0x7f060365;
        public static final int zallezo_button_height_small = 0x7f060366;
        public static final int zallezo_button_loading_size = 0x7f060369;
        public static final int zallezo_card_view_height_dis = 0x7f06036d;
        public static final int zallezo_card_view_shadow_radius = 0x7f06036e;
        public static final int zallezo_card_view_shadow_value1 = 0x7f06036f;
        public static final int zallezo_card_view_shadow_value2 = 0x7f060370;
        public static final int zallezo_card_view_shadow_value3 = 0x7f060371;
        public static final int zallezo_card_view_shadow_value4 = 0x7f060372;
        public static final int zallezo_card_view_shadow_value5 = 0x7f060373;
        public static final int zallezo_card_view_width_dis = 0x7f060374;
        public static final int zallezo_carousel_corner_size = 0x7f060375;
        public static final int zallezo_carousel_count_size = 0x7f060376;
        public static final int zallezo_carousel_drawable_padding = 0x7f060377;
        public static final int zallezo_carousel_height = 0x7f060378;
        public static final int zallezo_carousel_on_select_drawable_size = 0x7f060379;
        public static final int zallezo_carousel_select_drawable_height = 0x7f06037a;
        public static final int zallezo_carousel_select_drawable_width = 0x7f06037b;
        public static final int zallezo_carousel_weight = 0x7f06037c;
        public static final int zallezo_check_box_height = 0x7f06037d;
        public static final int zallezo_check_box_width = 0x7f06037e;
        public static final int zallezo_circle_loading_view_height = 0x7f06037f;
        public static final int zallezo_circle_loading_view_width = 0x7f060380;
        public static final int zallezo_circular_progress_10 = 0x7f060381;
        public static final int zallezo_circular_progress_circle_height = 0x7f060382;
        public static final int zallezo_circular_progress_circle_padding = 0x7f060383;
        public static final int zallezo_circular_progress_circle_width = 0x7f060384;
        public static final int zallezo_circular_progress_icon_size = 0x7f060385;
        public static final int zallezo_circular_progress_stroke_width = 0x7f060386;
        public static final int zallezo_circular_progress_text_size = 0x7f060387;
        public static final int zallezo_dialog_botton_check_box_guide_line_bottom = 0x7f060391;
        public static final int zallezo_dialog_botton_guide_line_bottom = 0x7f060392;
        public static final int zallezo_dialog_button_bottom = 0x7f060393;
        public static final int zallezo_dialog_button_gone_margin = 0x7f060394;
        public static final int zallezo_dialog_button_margin_start = 0x7f060398;
        public static final int zallezo_dialog_button_width = 0x7f060399;
        public static final int zallezo_dialog_check_box_margin_bottom = 0x7f06039b;
        public static final int zallezo_dialog_edit_close_padding = 0x7f06039c;
        public static final int zallezo_dialog_icon_padding = 0x7f06039d;
        public static final int zallezo_dialog_icon_side = 0x7f06039e;
        public static final int zallezo_dialog_input_edit_margin_start = 0x7f06039f;
        public static final int zallezo_dialog_input_edit_margin_ver = 0x7f0603a0;
        public static final int zallezo_dialog_input_icon_margin = 0x7f0603a1;
        public static final int zallezo_dialog_input_icon_margin_end = 0x7f0603a2;
        public static final int zallezo_dialog_input_icon_size = 0x7f0603a3;
        public static final int zallezo_dialog_input_margin_top = 0x7f0603a4;
        public static final int zallezo_dialog_line_margin_bottom = 0x7f0603a5;
        public static final int zallezo_dialog_margin = 0x7f0603a6;
        public static final int zallezo_dialog_max_width = 0x7f0603a9;
        public static final int zallezo_dialog_measure_content_min_height = 0x7f0603aa;
        public static final int zallezo_dialog_medium_width = 0x7f0603ab;
        public static final int zallezo_dialog_scroll_margin_bar = 0x7f0603ac;
        public static final int zallezo_dialog_scroll_margin_text = 0x7f0603ad;
        public static final int zallezo_dialog_scroll_text_height = 0x7f0603ae;
        public static final int zallezo_dialog_size_height_large = 0x7f0603b3;
        public static final int zallezo_dialog_size_height_medium = 0x7f0603b4;
        public static final int zallezo_dialog_size_width_large = 0x7f0603b5;
        public static final int zallezo_dialog_size_width_medium = 0x7f0603b6;
        public static final int zallezo_dialog_size_width_small = 0x7f0603b7;
        public static final int zallezo_dialog_spinner_margin = 0x7f0603b8;
        public static final int zallezo_dialog_title_guide_line_top = 0x7f0603b9;
        public static final int zallezo_dialog_title_top = 0x7f0603bb;
        public static final int zallezo_dock_slider_draw_distance = 0x7f0603bc;
        public static final int zallezo_dock_slider_draw_distance1 = 0x7f0603bd;
        public static final int zallezo_dock_slider_padding = 0x7f0603be;
        public static final int zallezo_dock_slider_select_text_height = 0x7f0603bf;
        public static final int zallezo_dock_slider_thumb_radius = 0x7f0603c0;
        public static final int zallezo_dock_slider_track_height = 0x7f0603c1;
        public static final int zallezo_hor_toggle_flow_margin = 0x7f0603c4;
        public static final int zallezo_list_bottom = 0x7f0603c5;
        public static final int zallezo_list_endicon_touch = 0x7f0603c6;
        public static final int zallezo_list_height_220 = 0x7f0603c7;
        public static final int zallezo_list_icon_item_icon_size = 0x7f0603c8;
        public static final int zallezo_list_icon_item_padding = 0x7f0603c9;
        public static final int zallezo_list_margin_start = 0x7f0603ca;
        public static final int zallezo_list_min_height = 0x7f0603cb;
        public static final int zallezo_list_segments_bottom = 0x7f0603cc;
        public static final int zallezo_list_segments_item_title_top = 0x7f0603cd;
        public static final int zallezo_list_segments_top = 0x7f0603ce;
        public static final int zallezo_list_single_button_item_min_height = 0x7f0603cf;
        public static final int zallezo_list_slider_toggle_margin_start = 0x7f0603d0;
        public static final int zallezo_list_sound_wave_drawable_size = 0x7f0603d1;
        public static final int zallezo_list_switch_button_item_button_top_margin = 0x7f0603d2;
        public static final int zallezo_list_switch_button_item_margin_start = 0x7f0603d3;
        public static final int zallezo_list_switch_button_item_margin_top = 0x7f0603d4;
        public static final int zallezo_list_switch_button_item_title_margin_start = 0x7f0603d5;
        public static final int zallezo_list_switch_button_item_title_margin_top = 0x7f0603d6;
        public static final int zallezo_list_switch_item_title_top_margin = 0x7f0603d7;
        public static final int zallezo_list_switch_item_top_margin = 0x7f0603d8;
        public static final int zallezo_list_title_end_icon_margin_start = 0x7f0603d9;
        public static final int zallezo_list_title_end_icon_size = 0x7f0603da;
        public static final int zallezo_list_title_margin_start = 0x7f0603db;
        public static final int zallezo_list_tl_slider_height = 0x7f0603dc;
        public static final int zallezo_list_tl_slider_margin_bottom = 0x7f0603dd;
        public static final int zallezo_list_tl_slider_margin_s_e = 0x7f0603de;
        public static final int zallezo_list_tl_title_margin_start = 0x7f0603df;
        public static final int zallezo_list_tl_title_margin_top = 0x7f0603e0;
        public static final int zallezo_list_tl_width = 0x7f0603e1;
        public static final int zallezo_list_top = 0x7f0603e2;
        public static final int zallezo_menu_first_width = 0x7f0603e3;
        public static final int zallezo_menu_icon_padding = 0x7f0603e4;
        public static final int zallezo_menu_item_height = 0x7f0603e5;
        public static final int zallezo_menu_item_height_def = 0x7f0603e6;
        public static final int zallezo_menu_item_width = 0x7f0603ea;
        public static final int zallezo_menu_margin_icon_start = 0x7f0603eb;
        public static final int zallezo_menu_second_height = 0x7f0603ec;
        public static final int zallezo_menu_second_item_margin = 0x7f0603ed;
        public static final int zallezo_menu_second_margin_text_start = 0x7f0603ee;
        public static final int zallezo_menu_select_drawable_corner = 0x7f0603ef;
        public static final int zallezo_menu_text_padding = 0x7f0603f0;
        public static final int zallezo_menu_width = 0x7f0603f1;
        public static final int zallezo_osd_card_tips_drawable_size = 0x7f0603f2;
        public static final int zallezo_osd_slider_height = 0x7f0603f3;
        public static final int zallezo_osd_slider_in_active_corner_size = 0x7f0603f4;
        public static final int zallezo_osd_slider_in_active_padding = 0x7f0603f5;
        public static final int zallezo_osd_slider_tips_drawable_padding_right = 0x7f0603f6;
        public static final int zallezo_osd_slider_tips_drawable_padding_top = 0x7f0603f7;
        public static final int zallezo_osd_slider_tips_text_draw_x = 0x7f0603f8;
        public static final int zallezo_osd_slider_tips_text_draw_y = 0x7f0603f9;
        public static final int zallezo_osd_slider_tips_text_translate_x = 0x7f0603fa;
        public static final int zallezo_osd_slider_tips_text_translate_y = 0x7f0603fb;
        public static final int zallezo_osd_slider_track_height = 0x7f0603fc;
        public static final int zallezo_osd_slider_track_padding_right = 0x7f0603fd;
        public static final int zallezo_osd_slider_track_padding_top = 0x7f0603fe;
        public static final int zallezo_osd_slider_track_width = 0x7f0603ff;
        public static final int zallezo_picker_background_drawable_corner_size = 0x7f060400;
        public static final int zallezo_picker_background_height = 0x7f060401;
        public static final int zallezo_picker_background_width = 0x7f060402;
        public static final int zallezo_picker_text_max_size = 0x7f060403;
        public static final int zallezo_picker_text_min_size = 0x7f060404;
        public static final int zallezo_picker_text_size = 0x7f060405;
        public static final int zallezo_picker_time_background_height = 0x7f060406;
        public static final int zallezo_picker_time_unitListPaintSize = 0x7f060407;
        public static final int zallezo_picker_time_x1 = 0x7f060408;
        public static final int zallezo_picker_time_x2 = 0x7f060409;
        public static final int zallezo_picker_time_y1 = 0x7f06040a;
        public static final int zallezo_picker_unit_text_padding_left = 0x7f06040b;
        public static final int zallezo_progress_bar_circle_icon_size = 0x7f06040c;
        public static final int zallezo_progress_bar_height = 0x7f06040d;
        public static final int zallezo_progress_bar_on_track_padding = 0x7f06040e;
        public static final int zallezo_progress_bar_thumb_corner_size = 0x7f06040f;
        public static final int zallezo_progress_bar_thumb_height = 0x7f060410;
        public static final int zallezo_progress_bar_track_corner_size = 0x7f060411;
        public static final int zallezo_progress_bar_track_width = 0x7f060412;
        public static final int zallezo_quick_index_letter_height = 0x7f060413;
        public static final int zallezo_quick_index_select_background_corner = 0x7f060414;
        public static final int zallezo_radio_button_height = 0x7f060415;
        public static final int zallezo_radio_button_width = 0x7f060416;
        public static final int zallezo_radio_stroke_checked_width = 0x7f060417;
        public static final int zallezo_radio_stroke_unchecked_width = 0x7f060418;
        public static final int zallezo_refresh_circle_loading_size = 0x7f06041a;
        public static final int zallezo_refresh_fading_edge_length = 0x7f06041b;
        public static final int zallezo_resilience_slider_left_right_side = 0x7f06041c;
        public static final int zallezo_resilience_slider_total_height = 0x7f06041d;
        public static final int zallezo_section_slider_clear_paint_stroke_width = 0x7f06041e;
        public static final int zallezo_section_slider_height = 0x7f06041f;
        public static final int zallezo_section_slider_thumb_radius = 0x7f060420;
        public static final int zallezo_section_slider_track_height = 0x7f060421;
        public static final int zallezo_section_slider_track_side_padding = 0x7f060422;
        public static final int zallezo_section_slider_value_10 = 0x7f060423;
        public static final int zallezo_section_slider_value_2 = 0x7f060424;
        public static final int zallezo_section_slider_value_3 = 0x7f060425;
        public static final int zallezo_section_slider_value_4 = 0x7f060426;
        public static final int zallezo_section_slider_value_5 = 0x7f060427;
        public static final int zallezo_section_slider_value_8 = 0x7f060428;
        public static final int zallezo_segment_background_corner = 0x7f060429;
        public static final int zallezo_segment_h_flag_drawable_size = 0x7f06042a;
        public static final int zallezo_segment_h_flag_width = 0x7f06042b;
        public static final int zallezo_segment_height = 0x7f06042c;
        public static final int zallezo_segment_hor_background_padding = 0x7f06042d;
        public static final int zallezo_segment_icon_size = 0x7f06042e;
        public static final int zallezo_segment_item_stroke_width = 0x7f060430;
        public static final int zallezo_segment_multi_text_content_lerf = 0x7f060431;
        public static final int zallezo_segment_multi_text_segment_height = 0x7f060432;
        public static final int zallezo_segment_multi_text_tips_lerf = 0x7f060433;
        public static final int zallezo_segment_select_corner = 0x7f060434;
        public static final int zallezo_segment_select_padding = 0x7f060435;
        public static final int zallezo_segment_vertical_width = 0x7f060436;
        public static final int zallezo_segment_width = 0x7f060437;
        public static final int zallezo_slider_background_radius = 0x7f06043b;
        public static final int zallezo_slider_brightness_left_drawable_size = 0x7f06043c;
        public static final int zallezo_slider_brightness_thumb_radius = 0x7f06043d;
        public static final int zallezo_slider_brightness_total_height = 0x7f06043e;
        public static final int zallezo_slider_brightness_total_width = 0x7f06043f;
        public static final int zallezo_slider_brightness_track_height = 0x7f060440;
        public static final int zallezo_slider_brightness_track_side_padding = 0x7f060441;
        public static final int zallezo_slider_brightness_vertical_margin = 0x7f060442;
        public static final int zallezo_slider_horizontal_active_track_corner_size = 0x7f060443;
        public static final int zallezo_slider_horizontal_active_track_padding = 0x7f060444;
        public static final int zallezo_slider_horizontal_height = 0x7f060445;
        public static final int zallezo_slider_horizontal_hot_spot_vertical_padding = 0x7f060446;
        public static final int zallezo_slider_horizontal_icon_padding = 0x7f060447;
        public static final int zallezo_slider_horizontal_icon_size = 0x7f060448;
        public static final int zallezo_slider_horizontal_left_bright_size = 0x7f060449;
        public static final int zallezo_slider_horizontal_left_gap = 0x7f06044a;
        public static final int zallezo_slider_horizontal_left_gap2 = 0x7f06044b;
        public static final int zallezo_slider_horizontal_right_gap = 0x7f06044c;
        public static final int zallezo_slider_horizontal_ruling_gap = 0x7f06044d;
        public static final int zallezo_slider_horizontal_ruling_height = 0x7f06044e;
        public static final int zallezo_slider_horizontal_ruling_width = 0x7f06044f;
        public static final int zallezo_slider_horizontal_track_corner_size = 0x7f060450;
        public static final int zallezo_slider_horizontal_width = 0x7f060451;
        public static final int zallezo_slider_vertical_text_size = 0x7f060452;
        public static final int zallezo_slider_vertical_thumb_radius = 0x7f060453;
        public static final int zallezo_slider_vertical_track_side_padding = 0x7f060454;
        public static final int zallezo_slider_vertical_track_width = 0x7f060455;
        public static final int zallezo_spinner_arrow_drawable_size = 0x7f060456;
        public static final int zallezo_spinner_height = 0x7f060457;
        public static final int zallezo_spinner_icon_padding = 0x7f060458;
        public static final int zallezo_spinner_item_height = 0x7f060459;
        public static final int zallezo_spinner_text_padding = 0x7f06045a;
        public static final int zallezo_spinner_text_padding_2 = 0x7f06045b;
        public static final int zallezo_spinner_toggle_height = 0x7f06045c;
        public static final int zallezo_spinner_toggle_width = 0x7f06045d;
        public static final int zallezo_spinner_width = 0x7f06045e;
        public static final int zallezo_stepper_drawable_background_side = 0x7f06045f;
        public static final int zallezo_stepper_drawable_padding = 0x7f060460;
        public static final int zallezo_stepper_height_distance = 0x7f060461;
        public static final int zallezo_stepper_horizontal_hotspot_padding = 0x7f060462;
        public static final int zallezo_stepper_left_right_drawable_size = 0x7f060463;
        public static final int zallezo_stepper_radio_size = 0x7f060464;
        public static final int zallezo_stepper_text_padding = 0x7f060465;
        public static final int zallezo_stepper_vertical_hotspot_padding = 0x7f060466;
        public static final int zallezo_stepper_vertical_padding = 0x7f060467;
        public static final int zallezo_stepper_width_distance = 0x7f060468;
        public static final int zallezo_switch_button_height = 0x7f060469;
        public static final int zallezo_switch_button_width = 0x7f06046a;
        public static final int zallezo_switch_thumb_corner = 0x7f06046b;
        public static final int zallezo_switch_thumb_padding = 0x7f06046c;
        public static final int zallezo_switch_track_corner = 0x7f06046d;
        public static final int zallezo_toast_horizontal_margin = 0x7f060472;
        public static final int zallezo_toast_max_width = 0x7f060474;
        public static final int zallezo_toast_message_line_height = 0x7f060475;
        public static final int zallezo_toast_min_width = 0x7f060476;
        public static final int zallezo_toast_vertical_margin = 0x7f060477;
        public static final int zallezo_toggle_card_item_min_height = 0x7f060478;
        public static final int zallezo_toggle_card_item_min_width = 0x7f060479;
        public static final int zallezo_toggle_flow_margin = 0x7f06047a;
        public static final int zallezo_toggle_item_hor_min_height = 0x7f06047b;
        public static final int zallezo_toggle_item_hor_min_width = 0x7f06047c;
        public static final int zallezo_toggle_item_margin_hor = 0x7f06047d;
        public static final int zallezo_toggle_item_margin_ver = 0x7f06047e;
        public static final int zallezo_ver_toggle_flow_margin = 0x7f06047f;
        public static final int zallezo_vertical_slider_text_margin = 0x7f060480;
        public static final int zallezo_vertical_thumb_width = 0x7f060481;
        public static final int zallezo_webview_add_view_size = 0x7f060482;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int divider_transparent = 0x7f070091;
        public static final int ic_check = 0x7f07009c;
        public static final int ic_circle_loading = 0x7f07009d;
        public static final int ic_circle_loading_night = 0x7f07009e;
        public static final int ic_close = 0x7f0700a1;
        public static final int ic_hor = 0x7f0700ab;
        public static final int ic_info = 0x7f0700ac;
        public static final int ic_pause = 0x7f0700b9;
        public static final int ic_play = 0x7f0700ba;
        public static final int ic_refresh = 0x7f0700bb;
        public static final int ic_rests = 0x7f0700bc;
        public static final int ic_search = 0x7f0700bd;
        public static final int ic_show = 0x7f0700bf;
        public static final int ic_slider = 0x7f0700c0;
        public static final int ic_spinner_drop_down = 0x7f0700c1;
        public static final int ic_spinner_pull_up = 0x7f0700c2;
        public static final int ic_stepper_add = 0x7f0700c3;
        public static final int ic_stepper_add_off = 0x7f0700c4;
        public static final int ic_stepper_stroke = 0x7f0700c5;
        public static final int ic_stepper_stroke_off = 0x7f0700c6;
        public static final int ic_time = 0x7f0700c7;
        public static final int ic_toggle_button_right = 0x7f0700c8;
        public static final int ic_ver = 0x7f0700cb;
        public static final int qr_code_failed = 0x7f07011e;
        public static final int qr_code_loading = 0x7f07011f;
        public static final int qr_code_logo = 0x7f070120;
        public static final int scroll_bar = 0x7f070121;
        public static final int selecter_stepper = 0x7f070123;
        public static final int shadow_cardview = 0x7f070124;
        public static final int shadow_poi = 0x7f070125;
        public static final int shadow_radio = 0x7f070126;
        public static final int shadow_radius = 0x7f070127;
        public static final int shadow_small = 0x7f070128;
        public static final int zallezo_dialog_input_border = 0x7f070131;
        public static final int zallezo_dock_slider_track = 0x7f070132;
        public static final int zallezo_fade_effect_bottom = 0x7f070133;
        public static final int zallezo_fade_effect_top = 0x7f070134;
        public static final int zallezo_list_item_background = 0x7f070136;
        public static final int zallezo_list_item_background_pressselectessd = 0x7f070137;
        public static final int zallezo_list_item_background_selected = 0x7f070138;
        public static final int zallezo_list_item_background_unselected = 0x7f070139;
        public static final int zallezo_scrollbar_drawable = 0x7f07013a;
        public static final int zallezo_spinner_expand = 0x7f07013b;
        public static final int zallezo_spinner_expand_up = 0x7f07013c;
        public static final int zallezo_spinner_scrollbar = 0x7f07013d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FixedBehind = 0x7f090005;
        public static final int FixedFront = 0x7f090006;
        public static final int MatchLayout = 0x7f090008;
        public static final int Scale = 0x7f09000f;
        public static final int Translate = 0x7f090012;
        public static final int body = 0x7f090068;
        public static final int button = 0x7f090092;
        public static final int button1 = 0x7f090093;
        public static final int button2 = 0x7f090094;
        public static final int button3 = 0x7f090095;
        public static final int button4 = 0x7f090096;
        public static final int button5 = 0x7f090097;
        public static final int card = 0x7f09009c;
        public static final int card_view = 0x7f09009e;
        public static final int dialog_background_id = 0x7f0900d3;
        public static final int end_button = 0x7f0900f2;
        public static final int end_icon1 = 0x7f0900f6;
        public static final int end_icon2 = 0x7f0900f7;
        public static final int end_icon3 = 0x7f0900f8;
        public static final int end_text = 0x7f0900f9;
        public static final int exo_duration = 0x7f0900fd;
        public static final int exo_play_pause = 0x7f0900fe;
        public static final int exo_position = 0x7f0900ff;
        public static final int exo_progress = 0x7f090100;
        public static final int exo_separator = 0x7f090101;
        public static final int expand = 0x7f090102;
        public static final int guide = 0x7f090120;
        public static final int horizontal = 0x7f090129;
        public static final int layout_search_bar = 0x7f090151;
        public static final int list_image_id = 0x7f09015c;
        public static final int list_radio_id = 0x7f09015e;
        public static final int list_segment_id = 0x7f09015f;
        public static final int list_slider_id = 0x7f090160;
        public static final int list_switch_id = 0x7f090161;
        public static final int menu = 0x7f09017f;
        public static final int multiple = 0x7f0901a2;
        public static final int none = 0x7f0901b0;
        public static final int recyclerView = 0x7f0901ea;
        public static final int search_bar_close = 0x7f090205;
        public static final int search_bar_edit = 0x7f090206;
        public static final int search_bar_error_text = 0x7f090207;
        public static final int search_bar_search = 0x7f090208;
        public static final int search_bar_show_pass = 0x7f090209;
        public static final int single = 0x7f09021d;
        public static final int springBack_add_tips = 0x7f09022e;
        public static final int springBack_allow_refresh_load = 0x7f09022f;
        public static final int springBack_only = 0x7f090230;
        public static final int springBack_only_add_down_tips = 0x7f090231;
        public static final int springBack_only_add_up_tips = 0x7f090232;
        public static final int springBack_only_allow_load = 0x7f090233;
        public static final int springBack_only_allow_refresh = 0x7f090234;
        public static final int summary = 0x7f090246;
        public static final int title = 0x7f090268;
        public static final int titleEndIcon = 0x7f09026a;
        public static final int toggleAnimatorKey = 0x7f09026d;
        public static final int toggleAnimatorTimeKey = 0x7f09026e;
        public static final int triggerDelayKey = 0x7f09027a;
        public static final int triggerLastTimeKey = 0x7f09027b;
        public static final int unit_test_button = 0x7f090299;
        public static final int unit_test_card_view = 0x7f09029a;
        public static final int unit_test_effect_button = 0x7f09029b;
        public static final int unit_test_frame_card = 0x7f09029c;
        public static final int unit_test_poi_card_view = 0x7f09029d;
        public static final int unit_test_toggle_button = 0x7f09029e;
        public static final int vertical = 0x7f0902a2;
        public static final int zallezo_circle_loading = 0x7f0902b9;
        public static final int zallezo_dialog_button_guideline_bottom = 0x7f0902ba;
        public static final int zallezo_dialog_center_layout = 0x7f0902bb;
        public static final int zallezo_dialog_checkBox = 0x7f0902bc;
        public static final int zallezo_dialog_checkBox_text = 0x7f0902bd;
        public static final int zallezo_dialog_confirm_content_text = 0x7f0902be;
        public static final int zallezo_dialog_confirm_scroll = 0x7f0902bf;
        public static final int zallezo_dialog_content = 0x7f090321;
        public static final int zallezo_dialog_content_text = 0x7f090323;
        public static final int zallezo_dialog_content_with_extension = 0x7f090322;
        public static final int zallezo_dialog_custom_layout = 0x7f0902c0;
        public static final int zallezo_dialog_edit_close = 0x7f0902c1;
        public static final int zallezo_dialog_input_description = 0x7f0902c2;
        public static final int zallezo_dialog_input_edit_group = 0x7f0902c3;
        public static final int zallezo_dialog_negative_button = 0x7f0902c4;
        public static final int zallezo_dialog_neutral_button = 0x7f0902c5;
        public static final int zallezo_dialog_positive_button = 0x7f0902c6;
        public static final int zallezo_dialog_right_close = 0x7f0902c7;
        public static final int zallezo_dialog_scroll_bar = 0x7f0902c8;
        public static final int zallezo_dialog_select_group = 0x7f0902c9;
        public static final int zallezo_dialog_select_scroll = 0x7f0902ca;
        public static final int zallezo_dialog_select_subtitle = 0x7f0902cb;
        public static final int zallezo_dialog_title = 0x7f0902cc;
        public static final int zallezo_dialog_title_guideline_top = 0x7f0902cd;
        public static final int zallezo_dialog_web_view = 0x7f0902ce;
        public static final int zallezo_dialog_webview = 0x7f0902cf;
        public static final int zallezo_input_dialog_edit = 0x7f0902d0;
        public static final int zallezo_input_dialog_edit_icon1 = 0x7f0902d1;
        public static final int zallezo_input_dialog_edit_icon2 = 0x7f0902d2;
        public static final int zallezo_input_dialog_edit_icon_start = 0x7f0902d3;
        public static final int zallezo_input_dialog_error_tip = 0x7f0902d4;
        public static final int zallezo_item_constraint_layout = 0x7f0902d5;
        public static final int zallezo_left_menu_card_view = 0x7f0902d6;
        public static final int zallezo_left_menu_group_flow = 0x7f0902d7;
        public static final int zallezo_left_menu_guideline_bottom = 0x7f0902d8;
        public static final int zallezo_left_menu_guideline_top = 0x7f0902d9;
        public static final int zallezo_left_menu_item_card = 0x7f0902da;
        public static final int zallezo_left_menu_item_icon = 0x7f0902db;
        public static final int zallezo_left_menu_item_text = 0x7f0902dc;
        public static final int zallezo_left_menu_view_divider = 0x7f0902dd;
        public static final int zallezo_left_menu_view_indicator = 0x7f0902de;
        public static final int zallezo_list_avatar = 0x7f0902df;
        public static final int zallezo_list_button = 0x7f0902e0;
        public static final int zallezo_list_button_icon = 0x7f0902e1;
        public static final int zallezo_list_card_view = 0x7f0902e2;
        public static final int zallezo_list_checkbox = 0x7f0902e3;
        public static final int zallezo_list_dialog_item_ghost_button = 0x7f0902e4;
        public static final int zallezo_list_dialog_item_real_button = 0x7f0902e5;
        public static final int zallezo_list_dialog_item_tag = 0x7f0902e6;
        public static final int zallezo_list_flow = 0x7f0902e7;
        public static final int zallezo_list_icon = 0x7f0902e8;
        public static final int zallezo_list_item_avatar = 0x7f0902e9;
        public static final int zallezo_list_item_barrier = 0x7f0902ea;
        public static final int zallezo_list_item_card = 0x7f0902eb;
        public static final int zallezo_list_item_icon = 0x7f0902ec;
        public static final int zallezo_list_item_left_icon = 0x7f0902ed;
        public static final int zallezo_list_item_list_icon_one = 0x7f0902ee;
        public static final int zallezo_list_item_list_icon_three = 0x7f0902ef;
        public static final int zallezo_list_item_list_icon_two = 0x7f0902f0;
        public static final int zallezo_list_item_paraText = 0x7f0902f1;
        public static final int zallezo_list_item_radio = 0x7f0902f2;
        public static final int zallezo_list_item_right_icon = 0x7f0902f3;
        public static final int zallezo_list_item_right_text = 0x7f0902f4;
        public static final int zallezo_list_item_space = 0x7f0902f5;
        public static final int zallezo_list_item_switch = 0x7f0902f6;
        public static final int zallezo_list_item_text = 0x7f0902f7;
        public static final int zallezo_list_item_tip_text = 0x7f0902f8;
        public static final int zallezo_list_segment = 0x7f0902f9;
        public static final int zallezo_list_slider = 0x7f0902fa;
        public static final int zallezo_list_switch = 0x7f0902fb;
        public static final int zallezo_menu_group_flow = 0x7f0902fc;
        public static final int zallezo_menu_item_button = 0x7f0902fd;
        public static final int zallezo_merge_layout = 0x7f0902fe;
        public static final int zallezo_number_picker = 0x7f0902ff;
        public static final int zallezo_number_picker2 = 0x7f090300;
        public static final int zallezo_number_picker3 = 0x7f090301;
        public static final int zallezo_number_picker_tip = 0x7f090302;
        public static final int zallezo_poi_shadow_id = 0x7f090303;
        public static final int zallezo_rail_group_flow = 0x7f090304;
        public static final int zallezo_rail_item_icon = 0x7f090305;
        public static final int zallezo_rail_item_text = 0x7f090306;
        public static final int zallezo_rail_view_divider = 0x7f090307;
        public static final int zallezo_rail_view_indicator = 0x7f090308;
        public static final int zallezo_refresh_container = 0x7f090309;
        public static final int zallezo_refresh_text = 0x7f09030a;
        public static final int zallezo_segement_horizontal = 0x7f09030b;
        public static final int zallezo_segement_vertical = 0x7f09030c;
        public static final int zallezo_spinner_item_icon = 0x7f09030d;
        public static final int zallezo_spinner_item_name = 0x7f09030e;
        public static final int zallezo_spinner_item_select = 0x7f09030f;
        public static final int zallezo_spinner_layout_button_expand = 0x7f090310;
        public static final int zallezo_spinner_layout_expand = 0x7f090311;
        public static final int zallezo_spinner_layout_icon = 0x7f090312;
        public static final int zallezo_spinner_layout_name = 0x7f090313;
        public static final int zallezo_spinner_layout_toggle_button = 0x7f090314;
        public static final int zallezo_switch_button = 0x7f090316;
        public static final int zallezo_switch_icon = 0x7f090317;
        public static final int zallezo_switch_text = 0x7f090318;
        public static final int zallezo_switch_tip = 0x7f090319;
        public static final int zallezo_toast_message = 0x7f09031a;
        public static final int zallezo_toggle_circle_shadow_id = 0x7f09031b;
        public static final int zallezo_toggle_item_icon = 0x7f09031c;
        public static final int zallezo_toggle_item_multi_line_tip = 0x7f09031d;
        public static final int zallezo_toggle_item_multi_line_title = 0x7f09031e;
        public static final int zallezo_toggle_item_text = 0x7f09031f;
        public static final int zrl_tag = 0x7f090320;

        private id() {
        }
    }

    public static final class integer {
        public static final int zallezo_motion_duration_level_slider = 0x7f0a0044;
        public static final int zallezo_motion_duration_section_slider = 0x7f0a0045;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_unit_test = 0x7f0c0024;
        public static final int zallezo_card_poi_shadow_layout = 0x7f0c0090;
        public static final int zallezo_card_view_shadow_layout = 0x7f0c0091;
        public static final int zallezo_dialog_common_layout = 0x7f0c0092;
        public static final int zallezo_dialog_common_layout_right = 0x7f0c0093;
        public static final int zallezo_dialog_content_text_layout = 0x7f0c0094;
        public static final int zallezo_dialog_custom_input_layout = 0x7f0c0095;
        public static final int zallezo_dialog_custom_select_layout = 0x7f0c0096;
        public static final int zallezo_dialog_custom_select_two_layout = 0x7f0c0097;
        public static final int zallezo_dialog_custom_timer_layout = 0x7f0c0098;
        public static final int zallezo_dialog_custom_webview_layout = 0x7f0c0099;
        public static final int zallezo_dialog_layout_merge = 0x7f0c009a;
        public static final int zallezo_dialog_layout_merge_right = 0x7f0c009b;
        public static final int zallezo_dialog_outer_layout = 0x7f0c009c;
        public static final int zallezo_dialog_scroll_text_layout = 0x7f0c009d;
        public static final int zallezo_dialog_scroll_wait_layout = 0x7f0c009e;
        public static final int zallezo_dialog_webview = 0x7f0c009f;
        public static final int zallezo_left_menu_first = 0x7f0c00a0;
        public static final int zallezo_left_menu_first_default_item = 0x7f0c00a1;
        public static final int zallezo_left_menu_second = 0x7f0c00a2;
        public static final int zallezo_left_menu_second_default_item = 0x7f0c00a3;
        public static final int zallezo_list_avatar_text_layout_item = 0x7f0c00a4;
        public static final int zallezo_list_avatar_text_paratext_layout_item = 0x7f0c00a5;
        public static final int zallezo_list_avatar_text_tiptext_icon_layout_item = 0x7f0c00a6;
        public static final int zallezo_list_button_icon_layout_item = 0x7f0c00a7;
        public static final int zallezo_list_disenabled_layout = 0x7f0c00a8;
        public static final int zallezo_list_icon_layout_item = 0x7f0c00a9;
        public static final int zallezo_list_icon_layout_item_text = 0x7f0c00aa;
        public static final int zallezo_list_icon_text_iconlist_layout_item = 0x7f0c00ab;
        public static final int zallezo_list_icon_text_paratext_layout_item = 0x7f0c00ac;
        public static final int zallezo_list_iconbutton_layout_item = 0x7f0c00ad;
        public static final int zallezo_list_iconbutton_paratext_layout_item = 0x7f0c00ae;
        public static final int zallezo_list_item = 0x7f0c00af;
        public static final int zallezo_list_layout = 0x7f0c00b0;
        public static final int zallezo_list_radio_button_layout = 0x7f0c00b1;
        public static final int zallezo_list_radio_layout_item = 0x7f0c00b2;
        public static final int zallezo_list_switch_layout_item = 0x7f0c00b3;
        public static final int zallezo_list_switch_text_button_layout_item = 0x7f0c00b4;
        public static final int zallezo_list_switch_text_icon_layout_item = 0x7f0c00b5;
        public static final int zallezo_list_switch_text_icon_segment_layout_item = 0x7f0c00b6;
        public static final int zallezo_list_switch_text_icon_slider_layout_item = 0x7f0c00b7;
        public static final int zallezo_list_switch_text_paratext_icon_segment_layout_item = 0x7f0c00b8;
        public static final int zallezo_list_switch_text_paratext_layout_item = 0x7f0c00b9;
        public static final int zallezo_list_switch_text_paratext_toggle_button_layout_item = 0x7f0c00ba;
        public static final int zallezo_list_switch_text_paretext_icon_slider_layout_item = 0x7f0c00bb;
        public static final int zallezo_list_switch_text_toggle_button_layout_item = 0x7f0c00bc;
        public static final int zallezo_list_switch_text_toggle_button_two_layout_item = 0x7f0c00bd;
        public static final int zallezo_list_text_icon_layout_item = 0x7f0c00be;
        public static final int zallezo_list_text_paratext_iconlistlayout_item = 0x7f0c00bf;
        public static final int zallezo_list_text_segement_layout_item = 0x7f0c00c0;
        public static final int zallezo_list_text_slider_layout_item = 0x7f0c00c1;
        public static final int zallezo_list_text_text_icon_layout_item = 0x7f0c00c2;
        public static final int zallezo_list_text_tiptext_icon_layout_item = 0x7f0c00c3;
        public static final int zallezo_list_textbutton_layout_item = 0x7f0c00c4;
        public static final int zallezo_list_textbutton_paratext_layout_item = 0x7f0c00c5;
        public static final int zallezo_list_with_button_item = 0x7f0c00c6;
        public static final int zallezo_list_with_real_button_item = 0x7f0c00c7;
        public static final int zallezo_list_with_toggle_button2_item = 0x7f0c00c8;
        public static final int zallezo_list_with_toggle_button4_item = 0x7f0c00c9;
        public static final int zallezo_list_with_toggle_button5_item = 0x7f0c00ca;
        public static final int zallezo_list_with_toggle_button_item = 0x7f0c00cb;
        public static final int zallezo_menu_item_layout = 0x7f0c00cc;
        public static final int zallezo_menu_layout = 0x7f0c00cd;
        public static final int zallezo_play_group_layout = 0x7f0c00ce;
        public static final int zallezo_rail_view_content_item = 0x7f0c00cf;
        public static final int zallezo_rail_view_item = 0x7f0c00d0;
        public static final int zallezo_rail_view_layout = 0x7f0c00d1;
        public static final int zallezo_refresh_classics_footer = 0x7f0c00d2;
        public static final int zallezo_refresh_classics_header = 0x7f0c00d3;
        public static final int zallezo_search_bar_layout = 0x7f0c00d5;
        public static final int zallezo_spinner_content = 0x7f0c00d6;
        public static final int zallezo_spinner_icon = 0x7f0c00d7;
        public static final int zallezo_spinner_item = 0x7f0c00d8;
        public static final int zallezo_spinner_layout = 0x7f0c00d9;
        public static final int zallezo_spinner_text = 0x7f0c00da;
        public static final int zallezo_switch_layout = 0x7f0c00db;
        public static final int zallezo_timer_date_group_layout = 0x7f0c00dc;
        public static final int zallezo_timer_group_layout = 0x7f0c00dd;
        public static final int zallezo_toast_layout = 0x7f0c00de;
        public static final int zallezo_toggle_item_icon_layout = 0x7f0c00df;
        public static final int zallezo_toggle_item_multi_text_layout = 0x7f0c00e0;
        public static final int zallezo_toggle_item_text_layout = 0x7f0c00e1;
        public static final int zallezo_toggle_layout = 0x7f0c00e2;
        public static final int zallezo_toggle_spinner_layout = 0x7f0c00e3;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f110024;
        public static final int srl_content_empty = 0x7f1100e8;
        public static final int srl_footer_failed = 0x7f1100e9;
        public static final int srl_footer_finish = 0x7f1100ea;
        public static final int srl_footer_loading = 0x7f1100eb;
        public static final int srl_footer_nothing = 0x7f1100ec;
        public static final int srl_footer_pulling = 0x7f1100ed;
        public static final int srl_footer_refreshing = 0x7f1100ee;
        public static final int srl_footer_release = 0x7f1100ef;
        public static final int srl_header_failed = 0x7f1100f0;
        public static final int srl_header_finish = 0x7f1100f1;
        public static final int srl_header_loading = 0x7f1100f2;
        public static final int srl_header_pulling = 0x7f1100f3;
        public static final int srl_header_refreshing = 0x7f1100f4;
        public static final int srl_header_release = 0x7f1100f5;
        public static final int zallezo_component_spring = 0x7f11010d;

        private string() {
        }
    }

    public static final class style {
        public static final int ZallezoRefreshStyle = 0x7f1204f1;
        public static final int ZallezoSpinnerStyle = 0x7f1204f2;
        public static final int ZallezoSpinner_DropDown = 0x7f1204f3;
        public static final int ZallezoSpinner_PullUp = 0x7f1204f4;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ZallezoCardToggleGroup_isHorizontal = 0;
        public static final int ZallezoCardToggleGroup_toggleItemLayout = 1;
        public static final int ZallezoCardToggleGroup_toggleSelect = 2;
        public static final int ZallezoCardToggleGroup_toggleSelectLayout = 3;
        public static final int ZallezoCardToggleGroup_toggleSize = 4;
        public static final int ZallezoCardView_zallezoCardViewShadowDrawable = 0;
        public static final int ZallezoCardView_zallezoShadowCardHeight = 1;
        public static final int ZallezoCardView_zallezoShadowCardWidth = 2;
        public static final int ZallezoCardView_zallezoShadowCardX = 3;
        public static final int ZallezoCardView_zallezoShadowCardY = 4;
        public static final int ZallezoCarousel_carousel_color = 0;
        public static final int ZallezoCarousel_carousel_count = 1;
        public static final int ZallezoCircularProgress_circularStrokeWidth = 0;
        public static final int ZallezoCircularProgress_icon = 1;
        public static final int ZallezoCircularProgress_iconDrawableSize = 2;
        public static final int ZallezoCircularProgress_progress = 3;
        public static final int ZallezoCircularProgress_showIcon = 4;
        public static final int ZallezoCircularProgress_showText = 5;
        public static final int ZallezoListItem_endButtonText = 0;
        public static final int ZallezoListItem_endIcon1 = 1;
        public static final int ZallezoListItem_endIcon1NotTint = 2;
        public static final int ZallezoListItem_endIcon2 = 3;
        public static final int ZallezoListItem_endIcon3 = 4;
        public static final int ZallezoListItem_endText = 5;
        public static final int ZallezoListItem_itemStartMargin = 6;
        public static final int ZallezoListItem_summary = 7;
        public static final int ZallezoListItem_switchLinkage = 8;
        public static final int ZallezoListItem_title = 9;
        public static final int ZallezoListItem_toggleIcon1 = 10;
        public static final int ZallezoListItem_toggleIcon2 = 11;
        public static final int ZallezoListItem_toggleIcon3 = 12;
        public static final int ZallezoListItem_toggleIcon4 = 13;
        public static final int ZallezoListItem_toggleIcon5 = 14;
        public static final int ZallezoListItem_toggleText1 = 15;
        public static final int ZallezoListItem_toggleText2 = 16;
        public static final int ZallezoListItem_toggleText3 = 17;
        public static final int ZallezoListItem_toggleText4 = 18;
        public static final int ZallezoListItem_toggleText5 = 19;
        public static final int ZallezoList_listButtonIcon = 0;
        public static final int ZallezoList_listButtonText = 1;
        public static final int ZallezoList_listIcon1 = 2;
        public static final int ZallezoList_listIcon1Size = 3;
        public static final int ZallezoList_listIcon2 = 4;
        public static final int ZallezoList_listIcon3 = 5;
        public static final int ZallezoList_listIcon4 = 6;
        public static final int ZallezoList_listMainText = 7;
        public static final int ZallezoList_listMainTextSize = 8;
        public static final int ZallezoList_listRightText = 9;
        public static final int ZallezoList_listRightTextSize = 10;
        public static final int ZallezoList_listTipText = 11;
        public static final int ZallezoList_listToggleIcon1 = 12;
        public static final int ZallezoList_listToggleIcon2 = 13;
        public static final int ZallezoList_listToggleIcon3 = 14;
        public static final int ZallezoList_listToggleIcon4 = 15;
        public static final int ZallezoList_listToggleText1 = 16;
        public static final int ZallezoList_listToggleText2 = 17;
        public static final int ZallezoList_listToggleText3 = 18;
        public static final int ZallezoList_listToggleText4 = 19;
        public static final int ZallezoMenu_icon_padding = 0;
        public static final int ZallezoMenu_item_height = 1;
        public static final int ZallezoMenu_tex_padding = 2;
        public static final int ZallezoNumberPicker_hasFadingEdges = 0;
        public static final int ZallezoNumberPicker_isPlaySoundEffect = 1;
        public static final int ZallezoNumberPicker_numberPickerBackground = 2;
        public static final int ZallezoNumberPicker_numberPickerItemPadding = 3;
        public static final int ZallezoNumberPicker_numberPickerTextScale = 4;
        public static final int ZallezoNumberPicker_numberPickerTextSize = 5;
        public static final int ZallezoOsdSlider_tipIcon = 0;
        public static final int ZallezoOsdSlider_tipText = 1;
        public static final int ZallezoOsdSlider_valueFrom = 2;
        public static final int ZallezoOsdSlider_valueTo = 3;
        public static final int ZallezoPoiCardView_zallezoCardViewShadowBottom = 0;
        public static final int ZallezoProgressBar_progressBarValueFrom = 0;
        public static final int ZallezoProgressBar_progressBarValueTo = 1;
        public static final int ZallezoQRCodeView_qrLogo = 0;
        public static final int ZallezoQRCodeView_qrLogoSize = 1;
        public static final int ZallezoReboundRefreshLayout_android_orientation = 0;
        public static final int ZallezoReboundRefreshLayout_zallezoLoadMoreLoadingText = 1;
        public static final int ZallezoReboundRefreshLayout_zallezoLoadMoreText = 2;
        public static final int ZallezoReboundRefreshLayout_zallezoLoadMoreThresholdText = 3;
        public static final int ZallezoReboundRefreshLayout_zallezoRefreshLoadMoreIconSize = 4;
        public static final int ZallezoReboundRefreshLayout_zallezoRefreshLoadMoreTextSize = 5;
        public static final int ZallezoReboundRefreshLayout_zallezoRefreshPullText = 6;
        public static final int ZallezoReboundRefreshLayout_zallezoRefreshThresholdText = 7;
        public static final int ZallezoReboundRefreshLayout_zallezoRefreshingText = 8;
        public static final int ZallezoReboundRefreshLayout_zallezoScrollEnableFadingEdge = 9;
        public static final int ZallezoReboundRefreshLayout_zallezoSpringBackDownTipsText = 10;
        public static final int ZallezoReboundRefreshLayout_zallezoSpringBackMode = 11;
        public static final int ZallezoReboundRefreshLayout_zallezoSpringBackUpTipsText = 12;
        public static final int ZallezoReboundRefreshLayout_zallezoSupportEnableDoFadingEdgeTask = 13;
        public static final int ZallezoRefreshLayout_Layout_layout_zallezoRLBackgroundColor = 0;
        public static final int ZallezoRefreshLayout_Layout_zallezoRLStyle = 1;
        public static final int ZallezoRefreshLayout_android_clipChildren = 0;
        public static final int ZallezoRefreshLayout_android_clipToPadding = 1;
        public static final int ZallezoRefreshLayout_zallezoRLAccentColor = 2;
        public static final int ZallezoRefreshLayout_zallezoRLDisableContentWhenLoading = 3;
        public static final int ZallezoRefreshLayout_zallezoRLDisableContentWhenRefresh = 4;
        public static final int ZallezoRefreshLayout_zallezoRLDragRate = 5;
        public static final int ZallezoRefreshLayout_zallezoRLEnableAutoLoadMore = 6;
        public static final int ZallezoRefreshLayout_zallezoRLEnableClipFooterWhenFixedBehind = 7;
        public static final int ZallezoRefreshLayout_zallezoRLEnableClipHeaderWhenFixedBehind = 8;
        public static final int ZallezoRefreshLayout_zallezoRLEnableFooterFollowWhenLoadFinished = 9;
        public static final int ZallezoRefreshLayout_zallezoRLEnableFooterFollowWhenNoMoreData = 10;
        public static final int ZallezoRefreshLayout_zallezoRLEnableFooterTranslationContent = 11;
        public static final int ZallezoRefreshLayout_zallezoRLEnableHeaderTranslationContent = 12;
        public static final int ZallezoRefreshLayout_zallezoRLEnableLoadMore = 13;
        public static final int ZallezoRefreshLayout_zallezoRLEnableLoadMoreWhenContentNotFull = 14;
        public static final int ZallezoRefreshLayout_zallezoRLEnableNestedScrolling = 15;
        public static final int ZallezoRefreshLayout_zallezoRLEnableOverScrollBounce = 16;
        public static final int ZallezoRefreshLayout_zallezoRLEnableOverScrollDrag = 17;
        public static final int ZallezoRefreshLayout_zallezoRLEnablePreviewInEditMode = 18;
        public static final int ZallezoRefreshLayout_zallezoRLEnablePureScrollMode = 19;
        public static final int ZallezoRefreshLayout_zallezoRLEnableRefresh = 20;
        public static final int ZallezoRefreshLayout_zallezoRLEnableScrollContentWhenLoaded = 21;
        public static final int ZallezoRefreshLayout_zallezoRLEnableScrollContentWhenRefreshed = 22;
        public static final int ZallezoRefreshLayout_zallezoRLFixedFooterViewId = 23;
        public static final int ZallezoRefreshLayout_zallezoRLFixedHeaderViewId = 24;
        public static final int ZallezoRefreshLayout_zallezoRLFooterHeight = 25;
        public static final int ZallezoRefreshLayout_zallezoRLFooterInsetStart = 26;
        public static final int ZallezoRefreshLayout_zallezoRLFooterMaxDragRate = 27;
        public static final int ZallezoRefreshLayout_zallezoRLFooterTranslationViewId = 28;
        public static final int ZallezoRefreshLayout_zallezoRLFooterTriggerRate = 29;
        public static final int ZallezoRefreshLayout_zallezoRLHeaderHeight = 30;
        public static final int ZallezoRefreshLayout_zallezoRLHeaderInsetStart = 31;
        public static final int ZallezoRefreshLayout_zallezoRLHeaderMaxDragRate = 32;
        public static final int ZallezoRefreshLayout_zallezoRLHeaderTranslationViewId = 33;
        public static final int ZallezoRefreshLayout_zallezoRLHeaderTriggerRate = 34;
        public static final int ZallezoRefreshLayout_zallezoRLPrimaryColor = 35;
        public static final int ZallezoRefreshLayout_zallezoRLReboundDuration = 36;
        public static final int ZallezoRefreshLayout_zallezoSpringMinimumVelocity = 37;
        public static final int ZallezoSearchBar_CloseIcon = 0;
        public static final int ZallezoSearchBar_CloseIconVisible = 1;
        public static final int ZallezoSearchBar_EditTextHint = 2;
        public static final int ZallezoSearchBar_ErrorText = 3;
        public static final int ZallezoSearchBar_ErrorTextVisible = 4;
        public static final int ZallezoSearchBar_SearchIcon = 5;
        public static final int ZallezoSearchBar_SearchVisible = 6;
        public static final int ZallezoSearchBar_ShowPassIcon = 7;
        public static final int ZallezoSearchBar_ShowPassIconVisible = 8;
        public static final int ZallezoSegment_segmentDataArray = 0;
        public static final int ZallezoSegment_segmentTipDataArray = 1;
        public static final int ZallezoSegment_segmentTriggerTime = 2;
        public static final int ZallezoSegment_segmentVerticalGap = 3;
        public static final int ZallezoSideslip_canLeftSwipe = 0;
        public static final int ZallezoSideslip_canRightSwipe = 1;
        public static final int ZallezoSideslip_contentView = 2;
        public static final int ZallezoSideslip_fraction = 3;
        public static final int ZallezoSideslip_leftMenuView = 4;
        public static final int ZallezoSideslip_rightMenuView = 5;
        public static final int ZallezoSliderStyle_zallezoSliderClearWidth = 0;
        public static final int ZallezoSliderStyle_zallezoSliderHideThumb = 1;
        public static final int ZallezoSliderStyle_zallezoSliderSelection = 2;
        public static final int ZallezoSliderStyle_zallezoSliderSidePadding = 3;
        public static final int ZallezoSliderStyle_zallezoSliderTextPadding = 4;
        public static final int ZallezoSliderStyle_zallezoSliderTextShow = 5;
        public static final int ZallezoSliderStyle_zallezoSliderThumbRadius = 6;
        public static final int ZallezoSliderStyle_zallezoSliderTrackBackgroundDrawable = 7;
        public static final int ZallezoSliderStyle_zallezoSliderTrackThickness = 8;
        public static final int ZallezoSliderStyle_zallezoSliderValueFrom = 9;
        public static final int ZallezoSliderStyle_zallezoSliderValueTo = 10;
        public static final int ZallezoSlider_cancelNotTouch = 0;
        public static final int ZallezoSlider_sliderBrightnessShow = 1;
        public static final int ZallezoSlider_sliderDisplayRight = 2;
        public static final int ZallezoSlider_sliderDisplayRightText = 3;
        public static final int ZallezoSlider_sliderIsShowUnit = 4;
        public static final int ZallezoSlider_sliderLeftIcon = 5;
        public static final int ZallezoSlider_sliderLeftIconRaw = 6;
        public static final int ZallezoSlider_sliderRulingCount = 7;
        public static final int ZallezoSlider_sliderRulingShow = 8;
        public static final int ZallezoSlider_sliderStep = 9;
        public static final int ZallezoSlider_sliderTotalWidth = 10;
        public static final int ZallezoSlider_sliderUnitLimit = 11;
        public static final int ZallezoSlider_sliderValueFrom = 12;
        public static final int ZallezoSlider_sliderValueMin = 13;
        public static final int ZallezoSlider_sliderValueTo = 14;
        public static final int ZallezoSpinner_arrowDownUp = 0;
        public static final int ZallezoSpringBackLayout_scrollOrientation = 0;
        public static final int ZallezoSpringBackLayout_scrollableView = 1;
        public static final int ZallezoSpringBackLayout_springBackMode = 2;
        public static final int ZallezoStepper_text_max = 0;
        public static final int ZallezoStepper_text_min = 1;
        public static final int ZallezoStepper_text_step_length = 2;
        public static final int ZallezoStepper_text_unit = 3;
        public static final int ZallezoSwitch_hasInfoIcon = 0;
        public static final int ZallezoSwitch_iconDrawable = 1;
        public static final int ZallezoSwitch_switchEnabled = 2;
        public static final int ZallezoSwitch_zallezoChecked = 3;
        public static final int ZallezoSwitch_zallezoSwitchText = 4;
        public static final int ZallezoSwitch_zallezoSwitchTextSize = 5;
        public static final int ZallezoSwitch_zallezoSwitchTip = 6;
        public static final int ZallezoSwitch_zallezoSwitchTipSize = 7;
        public static final int ZallezoSwitch_zallezoTrigger = 8;
        public static final int ZallezoToggleButton_zallezoCheckNoStroke = 0;
        public static final int ZallezoToggleButton_zallezoManualAddShadow = 1;
        public static final int ZallezoToggleButton_zallezoManualInnerDrawable = 2;
        public static final int ZallezoToggleButton_zallezoShadowHeightDeviation = 3;
        public static final int ZallezoToggleButton_zallezoShadowWidthDeviation = 4;
        public static final int ZallezoToggleButton_zallezoShadowXDeviation = 5;
        public static final int ZallezoToggleButton_zallezoShadowYDeviation = 6;
        public static final int ZallezoToggleButton_zallezoUncheckNoStroke = 7;
        public static final int ZallezoToggleEffectButton_effectRawId = 0;
        public static final int ZallezoToggleEffectButton_lottieRepeat = 1;
        public static final int ZallezoToggle_segmentListArray = 0;
        public static final int ZallezoToggle_zallezoToggleExpandSize = 1;
        public static final int ZallezoToggle_zallezoToggleItemDefaultHeightDp = 2;
        public static final int ZallezoToggle_zallezoToggleItemDefaultWidthDp = 3;
        public static final int ZallezoToggle_zallezoToggleItemMargin = 4;
        public static final int ZallezoToggle_zallezoToggleOutBorderMargin = 5;
        public static final int ZallezoToggle_zallezoToggleSelect = 6;
        public static final int ZallezoToggle_zallezoToggleShadowDrawable = 7;
        public static final int ZallezoToggle_zallezoToggleSingleDirectionRight = 8;
        public static final int ZallezoToggle_zallezoToggleSize = 9;
        public static final int ZallezoToggle_zallezoToggleStyle = 10;
        public static final int ZallezoToggle_zallezoToggleTriggerTime = 11;
        public static final int ZallezoWebView_errorDrawable = 0;
        public static final int ZallezoWebView_textOnError = 1;
        public static final int ZallezoWebView_textOnLoading = 2;
        public static final int[] ZallezoCardToggleGroup    = {
                0x7f03029a, 0x7f03056c, 0x7f03056d, 0x7f03056e,
                0x7f03056f
        };
        public static final int[] ZallezoCardView         = {
                0x7f0305bc, 0x7f030605, 0x7f030606, 0x7f030607,
                0x7f030608
        };
        public static final int[] ZallezoCarousel         = {
                0x7f0300b1, 0x7f0300b2
        };
        public static final int[] ZallezoCircularProgress = {
                0x7f0300e5, 0x7f03027d, 0x7f03027f, 0x7f030422,
                0x7f030472, 0x7f030475
        };
        public static final int[] ZallezoList             = {
                0x7f03031e, 0x7f03031f, 0x7f030324, 0x7f030325,
                0x7f030326, 0x7f030327, 0x7f030328, 0x7f03032b,
                0x7f03032c, 0x7f030336, 0x7f030337, 0x7f030338,
                0x7f030339, 0x7f03033a, 0x7f03033b, 0x7f03033c,
                0x7f03033d, 0x7f03033e, 0x7f03033f, 0x7f030340
        };
        public static final int[] ZallezoListItem         = {
                0x7f0301f0, 0x7f0301f1, 0x7f0301f2, 0x7f0301f3,
                0x7f0301f4, 0x7f0301fd, 0x7f0302b7, 0x7f0304c8,
                0x7f0304ca, 0x7f030556, 0x7f030567, 0x7f030568,
                0x7f030569, 0x7f03056a, 0x7f03056b, 0x7f030570,
                0x7f030571, 0x7f030572, 0x7f030573, 0x7f030574
        };
        public static final int[] ZallezoMenu             = {
                0x7f030287, 0x7f0302c0, 0x7f0304f0
        };
        public static final int[] ZallezoNumberPicker     = {
                0x7f030267, 0x7f03029f, 0x7f0303e2, 0x7f0303e3,
                0x7f0303e4, 0x7f0303e5
        };
        public static final int[] ZallezoOsdSlider        = {
                0x7f030554, 0x7f030555, 0x7f03059b, 0x7f03059c
        };
        public static final int[] ZallezoPoiCardView      = {
                0x7f0305bb
        };
        public static final int[] ZallezoProgressBar      = {
                0x7f030425, 0x7f030426
        };
        public static final int[] ZallezoQRCodeView       = {
                0x7f03042d, 0x7f03042e
        };
        public static final int[] ZallezoReboundRefreshLayout      = {
                0x010100c4, 0x7f0305c0, 0x7f0305c1, 0x7f0305c2,
                0x7f0305ff, 0x7f030600, 0x7f030601, 0x7f030602,
                0x7f030603, 0x7f030604, 0x7f030618, 0x7f030619,
                0x7f03061a, 0x7f03061c
        };
        public static final int[] ZallezoRefreshLayout             = {
                0x010100ea, 0x010100eb, 0x7f0305c5, 0x7f0305c7,
                0x7f0305c8, 0x7f0305c9, 0x7f0305d0, 0x7f0305d1,
                0x7f0305d2, 0x7f0305d3, 0x7f0305d4, 0x7f0305d5,
                0x7f0305d6, 0x7f0305d8, 0x7f0305d9, 0x7f0305da,
                0x7f0305db, 0x7f0305dc, 0x7f0305dd, 0x7f0305de,
                0x7f0305df, 0x7f0305e0, 0x7f0305e1, 0x7f0305e3,
                0x7f0305e4, 0x7f0305e5, 0x7f0305e6, 0x7f0305e7,
                0x7f0305e8, 0x7f0305e9, 0x7f0305ea, 0x7f0305eb,
                0x7f0305ec, 0x7f0305ed, 0x7f0305ee, 0x7f0305f0,
                0x7f0305f1, 0x7f03061b
        };
        public static final int[] ZallezoRefreshLayout_Layout       = {
                0x7f030314, 0x7f0305f2
        };
        public static final int[] ZallezoSearchBar      = {
                0x7f030000, 0x7f030001, 0x7f030002, 0x7f030003,
                0x7f030004, 0x7f030005, 0x7f030006, 0x7f030009,
                0x7f03000a
        };
        public static final int[] ZallezoSegment        = {
                0x7f030457, 0x7f030459, 0x7f03045a, 0x7f03045b
        };
        public static final int[] ZallezoSideslip       = {
                0x7f0300a5, 0x7f0300a6, 0x7f03018f, 0x7f03025f,
                0x7f030315, 0x7f030446
        };
        public static final int[] ZallezoSlider         = {
                0x7f0300a7, 0x7f030482, 0x7f030483, 0x7f030484,
                0x7f030485, 0x7f030486, 0x7f030487, 0x7f030488,
                0x7f030489, 0x7f03048a, 0x7f03048c, 0x7f03048d,
                0x7f03048e, 0x7f03048f, 0x7f030490
        };
        public static final int[] ZallezoSliderStyle    = {
                0x7f03060d, 0x7f03060e, 0x7f03060f, 0x7f030610,
                0x7f030611, 0x7f030612, 0x7f030613, 0x7f030614,
                0x7f030615, 0x7f030616, 0x7f030617
        };
        public static final int[] ZallezoSpinner        = {
                0x7f030043
        };
        public static final int[] ZallezoSpringBackLayout           = {
                0x7f030450, 0x7f030451, 0x7f03049a
        };
        public static final int[] ZallezoStepper        = {
                0x7f030532, 0x7f030533, 0x7f030534, 0x7f030535
        };
        public static final int[] ZallezoSwitch         = {
                0x7f030268, 0x7f03027e, 0x7f0304c9, 0x7f0305bf,
                0x7f03061d, 0x7f03061e, 0x7f03061f, 0x7f030620,
                0x7f03062c
        };
        public static final int[] ZallezoToggle         = {
                0x7f030458, 0x7f030621, 0x7f030622, 0x7f030623,
                0x7f030624, 0x7f030625, 0x7f030626, 0x7f030627,
                0x7f030628, 0x7f030629, 0x7f03062a, 0x7f03062b
        };
        public static final int[] ZallezoToggleButton    = {
                0x7f0305bd, 0x7f0305c3, 0x7f0305c4, 0x7f030609,
                0x7f03060a, 0x7f03060b, 0x7f03060c, 0x7f03062d
        };
        public static final int[] ZallezoToggleEffectButton  = {
                0x7f0301e9, 0x7f030347
        };
        public static final int[] ZallezoWebView             = {
                0x7f030204, 0x7f03052b, 0x7f03052c
        };

        private styleable() {}
    }
}
