package com.alrebex.bao.customer;

import androidx.annotation.IdRes;

public final class R {

    public static final class id {

        @IdRes
        public static final int BOTTOM_END = 2131296257;

        @IdRes
        public static final int BOTTOM_START = 2131296258;

        @IdRes
        public static final int BaseQuickAdapter_databinding_support = 2131296277;

        @IdRes
        public static final int BaseQuickAdapter_dragging_support = 2131296278;

        @IdRes
        public static final int BaseQuickAdapter_swiping_support = 2131296279;

        @IdRes
        public static final int BaseQuickAdapter_viewholder_support = 2131296280;

        @IdRes
        public static final int FixedBehind = 2131296284;

        @IdRes
        public static final int FixedFront = 2131296285;

        @IdRes
        public static final int IDpreview_view = 2131296286;

        @IdRes
        public static final int MatchLayout = 2131296293;

        @IdRes
        public static final int NO_DEBUG = 2131296294;

        @IdRes
        public static final int SHOW_ALL = 2131296297;

        @IdRes
        public static final int SHOW_PATH = 2131296298;

        @IdRes
        public static final int SHOW_PROGRESS = 2131296299;

        @IdRes
        public static final int Scale = 2131296301;

        @IdRes
        public static final int TOP_END = 2131296304;

        @IdRes
        public static final int TOP_START = 2131296305;

        @IdRes
        public static final int Translate = 2131296306;

        @IdRes
        public static final int accelerate = 2131296308;

        @IdRes
        public static final int accessibility_action_clickable_span = 2131296309;

        @IdRes
        public static final int accessibility_custom_action_0 = 2131296310;

        @IdRes
        public static final int accessibility_custom_action_1 = 2131296311;

        @IdRes
        public static final int accessibility_custom_action_10 = 2131296312;

        @IdRes
        public static final int accessibility_custom_action_11 = 2131296313;

        @IdRes
        public static final int accessibility_custom_action_12 = 2131296314;

        @IdRes
        public static final int accessibility_custom_action_13 = 2131296315;

        @IdRes
        public static final int accessibility_custom_action_14 = 2131296316;

        @IdRes
        public static final int accessibility_custom_action_15 = 2131296317;

        @IdRes
        public static final int accessibility_custom_action_16 = 2131296318;

        @IdRes
        public static final int accessibility_custom_action_17 = 2131296319;

        @IdRes
        public static final int accessibility_custom_action_18 = 2131296320;

        @IdRes
        public static final int accessibility_custom_action_19 = 2131296321;

        @IdRes
        public static final int accessibility_custom_action_2 = 2131296322;

        @IdRes
        public static final int accessibility_custom_action_20 = 2131296323;

        @IdRes
        public static final int accessibility_custom_action_21 = 2131296324;

        @IdRes
        public static final int accessibility_custom_action_22 = 2131296325;

        @IdRes
        public static final int accessibility_custom_action_23 = 2131296326;

        @IdRes
        public static final int accessibility_custom_action_24 = 2131296327;

        @IdRes
        public static final int accessibility_custom_action_25 = 2131296328;

        @IdRes
        public static final int accessibility_custom_action_26 = 2131296329;

        @IdRes
        public static final int accessibility_custom_action_27 = 2131296330;

        @IdRes
        public static final int accessibility_custom_action_28 = 2131296331;

        @IdRes
        public static final int accessibility_custom_action_29 = 2131296332;

        @IdRes
        public static final int accessibility_custom_action_3 = 2131296333;

        @IdRes
        public static final int accessibility_custom_action_30 = 2131296334;

        @IdRes
        public static final int accessibility_custom_action_31 = 2131296335;

        @IdRes
        public static final int accessibility_custom_action_4 = 2131296336;

        @IdRes
        public static final int accessibility_custom_action_5 = 2131296337;

        @IdRes
        public static final int accessibility_custom_action_6 = 2131296338;

        @IdRes
        public static final int accessibility_custom_action_7 = 2131296339;

        @IdRes
        public static final int accessibility_custom_action_8 = 2131296340;

        @IdRes
        public static final int accessibility_custom_action_9 = 2131296341;

        @IdRes
        public static final int action0 = 2131296345;

        @IdRes
        public static final int action_bar = 2131296346;

        @IdRes
        public static final int action_bar_activity_content = 2131296347;

        @IdRes
        public static final int action_bar_container = 2131296348;

        @IdRes
        public static final int action_bar_root = 2131296349;

        @IdRes
        public static final int action_bar_spinner = 2131296350;

        @IdRes
        public static final int action_bar_subtitle = 2131296351;

        @IdRes
        public static final int action_bar_title = 2131296352;

        @IdRes
        public static final int action_container = 2131296353;

        @IdRes
        public static final int action_context_bar = 2131296354;

        @IdRes
        public static final int action_divider = 2131296355;

        @IdRes
        public static final int action_image = 2131296356;

        @IdRes
        public static final int action_menu_divider = 2131296357;

        @IdRes
        public static final int action_menu_presenter = 2131296358;

        @IdRes
        public static final int action_mode_bar = 2131296359;

        @IdRes
        public static final int action_mode_bar_stub = 2131296360;

        @IdRes
        public static final int action_mode_close_button = 2131296361;

        @IdRes
        public static final int action_text = 2131296362;

        @IdRes
        public static final int actionbarLayoutId = 2131296364;

        @IdRes
        public static final int actions = 2131296365;

        @IdRes
        public static final int activity_chooser_view_content = 2131296366;

        @IdRes
        public static final int ad_lottieView = 2131296368;

        @IdRes
        public static final int add = 2131296376;

        @IdRes
        public static final int add_group_member = 2131296377;

        @IdRes
        public static final int add_wording = 2131296378;

        @IdRes
        public static final int address_layout = 2131296379;

        @IdRes
        public static final int adviser_name = 2131296381;

        @IdRes
        public static final int adviser_name_tag = 2131296382;

        @IdRes
        public static final int alertTitle = 2131296383;

        @IdRes
        public static final int aligned = 2131296384;

        @IdRes
        public static final int always = 2131296388;

        @IdRes
        public static final int amPm = 2131296389;

        @IdRes
        public static final int animateToEnd = 2131296390;

        @IdRes
        public static final int animateToStart = 2131296391;

        @IdRes
        public static final int any = 2131296392;

        @IdRes
        public static final int areaInfo = 2131296400;

        @IdRes
        public static final int areaName = 2131296401;

        @IdRes
        public static final int area_layout = 2131296402;

        @IdRes
        public static final int asConfigured = 2131296406;

        @IdRes
        public static final int async = 2131296407;

        @IdRes
        public static final int audio_content_ll = 2131296408;

        @IdRes
        public static final int audio_play_iv = 2131296409;

        @IdRes
        public static final int audio_time_tv = 2131296410;

        @IdRes
        public static final int audio_unread = 2131296411;

        @IdRes
        public static final int auto = 2131296414;

        @IdRes
        public static final int autoComplete = 2131296415;

        @IdRes
        public static final int autoCompleteToEnd = 2131296416;

        @IdRes
        public static final int autoCompleteToStart = 2131296417;

        @IdRes
        public static final int automatic = 2131296418;

        @IdRes
        public static final int avatar = 2131296419;

        @IdRes
        public static final int back = 2131296420;

        @IdRes
        public static final int back_tiny = 2131296422;

        @IdRes
        public static final int bank_btn = 2131296423;

        @IdRes
        public static final int banner_body = 2131296428;

        @IdRes
        public static final int banner_content_root = 2131296431;

        @IdRes
        public static final int banner_default_image = 2131296432;

        @IdRes
        public static final int banner_image = 2131296433;

        @IdRes
        public static final int banner_image_only = 2131296434;

        @IdRes
        public static final int banner_root = 2131296435;

        @IdRes
        public static final int banner_text_container = 2131296437;

        @IdRes
        public static final int banner_title = 2131296438;

        @IdRes
        public static final int base_loading_progressbar = 2131296442;

        @IdRes
        public static final int base_webview_container = 2131296443;

        @IdRes
        public static final int baseline = 2131296444;

        @IdRes
        public static final int battery_level = 2131296445;

        @IdRes
        public static final int battery_time_layout = 2131296446;

        @IdRes
        public static final int beginning = 2131296450;

        @IdRes
        public static final int bgaqrcode_camera_preview = 2131296452;

        @IdRes
        public static final int blackList = 2131296453;

        @IdRes
        public static final int blocking = 2131296454;

        @IdRes
        public static final int bottom = 2131296455;

        @IdRes
        public static final int bottomLine = 2131296456;

        @IdRes
        public static final int bottomScrollView = 2131296457;

        @IdRes
        public static final int bottom_progress = 2131296462;

        @IdRes
        public static final int bottom_seek_progress = 2131296463;

        @IdRes
        public static final int bottom_select_group = 2131296464;

        @IdRes
        public static final int bounce = 2131296467;

        @IdRes
        public static final int brightness_progressbar = 2131296469;

        @IdRes
        public static final int btUpdateApp = 2131296474;

        @IdRes
        public static final int btUpdateNow = 2131296475;

        @IdRes
        public static final int bt_call_cancel = 2131296477;

        @IdRes
        public static final int bt_call_phone = 2131296478;

        @IdRes
        public static final int bt_confirm = 2131296479;

        @IdRes
        public static final int bt_online_chat = 2131296480;

        @IdRes
        public static final int bt_recommend_info = 2131296481;

        @IdRes
        public static final int bt_reset = 2131296482;

        @IdRes
        public static final int btnCancel = 2131296489;

        @IdRes
        public static final int btnChat = 2131296490;

        @IdRes
        public static final int btnDel = 2131296491;

        @IdRes
        public static final int btnSubmit = 2131296492;

        @IdRes
        public static final int btnSwitch = 2131296493;

        @IdRes
        public static final int btn_anim = 2131296495;

        @IdRes
        public static final int btn_cancel = 2131296496;

        @IdRes
        public static final int btn_close = 2131296497;

        @IdRes
        public static final int btn_go_jump = 2131296502;

        @IdRes
        public static final int btn_house_filter_cancel = 2131296503;

        @IdRes
        public static final int btn_house_filter_confirm = 2131296504;

        @IdRes
        public static final int btn_left = 2131296505;

        @IdRes
        public static final int btn_neg = 2131296506;

        @IdRes
        public static final int btn_negative = 2131296507;

        @IdRes
        public static final int btn_pos = 2131296509;

        @IdRes
        public static final int btn_positive = 2131296510;

        @IdRes
        public static final int btn_refresh = 2131296512;

        @IdRes
        public static final int btn_right = 2131296513;

        @IdRes
        public static final int btn_save_follow_up = 2131296514;

        @IdRes
        public static final int btn_save_layout = 2131296515;

        @IdRes
        public static final int btn_start1 = 2131296517;

        @IdRes
        public static final int btn_start2 = 2131296518;

        @IdRes
        public static final int btn_start3 = 2131296519;

        @IdRes
        public static final int btn_start4 = 2131296520;

        @IdRes
        public static final int btn_viewpage = 2131296524;

        @IdRes
        public static final int btn_viewpage2 = 2131296525;

        @IdRes
        public static final int buildingName = 2131296529;

        @IdRes
        public static final int building_img = 2131296532;

        @IdRes
        public static final int building_item_container = 2131296533;

        @IdRes
        public static final int building_sale_boom = 2131296541;

        @IdRes
        public static final int building_view_tablayout = 2131296542;

        @IdRes
        public static final int building_view_viewPager = 2131296543;

        @IdRes
        public static final int buttonPanel = 2131296544;

        @IdRes
        public static final int button_map_building = 2131296545;

        @IdRes
        public static final int camera_close = 2131296550;

        @IdRes
        public static final int camera_crop = 2131296551;

        @IdRes
        public static final int camera_crop_container = 2131296552;

        @IdRes
        public static final int camera_option = 2131296553;

        @IdRes
        public static final int camera_preview = 2131296554;

        @IdRes
        public static final int camera_surface = 2131296555;

        @IdRes
        public static final int camera_take = 2131296556;

        @IdRes
        public static final int cancel = 2131296557;

        @IdRes
        public static final int cancel_action = 2131296558;

        @IdRes
        public static final int cancel_button = 2131296559;

        @IdRes
        public static final int capture_layout = 2131296560;

        @IdRes
        public static final int cb_known = 2131296567;

        @IdRes
        public static final int cb_select = 2131296569;

        @IdRes
        public static final int center = 2131296570;

        @IdRes
        public static final int centerLayoutStub = 2131296571;

        @IdRes
        public static final int chain = 2131296575;

        @IdRes
        public static final int change_des_cktv = 2131296577;

        @IdRes
        public static final int changing = 2131296578;

        @IdRes
        public static final int chart_face_gv = 2131296579;

        @IdRes
        public static final int chat_group_apply_layout = 2131296580;

        @IdRes
        public static final int chat_input_layout = 2131296581;

        @IdRes
        public static final int chat_layout = 2131296582;

        @IdRes
        public static final int chat_message_input = 2131296583;

        @IdRes
        public static final int chat_message_layout = 2131296584;

        @IdRes
        public static final int chat_notice_layout = 2131296585;

        @IdRes
        public static final int chat_time_tv = 2131296586;

        @IdRes
        public static final int chat_tips_tv = 2131296587;

        @IdRes
        public static final int chat_title_bar = 2131296588;

        @IdRes
        public static final int chat_to_top = 2131296589;

        @IdRes
        public static final int chat_to_top_switch = 2131296590;

        @IdRes
        public static final int chat_voice_input = 2131296591;

        @IdRes
        public static final int check_behavior = 2131296592;

        @IdRes
        public static final int check_content = 2131296593;

        @IdRes
        public static final int check_msg = 2131296594;

        @IdRes
        public static final int check_other = 2131296595;

        @IdRes
        public static final int checkbox = 2131296596;

        @IdRes
        public static final int checked = 2131296598;

        @IdRes
        public static final int child_level_layout = 2131296599;

        @IdRes
        public static final int chip = 2131296600;

        @IdRes
        public static final int chip1 = 2131296601;

        @IdRes
        public static final int chip2 = 2131296602;

        @IdRes
        public static final int chip3 = 2131296603;

        @IdRes
        public static final int chip_group = 2131296604;

        @IdRes
        public static final int chronometer = 2131296605;

        @IdRes
        public static final int chunk_content_container = 2131296606;

        @IdRes
        public static final int circle = 2131296613;

        @IdRes
        public static final int cityList = 2131296614;

        @IdRes
        public static final int city_name = 2131296617;

        @IdRes
        public static final int cl_average_price = 2131296621;

        @IdRes
        public static final int cl_compare = 2131296623;

        @IdRes
        public static final int cl_container = 2131296624;

        @IdRes
        public static final int cl_filer_edit = 2131296625;

        @IdRes
        public static final int cl_identify_information = 2131296626;

        @IdRes
        public static final int cl_item = 2131296627;

        @IdRes
        public static final int cl_list = 2131296628;

        @IdRes
        public static final int cl_mine_customer = 2131296629;

        @IdRes
        public static final int cl_mine_online_shop = 2131296630;

        @IdRes
        public static final int cl_monthly_compare = 2131296631;

        @IdRes
        public static final int cl_new = 2131296632;

        @IdRes
        public static final int cl_parent = 2131296633;

        @IdRes
        public static final int cl_second = 2131296637;

        @IdRes
        public static final int cl_smart_fill = 2131296638;

        @IdRes
        public static final int cl_title = 2131296639;

        @IdRes
        public static final int clarity = 2131296640;

        @IdRes
        public static final int clear_phone_tool = 2131296641;

        @IdRes
        public static final int clear_text = 2131296642;

        @IdRes
        public static final int close_tip = 2131296648;

        @IdRes
        public static final int collapseActionView = 2131296663;

        @IdRes
        public static final int collection_img = 2131296667;

        @IdRes
        public static final int collection_img_btn = 2131296668;

        @IdRes
        public static final int collection_new_view = 2131296669;

        @IdRes
        public static final int column = 2131296670;

        @IdRes
        public static final int column_reverse = 2131296671;

        @IdRes
        public static final int comm_word = 2131296672;

        @IdRes
        public static final int comm_word_add_btn = 2131296673;

        @IdRes
        public static final int comm_word_add_input = 2131296674;

        @IdRes
        public static final int comm_word_add_input_num = 2131296675;

        @IdRes
        public static final int comm_word_add_num = 2131296676;

        @IdRes
        public static final int comm_word_edit_list = 2131296677;

        @IdRes
        public static final int comm_word_edit_top = 2131296678;

        @IdRes
        public static final int comm_words_add = 2131296679;

        @IdRes
        public static final int comm_words_delete_btn = 2131296680;

        @IdRes
        public static final int comm_words_edit = 2131296681;

        @IdRes
        public static final int comm_words_edit_add = 2131296682;

        @IdRes
        public static final int comm_words_edit_btn = 2131296683;

        @IdRes
        public static final int comm_words_edit_empty = 2131296684;

        @IdRes
        public static final int comm_words_empty = 2131296685;

        @IdRes
        public static final int comm_words_list = 2131296686;

        @IdRes
        public static final int common_words_btn = 2131296693;

        @IdRes
        public static final int community_divider_layout = 2131296694;

        @IdRes
        public static final int community_item_collection = 2131296696;

        @IdRes
        public static final int community_item_img = 2131296697;

        @IdRes
        public static final int community_item_location_text = 2131296698;

        @IdRes
        public static final int community_item_name = 2131296699;

        @IdRes
        public static final int community_item_unit_price = 2131296700;

        @IdRes
        public static final int community_item_unit_price_parent = 2131296701;

        @IdRes
        public static final int community_item_vr = 2131296702;

        @IdRes
        public static final int community_on_sale_num = 2131296704;

        @IdRes
        public static final int community_unit_guide_price = 2131296706;

        @IdRes
        public static final int communting_time_divider = 2131296707;

        @IdRes
        public static final int confirm_button = 2131296709;

        @IdRes
        public static final int const_behavior = 2131296711;

        @IdRes
        public static final int const_content = 2131296712;

        @IdRes
        public static final int const_msg = 2131296713;

        @IdRes
        public static final int const_other = 2131296714;

        @IdRes
        public static final int constraintLayout = 2131296715;

        @IdRes
        public static final int constraint_root = 2131296716;

        @IdRes
        public static final int consult_header_iv = 2131296718;

        @IdRes
        public static final int consult_im_iv = 2131296719;

        @IdRes
        public static final int consult_phone_iv = 2131296723;

        @IdRes
        public static final int contact_check_box = 2131296725;

        @IdRes
        public static final int contact_indexBar = 2131296726;

        @IdRes
        public static final int contact_listview = 2131296727;

        @IdRes
        public static final int contact_loading_bar = 2131296728;

        @IdRes
        public static final int contact_member_list = 2131296729;

        @IdRes
        public static final int contact_titlebar = 2131296730;

        @IdRes
        public static final int contact_tvSideBarHint = 2131296731;

        @IdRes
        public static final int container = 2131296732;

        @IdRes
        public static final int content = 2131296733;

        @IdRes
        public static final int contentPanel = 2131296734;

        @IdRes
        public static final int contentShadow = 2131296735;

        @IdRes
        public static final int contentText = 2131296736;

        @IdRes
        public static final int content_container = 2131296738;

        @IdRes
        public static final int content_image_iv = 2131296740;

        @IdRes
        public static final int content_list_rg = 2131296741;

        @IdRes
        public static final int content_ll = 2131296742;

        @IdRes
        public static final int content_parent = 2131296743;

        @IdRes
        public static final int content_tv = 2131296745;

        @IdRes
        public static final int conversation_icon = 2131296746;

        @IdRes
        public static final int conversation_last_msg = 2131296747;

        @IdRes
        public static final int conversation_list = 2131296748;

        @IdRes
        public static final int conversation_time = 2131296749;

        @IdRes
        public static final int conversation_title = 2131296750;

        @IdRes
        public static final int conversation_unread = 2131296751;

        @IdRes
        public static final int coordinator = 2131296752;

        @IdRes
        public static final int copy_icon_img = 2131296755;

        @IdRes
        public static final int cos = 2131296756;

        @IdRes
        public static final int coupon_container = 2131296766;

        @IdRes
        public static final int coupon_content = 2131296767;

        @IdRes
        public static final int coupon_iv = 2131296769;

        @IdRes
        public static final int coupon_name_tv = 2131296770;

        @IdRes
        public static final int ctv_area_select_item = 2131296785;

        @IdRes
        public static final int ctv_estate_filter_item = 2131296786;

        @IdRes
        public static final int ctv_house_filter_item = 2131296787;

        @IdRes
        public static final int ctv_province_select_item = 2131296788;

        @IdRes
        public static final int ctv_visit_houses_item = 2131296789;

        @IdRes
        public static final int current = 2131296790;

        @IdRes
        public static final int custom = 2131296793;

        @IdRes
        public static final int customPanel = 2131296794;

        @IdRes
        public static final int custom_tools = 2131296795;

        @IdRes
        public static final int customer_adapter_iv_header = 2131296796;

        @IdRes
        public static final int customer_appbar_layout = 2131296797;

        @IdRes
        public static final int customer_back_to_top = 2131296798;

        @IdRes
        public static final int customer_bg_view = 2131296799;

        @IdRes
        public static final int customer_building_mark_title = 2131296800;

        @IdRes
        public static final int customer_connect_type = 2131296801;

        @IdRes
        public static final int customer_container = 2131296802;

        @IdRes
        public static final int customer_content_count = 2131296803;

        @IdRes
        public static final int customer_content_length = 2131296804;

        @IdRes
        public static final int customer_ctl = 2131296805;

        @IdRes
        public static final int customer_filter_item_title = 2131296806;

        @IdRes
        public static final int customer_float_button = 2131296807;

        @IdRes
        public static final int customer_float_layout = 2131296808;

        @IdRes
        public static final int customer_follow_up_content = 2131296809;

        @IdRes
        public static final int customer_follow_up_content_edit = 2131296810;

        @IdRes
        public static final int customer_follow_up_input = 2131296811;

        @IdRes
        public static final int customer_follow_up_remind = 2131296812;

        @IdRes
        public static final int customer_follow_up_remind_desc = 2131296813;

        @IdRes
        public static final int customer_follow_up_remind_tag = 2131296814;

        @IdRes
        public static final int customer_follow_up_remind_time = 2131296815;

        @IdRes
        public static final int customer_follow_up_tags = 2131296816;

        @IdRes
        public static final int customer_guide_arrow = 2131296817;

        @IdRes
        public static final int customer_guide_text = 2131296818;

        @IdRes
        public static final int customer_head_view = 2131296819;

        @IdRes
        public static final int customer_headview_iv_header = 2131296820;

        @IdRes
        public static final int customer_im_msg = 2131296821;

        @IdRes
        public static final int customer_im_msg_hint = 2131296822;

        @IdRes
        public static final int customer_info_group_desc = 2131296823;

        @IdRes
        public static final int customer_info_group_title = 2131296824;

        @IdRes
        public static final int customer_info_title = 2131296825;

        @IdRes
        public static final int customer_info_value = 2131296826;

        @IdRes
        public static final int customer_item_container = 2131296827;

        @IdRes
        public static final int customer_item_title = 2131296828;

        @IdRes
        public static final int customer_iv_right = 2131296829;

        @IdRes
        public static final int customer_more_filter = 2131296830;

        @IdRes
        public static final int customer_my_online_shop = 2131296831;

        @IdRes
        public static final int customer_name = 2131296832;

        @IdRes
        public static final int customer_news_mark_title = 2131296833;

        @IdRes
        public static final int customer_page_toolbar = 2131296834;

        @IdRes
        public static final int customer_page_toolbar_title = 2131296835;

        @IdRes
        public static final int customer_phone = 2131296836;

        @IdRes
        public static final int customer_recommend = 2131296837;

        @IdRes
        public static final int customer_recommend_filter = 2131296838;

        @IdRes
        public static final int customer_scroll_head_view = 2131296839;

        @IdRes
        public static final int customer_search_cancel = 2131296840;

        @IdRes
        public static final int customer_search_edit = 2131296841;

        @IdRes
        public static final int customer_smart_refresh_layout = 2131296842;

        @IdRes
        public static final int customer_status_filter = 2131296843;

        @IdRes
        public static final int customer_tab_layout = 2131296844;

        @IdRes
        public static final int customer_tab_title = 2131296845;

        @IdRes
        public static final int customer_tabs = 2131296846;

        @IdRes
        public static final int customer_time_filter = 2131296847;

        @IdRes
        public static final int customer_top_layout = 2131296848;

        @IdRes
        public static final int customer_type = 2131296849;

        @IdRes
        public static final int customer_update_time = 2131296850;

        @IdRes
        public static final int customer_update_time_tag = 2131296851;

        @IdRes
        public static final int customer_updatetime_filter = 2131296852;

        @IdRes
        public static final int customer_viewPager = 2131296853;

        @IdRes
        public static final int customer_view_pager = 2131296854;

        @IdRes
        public static final int customer_wish_estate = 2131296855;

        @IdRes
        public static final int customer_wish_estate_tag = 2131296856;

        @IdRes
        public static final int cut = 2131296857;

        @IdRes
        public static final int dataBinding = 2131296860;

        @IdRes
        public static final int date_picker = 2131296861;

        @IdRes
        public static final int date_picker_actions = 2131296862;

        @IdRes
        public static final int day = 2131296863;

        @IdRes
        public static final int decelerate = 2131296865;

        @IdRes
        public static final int decelerateAndComplete = 2131296866;

        @IdRes
        public static final int decor_content_parent = 2131296867;

        @IdRes
        public static final int default_activity_button = 2131296868;

        @IdRes
        public static final int delete_menu = 2131296869;

        @IdRes
        public static final int deltaRelative = 2131296870;

        @IdRes
        public static final int design_bottom_sheet = 2131296878;

        @IdRes
        public static final int design_menu_item_action_area = 2131296879;

        @IdRes
        public static final int design_menu_item_action_area_stub = 2131296880;

        @IdRes
        public static final int design_menu_item_text = 2131296881;

        @IdRes
        public static final int design_navigation_view = 2131296882;

        @IdRes
        public static final int dialog_activity_bg = 2131296887;

        @IdRes
        public static final int dialog_activity_button = 2131296888;

        @IdRes
        public static final int dialog_activity_close = 2131296889;

        @IdRes
        public static final int dialog_activity_image = 2131296890;

        @IdRes
        public static final int dialog_activity_msg_content = 2131296891;

        @IdRes
        public static final int dialog_activity_title = 2131296892;

        @IdRes
        public static final int dialog_button = 2131296893;

        @IdRes
        public static final int dialog_cancel_btn = 2131296894;

        @IdRes
        public static final int dialog_container = 2131296895;

        @IdRes
        public static final int dialog_content = 2131296896;

        @IdRes
        public static final int dialog_editor = 2131296898;

        @IdRes
        public static final int dialog_negative_btn = 2131296899;

        @IdRes
        public static final int dialog_positive_btn = 2131296900;

        @IdRes
        public static final int dialog_subtitle = 2131296902;

        @IdRes
        public static final int dialog_sure_btn = 2131296903;

        @IdRes
        public static final int dialog_title = 2131296904;

        @IdRes
        public static final int disableHome = 2131296907;

        @IdRes
        public static final int district_container = 2131296910;

        @IdRes
        public static final int divide = 2131296911;

        @IdRes
        public static final int divider = 2131296912;

        @IdRes
        public static final int divider_1 = 2131296913;

        @IdRes
        public static final int divider_2 = 2131296914;

        @IdRes
        public static final int divider_horizontal = 2131296915;

        @IdRes
        public static final int divider_line = 2131296916;

        @IdRes
        public static final int divider_tips = 2131296917;

        @IdRes
        public static final int divider_vertical = 2131296918;

        @IdRes
        public static final int divider_view = 2131296919;

        @IdRes
        public static final int do_recommend_tv = 2131296920;

        @IdRes
        public static final int dp_select_date = 2131296922;

        @IdRes
        public static final int dragDown = 2131296923;

        @IdRes
        public static final int dragEnd = 2131296924;

        @IdRes
        public static final int dragLeft = 2131296925;

        @IdRes
        public static final int dragRight = 2131296926;

        @IdRes
        public static final int dragStart = 2131296927;

        @IdRes
        public static final int dragUp = 2131296928;

        @IdRes
        public static final int dropdown_menu = 2131296929;

        @IdRes
        public static final int duration_image_tip = 2131296932;

        @IdRes
        public static final int duration_progressbar = 2131296933;

        @IdRes
        public static final int easeIn = 2131296944;

        @IdRes
        public static final int easeInOut = 2131296945;

        @IdRes
        public static final int easeOut = 2131296946;

        @IdRes
        public static final int edit_content_et = 2131296947;

        @IdRes
        public static final int edit_input_left = 2131296948;

        @IdRes
        public static final int edit_input_right = 2131296949;

        @IdRes
        public static final int edit_middle_line = 2131296950;

        @IdRes
        public static final int edit_query = 2131296951;

        @IdRes
        public static final int edit_title_bar = 2131296952;

        @IdRes
        public static final int edit_update_phone = 2131296953;

        @IdRes
        public static final int empty_iv = 2131296954;

        @IdRes
        public static final int empty_layout = 2131296955;

        @IdRes
        public static final int empty_tv = 2131296956;

        @IdRes
        public static final int enable_service_text = 2131296957;

        @IdRes
        public static final int end = 2131296958;

        @IdRes
        public static final int end_padder = 2131296959;

        @IdRes
        public static final int errorContainer = 2131296964;

        @IdRes
        public static final int errorDesc = 2131296965;

        @IdRes
        public static final int error_content_layout = 2131296967;

        @IdRes
        public static final int error_view_layout = 2131296968;

        @IdRes
        public static final int estate_item_area_text = 2131296970;

        @IdRes
        public static final int estate_item_collect = 2131296971;

        @IdRes
        public static final int estate_item_cover = 2131296972;

        @IdRes
        public static final int estate_item_hot_img = 2131296973;

        @IdRes
        public static final int estate_item_house_type = 2131296974;

        @IdRes
        public static final int estate_item_img = 2131296975;

        @IdRes
        public static final int estate_item_label = 2131296976;

        @IdRes
        public static final int estate_item_location = 2131296977;

        @IdRes
        public static final int estate_item_location_text = 2131296978;

        @IdRes
        public static final int estate_item_name = 2131296979;

        @IdRes
        public static final int estate_item_new_house = 2131296980;

        @IdRes
        public static final int estate_item_new_img = 2131296981;

        @IdRes
        public static final int estate_item_price = 2131296982;

        @IdRes
        public static final int estate_item_sale_status = 2131296983;

        @IdRes
        public static final int estate_item_sell_point_container = 2131296984;

        @IdRes
        public static final int estate_item_sell_point_text = 2131296985;

        @IdRes
        public static final int estate_item_tag_container = 2131296986;

        @IdRes
        public static final int estate_item_type = 2131296988;

        @IdRes
        public static final int estate_item_type_c = 2131296989;

        @IdRes
        public static final int estate_item_unit_coupon = 2131296991;

        @IdRes
        public static final int estate_item_unit_coupon_ll = 2131296992;

        @IdRes
        public static final int estate_item_unit_price = 2131296993;

        @IdRes
        public static final int estate_item_unit_price_parent = 2131296994;

        @IdRes
        public static final int estate_item_unit_promotion = 2131296995;

        @IdRes
        public static final int estate_item_vr = 2131296996;

        @IdRes
        public static final int estate_live_broadcast_icon = 2131296997;

        @IdRes
        public static final int estate_live_broadcast_layout = 2131296998;

        @IdRes
        public static final int estate_project_list = 2131297000;

        @IdRes
        public static final int estate_recommend_button = 2131297001;

        @IdRes
        public static final int estate_share_button = 2131297002;

        @IdRes
        public static final int et_cardId_right = 2131297006;

        @IdRes
        public static final int et_filer_low = 2131297008;

        @IdRes
        public static final int et_filer_up = 2131297009;

        @IdRes
        public static final int et_identify_content = 2131297010;

        @IdRes
        public static final int et_phone_right = 2131297011;

        @IdRes
        public static final int et_remarks_values = 2131297012;

        @IdRes
        public static final int et_userName_right = 2131297015;

        @IdRes
        public static final int expand_activities_button = 2131297019;

        @IdRes
        public static final int expanded_menu = 2131297020;

        @IdRes
        public static final int face_btn = 2131297022;

        @IdRes
        public static final int face_first_set = 2131297023;

        @IdRes
        public static final int face_group_tab_icon = 2131297024;

        @IdRes
        public static final int face_image = 2131297025;

        @IdRes
        public static final int face_indicator = 2131297026;

        @IdRes
        public static final int face_viewPager = 2131297027;

        @IdRes
        public static final int face_view_group = 2131297028;

        @IdRes
        public static final int fade = 2131297029;

        @IdRes
        public static final int file_icon_iv = 2131297030;

        @IdRes
        public static final int file_name_tv = 2131297031;

        @IdRes
        public static final int file_size_tv = 2131297032;

        @IdRes
        public static final int file_status_tv = 2131297033;

        @IdRes
        public static final int fill = 2131297034;

        @IdRes
        public static final int filled = 2131297037;

        @IdRes
        public static final int filter_bottom_layout = 2131297038;

        @IdRes
        public static final int filter_confirm_btn = 2131297042;

        @IdRes
        public static final int filter_content_layout = 2131297043;

        @IdRes
        public static final int filter_group_item = 2131297044;

        @IdRes
        public static final int filter_input_title = 2131297045;

        @IdRes
        public static final int filter_item_name = 2131297047;

        @IdRes
        public static final int filter_item_text = 2131297048;

        @IdRes
        public static final int filter_label_group = 2131297051;

        @IdRes
        public static final int filter_label_view = 2131297055;

        @IdRes
        public static final int filter_reset = 2131297060;

        @IdRes
        public static final int filter_reset_btn = 2131297061;

        @IdRes
        public static final int filter_sure = 2131297062;

        @IdRes
        public static final int filter_view = 2131297064;

        @IdRes
        public static final int filter_view_old_house = 2131297065;

        @IdRes
        public static final int find_house_btn = 2131297069;

        @IdRes
        public static final int find_house_item_content = 2131297070;

        @IdRes
        public static final int find_house_item_name = 2131297071;

        @IdRes
        public static final int find_house_msg_hint = 2131297072;

        @IdRes
        public static final int find_house_msg_item_container = 2131297073;

        @IdRes
        public static final int find_house_msg_title = 2131297074;

        @IdRes
        public static final int fixed = 2131297077;

        @IdRes
        public static final int fl_container = 2131297079;

        @IdRes
        public static final int fl_id = 2131297081;

        @IdRes
        public static final int fl_price_container = 2131297082;

        @IdRes
        public static final int fl_tip_dialog = 2131297083;

        @IdRes
        public static final int flex_end = 2131297084;

        @IdRes
        public static final int flex_start = 2131297085;

        @IdRes
        public static final int flip = 2131297086;

        @IdRes
        public static final int float_ad_view = 2131297088;

        @IdRes
        public static final int floating = 2131297092;

        @IdRes
        public static final int floatingContainer = 2131297093;

        @IdRes
        public static final int floating_filter_view = 2131297094;

        @IdRes
        public static final int foot_loading_progressbar = 2131297095;

        @IdRes
        public static final int forever = 2131297098;

        @IdRes
        public static final int fouce_view = 2131297101;

        @IdRes
        public static final int fragment_container = 2131297102;

        @IdRes
        public static final int fragment_container_view_tag = 2131297103;

        @IdRes
        public static final int friend_profile = 2131297104;

        @IdRes
        public static final int friend_titlebar = 2131297105;

        @IdRes
        public static final int from_building = 2131297106;

        @IdRes
        public static final int from_home = 2131297107;

        @IdRes
        public static final int front = 2131297108;

        @IdRes
        public static final int frount_iv = 2131297109;

        @IdRes
        public static final int fullWebView = 2131297110;

        @IdRes
        public static final int fullscreen = 2131297111;

        @IdRes
        public static final int ghost_view = 2131297113;

        @IdRes
        public static final int ghost_view_holder = 2131297114;

        @IdRes
        public static final int gift_ad_image = 2131297115;

        @IdRes
        public static final int glide_custom_view_target_tag = 2131297118;

        @IdRes
        public static final int go_village_detail_btn = 2131297120;

        @IdRes
        public static final int gone = 2131297121;

        @IdRes
        public static final int group_account = 2131297124;

        @IdRes
        public static final int group_all_members = 2131297125;

        @IdRes
        public static final int group_apply_accept = 2131297126;

        @IdRes
        public static final int group_apply_manager_layout = 2131297127;

        @IdRes
        public static final int group_apply_member_icon = 2131297128;

        @IdRes
        public static final int group_apply_member_name = 2131297129;

        @IdRes
        public static final int group_apply_members = 2131297130;

        @IdRes
        public static final int group_apply_reason = 2131297131;

        @IdRes
        public static final int group_apply_refuse = 2131297132;

        @IdRes
        public static final int group_apply_title_bar = 2131297133;

        @IdRes
        public static final int group_del_members = 2131297134;

        @IdRes
        public static final int group_dissolve_button = 2131297135;

        @IdRes
        public static final int group_divider = 2131297136;

        @IdRes
        public static final int group_icon = 2131297138;

        @IdRes
        public static final int group_info_layout = 2131297139;

        @IdRes
        public static final int group_info_title_bar = 2131297140;

        @IdRes
        public static final int group_invite_member_list = 2131297141;

        @IdRes
        public static final int group_invite_title_bar = 2131297142;

        @IdRes
        public static final int group_manager_base = 2131297143;

        @IdRes
        public static final int group_member_bar = 2131297144;

        @IdRes
        public static final int group_member_del_check = 2131297145;

        @IdRes
        public static final int group_member_del_layout = 2131297146;

        @IdRes
        public static final int group_member_grid_layout = 2131297147;

        @IdRes
        public static final int group_member_icon = 2131297148;

        @IdRes
        public static final int group_member_invite_layout = 2131297149;

        @IdRes
        public static final int group_member_name = 2131297150;

        @IdRes
        public static final int group_member_title_bar = 2131297151;

        @IdRes
        public static final int group_members = 2131297152;

        @IdRes
        public static final int group_name = 2131297153;

        @IdRes
        public static final int group_notice = 2131297154;

        @IdRes
        public static final int group_type_bar = 2131297155;

        @IdRes
        public static final int guide_line = 2131297167;

        @IdRes
        public static final int h5_goto = 2131297171;

        @IdRes
        public static final int h5_url = 2131297172;

        @IdRes
        public static final int h5_url_content = 2131297173;

        @IdRes
        public static final int hardware = 2131297175;

        @IdRes
        public static final int header_refresh_time_container = 2131297179;

        @IdRes
        public static final int historyContainer = 2131297181;

        @IdRes
        public static final int home = 2131297183;

        @IdRes
        public static final int homeAsUp = 2131297184;

        @IdRes
        public static final int home_app_bar = 2131297185;

        @IdRes
        public static final int home_banner = 2131297186;

        @IdRes
        public static final int home_empty_image = 2131297187;

        @IdRes
        public static final int home_empty_text = 2131297188;

        @IdRes
        public static final int home_empty_view = 2131297189;

        @IdRes
        public static final int home_page_container = 2131297190;

        @IdRes
        public static final int home_tool_bar = 2131297191;

        @IdRes
        public static final int honorRequest = 2131297192;

        @IdRes
        public static final int horizontal = 2131297193;

        @IdRes
        public static final int horizontal_divider_3 = 2131297194;

        @IdRes
        public static final int hospital_btn = 2131297196;

        @IdRes
        public static final int hot_estate_list = 2131297197;

        @IdRes
        public static final int hot_news_tag = 2131297198;

        @IdRes
        public static final int hot_search_building_address = 2131297199;

        @IdRes
        public static final int hot_search_building_area = 2131297200;

        @IdRes
        public static final int hot_search_building_name = 2131297201;

        @IdRes
        public static final int hot_search_building_price = 2131297202;

        @IdRes
        public static final int hot_search_divider = 2131297203;

        @IdRes
        public static final int hot_search_rank = 2131297204;

        @IdRes
        public static final int hour = 2131297205;

        @IdRes
        public static final int house_find_result = 2131297206;

        @IdRes
        public static final int house_find_tip = 2131297207;

        @IdRes
        public static final int hr_divider_layout = 2131297211;

        @IdRes
        public static final int icon = 2131297219;

        @IdRes
        public static final int icon_group = 2131297221;

        @IdRes
        public static final int id = 2131297224;

        @IdRes
        public static final int ifRoom = 2131297227;

        @IdRes
        public static final int ignore = 2131297228;

        @IdRes
        public static final int ignoreRequest = 2131297229;

        @IdRes
        public static final int im_get_phone_agree = 2131297231;

        @IdRes
        public static final int im_get_phone_content = 2131297232;

        @IdRes
        public static final int im_get_phone_title = 2131297233;

        @IdRes
        public static final int image = 2131297234;

        @IdRes
        public static final int imageView = 2131297235;

        @IdRes
        public static final int image_photo = 2131297236;

        @IdRes
        public static final int image_switch = 2131297238;

        @IdRes
        public static final int imgRichpushBtnBack = 2131297239;

        @IdRes
        public static final int imgView = 2131297240;

        @IdRes
        public static final int img_ad = 2131297241;

        @IdRes
        public static final int img_back = 2131297242;

        @IdRes
        public static final int img_btn_close = 2131297243;

        @IdRes
        public static final int img_close = 2131297245;

        @IdRes
        public static final int img_edit = 2131297248;

        @IdRes
        public static final int img_line = 2131297256;

        @IdRes
        public static final int img_loading = 2131297257;

        @IdRes
        public static final int img_photo = 2131297259;

        @IdRes
        public static final int img_sign = 2131297261;

        @IdRes
        public static final int img_user_level = 2131297263;

        @IdRes
        public static final int indexBar = 2131297266;

        @IdRes
        public static final int info = 2131297267;

        @IdRes
        public static final int infoLayout = 2131297268;

        @IdRes
        public static final int info_scroll_layout = 2131297270;

        @IdRes
        public static final int inner_small_list_btn = 2131297273;

        @IdRes
        public static final int input_extra_area = 2131297276;

        @IdRes
        public static final int inside = 2131297281;

        @IdRes
        public static final int invisible = 2131297282;

        @IdRes
        public static final int is_read_tv = 2131297283;

        @IdRes
        public static final int italic = 2131297284;

        @IdRes
        public static final int item_left = 2131297294;

        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131297298;

        @IdRes
        public static final int item_unit_guide_price = 2131297299;

        @IdRes
        public static final int ivAvatar = 2131297303;

        @IdRes
        public static final int ivBg = 2131297304;

        @IdRes
        public static final int ivBuildingImage = 2131297305;

        @IdRes
        public static final int ivClearHistory = 2131297306;

        @IdRes
        public static final int ivClose = 2131297307;

        @IdRes
        public static final int ivLiveImage = 2131297311;

        @IdRes
        public static final int ivStatusImage = 2131297319;

        @IdRes
        public static final int ivTitle = 2131297323;

        @IdRes
        public static final int ivUpdate = 2131297324;

        @IdRes
        public static final int iv_badge2 = 2131297330;

        @IdRes
        public static final int iv_back = 2131297327;

        @IdRes
        public static final int iv_cardId = 2131297335;

        @IdRes
        public static final int iv_close = 2131297336;

        @IdRes
        public static final int iv_customer_back = 2131297339;

        @IdRes
        public static final int iv_customer_new = 2131297340;

        @IdRes
        public static final int iv_customer_tools = 2131297341;

        @IdRes
        public static final int iv_detail_img = 2131297343;

        @IdRes
        public static final int iv_dialog_pic = 2131297344;

        @IdRes
        public static final int iv_error = 2131297347;

        @IdRes
        public static final int iv_face = 2131297348;

        @IdRes
        public static final int iv_float_button = 2131297350;

        @IdRes
        public static final int iv_icon = 2131297357;

        @IdRes
        public static final int iv_load_complete = 2131297360;

        @IdRes
        public static final int iv_loading = 2131297361;

        @IdRes
        public static final int iv_map_collect = 2131297362;

        @IdRes
        public static final int iv_map_location = 2131297363;

        @IdRes
        public static final int iv_map_top_navi = 2131297364;

        @IdRes
        public static final int iv_name = 2131297365;

        @IdRes
        public static final int iv_new = 2131297366;

        @IdRes
        public static final int iv_phone = 2131297369;

        @IdRes
        public static final int iv_rec_imp_1 = 2131297372;

        @IdRes
        public static final int iv_rec_imp_2 = 2131297373;

        @IdRes
        public static final int iv_rec_imp_3 = 2131297374;

        @IdRes
        public static final int iv_recommend_icon = 2131297376;

        @IdRes
        public static final int iv_tips = 2131297380;

        @IdRes
        public static final int iv_type = 2131297382;

        @IdRes
        public static final int iv_userName_right = 2131297383;

        @IdRes
        public static final int iv_visitor_avatar = 2131297384;

        @IdRes
        public static final int iv_visitor_from = 2131297385;

        @IdRes
        public static final int iv_zoom_in = 2131297386;

        @IdRes
        public static final int iv_zoom_out = 2131297387;

        @IdRes
        public static final int jcameraview = 2131297388;

        @IdRes
        public static final int join_type_bar = 2131297389;

        @IdRes
        public static final int jumpToEnd = 2131297390;

        @IdRes
        public static final int jumpToStart = 2131297391;

        @IdRes
        public static final int kingkongContainer = 2131297395;

        @IdRes
        public static final int kongki_icon = 2131297396;

        @IdRes
        public static final int kongki_loading = 2131297397;

        @IdRes
        public static final int kongki_title = 2131297398;

        @IdRes
        public static final int labeled = 2131297400;

        @IdRes
        public static final int largeLabel = 2131297401;

        @IdRes
        public static final int last_refresh_time = 2131297402;

        @IdRes
        public static final int layer_view = 2131297403;

        @IdRes
        public static final int layout = 2131297404;

        @IdRes
        public static final int layout_bottom = 2131297405;

        @IdRes
        public static final int layout_community_info = 2131297406;

        @IdRes
        public static final int layout_consult_info = 2131297407;

        @IdRes
        public static final int layout_content = 2131297408;

        @IdRes
        public static final int layout_customer_Base_info = 2131297409;

        @IdRes
        public static final int layout_customer_info = 2131297410;

        @IdRes
        public static final int layout_email = 2131297411;

        @IdRes
        public static final int layout_filter_top = 2131297412;

        @IdRes
        public static final int layout_heat = 2131297413;

        @IdRes
        public static final int layout_search_filter = 2131297414;

        @IdRes
        public static final int layout_silent_liveness = 2131297415;

        @IdRes
        public static final int layout_top = 2131297416;

        @IdRes
        public static final int layout_version_2 = 2131297417;

        @IdRes
        public static final int left = 2131297418;

        @IdRes
        public static final int left_user_icon_view = 2131297422;

        @IdRes
        public static final int line = 2131297423;

        @IdRes
        public static final int line1 = 2131297424;

        @IdRes
        public static final int line3 = 2131297425;

        @IdRes
        public static final int linear = 2131297428;

        @IdRes
        public static final int listMode = 2131297429;

        @IdRes
        public static final int list_divider_ll = 2131297431;

        @IdRes
        public static final int list_item = 2131297432;

        @IdRes
        public static final int listview_header_arrow = 2131297433;

        @IdRes
        public static final int listview_header_content = 2131297434;

        @IdRes
        public static final int listview_header_progressbar = 2131297435;

        @IdRes
        public static final int listview_header_text = 2131297436;

        @IdRes
        public static final int live_broadcast_bar = 2131297438;

        @IdRes
        public static final int live_broadcast_view = 2131297440;

        @IdRes
        public static final int live_estate_item_type = 2131297442;

        @IdRes
        public static final int live_status_icon = 2131297445;

        @IdRes
        public static final int ll = 2131297446;

        @IdRes
        public static final int llContent = 2131297449;

        @IdRes
        public static final int llProvinceList = 2131297453;

        @IdRes
        public static final int llUpdateInfo = 2131297456;

        @IdRes
        public static final int ll_agreement_parent = 2131297457;

        @IdRes
        public static final int ll_alert = 2131297458;

        @IdRes
        public static final int ll_area_parent = 2131297461;

        @IdRes
        public static final int ll_background = 2131297462;

        @IdRes
        public static final int ll_city_price = 2131297465;

        @IdRes
        public static final int ll_empty = 2131297470;

        @IdRes
        public static final int ll_focus = 2131297471;

        @IdRes
        public static final int ll_head = 2131297472;

        @IdRes
        public static final int ll_header = 2131297473;

        @IdRes
        public static final int ll_houses_layout = 2131297474;

        @IdRes
        public static final int ll_mine_customer = 2131297478;

        @IdRes
        public static final int ll_mine_visitor = 2131297479;

        @IdRes
        public static final int ll_offset_y = 2131297483;

        @IdRes
        public static final int ll_price_range = 2131297485;

        @IdRes
        public static final int ll_product_type = 2131297486;

        @IdRes
        public static final int ll_shadowRadius = 2131297488;

        @IdRes
        public static final int ll_shapeRadius = 2131297489;

        @IdRes
        public static final int ll_star = 2131297493;

        @IdRes
        public static final int load_more_load_complete_view = 2131297495;

        @IdRes
        public static final int load_more_load_end_view = 2131297496;

        @IdRes
        public static final int load_more_load_fail_view = 2131297497;

        @IdRes
        public static final int load_more_loading_view = 2131297498;

        @IdRes
        public static final int loading = 2131297499;

        @IdRes
        public static final int loading_logo = 2131297501;

        @IdRes
        public static final int loading_progress = 2131297502;

        @IdRes
        public static final int loading_text = 2131297503;

        @IdRes
        public static final int loading_tips_tv = 2131297504;

        @IdRes
        public static final int location_area_container = 2131297506;

        @IdRes
        public static final int lottieView = 2131297514;

        @IdRes
        public static final int lottie_layer_name = 2131297515;

        @IdRes
        public static final int lq_action_tv = 2131297517;

        @IdRes
        public static final int lq_time_tv = 2131297518;

        @IdRes
        public static final int ltr = 2131297519;

        @IdRes
        public static final int ly_edit_img = 2131297521;

        @IdRes
        public static final int ly_photo = 2131297526;

        @IdRes
        public static final int map_Poi_detail = 2131297528;

        @IdRes
        public static final int map_area_font = 2131297529;

        @IdRes
        public static final int map_area_list_layout = 2131297530;

        @IdRes
        public static final int map_building_address = 2131297531;

        @IdRes
        public static final int map_building_address_copy = 2131297532;

        @IdRes
        public static final int map_building_address_label = 2131297533;

        @IdRes
        public static final int map_building_area_value = 2131297534;

        @IdRes
        public static final int map_building_desc = 2131297535;

        @IdRes
        public static final int map_building_info = 2131297536;

        @IdRes
        public static final int map_building_info_layout = 2131297537;

        @IdRes
        public static final int map_building_label = 2131297538;

        @IdRes
        public static final int map_building_name = 2131297539;

        @IdRes
        public static final int map_building_navi = 2131297540;

        @IdRes
        public static final int map_building_price = 2131297542;

        @IdRes
        public static final int map_building_price_value = 2131297543;

        @IdRes
        public static final int map_building_status = 2131297544;

        @IdRes
        public static final int map_change_location = 2131297545;

        @IdRes
        public static final int map_content_view = 2131297546;

        @IdRes
        public static final int map_current_location = 2131297547;

        @IdRes
        public static final int map_estate_item_type = 2131297548;

        @IdRes
        public static final int map_location_progress = 2131297549;

        @IdRes
        public static final int map_location_result = 2131297550;

        @IdRes
        public static final int map_location_view = 2131297551;

        @IdRes
        public static final int map_naer_tool_bar = 2131297552;

        @IdRes
        public static final int map_navi_layout = 2131297553;

        @IdRes
        public static final int map_navi_view = 2131297554;

        @IdRes
        public static final int map_nearby_info = 2131297555;

        @IdRes
        public static final int map_old_house_view = 2131297556;

        @IdRes
        public static final int map_parent_layout = 2131297557;

        @IdRes
        public static final int map_poi_close = 2131297558;

        @IdRes
        public static final int map_poi_community_detail = 2131297559;

        @IdRes
        public static final int map_poi_icon = 2131297560;

        @IdRes
        public static final int map_poi_list = 2131297561;

        @IdRes
        public static final int map_poi_name = 2131297562;

        @IdRes
        public static final int map_poi_sub_tabs = 2131297563;

        @IdRes
        public static final int map_poi_tabs = 2131297564;

        @IdRes
        public static final int map_top_arrow = 2131297566;

        @IdRes
        public static final int map_view = 2131297567;

        @IdRes
        public static final int map_view_fragment_new_house = 2131297568;

        @IdRes
        public static final int map_view_fragment_old_house = 2131297569;

        @IdRes
        public static final int mark_building_count = 2131297570;

        @IdRes
        public static final int mark_building_name = 2131297571;

        @IdRes
        public static final int mark_building_price = 2131297572;

        @IdRes
        public static final int mark_building_tag = 2131297573;

        @IdRes
        public static final int mark_building_time = 2131297574;

        @IdRes
        public static final int mark_building_totalTime = 2131297575;

        @IdRes
        public static final int mark_dot_line = 2131297576;

        @IdRes
        public static final int mark_news_count = 2131297577;

        @IdRes
        public static final int mark_news_name = 2131297578;

        @IdRes
        public static final int mark_news_time = 2131297579;

        @IdRes
        public static final int mark_news_totalTime = 2131297580;

        @IdRes
        public static final int mark_scan_count = 2131297581;

        @IdRes
        public static final int mark_tag = 2131297582;

        @IdRes
        public static final int mark_top_space = 2131297583;

        @IdRes
        public static final int marker_area_name = 2131297584;

        @IdRes
        public static final int marker_building_count = 2131297585;

        @IdRes
        public static final int marker_building_image = 2131297586;

        @IdRes
        public static final int marker_building_layout = 2131297587;

        @IdRes
        public static final int marker_building_name = 2131297588;

        @IdRes
        public static final int marker_building_price = 2131297589;

        @IdRes
        public static final int marker_building_status = 2131297590;

        @IdRes
        public static final int marker_city_name = 2131297591;

        @IdRes
        public static final int marker_count_tv = 2131297592;

        @IdRes
        public static final int marker_layout = 2131297593;

        @IdRes
        public static final int marker_news_image = 2131297594;

        @IdRes
        public static final int market_topic_banner = 2131297595;

        @IdRes
        public static final int marketing_banner_single_container = 2131297596;

        @IdRes
        public static final int marketing_banner_single_img = 2131297597;

        @IdRes
        public static final int marketing_big_and_small_title = 2131297598;

        @IdRes
        public static final int marketing_big_and_small_view = 2131297599;

        @IdRes
        public static final int marketing_container = 2131297600;

        @IdRes
        public static final int marketing_horizontal_big_and_small = 2131297601;

        @IdRes
        public static final int marketing_horizontal_list = 2131297602;

        @IdRes
        public static final int marketing_horizontal_title = 2131297603;

        @IdRes
        public static final int marketing_item_bg = 2131297604;

        @IdRes
        public static final int marketing_item_title = 2131297605;

        @IdRes
        public static final int marketing_topic_desc = 2131297606;

        @IdRes
        public static final int marketing_topic_img = 2131297607;

        @IdRes
        public static final int marketing_vertical_container = 2131297608;

        @IdRes
        public static final int marketing_vertical_img = 2131297609;

        @IdRes
        public static final int marketing_vertical_list = 2131297610;

        @IdRes
        public static final int marketing_vertical_title = 2131297611;

        @IdRes
        public static final int marketing_view_tabLayout = 2131297612;

        @IdRes
        public static final int marketing_view_viewPager = 2131297613;

        @IdRes
        public static final int mask_view = 2131297614;

        @IdRes
        public static final int masked = 2131297615;

        @IdRes
        public static final int media_actions = 2131297618;

        @IdRes
        public static final int message = 2131297623;

        @IdRes
        public static final int message_sending_pb = 2131297624;

        @IdRes
        public static final int message_status_iv = 2131297625;

        @IdRes
        public static final int metro_btn = 2131297626;

        @IdRes
        public static final int middle = 2131297627;

        @IdRes
        public static final int min = 2131297628;

        @IdRes
        public static final int mini = 2131297629;

        @IdRes
        public static final int minute = 2131297630;

        @IdRes
        public static final int mlkit_camera_auto_focus = 2131297631;

        @IdRes
        public static final int mlkit_camera_ha_quit = 2131297632;

        @IdRes
        public static final int mlkit_camera_picture_ha_begin = 2131297633;

        @IdRes
        public static final int mlkit_camera_picture_ha_end = 2131297634;

        @IdRes
        public static final int mlkit_camera_preview_ha_begin = 2131297635;

        @IdRes
        public static final int mlkit_camera_preview_ha_end = 2131297636;

        @IdRes
        public static final int mlkit_icr_auto_focus = 2131297637;

        @IdRes
        public static final int mlkit_icr_decode = 2131297638;

        @IdRes
        public static final int mlkit_icr_decode_failed = 2131297639;

        @IdRes
        public static final int mlkit_icr_decode_sideError = 2131297640;

        @IdRes
        public static final int mlkit_icr_decode_succeeded = 2131297641;

        @IdRes
        public static final int mlkit_icr_quit = 2131297642;

        @IdRes
        public static final int mlkit_icr_rec_failed = 2131297643;

        @IdRes
        public static final int mlkit_icr_restart_preview = 2131297644;

        @IdRes
        public static final int mode_bar = 2131297645;

        @IdRes
        public static final int mode_nonbar = 2131297646;

        @IdRes
        public static final int money_or_discount_tv = 2131297647;

        @IdRes
        public static final int month = 2131297648;

        @IdRes
        public static final int month_grid = 2131297649;

        @IdRes
        public static final int month_navigation_bar = 2131297650;

        @IdRes
        public static final int month_navigation_fragment_toggle = 2131297651;

        @IdRes
        public static final int month_navigation_next = 2131297652;

        @IdRes
        public static final int month_navigation_previous = 2131297653;

        @IdRes
        public static final int month_title = 2131297654;

        @IdRes
        public static final int more_btn = 2131297656;

        @IdRes
        public static final int more_groups = 2131297657;

        @IdRes
        public static final int motion_base = 2131297659;

        @IdRes
        public static final int msg_body_tv = 2131297661;

        @IdRes
        public static final int msg_content_fl = 2131297662;

        @IdRes
        public static final int msg_content_ll = 2131297663;

        @IdRes
        public static final int msg_count_text = 2131297664;

        @IdRes
        public static final int msg_icon = 2131297665;

        @IdRes
        public static final int mtrl_calendar_day_selector_frame = 2131297667;

        @IdRes
        public static final int mtrl_calendar_days_of_week = 2131297668;

        @IdRes
        public static final int mtrl_calendar_frame = 2131297669;

        @IdRes
        public static final int mtrl_calendar_main_pane = 2131297670;

        @IdRes
        public static final int mtrl_calendar_months = 2131297671;

        @IdRes
        public static final int mtrl_calendar_selection_frame = 2131297672;

        @IdRes
        public static final int mtrl_calendar_text_input_frame = 2131297673;

        @IdRes
        public static final int mtrl_calendar_year_selector_frame = 2131297674;

        @IdRes
        public static final int mtrl_card_checked_layer_id = 2131297675;

        @IdRes
        public static final int mtrl_child_content_container = 2131297676;

        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 2131297677;

        @IdRes
        public static final int mtrl_motion_snapshot_view = 2131297678;

        @IdRes
        public static final int mtrl_picker_fullscreen = 2131297679;

        @IdRes
        public static final int mtrl_picker_header = 2131297680;

        @IdRes
        public static final int mtrl_picker_header_selection_text = 2131297681;

        @IdRes
        public static final int mtrl_picker_header_title_and_selection = 2131297682;

        @IdRes
        public static final int mtrl_picker_header_toggle = 2131297683;

        @IdRes
        public static final int mtrl_picker_text_input_date = 2131297684;

        @IdRes
        public static final int mtrl_picker_text_input_range_end = 2131297685;

        @IdRes
        public static final int mtrl_picker_text_input_range_start = 2131297686;

        @IdRes
        public static final int mtrl_picker_title_text = 2131297687;

        @IdRes
        public static final int multiply = 2131297688;

        @IdRes
        public static final int my_customer = 2131297689;

        @IdRes
        public static final int naer_by_community_item_distance = 2131297690;

        @IdRes
        public static final int naer_by_community_item_img = 2131297691;

        @IdRes
        public static final int naer_by_community_item_name = 2131297692;

        @IdRes
        public static final int naer_by_community_item_price = 2131297693;

        @IdRes
        public static final int naer_by_community_item_price_parent = 2131297694;

        @IdRes
        public static final int naer_by_community_item_reference = 2131297695;

        @IdRes
        public static final int naer_by_community_item_sale = 2131297696;

        @IdRes
        public static final int name = 2131297697;

        @IdRes
        public static final int navi_recycler_view = 2131297699;

        @IdRes
        public static final int navigation_header_container = 2131297700;

        @IdRes
        public static final int never = 2131297702;

        @IdRes
        public static final int newHouseLayout = 2131297703;

        @IdRes
        public static final int no_house_iv = 2131297733;

        @IdRes
        public static final int no_house_tips = 2131297734;

        @IdRes
        public static final int none = 2131297735;

        @IdRes
        public static final int normal = 2131297736;

        @IdRes
        public static final int notice_content = 2131297737;

        @IdRes
        public static final int notice_content_extra = 2131297738;

        @IdRes
        public static final int notification_background = 2131297740;

        @IdRes
        public static final int notification_main_column = 2131297741;

        @IdRes
        public static final int notification_main_column_container = 2131297742;

        @IdRes
        public static final int nowrap = 2131297744;

        @IdRes
        public static final int np__decrement = 2131297745;

        @IdRes
        public static final int np__increment = 2131297746;

        @IdRes
        public static final int np__numberpicker_input = 2131297747;

        @IdRes
        public static final int num_bold = 2131297748;

        @IdRes
        public static final int num_regular = 2131297749;

        @IdRes
        public static final int off = 2131297753;

        @IdRes
        public static final int offset_y = 2131297755;

        @IdRes
        public static final int on = 2131297759;

        @IdRes
        public static final int onAttachStateChangeListener = 2131297760;

        @IdRes
        public static final int onDateChanged = 2131297761;

        @IdRes
        public static final int options1 = 2131297764;

        @IdRes
        public static final int options2 = 2131297765;

        @IdRes
        public static final int options3 = 2131297766;

        @IdRes
        public static final int optionspicker = 2131297767;

        @IdRes
        public static final int outline = 2131297772;

        @IdRes
        public static final int outmost_container = 2131297773;

        @IdRes
        public static final int outside_view = 2131297774;

        @IdRes
        public static final int overlay = 2131297775;

        @IdRes
        public static final int packed = 2131297776;

        @IdRes
        public static final int page_right_icon_complain = 2131297777;

        @IdRes
        public static final int page_title = 2131297778;

        @IdRes
        public static final int page_title_layout = 2131297779;

        @IdRes
        public static final int page_title_left_group = 2131297780;

        @IdRes
        public static final int page_title_left_icon = 2131297781;

        @IdRes
        public static final int page_title_left_text = 2131297782;

        @IdRes
        public static final int page_title_right_group = 2131297783;

        @IdRes
        public static final int page_title_right_icon = 2131297784;

        @IdRes
        public static final int page_title_right_text = 2131297785;

        @IdRes
        public static final int parallax = 2131297786;

        @IdRes
        public static final int param1_key = 2131297787;

        @IdRes
        public static final int param1_value = 2131297788;

        @IdRes
        public static final int param2_key = 2131297789;

        @IdRes
        public static final int param2_value = 2131297790;

        @IdRes
        public static final int param3_key = 2131297791;

        @IdRes
        public static final int param3_value = 2131297792;

        @IdRes
        public static final int param4_key = 2131297793;

        @IdRes
        public static final int param4_value = 2131297794;

        @IdRes
        public static final int param5_key = 2131297795;

        @IdRes
        public static final int param5_value = 2131297796;

        @IdRes
        public static final int param_full_screen = 2131297797;

        @IdRes
        public static final int param_full_screen_value = 2131297798;

        @IdRes
        public static final int param_login = 2131297799;

        @IdRes
        public static final int param_login_value = 2131297800;

        @IdRes
        public static final int param_title = 2131297801;

        @IdRes
        public static final int param_title_value = 2131297802;

        @IdRes
        public static final int parent = 2131297803;

        @IdRes
        public static final int parentPanel = 2131297804;

        @IdRes
        public static final int parentRelative = 2131297805;

        @IdRes
        public static final int parent_matrix = 2131297806;

        @IdRes
        public static final int password_toggle = 2131297807;

        @IdRes
        public static final int path = 2131297808;

        @IdRes
        public static final int pathRelative = 2131297809;

        @IdRes
        public static final int pb = 2131297810;

        @IdRes
        public static final int percent = 2131297813;

        @IdRes
        public static final int photo_view = 2131297819;

        @IdRes
        public static final int photo_view_back = 2131297820;

        @IdRes
        public static final int pin = 2131297822;

        @IdRes
        public static final int play_video = 2131297825;

        @IdRes
        public static final int poi_area_address = 2131297826;

        @IdRes
        public static final int poi_detail_address = 2131297827;

        @IdRes
        public static final int poi_detail_guide = 2131297828;

        @IdRes
        public static final int poi_detail_name = 2131297829;

        @IdRes
        public static final int poi_detail_tags = 2131297830;

        @IdRes
        public static final int poi_detail_tip = 2131297831;

        @IdRes
        public static final int poi_distance = 2131297832;

        @IdRes
        public static final int poi_divider = 2131297833;

        @IdRes
        public static final int poi_foot_tip = 2131297834;

        @IdRes
        public static final int poi_name = 2131297835;

        @IdRes
        public static final int popLayoutId = 2131297836;

        @IdRes
        public static final int pop_dialog_text = 2131297837;

        @IdRes
        public static final int pop_menu_icon = 2131297838;

        @IdRes
        public static final int pop_menu_label = 2131297839;

        @IdRes
        public static final int pop_share_icon = 2131297840;

        @IdRes
        public static final int pop_share_icon_text = 2131297841;

        @IdRes
        public static final int pos_view = 2131297846;

        @IdRes
        public static final int position = 2131297847;

        @IdRes
        public static final int postLayout = 2131297848;

        @IdRes
        public static final int poster = 2131297849;

        @IdRes
        public static final int price_weekly_chart = 2131297860;

        @IdRes
        public static final int price_weekly_view = 2131297861;

        @IdRes
        public static final int profile_icon = 2131297863;

        @IdRes
        public static final int profile_icon_group = 2131297864;

        @IdRes
        public static final int progress_circular = 2131297865;

        @IdRes
        public static final int progress_container = 2131297866;

        @IdRes
        public static final int progress_horizontal = 2131297867;

        @IdRes
        public static final int provinceList = 2131297868;

        @IdRes
        public static final int province_name = 2131297870;

        @IdRes
        public static final int purchase_building_channel = 2131297871;

        @IdRes
        public static final int purchase_building_follow_up = 2131297872;

        @IdRes
        public static final int purchase_building_image = 2131297873;

        @IdRes
        public static final int purchase_building_more_info_rv = 2131297874;

        @IdRes
        public static final int purchase_building_name = 2131297875;

        @IdRes
        public static final int purchase_building_progress = 2131297876;

        @IdRes
        public static final int purchase_building_radio_group = 2131297877;

        @IdRes
        public static final int purchase_building_status = 2131297878;

        @IdRes
        public static final int purchase_building_time = 2131297879;

        @IdRes
        public static final int purchase_first_lint_text = 2131297880;

        @IdRes
        public static final int purchase_more_info_create = 2131297881;

        @IdRes
        public static final int purchase_more_info_empty = 2131297882;

        @IdRes
        public static final int purchase_more_info_empty_layout = 2131297883;

        @IdRes
        public static final int purchase_more_info_layout = 2131297884;

        @IdRes
        public static final int purchase_second_lint_text = 2131297885;

        @IdRes
        public static final int purchase_third_lint_text = 2131297886;

        @IdRes
        public static final int purchase_top_layout = 2131297887;

        @IdRes
        public static final int pure_cyan = 2131297888;

        @IdRes
        public static final int pure_teal = 2131297889;

        @IdRes
        public static final int pushPrograssBar = 2131297890;

        @IdRes
        public static final int push_notification_banner_icon = 2131297891;

        @IdRes
        public static final int push_notification_banner_img = 2131297892;

        @IdRes
        public static final int push_notification_banner_layout = 2131297893;

        @IdRes
        public static final int push_notification_big_icon = 2131297894;

        @IdRes
        public static final int push_notification_content = 2131297895;

        @IdRes
        public static final int push_notification_content_one_line = 2131297896;

        @IdRes
        public static final int push_notification_date = 2131297897;

        @IdRes
        public static final int push_notification_dot = 2131297898;

        @IdRes
        public static final int push_notification_fb_content = 2131297899;

        @IdRes
        public static final int push_notification_fb_content_no_like1 = 2131297900;

        @IdRes
        public static final int push_notification_fb_content_no_like2 = 2131297901;

        @IdRes
        public static final int push_notification_fb_content_no_like3 = 2131297902;

        @IdRes
        public static final int push_notification_fb_content_no_like4 = 2131297903;

        @IdRes
        public static final int push_notification_for_bottom_margin = 2131297904;

        @IdRes
        public static final int push_notification_header_expand = 2131297905;

        @IdRes
        public static final int push_notification_header_neg_fb = 2131297906;

        @IdRes
        public static final int push_notification_layout_lefttop = 2131297907;

        @IdRes
        public static final int push_notification_layout_time = 2131297908;

        @IdRes
        public static final int push_notification_main_layout = 2131297909;

        @IdRes
        public static final int push_notification_null = 2131297910;

        @IdRes
        public static final int push_notification_small_icon = 2131297911;

        @IdRes
        public static final int push_notification_style_1 = 2131297912;

        @IdRes
        public static final int push_notification_style_1_banner_icon = 2131297913;

        @IdRes
        public static final int push_notification_style_1_big_icon = 2131297914;

        @IdRes
        public static final int push_notification_style_1_content = 2131297915;

        @IdRes
        public static final int push_notification_style_1_date = 2131297916;

        @IdRes
        public static final int push_notification_style_1_main_layout = 2131297917;

        @IdRes
        public static final int push_notification_style_1_title = 2131297918;

        @IdRes
        public static final int push_notification_style_default = 2131297919;

        @IdRes
        public static final int push_notification_sub_title = 2131297920;

        @IdRes
        public static final int push_notification_title = 2131297921;

        @IdRes
        public static final int push_root_view = 2131297922;

        @IdRes
        public static final int radio = 2131297927;

        @IdRes
        public static final int random = 2131297930;

        @IdRes
        public static final int rcyView = 2131297934;

        @IdRes
        public static final int rcyview_share = 2131297935;

        @IdRes
        public static final int recommend_container = 2131297936;

        @IdRes
        public static final int recommend_iv = 2131297937;

        @IdRes
        public static final int recording_icon = 2131297941;

        @IdRes
        public static final int recording_tips = 2131297942;

        @IdRes
        public static final int rectangle = 2131297943;

        @IdRes
        public static final int rectangles = 2131297944;

        @IdRes
        public static final int recycler_view = 2131297947;

        @IdRes
        public static final int refresh_status_textview = 2131297951;

        @IdRes
        public static final int reload_btn = 2131297956;

        @IdRes
        public static final int remark = 2131297957;

        @IdRes
        public static final int remove_group_member = 2131297958;

        @IdRes
        public static final int replay_text = 2131297959;

        @IdRes
        public static final int restart = 2131297960;

        @IdRes
        public static final int retry_btn = 2131297961;

        @IdRes
        public static final int retry_layout = 2131297962;

        @IdRes
        public static final int reverse = 2131297964;

        @IdRes
        public static final int reverseSawtooth = 2131297965;

        @IdRes
        public static final int right = 2131297967;

        @IdRes
        public static final int rightArrow = 2131297968;

        @IdRes
        public static final int rightButtonsContainer = 2131297969;

        @IdRes
        public static final int right_icon = 2131297971;

        @IdRes
        public static final int right_side = 2131297974;

        @IdRes
        public static final int right_user_icon_view = 2131297975;

        @IdRes
        public static final int rlOne = 2131297977;

        @IdRes
        public static final int rlRichpushTitleBar = 2131297978;

        @IdRes
        public static final int rlTwo = 2131297979;

        @IdRes
        public static final int rl_cardId_parent = 2131297980;

        @IdRes
        public static final int rl_company_parent = 2131297981;

        @IdRes
        public static final int rl_container = 2131297982;

        @IdRes
        public static final int rl_empty_layout = 2131297983;

        @IdRes
        public static final int rl_housesNeed_parent = 2131297986;

        @IdRes
        public static final int rl_lingqu_container = 2131297987;

        @IdRes
        public static final int rl_phone_parent = 2131297991;

        @IdRes
        public static final int rl_propertyHouses_parent = 2131297992;

        @IdRes
        public static final int rl_remarks_parent = 2131297995;

        @IdRes
        public static final int rl_top_parent = 2131297999;

        @IdRes
        public static final int rl_two = 2131298000;

        @IdRes
        public static final int rl_userName_parent = 2131298001;

        @IdRes
        public static final int rl_visitArea_parent = 2131298002;

        @IdRes
        public static final int rl_visitDate_parent = 2131298003;

        @IdRes
        public static final int rl_visitHouses_parent = 2131298004;

        @IdRes
        public static final int root_page = 2131298006;

        @IdRes
        public static final int rounded = 2131298007;

        @IdRes
        public static final int row = 2131298008;

        @IdRes
        public static final int row_index_key = 2131298009;

        @IdRes
        public static final int row_reverse = 2131298010;

        @IdRes
        public static final int rtl = 2131298011;

        @IdRes
        public static final int rv_area_select = 2131298016;

        @IdRes
        public static final int rv_build_list = 2131298017;

        @IdRes
        public static final int rv_communting_time_type = 2131298019;

        @IdRes
        public static final int rv_customer_connect = 2131298020;

        @IdRes
        public static final int rv_estate_filter = 2131298021;

        @IdRes
        public static final int rv_house_filter = 2131298022;

        @IdRes
        public static final int rv_province_select = 2131298028;

        @IdRes
        public static final int rv_search_result = 2131298029;

        @IdRes
        public static final int rv_topbar = 2131298032;

        @IdRes
        public static final int rv_visit_houses = 2131298033;

        @IdRes
        public static final int rv_visitor_list = 2131298034;

        @IdRes
        public static final int same_level = 2131298040;

        @IdRes
        public static final int save_non_transition_alpha = 2131298041;

        @IdRes
        public static final int save_overlay_view = 2131298042;

        @IdRes
        public static final int sawtooth = 2131298044;

        @IdRes
        public static final int scale = 2131298045;

        @IdRes
        public static final int school_btn = 2131298046;

        @IdRes
        public static final int screen = 2131298047;

        @IdRes
        public static final int scrollIndicatorDown = 2131298050;

        @IdRes
        public static final int scrollIndicatorUp = 2131298051;

        @IdRes
        public static final int scrollView = 2131298052;

        @IdRes
        public static final int scrollable = 2131298053;

        @IdRes
        public static final int scrollable_layout = 2131298054;

        @IdRes
        public static final int searchBar = 2131298055;

        @IdRes
        public static final int search_advice = 2131298058;

        @IdRes
        public static final int search_advice_build_area = 2131298059;

        @IdRes
        public static final int search_advice_build_city = 2131298060;

        @IdRes
        public static final int search_advice_build_city_area = 2131298061;

        @IdRes
        public static final int search_advice_build_name = 2131298062;

        @IdRes
        public static final int search_advice_build_price = 2131298063;

        @IdRes
        public static final int search_advice_count = 2131298064;

        @IdRes
        public static final int search_advice_fragment = 2131298065;

        @IdRes
        public static final int search_advice_sale_status = 2131298066;

        @IdRes
        public static final int search_advice_tips = 2131298067;

        @IdRes
        public static final int search_arrow = 2131298068;

        @IdRes
        public static final int search_back = 2131298069;

        @IdRes
        public static final int search_badge = 2131298070;

        @IdRes
        public static final int search_bar = 2131298071;

        @IdRes
        public static final int search_bar_container = 2131298072;

        @IdRes
        public static final int search_bar_notice_container = 2131298073;

        @IdRes
        public static final int search_box = 2131298074;

        @IdRes
        public static final int search_button = 2131298075;

        @IdRes
        public static final int search_cancel = 2131298076;

        @IdRes
        public static final int search_close_btn = 2131298077;

        @IdRes
        public static final int search_default_hint = 2131298078;

        @IdRes
        public static final int search_district_icon = 2131298079;

        @IdRes
        public static final int search_district_text = 2131298080;

        @IdRes
        public static final int search_edit_frame = 2131298081;

        @IdRes
        public static final int search_edit_view = 2131298082;

        @IdRes
        public static final int search_end = 2131298083;

        @IdRes
        public static final int search_filter_content_layout = 2131298084;

        @IdRes
        public static final int search_filter_divider = 2131298085;

        @IdRes
        public static final int search_filter_group = 2131298086;

        @IdRes
        public static final int search_filter_level_1 = 2131298087;

        @IdRes
        public static final int search_filter_level_2 = 2131298088;

        @IdRes
        public static final int search_filter_level_3 = 2131298089;

        @IdRes
        public static final int search_filter_list = 2131298090;

        @IdRes
        public static final int search_filter_tags = 2131298091;

        @IdRes
        public static final int search_filter_view = 2131298092;

        @IdRes
        public static final int search_go_btn = 2131298093;

        @IdRes
        public static final int search_history_clear = 2131298094;

        @IdRes
        public static final int search_history_flexbox = 2131298095;

        @IdRes
        public static final int search_history_layout = 2131298096;

        @IdRes
        public static final int search_history_text = 2131298097;

        @IdRes
        public static final int search_hot_flexbox = 2131298098;

        @IdRes
        public static final int search_hot_layout = 2131298099;

        @IdRes
        public static final int search_hot_list = 2131298100;

        @IdRes
        public static final int search_hot_refresh = 2131298101;

        @IdRes
        public static final int search_hot_text = 2131298102;

        @IdRes
        public static final int search_list = 2131298103;

        @IdRes
        public static final int search_mag_icon = 2131298104;

        @IdRes
        public static final int search_plate = 2131298105;

        @IdRes
        public static final int search_result_empty_view = 2131298106;

        @IdRes
        public static final int search_right_icon = 2131298107;

        @IdRes
        public static final int search_right_layout = 2131298108;

        @IdRes
        public static final int search_src_text = 2131298109;

        @IdRes
        public static final int search_start = 2131298110;

        @IdRes
        public static final int search_tab_layout = 2131298111;

        @IdRes
        public static final int search_tag_icon = 2131298112;

        @IdRes
        public static final int search_tag_item = 2131298113;

        @IdRes
        public static final int search_top_image = 2131298114;

        @IdRes
        public static final int search_top_view = 2131298115;

        @IdRes
        public static final int search_viewPager = 2131298116;

        @IdRes
        public static final int search_voice_btn = 2131298117;

        @IdRes
        public static final int second = 2131298118;

        @IdRes
        public static final int select_dialog_listview = 2131298122;

        @IdRes
        public static final int selectable_contact_item = 2131298125;

        @IdRes
        public static final int selected = 2131298126;

        @IdRes
        public static final int selection_one = 2131298127;

        @IdRes
        public static final int selection_one_check = 2131298128;

        @IdRes
        public static final int selection_two = 2131298129;

        @IdRes
        public static final int selection_two_check = 2131298130;

        @IdRes
        public static final int self_nickname_bar = 2131298131;

        @IdRes
        public static final int send_btn = 2131298135;

        @IdRes
        public static final int shadowRadius = 2131298139;

        @IdRes
        public static final int shapeRadius = 2131298140;

        @IdRes
        public static final int share_dialog_header_iv = 2131298142;

        @IdRes
        public static final int share_dialog_header_iv1 = 2131298143;

        @IdRes
        public static final int share_dialog_header_ly = 2131298144;

        @IdRes
        public static final int share_dialog_header_rl = 2131298145;

        @IdRes
        public static final int share_dialog_header_rl1 = 2131298146;

        @IdRes
        public static final int share_dialog_name_tv = 2131298147;

        @IdRes
        public static final int share_dialog_name_tv1 = 2131298148;

        @IdRes
        public static final int share_dialog_role_tv = 2131298149;

        @IdRes
        public static final int share_dialog_role_tv1 = 2131298150;

        @IdRes
        public static final int share_rec_count = 2131298153;

        @IdRes
        public static final int share_rec_count_container = 2131298154;

        @IdRes
        public static final int shopping_btn = 2131298157;

        @IdRes
        public static final int shortcut = 2131298158;

        @IdRes
        public static final int showCustom = 2131298159;

        @IdRes
        public static final int showHome = 2131298160;

        @IdRes
        public static final int showTitle = 2131298161;

        @IdRes
        public static final int show_inner_btn = 2131298163;

        @IdRes
        public static final int show_phone_layout = 2131298164;

        @IdRes
        public static final int sin = 2131298172;

        @IdRes
        public static final int slide = 2131298174;

        @IdRes
        public static final int slide_menu_layout = 2131298175;

        @IdRes
        public static final int sliod_view = 2131298177;

        @IdRes
        public static final int smallLabel = 2131298178;

        @IdRes
        public static final int smart_refresh_layout = 2131298179;

        @IdRes
        public static final int snackbar_action = 2131298180;

        @IdRes
        public static final int snackbar_text = 2131298181;

        @IdRes
        public static final int software = 2131298184;

        @IdRes
        public static final int space = 2131298185;

        @IdRes
        public static final int spaceUpdateTitle = 2131298186;

        @IdRes
        public static final int space_around = 2131298190;

        @IdRes
        public static final int space_between = 2131298191;

        @IdRes
        public static final int space_evenly = 2131298192;

        @IdRes
        public static final int spacer = 2131298193;

        @IdRes
        public static final int special_aisle_iv = 2131298194;

        @IdRes
        public static final int spline = 2131298197;

        @IdRes
        public static final int split_action_bar = 2131298198;

        @IdRes
        public static final int spread = 2131298199;

        @IdRes
        public static final int spread_inside = 2131298200;

        @IdRes
        public static final int square = 2131298201;

        @IdRes
        public static final int src_atop = 2131298202;

        @IdRes
        public static final int src_in = 2131298203;

        @IdRes
        public static final int src_over = 2131298204;

        @IdRes
        public static final int srl_classics_arrow = 2131298205;

        @IdRes
        public static final int srl_classics_center = 2131298206;

        @IdRes
        public static final int srl_classics_progress = 2131298207;

        @IdRes
        public static final int srl_classics_title = 2131298208;

        @IdRes
        public static final int srl_classics_update = 2131298209;

        @IdRes
        public static final int srl_hd_title = 2131298210;

        @IdRes
        public static final int standard = 2131298211;

        @IdRes
        public static final int start = 2131298212;

        @IdRes
        public static final int startHorizontal = 2131298213;

        @IdRes
        public static final int startVertical = 2131298214;

        @IdRes
        public static final int start_layout = 2131298215;

        @IdRes
        public static final int staticLayout = 2131298218;

        @IdRes
        public static final int staticPostLayout = 2131298219;

        @IdRes
        public static final int status_bar_latest_event_content = 2131298220;

        @IdRes
        public static final int stop = 2131298225;

        @IdRes
        public static final int stretch = 2131298228;

        @IdRes
        public static final int submenuarrow = 2131298229;

        @IdRes
        public static final int submit_area = 2131298230;

        @IdRes
        public static final int surface_container = 2131298231;

        @IdRes
        public static final int suspensionContentParent = 2131298232;

        @IdRes
        public static final int sv_complain = 2131298243;

        @IdRes
        public static final int sv_select_info = 2131298252;

        @IdRes
        public static final int swipe_layout = 2131298257;

        @IdRes
        public static final int tab = 2131298258;

        @IdRes
        public static final int tabMode = 2131298259;

        @IdRes
        public static final int tabs_communting_time = 2131298266;

        @IdRes
        public static final int tag_accessibility_actions = 2131298268;

        @IdRes
        public static final int tag_accessibility_clickable_spans = 2131298269;

        @IdRes
        public static final int tag_accessibility_heading = 2131298270;

        @IdRes
        public static final int tag_accessibility_pane_title = 2131298271;

        @IdRes
        public static final int tag_container_consult = 2131298272;

        @IdRes
        public static final int tag_filter_item = 2131298273;

        @IdRes
        public static final int tag_item = 2131298274;

        @IdRes
        public static final int tag_screen_reader_focusable = 2131298275;

        @IdRes
        public static final int tag_transition_group = 2131298276;

        @IdRes
        public static final int tag_unhandled_key_event_manager = 2131298278;

        @IdRes
        public static final int tag_unhandled_key_listeners = 2131298279;

        @IdRes
        public static final int test = 2131298283;

        @IdRes
        public static final int test_checkbox_android_button_tint = 2131298284;

        @IdRes
        public static final int test_checkbox_app_button_tint = 2131298285;

        @IdRes
        public static final int test_radiobutton_android_button_tint = 2131298286;

        @IdRes
        public static final int test_radiobutton_app_button_tint = 2131298287;

        @IdRes
        public static final int text = 2131298288;

        @IdRes
        public static final int text2 = 2131298289;

        @IdRes
        public static final int textSpacerNoButtons = 2131298291;

        @IdRes
        public static final int textSpacerNoTitle = 2131298292;

        @IdRes
        public static final int textView = 2131298294;

        @IdRes
        public static final int textWatcher = 2131298295;

        @IdRes
        public static final int text_input_end_icon = 2131298296;

        @IdRes
        public static final int text_input_start_icon = 2131298297;

        @IdRes
        public static final int textinput_counter = 2131298299;

        @IdRes
        public static final int textinput_error = 2131298300;

        @IdRes
        public static final int textinput_helper_text = 2131298301;

        @IdRes
        public static final int textinput_placeholder = 2131298302;

        @IdRes
        public static final int textinput_prefix_text = 2131298303;

        @IdRes
        public static final int textinput_suffix_text = 2131298304;

        @IdRes
        public static final int tf_area = 2131298306;

        @IdRes
        public static final int tf_focus = 2131298307;

        @IdRes
        public static final int tf_houses_layout = 2131298308;

        @IdRes
        public static final int tf_product_type = 2131298309;

        @IdRes
        public static final int time = 2131298311;

        @IdRes
        public static final int time_line_dot_line = 2131298312;

        @IdRes
        public static final int time_line_tag = 2131298313;

        @IdRes
        public static final int time_picker = 2131298314;

        @IdRes
        public static final int timepicker = 2131298316;

        @IdRes
        public static final int tip_dialog_rl = 2131298317;

        @IdRes
        public static final int tips = 2131298319;

        @IdRes
        public static final int tips_gap = 2131298320;

        @IdRes
        public static final int tips_text = 2131298322;

        @IdRes
        public static final int tips_tv = 2131298323;

        @IdRes
        public static final int title = 2131298324;

        @IdRes
        public static final int title2 = 2131298325;

        @IdRes
        public static final int titleDividerNoCustom = 2131298326;

        @IdRes
        public static final int titleSelector = 2131298327;

        @IdRes
        public static final int title_template = 2131298330;

        @IdRes
        public static final int tl_one = 2131298332;

        @IdRes
        public static final int today_customer_des = 2131298333;

        @IdRes
        public static final int today_customer_level = 2131298334;

        @IdRes
        public static final int today_view_line = 2131298335;

        @IdRes
        public static final int today_visit_customer = 2131298336;

        @IdRes
        public static final int today_visit_recommend = 2131298337;

        @IdRes
        public static final int today_visitor_avatar = 2131298338;

        @IdRes
        public static final int today_visitor_browse_time = 2131298339;

        @IdRes
        public static final int today_visitor_browse_time_value = 2131298340;

        @IdRes
        public static final int today_visitor_from = 2131298341;

        @IdRes
        public static final int today_visitor_item = 2131298342;

        @IdRes
        public static final int today_visitor_name = 2131298343;

        @IdRes
        public static final int today_visitor_scan_content = 2131298344;

        @IdRes
        public static final int today_visitor_scan_title = 2131298345;

        @IdRes
        public static final int today_visitor_time = 2131298346;

        @IdRes
        public static final int today_visitor_time_content = 2131298347;

        @IdRes
        public static final int tool_bar = 2131298349;

        @IdRes
        public static final int tool_bar_layout = 2131298350;

        @IdRes
        public static final int tool_bar_root_view = 2131298351;

        @IdRes
        public static final int toolbar = 2131298352;

        @IdRes
        public static final int toolbar_title = 2131298355;

        @IdRes
        public static final int toolbar_visitor = 2131298359;

        @IdRes
        public static final int toolbar_visitor_more = 2131298360;

        @IdRes
        public static final int tools_rcyView = 2131298361;

        @IdRes
        public static final int top = 2131298362;

        @IdRes
        public static final int topLayout = 2131298363;

        @IdRes
        public static final int topPanel = 2131298364;

        @IdRes
        public static final int top_line_layout = 2131298369;

        @IdRes
        public static final int top_ll = 2131298370;

        @IdRes
        public static final int total = 2131298379;

        @IdRes
        public static final int touch_outside = 2131298383;

        @IdRes
        public static final int transit_btn = 2131298384;

        @IdRes
        public static final int transition_current_scene = 2131298387;

        @IdRes
        public static final int transition_layout_save = 2131298388;

        @IdRes
        public static final int transition_position = 2131298389;

        @IdRes
        public static final int transition_scene_layoutid_cache = 2131298390;

        @IdRes
        public static final int transition_transform = 2131298391;

        @IdRes
        public static final int triangle = 2131298392;

        @IdRes
        public static final int triangle_view = 2131298393;

        @IdRes
        public static final int tv = 2131298397;

        @IdRes
        public static final int tv2 = 2131298398;

        @IdRes
        public static final int tvCity = 2131298402;

        @IdRes
        public static final int tvCityName = 2131298403;

        @IdRes
        public static final int tvCompanyName = 2131298404;

        @IdRes
        public static final int tvLearnMore = 2131298406;

        @IdRes
        public static final int tvLiveStatus = 2131298408;

        @IdRes
        public static final int tvLiveTag = 2131298409;

        @IdRes
        public static final int tvLiveTitle = 2131298410;

        @IdRes
        public static final int tvLoading = 2131298411;

        @IdRes
        public static final int tvLoadingProgress = 2131298412;

        @IdRes
        public static final int tvNeverRemind = 2131298414;

        @IdRes
        public static final int tvNewsHeatNum = 2131298415;

        @IdRes
        public static final int tvNewsOrigin = 2131298416;

        @IdRes
        public static final int tvNewsPublishDate = 2131298417;

        @IdRes
        public static final int tvNoticeContent = 2131298420;

        @IdRes
        public static final int tvNoticeDate = 2131298421;

        @IdRes
        public static final int tvPrice = 2131298422;

        @IdRes
        public static final int tvProvinceName = 2131298423;

        @IdRes
        public static final int tvRichpushTitle = 2131298425;

        @IdRes
        public static final int tvSearchHistory = 2131298426;

        @IdRes
        public static final int tvTitle = 2131298432;

        @IdRes
        public static final int tv_action = 2131298434;

        @IdRes
        public static final int tv_address_details = 2131298435;

        @IdRes
        public static final int tv_address_name = 2131298436;

        @IdRes
        public static final int tv_agree = 2131298437;

        @IdRes
        public static final int tv_average_price = 2131298442;

        @IdRes
        public static final int tv_average_price_content = 2131298443;

        @IdRes
        public static final int tv_back = 2131298444;

        @IdRes
        public static final int tv_base_url = 2131298445;

        @IdRes
        public static final int tv_behavior = 2131298446;

        @IdRes
        public static final int tv_bg = 2131298447;

        @IdRes
        public static final int tv_brightness = 2131298449;

        @IdRes
        public static final int tv_build = 2131298451;

        @IdRes
        public static final int tv_card_share = 2131298462;

        @IdRes
        public static final int tv_cancel = 2131298460;

        @IdRes
        public static final int tv_checkout_item = 2131298463;

        @IdRes
        public static final int tv_city_price = 2131298467;

        @IdRes
        public static final int tv_city_price_default = 2131298468;

        @IdRes
        public static final int tv_communting_time_from = 2131298472;

        @IdRes
        public static final int tv_communting_time_title = 2131298473;

        @IdRes
        public static final int tv_communting_time_to = 2131298474;

        @IdRes
        public static final int tv_communting_time_value = 2131298476;

        @IdRes
        public static final int tv_commuting_time_address_update = 2131298477;

        @IdRes
        public static final int tv_company_hint = 2131298478;

        @IdRes
        public static final int tv_company_right = 2131298479;

        @IdRes
        public static final int tv_compare = 2131298480;

        @IdRes
        public static final int tv_compare_content = 2131298481;

        @IdRes
        public static final int tv_compare_content_unit = 2131298482;

        @IdRes
        public static final int tv_confirm = 2131298483;

        @IdRes
        public static final int tv_consult = 2131298484;

        @IdRes
        public static final int tv_consult_label = 2131298485;

        @IdRes
        public static final int tv_consult_name = 2131298486;

        @IdRes
        public static final int tv_consult_price = 2131298487;

        @IdRes
        public static final int tv_consult_title = 2131298488;

        @IdRes
        public static final int tv_content = 2131298489;

        @IdRes
        public static final int tv_current = 2131298493;

        @IdRes
        public static final int tv_customer_channel = 2131298495;

        @IdRes
        public static final int tv_customer_des = 2131298496;

        @IdRes
        public static final int tv_customer_id_number = 2131298497;

        @IdRes
        public static final int tv_customer_id_number_tag = 2131298498;

        @IdRes
        public static final int tv_customer_input_time = 2131298499;

        @IdRes
        public static final int tv_customer_intention = 2131298500;

        @IdRes
        public static final int tv_customer_intention_tag = 2131298501;

        @IdRes
        public static final int tv_customer_level = 2131298502;

        @IdRes
        public static final int tv_customer_name = 2131298503;

        @IdRes
        public static final int tv_customer_recommend = 2131298504;

        @IdRes
        public static final int tv_customer_tel = 2131298505;

        @IdRes
        public static final int tv_customer_update_time_tag = 2131298506;

        @IdRes
        public static final int tv_customer_wx = 2131298507;

        @IdRes
        public static final int tv_delete_menu = 2131298510;

        @IdRes
        public static final int tv_desc = 2131298511;

        @IdRes
        public static final int tv_disagree = 2131298513;

        @IdRes
        public static final int tv_duration = 2131298514;

        @IdRes
        public static final int tv_empty = 2131298515;

        @IdRes
        public static final int tv_empty_view = 2131298517;

        @IdRes
        public static final int tv_env_tag = 2131298523;

        @IdRes
        public static final int tv_error = 2131298524;

        @IdRes
        public static final int tv_estate_filter_cancel = 2131298525;

        @IdRes
        public static final int tv_estate_filter_confirm = 2131298526;

        @IdRes
        public static final int tv_filer_up_unit = 2131298528;

        @IdRes
        public static final int tv_guide = 2131298532;

        @IdRes
        public static final int tv_h5_url = 2131298534;

        @IdRes
        public static final int tv_head = 2131298535;

        @IdRes
        public static final int tv_house_filter_group = 2131298537;

        @IdRes
        public static final int tv_housesNeed_hint = 2131298540;

        @IdRes
        public static final int tv_housesNeed_right = 2131298541;

        @IdRes
        public static final int tv_houses_address = 2131298542;

        @IdRes
        public static final int tv_houses_name = 2131298543;

        @IdRes
        public static final int tv_houses_price = 2131298544;

        @IdRes
        public static final int tv_identify_text = 2131298546;

        @IdRes
        public static final int tv_left_iv = 2131298555;

        @IdRes
        public static final int tv_message = 2131298559;

        @IdRes
        public static final int tv_mine_customer_count = 2131298560;

        @IdRes
        public static final int tv_mine_visitor_count = 2131298561;

        @IdRes
        public static final int tv_monthly_compare = 2131298562;

        @IdRes
        public static final int tv_monthly_compare_content = 2131298563;

        @IdRes
        public static final int tv_monthly_compare_unit = 2131298564;

        @IdRes
        public static final int tv_more = 2131298565;

        @IdRes
        public static final int tv_msg = 2131298566;

        @IdRes
        public static final int tv_name = 2131298569;

        @IdRes
        public static final int tv_navi_cancel = 2131298570;

        @IdRes
        public static final int tv_navi_item = 2131298571;

        @IdRes
        public static final int tv_new_average_price_content = 2131298572;

        @IdRes
        public static final int tv_new_building = 2131298573;

        @IdRes
        public static final int tv_new_building_deal = 2131298574;

        @IdRes
        public static final int tv_new_compare = 2131298575;

        @IdRes
        public static final int tv_new_content = 2131298576;

        @IdRes
        public static final int tv_new_content_unit = 2131298577;

        @IdRes
        public static final int tv_new_deal_content = 2131298578;

        @IdRes
        public static final int tv_ok = 2131298587;

        @IdRes
        public static final int tv_on_camera = 2131298588;

        @IdRes
        public static final int tv_other = 2131298591;

        @IdRes
        public static final int tv_phone = 2131298595;

        @IdRes
        public static final int tv_phone_number = 2131298596;

        @IdRes
        public static final int tv_price_date = 2131298599;

        @IdRes
        public static final int tv_price_detail = 2131298600;

        @IdRes
        public static final int tv_price_weekly = 2131298603;

        @IdRes
        public static final int tv_prompt = 2131298605;

        @IdRes
        public static final int tv_propertyHouses_hint = 2131298606;

        @IdRes
        public static final int tv_propertyHouses_right = 2131298607;

        @IdRes
        public static final int tv_remarks_hint = 2131298618;

        @IdRes
        public static final int tv_second_average_price_content = 2131298622;

        @IdRes
        public static final int tv_second_building = 2131298623;

        @IdRes
        public static final int tv_second_compare = 2131298624;

        @IdRes
        public static final int tv_second_content = 2131298625;

        @IdRes
        public static final int tv_second_content_unit = 2131298626;

        @IdRes
        public static final int tv_share = 2131298630;

        @IdRes
        public static final int tv_star = 2131298636;

        @IdRes
        public static final int tv_status = 2131298641;

        @IdRes
        public static final int tv_style = 2131298642;

        @IdRes
        public static final int tv_tab = 2131298644;

        @IdRes
        public static final int tv_tip = 2131298650;

        @IdRes
        public static final int tv_tips = 2131298651;

        @IdRes
        public static final int tv_title = 2131298652;

        @IdRes
        public static final int tv_title_hint = 2131298653;

        @IdRes
        public static final int tv_today = 2131298655;

        @IdRes
        public static final int tv_total_price = 2131298656;

        @IdRes
        public static final int tv_type = 2131298657;

        @IdRes
        public static final int tv_unit_price = 2131298659;

        @IdRes
        public static final int tv_value = 2131298661;

        @IdRes
        public static final int tv_visitArea_hint = 2131298664;

        @IdRes
        public static final int tv_visitArea_right = 2131298665;

        @IdRes
        public static final int tv_visitDate_hint = 2131298666;

        @IdRes
        public static final int tv_visitDate_right = 2131298667;

        @IdRes
        public static final int tv_visitHouses_hint = 2131298668;

        @IdRes
        public static final int tv_visitHouses_right = 2131298669;

        @IdRes
        public static final int tv_visit_customer = 2131298670;

        @IdRes
        public static final int tv_visit_houses_cancel = 2131298671;

        @IdRes
        public static final int tv_visit_houses_confirm = 2131298672;

        @IdRes
        public static final int tv_visit_recommend = 2131298673;

        @IdRes
        public static final int tv_visitor = 2131298674;

        @IdRes
        public static final int tv_visitor_more = 2131298675;

        @IdRes
        public static final int tv_visitor_name = 2131298676;

        @IdRes
        public static final int tv_visitor_scan_content = 2131298677;

        @IdRes
        public static final int tv_visitor_scan_time = 2131298678;

        @IdRes
        public static final int tv_visitor_scan_time_tip = 2131298679;

        @IdRes
        public static final int tv_visitor_scan_title = 2131298680;

        @IdRes
        public static final int tv_visitor_time = 2131298681;

        @IdRes
        public static final int tv_visitor_time_content = 2131298682;

        @IdRes
        public static final int tv_volume = 2131298683;

        @IdRes
        public static final int tv_zygw_name = 2131298685;

        @IdRes
        public static final int txt_left_title = 2131298690;

        @IdRes
        public static final int txt_main_title = 2131298691;

        @IdRes
        public static final int txt_right_title = 2131298692;

        @IdRes
        public static final int unchecked = 2131298693;

        @IdRes
        public static final int uniform = 2131298694;

        @IdRes
        public static final int unlabeled = 2131298698;

        @IdRes
        public static final int up = 2131298699;

        @IdRes
        public static final int updateDescription = 2131298700;

        @IdRes
        public static final int update_phone_layout = 2131298701;

        @IdRes
        public static final int useLogo = 2131298702;

        @IdRes
        public static final int use_des_tv = 2131298703;

        @IdRes
        public static final int user_name_tv = 2131298705;

        @IdRes
        public static final int v21 = 2131298706;

        @IdRes
        public static final int v_common_item_line = 2131298708;

        @IdRes
        public static final int v_divider_11 = 2131298709;

        @IdRes
        public static final int v_one_d01 = 2131298711;

        @IdRes
        public static final int v_one_d02 = 2131298712;

        @IdRes
        public static final int v_one_d03 = 2131298713;

        @IdRes
        public static final int v_one_d04 = 2131298714;

        @IdRes
        public static final int v_one_d08 = 2131298715;

        @IdRes
        public static final int v_one_d09 = 2131298716;

        @IdRes
        public static final int v_one_d10 = 2131298717;

        @IdRes
        public static final int v_one_d24 = 2131298718;

        @IdRes
        public static final int v_scan = 2131298719;

        @IdRes
        public static final int versionName = 2131298723;

        @IdRes
        public static final int vertical = 2131298724;

        @IdRes
        public static final int verticalDivider = 2131298725;

        @IdRes
        public static final int verticalDivider_2 = 2131298726;

        @IdRes
        public static final int video_current_time = 2131298730;

        @IdRes
        public static final int video_duration_tv = 2131298731;

        @IdRes
        public static final int video_item = 2131298732;

        @IdRes
        public static final int video_play_btn = 2131298734;

        @IdRes
        public static final int video_play_view = 2131298735;

        @IdRes
        public static final int video_preview = 2131298736;

        @IdRes
        public static final int video_quality_wrapper_area = 2131298737;

        @IdRes
        public static final int video_view_back = 2131298738;

        @IdRes
        public static final int viewPager = 2131298739;

        @IdRes
        public static final int view_collect = 2131298741;

        @IdRes
        public static final int view_divider = 2131298744;

        @IdRes
        public static final int view_divider1 = 2131298745;

        @IdRes
        public static final int view_divider_bottom = 2131298746;

        @IdRes
        public static final int view_divider_top = 2131298747;

        @IdRes
        public static final int view_dot = 2131298748;

        @IdRes
        public static final int view_entrust_seller = 2131298750;

        @IdRes
        public static final int view_flipper = 2131298751;

        @IdRes
        public static final int view_found_house = 2131298752;

        @IdRes
        public static final int view_line = 2131298753;

        @IdRes
        public static final int view_more = 2131298754;

        @IdRes
        public static final int view_offset_helper = 2131298755;

        @IdRes
        public static final int view_original_btn = 2131298756;

        @IdRes
        public static final int view_page2 = 2131298757;

        @IdRes
        public static final int view_triangle = 2131298760;

        @IdRes
        public static final int viewpager = 2131298761;

        @IdRes
        public static final int visible = 2131298762;

        @IdRes
        public static final int visible_removing_fragment_view_tag = 2131298763;

        @IdRes
        public static final int visitor_search_filter = 2131298767;

        @IdRes
        public static final int voice_input_switch = 2131298769;

        @IdRes
        public static final int voice_recording_view = 2131298771;

        @IdRes
        public static final int volume_image_tip = 2131298772;

        @IdRes
        public static final int volume_progressbar = 2131298773;

        @IdRes
        public static final int vpImages = 2131298774;

        @IdRes
        public static final int vpSearch = 2131298775;

        @IdRes
        public static final int vr_detail_img = 2131298777;

        @IdRes
        public static final int vr_divider = 2131298778;

        @IdRes
        public static final int vr_houses_address = 2131298779;

        @IdRes
        public static final int vr_houses_name = 2131298780;

        @IdRes
        public static final int vr_houses_price = 2131298781;

        @IdRes
        public static final int vsBuildingDetailEntrance = 2131298785;

        @IdRes
        public static final int webViewRoot = 2131298787;

        @IdRes
        public static final int web_view = 2131298788;

        @IdRes
        public static final int webview = 2131298789;

        @IdRes
        public static final int white_tv = 2131298790;

        @IdRes
        public static final int withText = 2131298791;

        @IdRes
        public static final int withinBounds = 2131298792;

        @IdRes
        public static final int wrap = 2131298793;

        @IdRes
        public static final int wrap_content = 2131298794;

        @IdRes
        public static final int wrap_reverse = 2131298795;

        @IdRes
        public static final int wvPopwin = 2131298796;

        @IdRes
        public static final int year = 2131298797;

        @IdRes
        public static final int zero_corner_chip = 2131298798;

        @IdRes
        public static final int zhe_tv = 2131298800;

        @IdRes
        public static final int zoom_controller = 2131298802;

        @IdRes
        public static final int zxing_view = 2131298803;
    }
}
