/*
 * Maps symbolic names to fixed int identifiers that code passes wherever an ID resource is
 * expected, for instance to View.findViewById or as a key for View.setTag(int, Object). Every
 * member is a public static final int set from a literal, so javac treats it as a compile-time
 * constant and copies the number into each class that reads it. If a literal here is changed,
 * classes that already read it keep the old number until they are recompiled too. The class holds
 * no other state, has no methods and imposes no call order.
 */
package com.alrebex.bao.calreria;

import androidx.annotation.IdRes;

/**
 * Final and without methods, so it serves only as a namespace for the constants below. The dollar
 * sign is an ordinary identifier character here: this is a top-level class whose simple name is
 * R$id, so sources refer to a field as R$id.name, and other packages need an import of
 * com.alrebex.bao.calreria.R$id. Reading a field does not even initialize this class, because
 * constant variables are resolved at compile time.
 */
public final class R$id {
	/**
	 * Values follow the standard Android resource ID layout: the top byte 0x7f marks the
	 * application package, the next byte is the resource type (0x09 for every entry in this
	 * class), and the low 16 bits are the entry index. BOTTOM_END therefore has entry 0x0001. In
	 * decimal, as logs and debuggers often print it, 0x7f090001 is 2130706432 + 589824 + 1 =
	 * 2131296257.
	 */
	@IdRes public static final int BOTTOM_END=0x7f090001;
	@IdRes public static final int BOTTOM_START=0x7f090002;
	/**
	 * Declaration order is plain character-code order, in which uppercase letters sort before
	 * lowercase ones: BOTTOM_START precedes BaseQuickAdapter_databinding_support because 'O'
	 * (0x4F) is lower than 'a' (0x61). The numbers rise in the same order but with gaps, here from
	 * 0x0002 straight to 0x0015, so no ID can be derived by adding an offset to a neighbouring
	 * one.
	 */
	@IdRes public static final int BaseQuickAdapter_databinding_support=0x7f090015;
	@IdRes public static final int BaseQuickAdapter_dragging_support=0x7f090016;
	@IdRes public static final int BaseQuickAdapter_swiping_support=0x7f090017;
	/**
	 * Because the fields are constant variables, they may appear as case labels in a switch on an
	 * int. The values shown differ from one another, so a switch over several of them compiles; if
	 * two labels ever held the same number, javac would reject the switch for a duplicate case
	 * label.
	 */
	@IdRes public static final int BaseQuickAdapter_viewholder_support=0x7f090018;
	/**
	 * The top byte 0x7f keeps the sign bit clear, so each value here is a positive int and can
	 * never equal View.NO_ID, which is -1. A view that has no ID therefore never matches any
	 * constant in this class.
	 */
	@IdRes public static final int FixedBehind=0x7f09001c;
	@IdRes public static final int FixedFront=0x7f09001d;
	@IdRes public static final int IDpreview_view=0x7f09001e;
	@IdRes public static final int MatchLayout=0x7f090025;
	/**
	 * Names in all capitals look like flag constants, but each is an ordinary resource ID and the
	 * IDs carry no bit layout. Combining them with bitwise OR gives nonsense: SHOW_PATH |
	 * SHOW_PROGRESS is 0x7f09002a | 0x7f09002b = 0x7f09002b, which is just SHOW_PROGRESS again, so
	 * the result cannot be tested for which names went into it.
	 */
	@IdRes public static final int NO_DEBUG=0x7f090026;
	@IdRes public static final int SHOW_ALL=0x7f090029;

	@IdRes public static final int SHOW_PATH=0x7f09002a;
	@IdRes public static final int SHOW_PROGRESS=0x7f09002b;
	/**
	 * Java names are case-sensitive: Scale here is 0x7f09002d, while the lowercase scale further
	 * down is 0x7f0906fd. Writing one where the other is meant still compiles, but the lookup then
	 * targets a different ID, and findViewById returns null if no view carries that number.
	 */
	@IdRes public static final int Scale=0x7f09002d;
	/**
	 * TOP_END and TOP_START are IDs, not Gravity values. Gravity.TOP is 0x30 and Gravity.END is
	 * 0x00800005, and neither bears any relation to 0x7f090030 or 0x7f090031, so these fields
	 * cannot be passed to a gravity setter.
	 */
	@IdRes public static final int TOP_END=0x7f090030;
	@IdRes public static final int TOP_START=0x7f090031;
	@IdRes public static final int Translate=0x7f090032;
	@IdRes public static final int accelerate=0x7f090034;
	@IdRes public static final int accessibility_action_clickable_span=0x7f090035;
	/**
	 * The numeric suffixes are sorted as text, not as numbers: _0 and _1 are followed by _10
	 * through _19, and only then by _2. The 32 fields from _0 to _31 fill the contiguous range
	 * 0x7f090036 to 0x7f090055, yet action n is not 0x7f090036 + n. For n = 2 that sum gives
	 * 0x7f090038, which is _10.
	 */
	@IdRes public static final int accessibility_custom_action_0=0x7f090036;
	@IdRes public static final int accessibility_custom_action_1=0x7f090037;
	@IdRes public static final int accessibility_custom_action_10=0x7f090038;
	@IdRes public static final int accessibility_custom_action_11=0x7f090039;
	@IdRes public static final int accessibility_custom_action_12=0x7f09003a;
	@IdRes public static final int accessibility_custom_action_13=0x7f09003b;
	@IdRes public static final int accessibility_custom_action_14=0x7f09003c;
	@IdRes public static final int accessibility_custom_action_15=0x7f09003d;
	@IdRes public static final int accessibility_custom_action_16=0x7f09003e;
	@IdRes public static final int accessibility_custom_action_17=0x7f09003f;
	@IdRes public static final int accessibility_custom_action_18=0x7f090040;
	@IdRes public static final int accessibility_custom_action_19=0x7f090041;

	/**
	 * _2 is 0x7f090042, twelve past _0, because ten two-digit names sort between them. Code that
	 * needs the ID for a given index must list the fields by name in an array, such as {_0, _1,
	 * _2, ...} written out in full, rather than compute the ID.
	 */
	@IdRes public static final int accessibility_custom_action_2=0x7f090042;
	@IdRes public static final int accessibility_custom_action_20=0x7f090043;
	@IdRes public static final int accessibility_custom_action_21=0x7f090044;
	@IdRes public static final int accessibility_custom_action_22=0x7f090045;
	@IdRes public static final int accessibility_custom_action_23=0x7f090046;
	@IdRes public static final int accessibility_custom_action_24=0x7f090047;
	@IdRes public static final int accessibility_custom_action_25=0x7f090048;
	@IdRes public static final int accessibility_custom_action_26=0x7f090049;
	@IdRes public static final int accessibility_custom_action_27=0x7f09004a;
	@IdRes public static final int accessibility_custom_action_28=0x7f09004b;
	@IdRes public static final int accessibility_custom_action_29=0x7f09004c;

	@IdRes public static final int accessibility_custom_action_3=0x7f09004d;
	@IdRes public static final int accessibility_custom_action_30=0x7f09004e;
	/**
	 * The highest suffix present, at 0x7f09004f, it still sits before _4 because '3' sorts below
	 * '4'. A range test from 0x7f090036 to 0x7f090055 covers all 32 of these fields and no other
	 * field here: the neighbours on either side are accessibility_action_clickable_span at
	 * 0x7f090035 and action0 at 0x7f090059.
	 */
	@IdRes public static final int accessibility_custom_action_31=0x7f09004f;
	@IdRes public static final int accessibility_custom_action_4=0x7f090050;
	@IdRes public static final int accessibility_custom_action_5=0x7f090051;
	@IdRes public static final int accessibility_custom_action_6=0x7f090052;
	@IdRes public static final int accessibility_custom_action_7=0x7f090053;
	@IdRes public static final int accessibility_custom_action_8=0x7f090054;
	@IdRes public static final int accessibility_custom_action_9=0x7f090055;
	@IdRes public static final int action0=0x7f090059;
	@IdRes public static final int action_bar=0x7f09005a;

	@IdRes public static final int action_bar_activity_content=0x7f09005b;
	@IdRes public static final int action_bar_container=0x7f09005c;
	@IdRes public static final int action_bar_root=0x7f09005d;
	@IdRes public static final int action_bar_spinner=0x7f09005e;
	@IdRes public static final int action_bar_subtitle=0x7f09005f;
	@IdRes public static final int action_bar_title=0x7f090060;
	@IdRes public static final int action_container=0x7f090061;
	@IdRes public static final int action_context_bar=0x7f090062;
	@IdRes public static final int action_divider=0x7f090063;
	@IdRes public static final int action_image=0x7f090064;

	@IdRes public static final int action_menu_divider=0x7f090065;
	@IdRes public static final int action_menu_presenter=0x7f090066;
	@IdRes public static final int action_mode_bar=0x7f090067;
	@IdRes public static final int action_mode_bar_stub=0x7f090068;
	@IdRes public static final int action_mode_close_button=0x7f090069;
	@IdRes public static final int action_text=0x7f09006a;
	@IdRes public static final int actionbarLayoutId=0x7f09006c;
	@IdRes public static final int actions=0x7f09006d;
	@IdRes public static final int activity_chooser_view_content=0x7f09006e;
	@IdRes public static final int ad_lottieView=0x7f090070;

	@IdRes public static final int add=0x7f090078;
	@IdRes public static final int add_group_member=0x7f090079;
	@IdRes public static final int add_wording=0x7f09007a;
	@IdRes public static final int address_layout=0x7f09007b;
	@IdRes public static final int alertTitle=0x7f09007f;
	@IdRes public static final int aligned=0x7f090080;
	/**
	 * always, never, ifRoom, withText and collapseActionView share names with the MenuItem
	 * show-as-action options, but those flags are small bit values: SHOW_AS_ACTION_ALWAYS is 2,
	 * NEVER 0, IF_ROOM 1, WITH_TEXT 4 and COLLAPSE_ACTION_VIEW 8. Passing R$id.always, 0x7f090084,
	 * to setShowAsAction would set high bits that none of those flags use.
	 */
	@IdRes public static final int always=0x7f090084;
	@IdRes public static final int amPm=0x7f090085;
	@IdRes public static final int animateToEnd=0x7f090086;
	@IdRes public static final int animateToStart=0x7f090087;
	@IdRes public static final int any=0x7f090088;
	@IdRes public static final int areaInfo=0x7f090090;
	@IdRes public static final int areaName=0x7f090091;
	@IdRes public static final int area_layout=0x7f090092;
	@IdRes public static final int asConfigured=0x7f090096;
	@IdRes public static final int async=0x7f090097;
	@IdRes public static final int audio_content_ll=0x7f090098;
	@IdRes public static final int audio_play_iv=0x7f090099;
	@IdRes public static final int audio_time_tv=0x7f09009a;
	@IdRes public static final int audio_unread=0x7f09009b;
	@IdRes public static final int auto=0x7f09009e;
	@IdRes public static final int autoComplete=0x7f09009f;

	@IdRes public static final int autoCompleteToEnd=0x7f0900a0;
	@IdRes public static final int autoCompleteToStart=0x7f0900a1;
	@IdRes public static final int automatic=0x7f0900a2;
	@IdRes public static final int avatar=0x7f0900a3;
	@IdRes public static final int back=0x7f0900a4;
	@IdRes public static final int back_tiny=0x7f0900a6;
	@IdRes public static final int bank_btn=0x7f0900a7;
	@IdRes public static final int banner_body=0x7f0900ac;
	@IdRes public static final int banner_content_root=0x7f0900af;
	@IdRes public static final int banner_default_image=0x7f0900b0;
	@IdRes public static final int banner_image=0x7f0900b1;
	@IdRes public static final int banner_image_only=0x7f0900b2;
	@IdRes public static final int banner_root=0x7f0900b3;
	@IdRes public static final int banner_text_container=0x7f0900b5;
	@IdRes public static final int banner_title=0x7f0900b6;

	@IdRes public static final int base_loading_progressbar=0x7f0900ba;
	@IdRes public static final int base_webview_container=0x7f0900bb;
	@IdRes public static final int baseline=0x7f0900bc;
	@IdRes public static final int battery_level=0x7f0900bd;
	@IdRes public static final int battery_time_layout=0x7f0900be;
	/**
	 * beginning, middle and end resemble the LinearLayout divider options, whose constants
	 * SHOW_DIVIDER_BEGINNING, SHOW_DIVIDER_MIDDLE and SHOW_DIVIDER_END are 1, 2 and 4. The fields
	 * here are IDs such as 0x7f0900c2 and cannot stand in for those flags.
	 */
	@IdRes public static final int beginning=0x7f0900c2;
	@IdRes public static final int bgaqrcode_camera_preview=0x7f0900c4;
	@IdRes public static final int blackList=0x7f0900c5;
	@IdRes public static final int blocking=0x7f0900c6;
	/**
	 * R$id.bottom is 0x7f0900c7, not Gravity.BOTTOM, which is 0x50. Handed to setGravity, it would
	 * request a set of unrelated gravity bits, so the positional names in this class serve only to
	 * find or tag views.
	 */
	@IdRes public static final int bottom=0x7f0900c7;
	@IdRes public static final int bottomLine=0x7f0900c8;
	@IdRes public static final int bottomScrollView=0x7f0900c9;
	@IdRes public static final int bottom_progress=0x7f0900ce;

	@IdRes public static final int bottom_seek_progress=0x7f0900cf;
	@IdRes public static final int bottom_select_group=0x7f0900d0;
	@IdRes public static final int bounce=0x7f0900d3;
	@IdRes public static final int brightness_progressbar=0x7f0900d5;
	@IdRes public static final int btUpdateApp=0x7f0900da;
	@IdRes public static final int btUpdateNow=0x7f0900db;
	@IdRes public static final int bt_call_cancel=0x7f0900dd;
	@IdRes public static final int bt_call_phone=0x7f0900de;
	@IdRes public static final int bt_online_chat=0x7f0900e0;
	@IdRes public static final int btnChat=0x7f0900ea;
	@IdRes public static final int btnDel=0x7f0900eb;
	@IdRes public static final int btnSwitch=0x7f0900ed;
	@IdRes public static final int btn_anim=0x7f0900ef;
	@IdRes public static final int btn_cancel=0x7f0900f0;

	@IdRes public static final int btn_go_jump=0x7f0900f6;
	@IdRes public static final int btn_left=0x7f0900f9;
	@IdRes public static final int btn_neg=0x7f0900fa;
	@IdRes public static final int btn_negative=0x7f0900fb;
	@IdRes public static final int btn_pos=0x7f0900fd;
	@IdRes public static final int btn_positive=0x7f0900fe;
	@IdRes public static final int btn_refresh=0x7f090100;
	@IdRes public static final int btn_right=0x7f090101;
	@IdRes public static final int btn_start1=0x7f090105;
	@IdRes public static final int btn_start2=0x7f090106;
	@IdRes public static final int btn_start3=0x7f090107;
	@IdRes public static final int btn_start4=0x7f090108;
	@IdRes public static final int btn_viewpage=0x7f09010c;
	@IdRes public static final int btn_viewpage2=0x7f09010d;
	@IdRes public static final int buildingName=0x7f090111;
	@IdRes public static final int building_img=0x7f090114;

	@IdRes public static final int building_item_container=0x7f090115;
	@IdRes public static final int building_sale_boom=0x7f09011d;
	@IdRes public static final int building_view_tablayout=0x7f09011e;
	@IdRes public static final int building_view_viewPager=0x7f09011f;
	@IdRes public static final int buttonPanel=0x7f090120;
	@IdRes public static final int button_map_building=0x7f090121;
	@IdRes public static final int camera_close=0x7f090126;
	@IdRes public static final int camera_crop=0x7f090127;
	@IdRes public static final int camera_crop_container=0x7f090128;
	@IdRes public static final int camera_option=0x7f090129;

	@IdRes public static final int camera_preview=0x7f09012a;
	@IdRes public static final int camera_surface=0x7f09012b;
	@IdRes public static final int camera_take=0x7f09012c;
	@IdRes public static final int cancel=0x7f09012d;
	@IdRes public static final int cancel_action=0x7f09012e;
	@IdRes public static final int cancel_button=0x7f09012f;
	@IdRes public static final int capture_layout=0x7f090130;
	@IdRes public static final int cb_select=0x7f090139;
	/**
	 * center is 0x7f09013a and has no relation to Gravity.CENTER (0x11). The name gives the value
	 * no layout meaning.
	 */
	@IdRes public static final int center=0x7f09013a;
	@IdRes public static final int centerLayoutStub=0x7f09013b;

	@IdRes public static final int chain=0x7f09013f;
	@IdRes public static final int change_des_cktv=0x7f090141;
	@IdRes public static final int changing=0x7f090142;
	@IdRes public static final int chart_face_gv=0x7f090143;
	@IdRes public static final int chat_group_apply_layout=0x7f090144;
	@IdRes public static final int chat_input_layout=0x7f090145;
	@IdRes public static final int chat_layout=0x7f090146;
	@IdRes public static final int chat_message_input=0x7f090147;
	@IdRes public static final int chat_message_layout=0x7f090148;
	@IdRes public static final int chat_notice_layout=0x7f090149;
	@IdRes public static final int chat_time_tv=0x7f09014a;
	@IdRes public static final int chat_tips_tv=0x7f09014b;
	@IdRes public static final int chat_title_bar=0x7f09014c;
	@IdRes public static final int chat_to_top=0x7f09014d;
	@IdRes public static final int chat_to_top_switch=0x7f09014e;
	@IdRes public static final int chat_voice_input=0x7f09014f;
	@IdRes public static final int check_behavior=0x7f090150;
	@IdRes public static final int check_content=0x7f090151;
	@IdRes public static final int check_msg=0x7f090152;

	@IdRes public static final int check_other=0x7f090153;
	/**
	 * Framework IDs such as android.R.id.checkbox carry the package byte 0x01, whereas every field
	 * here starts with 0x7f. A field that shares its name with a framework ID is therefore a
	 * different number, and a view given one of them is not found by a lookup with the other.
	 */
	@IdRes public static final int checkbox=0x7f090154;
	@IdRes public static final int checked=0x7f090156;
	@IdRes public static final int child_level_layout=0x7f090157;
	/**
	 * chip, chip1, chip2, chip3 and chip_group are consecutive, 0x158 to 0x15c in the low bits.
	 * The run reflects only sort order, so code that steps from one to the next by adding one is
	 * tied to this exact table.
	 */
	@IdRes public static final int chip=0x7f090158;
	@IdRes public static final int chip1=0x7f090159;
	@IdRes public static final int chip2=0x7f09015a;
	@IdRes public static final int chip3=0x7f09015b;
	@IdRes public static final int chip_group=0x7f09015c;
	@IdRes public static final int chronometer=0x7f09015d;
	@IdRes public static final int chunk_content_container=0x7f09015e;
	@IdRes public static final int circle=0x7f090165;
	@IdRes public static final int cityList=0x7f090166;
	@IdRes public static final int city_name=0x7f090169;
	@IdRes public static final int cl_average_price=0x7f09016d;
	@IdRes public static final int cl_compare=0x7f09016f;
	@IdRes public static final int cl_container=0x7f090170;

	@IdRes public static final int cl_monthly_compare=0x7f090177;
	@IdRes public static final int cl_new=0x7f090178;
	@IdRes public static final int cl_parent=0x7f090179;
	@IdRes public static final int cl_second=0x7f09017d;
	@IdRes public static final int clarity=0x7f090180;
	@IdRes public static final int clear_phone_tool=0x7f090181;
	@IdRes public static final int clear_text=0x7f090182;
	@IdRes public static final int close_tip=0x7f090188;
	@IdRes public static final int collapseActionView=0x7f090197;
	@IdRes public static final int collection_img=0x7f09019b;
	@IdRes public static final int collection_img_btn=0x7f09019c;
	@IdRes public static final int collection_new_view=0x7f09019d;
	@IdRes public static final int column=0x7f09019e;

	@IdRes public static final int column_reverse=0x7f09019f;
	@IdRes public static final int comm_word=0x7f0901a0;
	@IdRes public static final int comm_word_add_btn=0x7f0901a1;
	@IdRes public static final int comm_word_add_input=0x7f0901a2;
	@IdRes public static final int comm_word_add_input_num=0x7f0901a3;
	@IdRes public static final int comm_word_add_num=0x7f0901a4;
	@IdRes public static final int comm_word_edit_list=0x7f0901a5;
	@IdRes public static final int comm_word_edit_top=0x7f0901a6;
	@IdRes public static final int comm_words_add=0x7f0901a7;
	@IdRes public static final int comm_words_delete_btn=0x7f0901a8;

	@IdRes public static final int comm_words_edit=0x7f0901a9;
	@IdRes public static final int comm_words_edit_add=0x7f0901aa;
	@IdRes public static final int comm_words_edit_btn=0x7f0901ab;
	@IdRes public static final int comm_words_edit_empty=0x7f0901ac;
	@IdRes public static final int comm_words_empty=0x7f0901ad;
	@IdRes public static final int comm_words_list=0x7f0901ae;
	@IdRes public static final int common_words_btn=0x7f0901b5;
	@IdRes public static final int community_divider_layout=0x7f0901b6;
	@IdRes public static final int community_item_collection=0x7f0901b8;
	@IdRes public static final int community_item_img=0x7f0901b9;

	@IdRes public static final int community_item_location_text=0x7f0901ba;
	@IdRes public static final int community_item_name=0x7f0901bb;
	@IdRes public static final int community_item_unit_price=0x7f0901bc;
	@IdRes public static final int community_item_unit_price_parent=0x7f0901bd;
	@IdRes public static final int community_item_vr=0x7f0901be;
	@IdRes public static final int community_on_sale_num=0x7f0901c0;
	@IdRes public static final int community_unit_guide_price=0x7f0901c2;
	@IdRes public static final int communting_time_divider=0x7f0901c3;
	@IdRes public static final int confirm_button=0x7f0901c5;
	@IdRes public static final int const_behavior=0x7f0901c7;

	@IdRes public static final int const_content=0x7f0901c8;
	@IdRes public static final int const_msg=0x7f0901c9;
	@IdRes public static final int const_other=0x7f0901ca;
	@IdRes public static final int constraintLayout=0x7f0901cb;
	@IdRes public static final int consult_header_iv=0x7f0901ce;
	@IdRes public static final int consult_im_iv=0x7f0901cf;
	@IdRes public static final int consult_phone_iv=0x7f0901d3;
	@IdRes public static final int contact_check_box=0x7f0901d5;
	@IdRes public static final int contact_indexBar=0x7f0901d6;
	@IdRes public static final int contact_listview=0x7f0901d7;
	@IdRes public static final int contact_loading_bar=0x7f0901d8;
	@IdRes public static final int contact_member_list=0x7f0901d9;
	@IdRes public static final int contact_titlebar=0x7f0901da;
	@IdRes public static final int contact_tvSideBarHint=0x7f0901db;

	/**
	 * content here is 0x7f0901dd, which differs from android.R.id.content, the framework ID whose
	 * package byte is 0x01. findViewById(R$id.content) searches only for views given this
	 * application ID.
	 */
	@IdRes public static final int container=0x7f0901dc;
	@IdRes public static final int content=0x7f0901dd;
	@IdRes public static final int contentPanel=0x7f0901de;
	@IdRes public static final int contentShadow=0x7f0901df;
	@IdRes public static final int contentText=0x7f0901e0;
	@IdRes public static final int content_container=0x7f0901e2;
	@IdRes public static final int content_image_iv=0x7f0901e4;
	@IdRes public static final int content_list_rg=0x7f0901e5;
	@IdRes public static final int content_ll=0x7f0901e6;
	@IdRes public static final int content_parent=0x7f0901e7;
	@IdRes public static final int content_tv=0x7f0901e9;
	@IdRes public static final int conversation_icon=0x7f0901ea;
	@IdRes public static final int conversation_last_msg=0x7f0901eb;

	@IdRes public static final int conversation_list=0x7f0901ec;
	@IdRes public static final int conversation_time=0x7f0901ed;
	@IdRes public static final int conversation_title=0x7f0901ee;
	@IdRes public static final int conversation_unread=0x7f0901ef;
	@IdRes public static final int coordinator=0x7f0901f0;
	@IdRes public static final int copy_icon_img=0x7f0901f3;
	@IdRes public static final int cos=0x7f0901f4;
	@IdRes public static final int coupon_container=0x7f0901fe;
	@IdRes public static final int coupon_content=0x7f0901ff;
	@IdRes public static final int coupon_iv=0x7f090201;

	@IdRes public static final int coupon_name_tv=0x7f090202;
	@IdRes public static final int current=0x7f090216;
	@IdRes public static final int custom=0x7f090219;
	@IdRes public static final int customPanel=0x7f09021a;
	@IdRes public static final int customer_tab_title=0x7f09024d;
	@IdRes public static final int cut=0x7f090259;
	@IdRes public static final int dataBinding=0x7f09025c;
	@IdRes public static final int date_picker_actions=0x7f09025e;
	@IdRes public static final int decelerate=0x7f090261;
	@IdRes public static final int decelerateAndComplete=0x7f090262;
	@IdRes public static final int decor_content_parent=0x7f090263;
	@IdRes public static final int default_activity_button=0x7f090264;
	@IdRes public static final int deltaRelative=0x7f090266;
	@IdRes public static final int design_bottom_sheet=0x7f09026e;
	@IdRes public static final int design_menu_item_action_area=0x7f09026f;
	@IdRes public static final int design_menu_item_action_area_stub=0x7f090270;
	@IdRes public static final int design_menu_item_text=0x7f090271;

	@IdRes public static final int design_navigation_view=0x7f090272;
	@IdRes public static final int dialog_activity_bg=0x7f090277;
	@IdRes public static final int dialog_activity_button=0x7f090278;
	@IdRes public static final int dialog_activity_close=0x7f090279;
	@IdRes public static final int dialog_activity_image=0x7f09027a;
	@IdRes public static final int dialog_activity_msg_content=0x7f09027b;
	@IdRes public static final int dialog_activity_title=0x7f09027c;
	@IdRes public static final int dialog_button=0x7f09027d;
	@IdRes public static final int dialog_cancel_btn=0x7f09027e;
	@IdRes public static final int dialog_container=0x7f09027f;
	@IdRes public static final int dialog_content=0x7f090280;

	@IdRes public static final int dialog_editor=0x7f090282;
	@IdRes public static final int dialog_negative_btn=0x7f090283;
	@IdRes public static final int dialog_positive_btn=0x7f090284;
	@IdRes public static final int dialog_subtitle=0x7f090286;
	@IdRes public static final int dialog_sure_btn=0x7f090287;
	@IdRes public static final int dialog_title=0x7f090288;
	/**
	 * disableHome, homeAsUp, showHome, showTitle, showCustom and useLogo share names with the
	 * ActionBar display options, whose flags are small powers of two: DISPLAY_USE_LOGO 1,
	 * DISPLAY_SHOW_HOME 2, DISPLAY_HOME_AS_UP 4, DISPLAY_SHOW_TITLE 8 and DISPLAY_SHOW_CUSTOM 16.
	 * These fields are IDs and cannot be passed to setDisplayOptions.
	 */
	@IdRes public static final int disableHome=0x7f09028b;
	@IdRes public static final int district_container=0x7f09028e;
	@IdRes public static final int divide=0x7f09028f;
	@IdRes public static final int divider=0x7f090290;
	@IdRes public static final int divider_horizontal=0x7f090293;
	@IdRes public static final int divider_line=0x7f090294;
	@IdRes public static final int divider_tips=0x7f090295;
	@IdRes public static final int divider_vertical=0x7f090296;

	@IdRes public static final int divider_view=0x7f090297;
	@IdRes public static final int do_recommend_tv=0x7f090298;
	/**
	 * The six names dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take the
	 * consecutive values 0x7f09029b to 0x7f0902a0 in alphabetical order, so their numeric order
	 * says nothing about direction. Code that maps a direction to one of them must name the field.
	 */
	@IdRes public static final int dragDown=0x7f09029b;
	@IdRes public static final int dragEnd=0x7f09029c;
	@IdRes public static final int dragLeft=0x7f09029d;
	@IdRes public static final int dragRight=0x7f09029e;
	@IdRes public static final int dragStart=0x7f09029f;
	@IdRes public static final int dragUp=0x7f0902a0;
	@IdRes public static final int dropdown_menu=0x7f0902a1;
	@IdRes public static final int duration_image_tip=0x7f0902a4;

	@IdRes public static final int duration_progressbar=0x7f0902a5;
	@IdRes public static final int easeIn=0x7f0902b0;
	@IdRes public static final int easeInOut=0x7f0902b1;
	@IdRes public static final int easeOut=0x7f0902b2;
	@IdRes public static final int edit_content_et=0x7f0902b3;
	@IdRes public static final int edit_input_left=0x7f0902b4;
	@IdRes public static final int edit_input_right=0x7f0902b5;
	@IdRes public static final int edit_middle_line=0x7f0902b6;
	@IdRes public static final int edit_query=0x7f0902b7;
	@IdRes public static final int edit_title_bar=0x7f0902b8;
	@IdRes public static final int edit_update_phone=0x7f0902b9;
	@IdRes public static final int empty_iv=0x7f0902ba;
	@IdRes public static final int empty_layout=0x7f0902bb;
	@IdRes public static final int empty_tv=0x7f0902bc;

	@IdRes public static final int enable_service_text=0x7f0902bd;
	/**
	 * end is 0x7f0902be, while Gravity.END is 0x00800005. Like the other positional names here it
	 * is an ID, so comparing it with a gravity or layout-direction value is always false.
	 */
	@IdRes public static final int end=0x7f0902be;
	@IdRes public static final int end_padder=0x7f0902bf;
	@IdRes public static final int errorContainer=0x7f0902c4;
	@IdRes public static final int errorDesc=0x7f0902c5;
	@IdRes public static final int error_content_layout=0x7f0902c7;
	@IdRes public static final int error_view_layout=0x7f0902c8;
	@IdRes public static final int estate_item_area_text=0x7f0902ca;
	@IdRes public static final int estate_item_collect=0x7f0902cb;

	@IdRes public static final int estate_item_cover=0x7f0902cc;
	@IdRes public static final int estate_item_hot_img=0x7f0902cd;
	@IdRes public static final int estate_item_house_type=0x7f0902ce;
	@IdRes public static final int estate_item_img=0x7f0902cf;
	@IdRes public static final int estate_item_label=0x7f0902d0;
	@IdRes public static final int estate_item_location=0x7f0902d1;
	@IdRes public static final int estate_item_location_text=0x7f0902d2;
	@IdRes public static final int estate_item_name=0x7f0902d3;
	@IdRes public static final int estate_item_new_house=0x7f0902d4;
	@IdRes public static final int estate_item_new_img=0x7f0902d5;

	@IdRes public static final int estate_item_price=0x7f0902d6;
	@IdRes public static final int estate_item_sale_status=0x7f0902d7;
	@IdRes public static final int estate_item_sell_point_container=0x7f0902d8;
	@IdRes public static final int estate_item_sell_point_text=0x7f0902d9;
	@IdRes public static final int estate_item_tag_container=0x7f0902da;
	@IdRes public static final int estate_item_type=0x7f0902dc;
	@IdRes public static final int estate_item_type_c=0x7f0902dd;
	@IdRes public static final int estate_item_unit_coupon=0x7f0902df;
	@IdRes public static final int estate_item_unit_coupon_ll=0x7f0902e0;

	@IdRes public static final int estate_item_unit_price=0x7f0902e1;
	@IdRes public static final int estate_item_unit_price_parent=0x7f0902e2;
	@IdRes public static final int estate_item_unit_promotion=0x7f0902e3;
	@IdRes public static final int estate_item_vr=0x7f0902e4;
	@IdRes public static final int estate_live_broadcast_icon=0x7f0902e5;
	@IdRes public static final int estate_live_broadcast_layout=0x7f0902e6;
	@IdRes public static final int estate_project_list=0x7f0902e8;
	@IdRes public static final int estate_recommend_button=0x7f0902e9;
	@IdRes public static final int estate_share_button=0x7f0902ea;
	@IdRes public static final int expand_activities_button=0x7f0902fb;

	@IdRes public static final int expanded_menu=0x7f0902fc;
	@IdRes public static final int face_btn=0x7f0902fe;
	@IdRes public static final int face_first_set=0x7f0902ff;
	@IdRes public static final int face_group_tab_icon=0x7f090300;
	@IdRes public static final int face_image=0x7f090301;
	@IdRes public static final int face_indicator=0x7f090302;
	@IdRes public static final int face_viewPager=0x7f090303;
	@IdRes public static final int face_view_group=0x7f090304;
	@IdRes public static final int fade=0x7f090305;
	@IdRes public static final int file_icon_iv=0x7f090306;

	@IdRes public static final int file_name_tv=0x7f090307;
	@IdRes public static final int file_size_tv=0x7f090308;
	@IdRes public static final int file_status_tv=0x7f090309;
	@IdRes public static final int fill=0x7f09030a;
	@IdRes public static final int filled=0x7f09030d;
	@IdRes public static final int filter_bottom_layout=0x7f09030e;
	@IdRes public static final int filter_confirm_btn=0x7f090312;
	@IdRes public static final int filter_content_layout=0x7f090313;
	@IdRes public static final int filter_group_item=0x7f090314;
	@IdRes public static final int filter_input_title=0x7f090315;

	@IdRes public static final int filter_item_name=0x7f090317;
	@IdRes public static final int filter_item_text=0x7f090318;
	@IdRes public static final int filter_label_group=0x7f09031b;
	@IdRes public static final int filter_label_view=0x7f09031f;
	@IdRes public static final int filter_reset_btn=0x7f090325;
	@IdRes public static final int filter_view=0x7f090328;
	@IdRes public static final int filter_view_old_house=0x7f090329;
	@IdRes public static final int find_house_btn=0x7f09032d;
	@IdRes public static final int find_house_item_content=0x7f09032e;
	@IdRes public static final int find_house_item_name=0x7f09032f;

	@IdRes public static final int find_house_msg_hint=0x7f090330;
	@IdRes public static final int find_house_msg_item_container=0x7f090331;
	@IdRes public static final int find_house_msg_title=0x7f090332;
	@IdRes public static final int fixed=0x7f090335;
	@IdRes public static final int fl_container=0x7f090337;
	@IdRes public static final int fl_id=0x7f090339;
	@IdRes public static final int fl_price_container=0x7f09033a;
	@IdRes public static final int flex_end=0x7f09033c;
	@IdRes public static final int flex_start=0x7f09033d;
	@IdRes public static final int flip=0x7f09033e;

	@IdRes public static final int float_ad_view=0x7f090340;
	@IdRes public static final int floating=0x7f090344;
	@IdRes public static final int floatingContainer=0x7f090345;
	@IdRes public static final int floating_filter_view=0x7f090346;
	@IdRes public static final int foot_loading_progressbar=0x7f090347;
	@IdRes public static final int forever=0x7f09034a;
	@IdRes public static final int fouce_view=0x7f09034d;
	@IdRes public static final int fragment_container_view_tag=0x7f09034f;
	@IdRes public static final int friend_profile=0x7f090350;
	@IdRes public static final int friend_titlebar=0x7f090351;

	@IdRes public static final int from_building=0x7f090352;
	@IdRes public static final int from_home=0x7f090353;
	@IdRes public static final int front=0x7f090354;
	@IdRes public static final int frount_iv=0x7f090355;
	@IdRes public static final int fullWebView=0x7f090356;
	@IdRes public static final int fullscreen=0x7f090357;
	@IdRes public static final int ghost_view=0x7f090359;
	@IdRes public static final int ghost_view_holder=0x7f09035a;
	@IdRes public static final int gift_ad_image=0x7f09035b;
	@IdRes public static final int glide_custom_view_target_tag=0x7f09035e;

	@IdRes public static final int go_village_detail_btn=0x7f090360;
	/**
	 * gone is the ID 0x7f090361 (2131297121 in decimal), not View.GONE, which is 8. setVisibility
	 * carries an IntDef, so lint flags a call that passes this field.
	 */
	@IdRes public static final int gone=0x7f090361;
	@IdRes public static final int group_account=0x7f090364;
	@IdRes public static final int group_all_members=0x7f090365;
	@IdRes public static final int group_apply_accept=0x7f090366;
	@IdRes public static final int group_apply_manager_layout=0x7f090367;
	@IdRes public static final int group_apply_member_icon=0x7f090368;
	@IdRes public static final int group_apply_member_name=0x7f090369;
	@IdRes public static final int group_apply_members=0x7f09036a;
	@IdRes public static final int group_apply_reason=0x7f09036b;

	@IdRes public static final int group_apply_refuse=0x7f09036c;
	@IdRes public static final int group_apply_title_bar=0x7f09036d;
	@IdRes public static final int group_del_members=0x7f09036e;
	@IdRes public static final int group_dissolve_button=0x7f09036f;
	@IdRes public static final int group_divider=0x7f090370;
	@IdRes public static final int group_icon=0x7f090372;
	@IdRes public static final int group_info_layout=0x7f090373;
	@IdRes public static final int group_info_title_bar=0x7f090374;
	@IdRes public static final int group_invite_member_list=0x7f090375;
	@IdRes public static final int group_invite_title_bar=0x7f090376;

	@IdRes public static final int group_manager_base=0x7f090377;
	@IdRes public static final int group_member_bar=0x7f090378;
	@IdRes public static final int group_member_del_check=0x7f090379;
	@IdRes public static final int group_member_del_layout=0x7f09037a;
	@IdRes public static final int group_member_grid_layout=0x7f09037b;
	@IdRes public static final int group_member_icon=0x7f09037c;
	@IdRes public static final int group_member_invite_layout=0x7f09037d;
	@IdRes public static final int group_member_name=0x7f09037e;
	@IdRes public static final int group_member_title_bar=0x7f09037f;
	@IdRes public static final int group_members=0x7f090380;

	@IdRes public static final int group_name=0x7f090381;
	@IdRes public static final int group_notice=0x7f090382;
	@IdRes public static final int group_type_bar=0x7f090383;
	@IdRes public static final int guide_line=0x7f09038f;
	@IdRes public static final int h5_goto=0x7f090393;
	@IdRes public static final int h5_url=0x7f090394;
	@IdRes public static final int h5_url_content=0x7f090395;
	/**
	 * hardware and software are IDs, not View.LAYER_TYPE_HARDWARE (2) or LAYER_TYPE_SOFTWARE (1).
	 * setLayerType expects one of those small layer-type values.
	 */
	@IdRes public static final int hardware=0x7f090397;
	@IdRes public static final int header_refresh_time_container=0x7f09039b;
	@IdRes public static final int historyContainer=0x7f09039d;

	/**
	 * home is 0x7f09039f. A menu callback that checks for the up button compares against
	 * android.R.id.home, a framework ID starting with 0x01, which never equals this field, so a
	 * test against R$id.home there does not catch that item.
	 */
	@IdRes public static final int home=0x7f09039f;
	@IdRes public static final int homeAsUp=0x7f0903a0;
	@IdRes public static final int home_app_bar=0x7f0903a1;
	@IdRes public static final int home_banner=0x7f0903a2;
	@IdRes public static final int home_empty_image=0x7f0903a3;
	@IdRes public static final int home_empty_text=0x7f0903a4;
	@IdRes public static final int home_empty_view=0x7f0903a5;
	@IdRes public static final int home_page_container=0x7f0903a6;
	@IdRes public static final int home_tool_bar=0x7f0903a7;
	@IdRes public static final int honorRequest=0x7f0903a8;

	/**
	 * horizontal is an ID. LinearLayout.HORIZONTAL is 0 and VERTICAL is 1, and setOrientation
	 * expects one of those values.
	 */
	@IdRes public static final int horizontal=0x7f0903a9;
	@IdRes public static final int horizontal_divider_3=0x7f0903aa;
	@IdRes public static final int hospital_btn=0x7f0903ac;
	@IdRes public static final int hot_estate_list=0x7f0903ad;
	@IdRes public static final int hot_news_tag=0x7f0903ae;
	@IdRes public static final int hot_search_building_address=0x7f0903af;
	@IdRes public static final int hot_search_building_area=0x7f0903b0;
	@IdRes public static final int hot_search_building_name=0x7f0903b1;
	@IdRes public static final int hot_search_building_price=0x7f0903b2;
	@IdRes public static final int hot_search_divider=0x7f0903b3;

	@IdRes public static final int hot_search_rank=0x7f0903b4;
	@IdRes public static final int hour=0x7f0903b5;
	@IdRes public static final int house_find_result=0x7f0903b6;
	@IdRes public static final int house_find_tip=0x7f0903b7;
	@IdRes public static final int hr_divider_layout=0x7f0903bb;
	@IdRes public static final int icon=0x7f0903c3;
	@IdRes public static final int icon_group=0x7f0903c5;
	/**
	 * A field literally named id, so R$id.id is a valid expression and yields 0x7f0903c8. It has
	 * nothing to do with View.getId, which returns whatever ID a view was given.
	 */
	@IdRes public static final int id=0x7f0903c8;
	@IdRes public static final int ifRoom=0x7f0903cb;
	@IdRes public static final int ignore=0x7f0903cc;

	@IdRes public static final int ignoreRequest=0x7f0903cd;
	@IdRes public static final int im_get_phone_agree=0x7f0903cf;
	@IdRes public static final int im_get_phone_content=0x7f0903d0;
	@IdRes public static final int im_get_phone_title=0x7f0903d1;
	@IdRes public static final int image=0x7f0903d2;
	@IdRes public static final int imageView=0x7f0903d3;
	@IdRes public static final int image_photo=0x7f0903d4;
	@IdRes public static final int image_switch=0x7f0903d6;
	@IdRes public static final int imgRichpushBtnBack=0x7f0903d7;
	@IdRes public static final int imgView=0x7f0903d8;
	@IdRes public static final int img_ad=0x7f0903d9;
	@IdRes public static final int img_btn_close=0x7f0903db;

	@IdRes public static final int img_close=0x7f0903dd;
	@IdRes public static final int img_edit=0x7f0903e0;
	@IdRes public static final int img_line=0x7f0903e8;
	@IdRes public static final int img_loading=0x7f0903e9;
	@IdRes public static final int img_photo=0x7f0903eb;
	@IdRes public static final int img_sign=0x7f0903ed;
	@IdRes public static final int img_user_level=0x7f0903ef;
	@IdRes public static final int indexBar=0x7f0903f2;
	@IdRes public static final int info=0x7f0903f3;
	@IdRes public static final int infoLayout=0x7f0903f4;

	@IdRes public static final int info_scroll_layout=0x7f0903f6;
	@IdRes public static final int inner_small_list_btn=0x7f0903f9;
	@IdRes public static final int input_extra_area=0x7f0903fc;
	@IdRes public static final int inside=0x7f090401;
	/**
	 * invisible is 0x7f090402, not View.INVISIBLE (4), and cannot be used as a visibility value.
	 */
	@IdRes public static final int invisible=0x7f090402;
	@IdRes public static final int is_read_tv=0x7f090403;
	/**
	 * italic and normal are IDs. Typeface.ITALIC is 2 and Typeface.NORMAL is 0, and setTypeface
	 * expects those style values.
	 */
	@IdRes public static final int italic=0x7f090404;
	@IdRes public static final int item_left=0x7f09040e;
	@IdRes public static final int item_touch_helper_previous_elevation=0x7f090412;
	@IdRes public static final int item_unit_guide_price=0x7f090413;

	@IdRes public static final int ivAvatar=0x7f090417;
	@IdRes public static final int ivBg=0x7f090418;
	@IdRes public static final int ivBuildingImage=0x7f090419;
	@IdRes public static final int ivClearHistory=0x7f09041a;
	@IdRes public static final int ivClose=0x7f09041b;
	@IdRes public static final int ivLiveImage=0x7f09041f;
	@IdRes public static final int ivStatusImage=0x7f090427;
	@IdRes public static final int ivTitle=0x7f09042b;
	@IdRes public static final int ivUpdate=0x7f09042c;
	@IdRes public static final int iv_back=0x7f09042f;

	@IdRes public static final int iv_badge2=0x7f090432;
	@IdRes public static final int iv_close=0x7f090438;
	@IdRes public static final int iv_detail_img=0x7f09043f;
	@IdRes public static final int iv_error=0x7f090443;
	@IdRes public static final int iv_face=0x7f090444;
	@IdRes public static final int iv_load_complete=0x7f090450;
	@IdRes public static final int iv_loading=0x7f090451;
	@IdRes public static final int iv_map_collect=0x7f090452;
	@IdRes public static final int iv_map_location=0x7f090453;
	@IdRes public static final int iv_map_top_navi=0x7f090454;

	@IdRes public static final int iv_new=0x7f090456;
	@IdRes public static final int iv_type=0x7f090466;
	@IdRes public static final int iv_zoom_in=0x7f09046a;
	@IdRes public static final int iv_zoom_out=0x7f09046b;
	@IdRes public static final int jcameraview=0x7f09046c;
	@IdRes public static final int join_type_bar=0x7f09046d;
	@IdRes public static final int jumpToEnd=0x7f09046e;
	@IdRes public static final int jumpToStart=0x7f09046f;
	@IdRes public static final int kingkongContainer=0x7f090473;
	@IdRes public static final int kongki_icon=0x7f090474;

	@IdRes public static final int kongki_loading=0x7f090475;
	@IdRes public static final int kongki_title=0x7f090476;
	@IdRes public static final int labeled=0x7f090478;
	@IdRes public static final int largeLabel=0x7f090479;
	@IdRes public static final int last_refresh_time=0x7f09047a;
	@IdRes public static final int layer_view=0x7f09047b;
	@IdRes public static final int layout=0x7f09047c;
	@IdRes public static final int layout_bottom=0x7f09047d;
	@IdRes public static final int layout_community_info=0x7f09047e;
	@IdRes public static final int layout_consult_info=0x7f09047f;

	@IdRes public static final int layout_content=0x7f090480;
	@IdRes public static final int layout_email=0x7f090483;
	@IdRes public static final int layout_filter_top=0x7f090484;
	@IdRes public static final int layout_heat=0x7f090485;
	@IdRes public static final int layout_silent_liveness=0x7f090487;
	@IdRes public static final int layout_top=0x7f090488;
	@IdRes public static final int layout_version_2=0x7f090489;
	/**
	 * left is 0x7f09048a, while Gravity.LEFT is 3; right is 0x7f0906af, while Gravity.RIGHT is 5.
	 */
	@IdRes public static final int left=0x7f09048a;
	@IdRes public static final int left_user_icon_view=0x7f09048e;
	@IdRes public static final int line=0x7f09048f;

	/**
	 * line1 and line3 are 0x7f090490 and 0x7f090491, adjacent despite their digits, because no
	 * name sorts between them. Digits in a name say nothing about the gap between values.
	 */
	@IdRes public static final int line1=0x7f090490;
	@IdRes public static final int line3=0x7f090491;
	@IdRes public static final int linear=0x7f090494;
	@IdRes public static final int listMode=0x7f090495;
	@IdRes public static final int list_divider_ll=0x7f090497;
	@IdRes public static final int list_item=0x7f090498;
	@IdRes public static final int listview_header_arrow=0x7f090499;
	@IdRes public static final int listview_header_content=0x7f09049a;
	@IdRes public static final int listview_header_progressbar=0x7f09049b;
	@IdRes public static final int listview_header_text=0x7f09049c;
	@IdRes public static final int live_broadcast_bar=0x7f09049e;

	@IdRes public static final int live_broadcast_view=0x7f0904a0;
	@IdRes public static final int live_estate_item_type=0x7f0904a2;
	@IdRes public static final int live_status_icon=0x7f0904a5;
	@IdRes public static final int ll=0x7f0904a6;
	@IdRes public static final int llContent=0x7f0904a9;
	@IdRes public static final int llProvinceList=0x7f0904ad;
	@IdRes public static final int llUpdateInfo=0x7f0904b0;
	@IdRes public static final int ll_alert=0x7f0904b2;
	@IdRes public static final int ll_background=0x7f0904b6;
	@IdRes public static final int ll_city_price=0x7f0904b9;

	@IdRes public static final int ll_head=0x7f0904c0;
	@IdRes public static final int ll_offset_y=0x7f0904cb;
	@IdRes public static final int ll_shadowRadius=0x7f0904d0;
	@IdRes public static final int ll_shapeRadius=0x7f0904d1;
	@IdRes public static final int ll_star=0x7f0904d5;
	@IdRes public static final int load_more_load_complete_view=0x7f0904d7;
	@IdRes public static final int load_more_load_end_view=0x7f0904d8;
	@IdRes public static final int load_more_load_fail_view=0x7f0904d9;
	@IdRes public static final int load_more_loading_view=0x7f0904da;
	@IdRes public static final int loading=0x7f0904db;

	@IdRes public static final int loading_logo=0x7f0904dd;
	@IdRes public static final int loading_progress=0x7f0904de;
	@IdRes public static final int loading_text=0x7f0904df;
	@IdRes public static final int loading_tips_tv=0x7f0904e0;
	@IdRes public static final int location_area_container=0x7f0904e2;
	@IdRes public static final int lottieView=0x7f0904ea;
	@IdRes public static final int lottie_layer_name=0x7f0904eb;
	@IdRes public static final int lq_action_tv=0x7f0904ed;
	@IdRes public static final int lq_time_tv=0x7f0904ee;

	/**
	 * ltr and rtl are IDs. View.LAYOUT_DIRECTION_LTR is 0 and LAYOUT_DIRECTION_RTL is 1, the
	 * values setLayoutDirection expects.
	 */
	@IdRes public static final int ltr=0x7f0904ef;
	@IdRes public static final int ly_edit_img=0x7f0904f1;
	@IdRes public static final int ly_photo=0x7f0904f6;
	@IdRes public static final int map_Poi_detail=0x7f0904f8;
	@IdRes public static final int map_area_font=0x7f0904f9;
	@IdRes public static final int map_area_list_layout=0x7f0904fa;
	@IdRes public static final int map_building_address=0x7f0904fb;
	@IdRes public static final int map_building_address_copy=0x7f0904fc;
	@IdRes public static final int map_building_address_label=0x7f0904fd;
	@IdRes public static final int map_building_area_value=0x7f0904fe;

	@IdRes public static final int map_building_desc=0x7f0904ff;
	@IdRes public static final int map_building_info=0x7f090500;
	@IdRes public static final int map_building_info_layout=0x7f090501;
	@IdRes public static final int map_building_label=0x7f090502;
	@IdRes public static final int map_building_name=0x7f090503;
	@IdRes public static final int map_building_navi=0x7f090504;
	@IdRes public static final int map_building_price=0x7f090506;
	@IdRes public static final int map_building_price_value=0x7f090507;
	@IdRes public static final int map_building_status=0x7f090508;
	@IdRes public static final int map_change_location=0x7f090509;

	@IdRes public static final int map_content_view=0x7f09050a;
	@IdRes public static final int map_current_location=0x7f09050b;
	@IdRes public static final int map_estate_item_type=0x7f09050c;
	@IdRes public static final int map_location_progress=0x7f09050d;
	@IdRes public static final int map_location_result=0x7f09050e;
	@IdRes public static final int map_location_view=0x7f09050f;
	@IdRes public static final int map_naer_tool_bar=0x7f090510;
	@IdRes public static final int map_navi_layout=0x7f090511;
	@IdRes public static final int map_navi_view=0x7f090512;
	@IdRes public static final int map_nearby_info=0x7f090513;

	@IdRes public static final int map_old_house_view=0x7f090514;
	@IdRes public static final int map_parent_layout=0x7f090515;
	@IdRes public static final int map_poi_close=0x7f090516;
	@IdRes public static final int map_poi_community_detail=0x7f090517;
	@IdRes public static final int map_poi_icon=0x7f090518;
	@IdRes public static final int map_poi_list=0x7f090519;
	@IdRes public static final int map_poi_name=0x7f09051a;
	@IdRes public static final int map_poi_sub_tabs=0x7f09051b;
	@IdRes public static final int map_poi_tabs=0x7f09051c;
	@IdRes public static final int map_top_arrow=0x7f09051e;

	@IdRes public static final int map_view=0x7f09051f;
	@IdRes public static final int map_view_fragment_new_house=0x7f090520;
	@IdRes public static final int map_view_fragment_old_house=0x7f090521;
	@IdRes public static final int marker_area_name=0x7f090530;
	@IdRes public static final int marker_building_count=0x7f090531;
	@IdRes public static final int marker_building_layout=0x7f090533;
	@IdRes public static final int marker_building_name=0x7f090534;
	@IdRes public static final int marker_building_price=0x7f090535;
	@IdRes public static final int marker_building_status=0x7f090536;

	@IdRes public static final int marker_city_name=0x7f090537;
	@IdRes public static final int marker_count_tv=0x7f090538;
	@IdRes public static final int marker_layout=0x7f090539;
	@IdRes public static final int market_topic_banner=0x7f09053b;
	@IdRes public static final int marketing_banner_single_container=0x7f09053c;
	@IdRes public static final int marketing_banner_single_img=0x7f09053d;
	@IdRes public static final int marketing_big_and_small_title=0x7f09053e;
	@IdRes public static final int marketing_big_and_small_view=0x7f09053f;
	@IdRes public static final int marketing_container=0x7f090540;

	@IdRes public static final int marketing_horizontal_big_and_small=0x7f090541;
	@IdRes public static final int marketing_horizontal_list=0x7f090542;
	@IdRes public static final int marketing_horizontal_title=0x7f090543;
	@IdRes public static final int marketing_item_bg=0x7f090544;
	@IdRes public static final int marketing_item_title=0x7f090545;
	@IdRes public static final int marketing_topic_desc=0x7f090546;
	@IdRes public static final int marketing_topic_img=0x7f090547;
	@IdRes public static final int marketing_vertical_container=0x7f090548;
	@IdRes public static final int marketing_vertical_img=0x7f090549;
	@IdRes public static final int marketing_vertical_list=0x7f09054a;

	@IdRes public static final int marketing_vertical_title=0x7f09054b;
	@IdRes public static final int marketing_view_tabLayout=0x7f09054c;
	@IdRes public static final int marketing_view_viewPager=0x7f09054d;
	@IdRes public static final int masked=0x7f09054f;
	@IdRes public static final int media_actions=0x7f090552;
	@IdRes public static final int message=0x7f090557;
	@IdRes public static final int message_sending_pb=0x7f090558;
	@IdRes public static final int message_status_iv=0x7f090559;
	@IdRes public static final int metro_btn=0x7f09055a;
	@IdRes public static final int middle=0x7f09055b;

	@IdRes public static final int mini=0x7f09055d;
	@IdRes public static final int minute=0x7f09055e;
	/**
	 * The mlkit_ fields from mlkit_camera_auto_focus to mlkit_icr_restart_preview form one
	 * contiguous run, 0x7f09055f to 0x7f09056c, fourteen values ordered by name. Being distinct
	 * constants, they can share a single switch as case labels without clashing.
	 */
	@IdRes public static final int mlkit_camera_auto_focus=0x7f09055f;
	@IdRes public static final int mlkit_camera_ha_quit=0x7f090560;
	@IdRes public static final int mlkit_camera_picture_ha_begin=0x7f090561;
	@IdRes public static final int mlkit_camera_picture_ha_end=0x7f090562;
	@IdRes public static final int mlkit_camera_preview_ha_begin=0x7f090563;
	@IdRes public static final int mlkit_camera_preview_ha_end=0x7f090564;
	@IdRes public static final int mlkit_icr_auto_focus=0x7f090565;
	@IdRes public static final int mlkit_icr_decode=0x7f090566;

	@IdRes public static final int mlkit_icr_decode_failed=0x7f090567;
	@IdRes public static final int mlkit_icr_decode_sideError=0x7f090568;
	@IdRes public static final int mlkit_icr_decode_succeeded=0x7f090569;
	@IdRes public static final int mlkit_icr_quit=0x7f09056a;
	@IdRes public static final int mlkit_icr_rec_failed=0x7f09056b;
	@IdRes public static final int mlkit_icr_restart_preview=0x7f09056c;
	@IdRes public static final int mode_bar=0x7f09056d;
	@IdRes public static final int mode_nonbar=0x7f09056e;
	@IdRes public static final int money_or_discount_tv=0x7f09056f;
	@IdRes public static final int month_grid=0x7f090571;

	@IdRes public static final int month_navigation_bar=0x7f090572;
	@IdRes public static final int month_navigation_fragment_toggle=0x7f090573;
	@IdRes public static final int month_navigation_next=0x7f090574;
	@IdRes public static final int month_navigation_previous=0x7f090575;
	@IdRes public static final int month_title=0x7f090576;
	@IdRes public static final int more_btn=0x7f090578;
	@IdRes public static final int more_groups=0x7f090579;
	@IdRes public static final int motion_base=0x7f09057b;
	@IdRes public static final int msg_body_tv=0x7f09057d;
	@IdRes public static final int msg_content_fl=0x7f09057e;

	@IdRes public static final int msg_content_ll=0x7f09057f;
	@IdRes public static final int msg_count_text=0x7f090580;
	@IdRes public static final int msg_icon=0x7f090581;
	@IdRes public static final int mtrl_calendar_day_selector_frame=0x7f090583;
	@IdRes public static final int mtrl_calendar_days_of_week=0x7f090584;
	@IdRes public static final int mtrl_calendar_frame=0x7f090585;
	@IdRes public static final int mtrl_calendar_main_pane=0x7f090586;
	@IdRes public static final int mtrl_calendar_months=0x7f090587;
	@IdRes public static final int mtrl_calendar_selection_frame=0x7f090588;
	@IdRes public static final int mtrl_calendar_text_input_frame=0x7f090589;

	@IdRes public static final int mtrl_calendar_year_selector_frame=0x7f09058a;
	@IdRes public static final int mtrl_card_checked_layer_id=0x7f09058b;
	@IdRes public static final int mtrl_child_content_container=0x7f09058c;
	@IdRes public static final int mtrl_internal_children_alpha_tag=0x7f09058d;
	@IdRes public static final int mtrl_motion_snapshot_view=0x7f09058e;
	@IdRes public static final int mtrl_picker_fullscreen=0x7f09058f;
	@IdRes public static final int mtrl_picker_header=0x7f090590;
	@IdRes public static final int mtrl_picker_header_selection_text=0x7f090591;
	@IdRes public static final int mtrl_picker_header_title_and_selection=0x7f090592;
	@IdRes public static final int mtrl_picker_header_toggle=0x7f090593;

	@IdRes public static final int mtrl_picker_text_input_date=0x7f090594;
	@IdRes public static final int mtrl_picker_text_input_range_end=0x7f090595;
	@IdRes public static final int mtrl_picker_text_input_range_start=0x7f090596;
	@IdRes public static final int mtrl_picker_title_text=0x7f090597;
	@IdRes public static final int multiply=0x7f090598;
	/**
	 * Names are matched exactly, so the naer_by_ prefix must be written as it stands. A reference
	 * spelled any other way fails to compile; it does not fall back to some other ID.
	 */
	@IdRes public static final int naer_by_community_item_distance=0x7f09059a;
	@IdRes public static final int naer_by_community_item_img=0x7f09059b;
	@IdRes public static final int naer_by_community_item_name=0x7f09059c;
	@IdRes public static final int naer_by_community_item_price=0x7f09059d;
	@IdRes public static final int naer_by_community_item_price_parent=0x7f09059e;

	@IdRes public static final int naer_by_community_item_reference=0x7f09059f;
	@IdRes public static final int naer_by_community_item_sale=0x7f0905a0;
	@IdRes public static final int name=0x7f0905a1;
	@IdRes public static final int navi_recycler_view=0x7f0905a3;
	@IdRes public static final int navigation_header_container=0x7f0905a4;
	/**
	 * never, none and normal are plain IDs. A field named after an everyday word is not a sentinel
	 * or default: none in particular is the positive number 0x7f0905c7, not zero.
	 */
	@IdRes public static final int never=0x7f0905a6;
	@IdRes public static final int newHouseLayout=0x7f0905a7;
	@IdRes public static final int no_house_iv=0x7f0905c5;
	@IdRes public static final int no_house_tips=0x7f0905c6;
	@IdRes public static final int none=0x7f0905c7;

	@IdRes public static final int normal=0x7f0905c8;
	@IdRes public static final int notice_content=0x7f0905c9;
	@IdRes public static final int notice_content_extra=0x7f0905ca;
	@IdRes public static final int notification_background=0x7f0905cc;
	@IdRes public static final int notification_main_column=0x7f0905cd;
	@IdRes public static final int notification_main_column_container=0x7f0905ce;
	@IdRes public static final int nowrap=0x7f0905d0;
	@IdRes public static final int np__decrement=0x7f0905d1;
	@IdRes public static final int np__increment=0x7f0905d2;
	@IdRes public static final int np__numberpicker_input=0x7f0905d3;

	@IdRes public static final int num_bold=0x7f0905d4;
	@IdRes public static final int num_regular=0x7f0905d5;
	/**
	 * off and on are the IDs 0x7f0905d9 and 0x7f0905df, not booleans and not 0 and 1, so any int
	 * comparison with them compares IDs.
	 */
	@IdRes public static final int off=0x7f0905d9;
	@IdRes public static final int offset_y=0x7f0905db;
	@IdRes public static final int on=0x7f0905df;
	@IdRes public static final int onAttachStateChangeListener=0x7f0905e0;
	@IdRes public static final int onDateChanged=0x7f0905e1;
	@IdRes public static final int outline=0x7f0905ec;
	@IdRes public static final int outside_view=0x7f0905ee;
	@IdRes public static final int overlay=0x7f0905ef;

	@IdRes public static final int packed=0x7f0905f0;
	@IdRes public static final int page_right_icon_complain=0x7f0905f1;
	@IdRes public static final int page_title=0x7f0905f2;
	@IdRes public static final int page_title_layout=0x7f0905f3;
	@IdRes public static final int page_title_left_group=0x7f0905f4;
	@IdRes public static final int page_title_left_icon=0x7f0905f5;
	@IdRes public static final int page_title_left_text=0x7f0905f6;
	@IdRes public static final int page_title_right_group=0x7f0905f7;
	@IdRes public static final int page_title_right_icon=0x7f0905f8;
	@IdRes public static final int page_title_right_text=0x7f0905f9;
	@IdRes public static final int parallax=0x7f0905fa;
	/**
	 * For all seven pairs, from param1_key through param_title_value, the value ID is the key ID
	 * plus one, for example param3_key 0x7f0905ff and param3_value 0x7f090600. That relation comes
	 * only from sorting order, so code that reaches a value as key + 1 is tied to this exact
	 * table.
	 */
	@IdRes public static final int param1_key=0x7f0905fb;
	@IdRes public static final int param1_value=0x7f0905fc;
	@IdRes public static final int param2_key=0x7f0905fd;
	@IdRes public static final int param2_value=0x7f0905fe;

	@IdRes public static final int param3_key=0x7f0905ff;
	@IdRes public static final int param3_value=0x7f090600;
	@IdRes public static final int param4_key=0x7f090601;
	@IdRes public static final int param4_value=0x7f090602;
	@IdRes public static final int param5_key=0x7f090603;
	@IdRes public static final int param5_value=0x7f090604;
	@IdRes public static final int param_full_screen=0x7f090605;
	@IdRes public static final int param_full_screen_value=0x7f090606;
	@IdRes public static final int param_login=0x7f090607;
	@IdRes public static final int param_login_value=0x7f090608;

	@IdRes public static final int param_title=0x7f090609;
	@IdRes public static final int param_title_value=0x7f09060a;
	@IdRes public static final int parent=0x7f09060b;
	@IdRes public static final int parentPanel=0x7f09060c;
	@IdRes public static final int parentRelative=0x7f09060d;
	@IdRes public static final int parent_matrix=0x7f09060e;
	@IdRes public static final int password_toggle=0x7f09060f;
	@IdRes public static final int path=0x7f090610;
	@IdRes public static final int pathRelative=0x7f090611;
	@IdRes public static final int pb=0x7f090612;

	@IdRes public static final int percent=0x7f090615;
	@IdRes public static final int photo_view=0x7f09061b;
	@IdRes public static final int photo_view_back=0x7f09061c;
	@IdRes public static final int pin=0x7f09061e;
	@IdRes public static final int play_video=0x7f090621;
	@IdRes public static final int poi_area_address=0x7f090622;
	@IdRes public static final int poi_detail_address=0x7f090623;
	@IdRes public static final int poi_detail_guide=0x7f090624;
	@IdRes public static final int poi_detail_name=0x7f090625;
	@IdRes public static final int poi_detail_tags=0x7f090626;

	@IdRes public static final int poi_detail_tip=0x7f090627;
	@IdRes public static final int poi_distance=0x7f090628;
	@IdRes public static final int poi_divider=0x7f090629;
	@IdRes public static final int poi_foot_tip=0x7f09062a;
	@IdRes public static final int poi_name=0x7f09062b;
	@IdRes public static final int popLayoutId=0x7f09062c;
	@IdRes public static final int pop_dialog_text=0x7f09062d;
	@IdRes public static final int pop_menu_icon=0x7f09062e;
	@IdRes public static final int pop_menu_label=0x7f09062f;
	@IdRes public static final int pop_share_icon=0x7f090630;

	@IdRes public static final int pop_share_icon_text=0x7f090631;
	@IdRes public static final int pos_view=0x7f090636;
	@IdRes public static final int position=0x7f090637;
	@IdRes public static final int postLayout=0x7f090638;
	@IdRes public static final int poster=0x7f090639;
	@IdRes public static final int price_weekly_chart=0x7f090644;
	@IdRes public static final int price_weekly_view=0x7f090645;
	@IdRes public static final int profile_icon=0x7f090647;
	@IdRes public static final int profile_icon_group=0x7f090648;
	@IdRes public static final int progress_circular=0x7f090649;

	@IdRes public static final int progress_container=0x7f09064a;
	@IdRes public static final int progress_horizontal=0x7f09064b;
	@IdRes public static final int provinceList=0x7f09064c;
	@IdRes public static final int province_name=0x7f09064e;
	@IdRes public static final int pure_cyan=0x7f090660;
	@IdRes public static final int pure_teal=0x7f090661;
	@IdRes public static final int pushPrograssBar=0x7f090662;
	@IdRes public static final int push_notification_banner_icon=0x7f090663;
	@IdRes public static final int push_notification_banner_img=0x7f090664;
	@IdRes public static final int push_notification_banner_layout=0x7f090665;

	/**
	 * push_notification_fb_content_no_like1 to no_like4 are consecutive, 0x7f09066c to 0x7f09066f.
	 * As elsewhere, the spacing follows from the names sorting together and carries no other
	 * meaning.
	 */
	@IdRes public static final int push_notification_big_icon=0x7f090666;
	@IdRes public static final int push_notification_content=0x7f090667;
	@IdRes public static final int push_notification_content_one_line=0x7f090668;
	@IdRes public static final int push_notification_date=0x7f090669;
	@IdRes public static final int push_notification_dot=0x7f09066a;

	@IdRes public static final int push_notification_fb_content=0x7f09066b;
	@IdRes public static final int push_notification_fb_content_no_like1=0x7f09066c;
	@IdRes public static final int push_notification_fb_content_no_like2=0x7f09066d;
	@IdRes public static final int push_notification_fb_content_no_like3=0x7f09066e;
	@IdRes public static final int push_notification_fb_content_no_like4=0x7f09066f;
	@IdRes public static final int push_notification_for_bottom_margin=0x7f090670;
	@IdRes public static final int push_notification_header_expand=0x7f090671;
	@IdRes public static final int push_notification_header_neg_fb=0x7f090672;
	@IdRes public static final int push_notification_layout_lefttop=0x7f090673;
	@IdRes public static final int push_notification_layout_time=0x7f090674;

	@IdRes public static final int push_notification_main_layout=0x7f090675;
	@IdRes public static final int push_notification_null=0x7f090676;
	@IdRes public static final int push_notification_small_icon=0x7f090677;
	@IdRes public static final int push_notification_style_1=0x7f090678;
	@IdRes public static final int push_notification_style_1_banner_icon=0x7f090679;
	@IdRes public static final int push_notification_style_1_big_icon=0x7f09067a;
	@IdRes public static final int push_notification_style_1_content=0x7f09067b;
	@IdRes public static final int push_notification_style_1_date=0x7f09067c;
	@IdRes public static final int push_notification_style_1_main_layout=0x7f09067d;
	@IdRes public static final int push_notification_style_1_title=0x7f09067e;

	@IdRes public static final int push_notification_style_default=0x7f09067f;
	@IdRes public static final int push_notification_sub_title=0x7f090680;
	@IdRes public static final int push_notification_title=0x7f090681;
	@IdRes public static final int push_root_view=0x7f090682;
	@IdRes public static final int radio=0x7f090687;
	@IdRes public static final int random=0x7f09068a;
	@IdRes public static final int rcyView=0x7f09068e;
	@IdRes public static final int rcyview_share=0x7f09068f;
	@IdRes public static final int recommend_container=0x7f090690;
	@IdRes public static final int recommend_iv=0x7f090691;

	@IdRes public static final int recording_icon=0x7f090695;
	@IdRes public static final int recording_tips=0x7f090696;
	@IdRes public static final int rectangle=0x7f090697;
	@IdRes public static final int rectangles=0x7f090698;
	@IdRes public static final int recycler_view=0x7f09069b;
	@IdRes public static final int refresh_status_textview=0x7f09069f;
	@IdRes public static final int reload_btn=0x7f0906a4;
	@IdRes public static final int remark=0x7f0906a5;
	@IdRes public static final int remove_group_member=0x7f0906a6;
	@IdRes public static final int replay_text=0x7f0906a7;

	@IdRes public static final int restart=0x7f0906a8;
	@IdRes public static final int retry_btn=0x7f0906a9;
	@IdRes public static final int retry_layout=0x7f0906aa;
	@IdRes public static final int reverse=0x7f0906ac;
	@IdRes public static final int reverseSawtooth=0x7f0906ad;
	@IdRes public static final int right=0x7f0906af;
	@IdRes public static final int rightArrow=0x7f0906b0;
	@IdRes public static final int rightButtonsContainer=0x7f0906b1;
	@IdRes public static final int right_icon=0x7f0906b3;
	@IdRes public static final int right_side=0x7f0906b6;

	@IdRes public static final int right_user_icon_view=0x7f0906b7;
	@IdRes public static final int rlOne=0x7f0906b9;
	@IdRes public static final int rlRichpushTitleBar=0x7f0906ba;
	@IdRes public static final int rlTwo=0x7f0906bb;
	@IdRes public static final int rl_container=0x7f0906be;
	@IdRes public static final int rl_empty_layout=0x7f0906bf;
	@IdRes public static final int rl_lingqu_container=0x7f0906c3;
	@IdRes public static final int rl_two=0x7f0906d0;
	@IdRes public static final int root_page=0x7f0906d6;
	@IdRes public static final int rounded=0x7f0906d7;

	@IdRes public static final int row=0x7f0906d8;
	/**
	 * Names ending in _key or _tag are IDs like the rest. Nothing in this class reserves them for
	 * setTag, and nothing stops a layout from assigning one of them to a view.
	 */
	@IdRes public static final int row_index_key=0x7f0906d9;
	@IdRes public static final int row_reverse=0x7f0906da;
	@IdRes public static final int rtl=0x7f0906db;
	@IdRes public static final int rv_communting_time_type=0x7f0906e3;
	@IdRes public static final int rv_search_result=0x7f0906ed;
	@IdRes public static final int same_level=0x7f0906f8;
	@IdRes public static final int save_non_transition_alpha=0x7f0906f9;
	@IdRes public static final int save_overlay_view=0x7f0906fa;
	@IdRes public static final int sawtooth=0x7f0906fc;

	/**
	 * Lowercase scale, 0x7f0906fd, is a separate field from Scale near the top of the class,
	 * 0x7f09002d; the two differ by case alone.
	 */
	@IdRes public static final int scale=0x7f0906fd;
	@IdRes public static final int school_btn=0x7f0906fe;
	@IdRes public static final int screen=0x7f0906ff;
	@IdRes public static final int scrollIndicatorDown=0x7f090702;
	@IdRes public static final int scrollIndicatorUp=0x7f090703;
	@IdRes public static final int scrollView=0x7f090704;
	@IdRes public static final int scrollable=0x7f090705;
	/**
	 * searchBar (0x7f090707) and search_bar (0x7f090717) are distinct IDs. Similar pairs here
	 * include tool_bar and toolbar, web_view and webview, and viewPager and viewpager. Each pair
	 * names two numbers, so using the wrong spelling finds a different view or none.
	 */
	@IdRes public static final int searchBar=0x7f090707;
	@IdRes public static final int search_advice=0x7f09070a;
	@IdRes public static final int search_advice_build_area=0x7f09070b;

	@IdRes public static final int search_advice_build_city=0x7f09070c;
	@IdRes public static final int search_advice_build_city_area=0x7f09070d;
	@IdRes public static final int search_advice_build_name=0x7f09070e;
	@IdRes public static final int search_advice_build_price=0x7f09070f;
	@IdRes public static final int search_advice_count=0x7f090710;
	@IdRes public static final int search_advice_fragment=0x7f090711;
	@IdRes public static final int search_advice_sale_status=0x7f090712;
	@IdRes public static final int search_advice_tips=0x7f090713;
	@IdRes public static final int search_arrow=0x7f090714;
	@IdRes public static final int search_back=0x7f090715;

	@IdRes public static final int search_badge=0x7f090716;
	@IdRes public static final int search_bar=0x7f090717;
	@IdRes public static final int search_bar_container=0x7f090718;
	@IdRes public static final int search_bar_notice_container=0x7f090719;
	@IdRes public static final int search_box=0x7f09071a;
	@IdRes public static final int search_button=0x7f09071b;
	@IdRes public static final int search_cancel=0x7f09071c;
	@IdRes public static final int search_close_btn=0x7f09071d;
	@IdRes public static final int search_default_hint=0x7f09071e;
	@IdRes public static final int search_district_icon=0x7f09071f;

	@IdRes public static final int search_district_text=0x7f090720;
	@IdRes public static final int search_edit_frame=0x7f090721;
	@IdRes public static final int search_edit_view=0x7f090722;
	@IdRes public static final int search_end=0x7f090723;
	@IdRes public static final int search_filter_content_layout=0x7f090724;
	@IdRes public static final int search_filter_divider=0x7f090725;
	@IdRes public static final int search_filter_group=0x7f090726;
	@IdRes public static final int search_filter_level_1=0x7f090727;
	@IdRes public static final int search_filter_level_2=0x7f090728;
	@IdRes public static final int search_filter_level_3=0x7f090729;

	@IdRes public static final int search_filter_list=0x7f09072a;
	@IdRes public static final int search_filter_tags=0x7f09072b;
	@IdRes public static final int search_filter_view=0x7f09072c;
	@IdRes public static final int search_go_btn=0x7f09072d;
	@IdRes public static final int search_history_clear=0x7f09072e;
	@IdRes public static final int search_history_flexbox=0x7f09072f;
	@IdRes public static final int search_history_layout=0x7f090730;
	@IdRes public static final int search_history_text=0x7f090731;
	@IdRes public static final int search_hot_flexbox=0x7f090732;
	@IdRes public static final int search_hot_layout=0x7f090733;

	@IdRes public static final int search_hot_list=0x7f090734;
	@IdRes public static final int search_hot_refresh=0x7f090735;
	@IdRes public static final int search_hot_text=0x7f090736;
	@IdRes public static final int search_list=0x7f090737;
	@IdRes public static final int search_mag_icon=0x7f090738;
	@IdRes public static final int search_plate=0x7f090739;
	@IdRes public static final int search_right_icon=0x7f09073b;
	@IdRes public static final int search_right_layout=0x7f09073c;
	@IdRes public static final int search_src_text=0x7f09073d;
	@IdRes public static final int search_start=0x7f09073e;

	@IdRes public static final int search_tab_layout=0x7f09073f;
	@IdRes public static final int search_tag_icon=0x7f090740;
	@IdRes public static final int search_tag_item=0x7f090741;
	@IdRes public static final int search_top_image=0x7f090742;
	@IdRes public static final int search_top_view=0x7f090743;
	@IdRes public static final int search_viewPager=0x7f090744;
	@IdRes public static final int search_voice_btn=0x7f090745;
	@IdRes public static final int select_dialog_listview=0x7f09074a;
	@IdRes public static final int selectable_contact_item=0x7f09074d;
	@IdRes public static final int selected=0x7f09074e;

	@IdRes public static final int selection_one=0x7f09074f;
	@IdRes public static final int selection_one_check=0x7f090750;
	@IdRes public static final int selection_two=0x7f090751;
	@IdRes public static final int selection_two_check=0x7f090752;
	@IdRes public static final int self_nickname_bar=0x7f090753;
	@IdRes public static final int send_btn=0x7f090757;
	@IdRes public static final int shadowRadius=0x7f09075b;
	@IdRes public static final int shapeRadius=0x7f09075c;
	@IdRes public static final int share_dialog_header_iv=0x7f09075e;
	/**
	 * share_dialog_header_iv and share_dialog_header_iv1 are adjacent, 0x7f09075e and 0x7f09075f.
	 * The same holds for the rl/rl1, name_tv/name_tv1 and role_tv/role_tv1 pairs that follow,
	 * though only because of sorting.
	 */
	@IdRes public static final int share_dialog_header_iv1=0x7f09075f;

	@IdRes public static final int share_dialog_header_ly=0x7f090760;
	@IdRes public static final int share_dialog_header_rl=0x7f090761;
	@IdRes public static final int share_dialog_header_rl1=0x7f090762;
	@IdRes public static final int share_dialog_name_tv=0x7f090763;
	@IdRes public static final int share_dialog_name_tv1=0x7f090764;
	@IdRes public static final int share_dialog_role_tv=0x7f090765;
	@IdRes public static final int share_dialog_role_tv1=0x7f090766;
	@IdRes public static final int share_rec_count=0x7f090769;
	@IdRes public static final int share_rec_count_container=0x7f09076a;
	@IdRes public static final int shopping_btn=0x7f09076d;

	@IdRes public static final int shortcut=0x7f09076e;
	@IdRes public static final int showCustom=0x7f09076f;
	/**
	 * OR-ing IDs combines nothing: showHome | homeAsUp is 0x7f090770 | 0x7f0903a0 = 0x7f0907f0,
	 * which is exactly the value of text. A bit test on such a result cannot tell which names went
	 * into it.
	 */
	@IdRes public static final int showHome=0x7f090770;
	@IdRes public static final int showTitle=0x7f090771;
	@IdRes public static final int show_inner_btn=0x7f090773;
	@IdRes public static final int show_phone_layout=0x7f090774;
	@IdRes public static final int sin=0x7f09077c;
	@IdRes public static final int slide=0x7f09077e;
	@IdRes public static final int sliod_view=0x7f090781;
	@IdRes public static final int smallLabel=0x7f090782;

	@IdRes public static final int smart_refresh_layout=0x7f090783;
	@IdRes public static final int snackbar_action=0x7f090784;
	@IdRes public static final int snackbar_text=0x7f090785;
	@IdRes public static final int software=0x7f090788;
	@IdRes public static final int spaceUpdateTitle=0x7f09078a;
	@IdRes public static final int space_around=0x7f09078e;
	@IdRes public static final int space_between=0x7f09078f;
	@IdRes public static final int space_evenly=0x7f090790;
	@IdRes public static final int spacer=0x7f090791;
	@IdRes public static final int special_aisle_iv=0x7f090792;

	@IdRes public static final int spline=0x7f090795;
	@IdRes public static final int split_action_bar=0x7f090796;
	@IdRes public static final int spread=0x7f090797;
	@IdRes public static final int spread_inside=0x7f090798;
	@IdRes public static final int square=0x7f090799;
	/**
	 * src_atop, src_in, src_over, multiply and screen are ints. Where an API takes a
	 * PorterDuff.Mode, which is an enum, passing one of these fails to compile rather than
	 * choosing a blend mode.
	 */
	@IdRes public static final int src_atop=0x7f09079a;
	@IdRes public static final int src_in=0x7f09079b;
	@IdRes public static final int src_over=0x7f09079c;
	@IdRes public static final int srl_classics_arrow=0x7f09079d;
	@IdRes public static final int srl_classics_center=0x7f09079e;

	@IdRes public static final int srl_classics_progress=0x7f09079f;
	@IdRes public static final int srl_classics_title=0x7f0907a0;
	@IdRes public static final int srl_classics_update=0x7f0907a1;
	@IdRes public static final int srl_hd_title=0x7f0907a2;
	@IdRes public static final int standard=0x7f0907a3;
	/**
	 * start is 0x7f0907a4, while Gravity.START is 0x00800003. startHorizontal, startVertical and
	 * start_layout follow it only because they share the prefix.
	 */
	@IdRes public static final int start=0x7f0907a4;
	@IdRes public static final int startHorizontal=0x7f0907a5;
	@IdRes public static final int startVertical=0x7f0907a6;
	@IdRes public static final int start_layout=0x7f0907a7;

	@IdRes public static final int staticLayout=0x7f0907aa;
	@IdRes public static final int staticPostLayout=0x7f0907ab;
	@IdRes public static final int status_bar_latest_event_content=0x7f0907ac;
	@IdRes public static final int stop=0x7f0907b1;
	@IdRes public static final int stretch=0x7f0907b4;
	@IdRes public static final int submenuarrow=0x7f0907b5;
	@IdRes public static final int submit_area=0x7f0907b6;
	@IdRes public static final int surface_container=0x7f0907b7;
	@IdRes public static final int suspensionContentParent=0x7f0907b8;
	@IdRes public static final int sv_complain=0x7f0907c3;

	@IdRes public static final int swipe_layout=0x7f0907d1;
	@IdRes public static final int tab=0x7f0907d2;
	@IdRes public static final int tabMode=0x7f0907d3;
	@IdRes public static final int tabs_communting_time=0x7f0907da;
	/**
	 * Any value here can serve as a key for View.setTag(int, Object), which throws
	 * IllegalArgumentException for a key whose top byte marks the framework or no package; 0x7f
	 * passes that check. A key names one slot per view, so two pieces of code that use the same
	 * field on the same view overwrite each other's object.
	 */
	@IdRes public static final int tag_accessibility_actions=0x7f0907dc;
	@IdRes public static final int tag_accessibility_clickable_spans=0x7f0907dd;
	@IdRes public static final int tag_accessibility_heading=0x7f0907de;
	@IdRes public static final int tag_accessibility_pane_title=0x7f0907df;
	@IdRes public static final int tag_container_consult=0x7f0907e0;
	@IdRes public static final int tag_filter_item=0x7f0907e1;

	@IdRes public static final int tag_item=0x7f0907e2;
	@IdRes public static final int tag_screen_reader_focusable=0x7f0907e3;
	@IdRes public static final int tag_transition_group=0x7f0907e4;
	@IdRes public static final int tag_unhandled_key_event_manager=0x7f0907e6;
	@IdRes public static final int tag_unhandled_key_listeners=0x7f0907e7;
	/**
	 * test and the four test_ fields are ordinary constants like the rest; nothing in this class
	 * limits them to any build type.
	 */
	@IdRes public static final int test=0x7f0907eb;
	@IdRes public static final int test_checkbox_android_button_tint=0x7f0907ec;
	@IdRes public static final int test_checkbox_app_button_tint=0x7f0907ed;
	@IdRes public static final int test_radiobutton_android_button_tint=0x7f0907ee;
	@IdRes public static final int test_radiobutton_app_button_tint=0x7f0907ef;

	/**
	 * text and text2 are application IDs, separate from the framework's android.R.id.text1 and
	 * android.R.id.text2, which start with 0x01. text, 0x7f0907f0, is also the result of OR-ing
	 * showHome and homeAsUp, one more reason not to do arithmetic on IDs.
	 */
	@IdRes public static final int text=0x7f0907f0;
	@IdRes public static final int text2=0x7f0907f1;
	@IdRes public static final int textSpacerNoButtons=0x7f0907f3;
	@IdRes public static final int textSpacerNoTitle=0x7f0907f4;
	@IdRes public static final int textView=0x7f0907f6;
	@IdRes public static final int textWatcher=0x7f0907f7;
	@IdRes public static final int text_input_end_icon=0x7f0907f8;
	@IdRes public static final int text_input_start_icon=0x7f0907f9;
	@IdRes public static final int textinput_counter=0x7f0907fb;
	@IdRes public static final int textinput_error=0x7f0907fc;

	@IdRes public static final int textinput_helper_text=0x7f0907fd;
	@IdRes public static final int textinput_placeholder=0x7f0907fe;
	@IdRes public static final int textinput_prefix_text=0x7f0907ff;
	@IdRes public static final int textinput_suffix_text=0x7f090800;
	@IdRes public static final int time=0x7f090807;
	@IdRes public static final int tip_dialog_rl=0x7f09080d;
	@IdRes public static final int tips=0x7f09080f;
	@IdRes public static final int tips_gap=0x7f090810;
	@IdRes public static final int tips_text=0x7f090812;
	@IdRes public static final int tips_tv=0x7f090813;

	@IdRes public static final int title=0x7f090814;
	@IdRes public static final int title2=0x7f090815;
	@IdRes public static final int titleDividerNoCustom=0x7f090816;
	@IdRes public static final int titleSelector=0x7f090817;
	@IdRes public static final int title_template=0x7f09081a;
	@IdRes public static final int tl_one=0x7f09081c;
	/**
	 * tool_bar (0x7f09082d) and toolbar (0x7f090830) are two different IDs; a lookup with one does
	 * not find a view that carries the other.
	 */
	@IdRes public static final int tool_bar=0x7f09082d;
	@IdRes public static final int tool_bar_layout=0x7f09082e;
	@IdRes public static final int tool_bar_root_view=0x7f09082f;
	@IdRes public static final int toolbar=0x7f090830;

	@IdRes public static final int toolbar_title=0x7f090833;
	/**
	 * top is 0x7f09083a, while Gravity.TOP is 0x30; the two are unrelated.
	 */
	@IdRes public static final int top=0x7f09083a;
	@IdRes public static final int topLayout=0x7f09083b;
	@IdRes public static final int topPanel=0x7f09083c;
	@IdRes public static final int top_line_layout=0x7f090841;
	@IdRes public static final int top_ll=0x7f090842;
	@IdRes public static final int total=0x7f09084b;
	@IdRes public static final int touch_outside=0x7f09084f;
	@IdRes public static final int transit_btn=0x7f090850;
	@IdRes public static final int transition_current_scene=0x7f090853;

	@IdRes public static final int transition_layout_save=0x7f090854;
	@IdRes public static final int transition_position=0x7f090855;
	@IdRes public static final int transition_scene_layoutid_cache=0x7f090856;
	@IdRes public static final int transition_transform=0x7f090857;
	@IdRes public static final int triangle=0x7f090858;
	@IdRes public static final int triangle_view=0x7f090859;
	@IdRes public static final int tv=0x7f09085d;
	@IdRes public static final int tv2=0x7f09085e;
	@IdRes public static final int tvCity=0x7f090862;
	@IdRes public static final int tvCityName=0x7f090863;

	@IdRes public static final int tvCompanyName=0x7f090864;
	@IdRes public static final int tvLearnMore=0x7f090866;
	@IdRes public static final int tvLiveStatus=0x7f090868;
	@IdRes public static final int tvLiveTag=0x7f090869;
	@IdRes public static final int tvLiveTitle=0x7f09086a;
	@IdRes public static final int tvLoading=0x7f09086b;
	@IdRes public static final int tvLoadingProgress=0x7f09086c;
	@IdRes public static final int tvNeverRemind=0x7f09086e;
	@IdRes public static final int tvNewsHeatNum=0x7f09086f;
	@IdRes public static final int tvNewsOrigin=0x7f090870;

	@IdRes public static final int tvNewsPublishDate=0x7f090871;
	@IdRes public static final int tvNoticeContent=0x7f090874;
	@IdRes public static final int tvNoticeDate=0x7f090875;
	@IdRes public static final int tvPrice=0x7f090876;
	@IdRes public static final int tvProvinceName=0x7f090877;
	@IdRes public static final int tvRichpushTitle=0x7f090879;
	@IdRes public static final int tvSearchHistory=0x7f09087a;
	@IdRes public static final int tv_action=0x7f090882;
	@IdRes public static final int tv_address_details=0x7f090883;
	@IdRes public static final int tv_address_name=0x7f090884;

	@IdRes public static final int tv_agree=0x7f090885;
	@IdRes public static final int tv_average_price=0x7f09088a;
	@IdRes public static final int tv_average_price_content=0x7f09088b;
	@IdRes public static final int tv_base_url=0x7f09088d;
	@IdRes public static final int tv_behavior=0x7f09088e;
	@IdRes public static final int tv_bg=0x7f09088f;
	@IdRes public static final int tv_brightness=0x7f090891;
	@IdRes public static final int tv_cancel=0x7f09089c;
	@IdRes public static final int tv_card_share=0x7f09089e;
	@IdRes public static final int tv_city_price=0x7f0908a3;

	@IdRes public static final int tv_city_price_default=0x7f0908a4;
	/**
	 * These time-related fields use the stem communting, while tv_commuting_time_address_update
	 * uses commuting. Names must be copied exactly, and a text search for one spelling does not
	 * find the other.
	 */
	@IdRes public static final int tv_communting_time_from=0x7f0908a8;
	@IdRes public static final int tv_communting_time_title=0x7f0908a9;
	@IdRes public static final int tv_communting_time_to=0x7f0908aa;
	@IdRes public static final int tv_communting_time_value=0x7f0908ac;
	@IdRes public static final int tv_commuting_time_address_update=0x7f0908ad;
	@IdRes public static final int tv_compare=0x7f0908b0;
	@IdRes public static final int tv_compare_content=0x7f0908b1;
	@IdRes public static final int tv_compare_content_unit=0x7f0908b2;
	@IdRes public static final int tv_consult=0x7f0908b4;

	@IdRes public static final int tv_consult_label=0x7f0908b5;
	@IdRes public static final int tv_consult_name=0x7f0908b6;
	@IdRes public static final int tv_consult_price=0x7f0908b7;
	@IdRes public static final int tv_consult_title=0x7f0908b8;
	@IdRes public static final int tv_content=0x7f0908b9;
	@IdRes public static final int tv_current=0x7f0908bd;
	@IdRes public static final int tv_desc=0x7f0908cf;
	@IdRes public static final int tv_disagree=0x7f0908d1;
	@IdRes public static final int tv_duration=0x7f0908d2;
	@IdRes public static final int tv_env_tag=0x7f0908db;

	@IdRes public static final int tv_error=0x7f0908dc;
	@IdRes public static final int tv_guide=0x7f0908e4;
	@IdRes public static final int tv_h5_url=0x7f0908e6;
	@IdRes public static final int tv_head=0x7f0908e7;
	@IdRes public static final int tv_houses_address=0x7f0908ee;
	@IdRes public static final int tv_houses_name=0x7f0908ef;
	@IdRes public static final int tv_houses_price=0x7f0908f0;
	@IdRes public static final int tv_left_iv=0x7f0908fb;
	@IdRes public static final int tv_monthly_compare=0x7f090902;
	@IdRes public static final int tv_monthly_compare_content=0x7f090903;

	@IdRes public static final int tv_monthly_compare_unit=0x7f090904;
	@IdRes public static final int tv_msg=0x7f090906;
	@IdRes public static final int tv_name=0x7f090909;
	@IdRes public static final int tv_navi_cancel=0x7f09090a;
	@IdRes public static final int tv_navi_item=0x7f09090b;
	@IdRes public static final int tv_new_average_price_content=0x7f09090c;
	@IdRes public static final int tv_new_building=0x7f09090d;
	@IdRes public static final int tv_new_building_deal=0x7f09090e;
	@IdRes public static final int tv_new_compare=0x7f09090f;
	@IdRes public static final int tv_new_content=0x7f090910;

	@IdRes public static final int tv_new_content_unit=0x7f090911;
	@IdRes public static final int tv_new_deal_content=0x7f090912;
	@IdRes public static final int tv_on_camera=0x7f09091c;
	@IdRes public static final int tv_other=0x7f09091f;
	@IdRes public static final int tv_phone=0x7f090923;
	@IdRes public static final int tv_phone_number=0x7f090924;
	@IdRes public static final int tv_price_date=0x7f090927;
	@IdRes public static final int tv_price_detail=0x7f090928;
	@IdRes public static final int tv_price_weekly=0x7f09092b;
	@IdRes public static final int tv_prompt=0x7f09092d;

	@IdRes public static final int tv_second_average_price_content=0x7f09093e;
	@IdRes public static final int tv_second_building=0x7f09093f;
	@IdRes public static final int tv_second_compare=0x7f090940;
	@IdRes public static final int tv_second_content=0x7f090941;
	@IdRes public static final int tv_second_content_unit=0x7f090942;
	@IdRes public static final int tv_share=0x7f090946;
	@IdRes public static final int tv_star=0x7f09094c;
	@IdRes public static final int tv_status=0x7f090951;
	@IdRes public static final int tv_style=0x7f090952;
	@IdRes public static final int tv_tab=0x7f090954;

	@IdRes public static final int tv_tip=0x7f09095a;
	@IdRes public static final int tv_tips=0x7f09095b;
	@IdRes public static final int tv_title=0x7f09095c;
	@IdRes public static final int tv_type=0x7f090961;
	@IdRes public static final int tv_value=0x7f090965;
	@IdRes public static final int tv_volume=0x7f09097b;
	@IdRes public static final int tv_zygw_name=0x7f09097d;
	@IdRes public static final int txt_left_title=0x7f090982;
	@IdRes public static final int txt_main_title=0x7f090983;
	@IdRes public static final int txt_right_title=0x7f090984;

	@IdRes public static final int unchecked=0x7f090985;
	@IdRes public static final int uniform=0x7f090986;
	@IdRes public static final int unlabeled=0x7f09098a;
	@IdRes public static final int up=0x7f09098b;
	@IdRes public static final int updateDescription=0x7f09098c;
	@IdRes public static final int update_phone_layout=0x7f09098d;
	@IdRes public static final int useLogo=0x7f09098e;
	@IdRes public static final int use_des_tv=0x7f09098f;
	@IdRes public static final int user_name_tv=0x7f090991;
	/**
	 * v21 is an ID like the rest. The name performs no API-level check, and reading it does
	 * nothing at run time beyond yielding 0x7f090992.
	 */
	@IdRes public static final int v21=0x7f090992;

	@IdRes public static final int v_common_item_line=0x7f090994;
	@IdRes public static final int v_scan=0x7f09099f;
	@IdRes public static final int versionName=0x7f0909a3;
	/**
	 * vertical is an ID. LinearLayout.VERTICAL is 1, and setOrientation expects that value, not
	 * this one.
	 */
	@IdRes public static final int vertical=0x7f0909a4;
	@IdRes public static final int verticalDivider=0x7f0909a5;
	@IdRes public static final int verticalDivider_2=0x7f0909a6;
	@IdRes public static final int video_current_time=0x7f0909aa;
	@IdRes public static final int video_duration_tv=0x7f0909ab;
	@IdRes public static final int video_item=0x7f0909ac;
	@IdRes public static final int video_play_btn=0x7f0909ae;

	@IdRes public static final int video_play_view=0x7f0909af;
	@IdRes public static final int video_preview=0x7f0909b0;
	@IdRes public static final int video_quality_wrapper_area=0x7f0909b1;
	@IdRes public static final int video_view_back=0x7f0909b2;
	/**
	 * viewPager is 0x7f0909b3 and viewpager is 0x7f0909c9. Both exist, so the compiler cannot
	 * catch one being used in place of the other.
	 */
	@IdRes public static final int viewPager=0x7f0909b3;
	@IdRes public static final int view_collect=0x7f0909b5;
	@IdRes public static final int view_divider=0x7f0909b8;
	@IdRes public static final int view_divider1=0x7f0909b9;
	@IdRes public static final int view_divider_bottom=0x7f0909ba;
	@IdRes public static final int view_divider_top=0x7f0909bb;

	@IdRes public static final int view_dot=0x7f0909bc;
	@IdRes public static final int view_entrust_seller=0x7f0909be;
	@IdRes public static final int view_flipper=0x7f0909bf;
	@IdRes public static final int view_found_house=0x7f0909c0;
	@IdRes public static final int view_line=0x7f0909c1;
	@IdRes public static final int view_more=0x7f0909c2;
	@IdRes public static final int view_offset_helper=0x7f0909c3;
	@IdRes public static final int view_original_btn=0x7f0909c4;
	@IdRes public static final int view_page2=0x7f0909c5;
	@IdRes public static final int view_triangle=0x7f0909c8;

	/**
	 * In decimal, as a log would print it, viewpager is 0x7f090000 + 0x9c9 = 2131296256 + 2505 =
	 * 2131298761.
	 */
	@IdRes public static final int viewpager=0x7f0909c9;
	/**
	 * visible is 0x7f0909ca; View.VISIBLE is 0. Comparing getVisibility() with this field is
	 * always false, since getVisibility returns only VISIBLE, INVISIBLE or GONE.
	 */
	@IdRes public static final int visible=0x7f0909ca;
	@IdRes public static final int visible_removing_fragment_view_tag=0x7f0909cb;
	@IdRes public static final int voice_input_switch=0x7f0909d1;
	@IdRes public static final int voice_recording_view=0x7f0909d3;
	@IdRes public static final int volume_image_tip=0x7f0909d4;
	@IdRes public static final int volume_progressbar=0x7f0909d5;
	@IdRes public static final int vpImages=0x7f0909d6;
	@IdRes public static final int vpSearch=0x7f0909d7;
	@IdRes public static final int vr_detail_img=0x7f0909d9;

	@IdRes public static final int vr_divider=0x7f0909da;
	@IdRes public static final int vr_houses_address=0x7f0909db;
	@IdRes public static final int vr_houses_name=0x7f0909dc;
	@IdRes public static final int vr_houses_price=0x7f0909dd;
	@IdRes public static final int vsBuildingDetailEntrance=0x7f0909e1;
	@IdRes public static final int webViewRoot=0x7f0909e3;
	/**
	 * web_view and webview are one apart, 0x7f0909e4 and 0x7f0909e5, and differ only by an
	 * underscore. A mix-up still compiles, and findViewById returns null when the hierarchy uses
	 * the other ID.
	 */
	@IdRes public static final int web_view=0x7f0909e4;
	@IdRes public static final int webview=0x7f0909e5;
	@IdRes public static final int white_tv=0x7f0909e6;
	@IdRes public static final int withText=0x7f0909e7;

	@IdRes public static final int withinBounds=0x7f0909e8;
	@IdRes public static final int wrap=0x7f0909e9;
	/**
	 * wrap_content is an ID, 0x7f0909ea. ViewGroup.LayoutParams.WRAP_CONTENT is -2 and
	 * MATCH_PARENT is -1. Setting a layout width to this field would request 2131298794 pixels
	 * rather than wrapping its content.
	 */
	@IdRes public static final int wrap_content=0x7f0909ea;
	@IdRes public static final int wrap_reverse=0x7f0909eb;
	@IdRes public static final int wvPopwin=0x7f0909ec;
	@IdRes public static final int zero_corner_chip=0x7f0909ee;
	@IdRes public static final int zhe_tv=0x7f0909f0;
	@IdRes public static final int zoom_controller=0x7f0909f2;
	/**
	 * zxing_view holds the highest value, 0x7f0909f3, entry 0x09f3 or 2547 in decimal, against
	 * 0x0001 for BOTTOM_END at the start. Every field lies between 0x7f090001 and 0x7f0909f3, but
	 * not every number in that range is a field, so a range check alone does not prove that an int
	 * is one of these IDs.
	 */
	@IdRes public static final int zxing_view=0x7f0909f3;
}
