package com.lanravex.onion;

/**
 * Wrapper for all resources
 */
public final class R {

	public static final class attr {

		/**
		 * Location of the adbar.
		 * @attr ref com.lanravex.onion.R.styleable#AdBar_location
		 */
		public static final int location = 0x7f010000;

		/**
		 * Location of the active tab.
		 * @attr ref com.lanravex.onion.R.styleable#TabBar_page
		 */
		public static final int page = 0x7f010001;

		/**
		 * The border width.
		 * @attr ref com.lanravex.onion.R.styleable#CircleImageView_border_width
		 */
		public static final int border_width = 0x7f010002;

		/**
		 * The border color.
		 * @attr ref com.lanravex.onion.R.styleable#CircleImageView_border_color
		 */
		public static final int border_color = 0x7f010003;
	}

	public static final class color {
		public static final int transparent = 0x7f060000;
		public static final int bg_window = 0x7f060001;
		public static final int bg_header = 0x7f060002;
		public static final int text_usual_color = 0x7f060003;
		public static final int text_pressed = 0x7f060004;
		public static final int text_weak = 0x7f060005;
		public static final int text_orange = 0x7f060006;
		public static final int white = 0x7f060007;
		public static final int black = 0x7f060008;
		public static final int edit_login = 0x7f060009;
		public static final int separator_gray = 0x7f06000a;
		public static final int list_footer = 0x7f06000b;
		public static final int text_blue = 0x7f06000c;
		public static final int text_header_pressed = 0x7f06000d;
		public static final int channel_bg = 0x7f06000e;
		public static final int list_background = 0x7f06000f;
		public static final int secondblack = 0x7f06001a;
		public static final int huise = 0x7f060019;
		public static final int gray = 0x7f060018;
		public static final int text_red = 0x7f060010;
		public static final int my_red = 0x7f060011;
		public static final int my_orange = 0x7f060012;
		public static final int blue = 0x7f06001b;
		public static final int blueold = 0x7f06001c;
		public static final int button_bg_color = 0x7f060014;
		
		public static final int orange = 0x7f060013;
		public static final int login_reg_button_bg = 0x7f060016;
		public static final int login_reg_button_text = 0x7f060017;
		public static final int top_title_text = 0x7f060015;
		public static final int splash_dwname = 0x7f06001e;
		public static final int splash_ffzc = 0x7f06001f;
		public static final int splash_dadaoyixing = 0x7f060021;
		public static final int splash_copyright = 0x7f060020;
		public static final int splashbg_window = 0x7f06001d;
	}

	public static final class dimen {
		public static final int padding_small = 0x7f070000;
		public static final int padding_medium = 0x7f070001;
		public static final int padding_large = 0x7f070002;
		public static final int activity_horizontal_margin = 0x7f070003;
		public static final int activity_vertical_margin = 0x7f070004;
	}

	public static final class drawable {
		
		public static final int dadaoyixing_guidepage = 0x7f02002b;
		public static final int dadaoyixing_guidepage1 = 0x7f02002c;
		
		public static final int guidepage_gongan = 0x7f020040;
		
		public static final int login_bg = 0x7f020075;
		
		public static final int top_right_text_x = 0x7f0200c5;
		
		public static final int ic_launcher1 = 0x7f020048;
		
		public static final int phone = 0x7f02007d;

		public static final int phone2 = 0x7f02007e;
		
		public static final int top_bar_ico = 0x7f0200c3;
		
		public static final int fact_map = 0x7f020039;

		public static final int fact_map_no = 0x7f02003a;

		public static final int fact_list = 0x7f020034;
		
		public static final int fact_list_no = 0x7f020036;
		
		public static final int broke_maplist_x = 0x7f020014;

		public static final int location_ico = 0x7f020071;

		public static final int camera_ico = 0x7f020028;

		public static final int tollstation_ico = 0x7f0200c1;

		public static final int thetrafficpolice_ico = 0x7f0200bf;

		public static final int servicearea_ico = 0x7f0200a2;

		public static final int imgbtn_police_x = 0x7f020059;

		public static final int imgbtn_zoomout_x = 0x7f02005e;

		public static final int imgbtn_zoomin_x = 0x7f02005d;

		public static final int lukuang1 = 0x7f020079;

		public static final int lukuang = 0x7f020078;

		public static final int imgbtn_tollstation_x = 0x7f02005c;

		public static final int imgbtn_servicearea_x = 0x7f02005b;

		public static final int imgbtn_roadstate_x = 0x7f02005a;

		public static final int camera_ico_no = 0x7f020029;

		public static final int broke_luyin_x = 0x7f020013;

		public static final int pulic_broke_top_eventtype = 0x7f020083;

		public static final int voice_to_short = 0x7f0200cc;

		public static final int broke_play_x = 0x7f020015;

		public static final int record_cancel = 0x7f020094;

		public static final int letter1 = 0x7f020061;

		public static final int letter2 = 0x7f020062;

		public static final int broke_camera_x = 0x7f020011;

		public static final int record_animate_01 = 0x7f020085;

		public static final int record_animate_02 = 0x7f020086;

		public static final int record_animate_03 = 0x7f020087;

		public static final int record_animate_04 = 0x7f020088;

		public static final int record_animate_05 = 0x7f020089;

		public static final int record_animate_06 = 0x7f02008a;

		public static final int record_animate_07 = 0x7f02008b;

		public static final int record_animate_08 = 0x7f02008c;

		public static final int record_animate_09 = 0x7f02008d;

		public static final int record_animate_10 = 0x7f02008e;

		public static final int record_animate_11 = 0x7f02008f;

		public static final int record_animate_12 = 0x7f020090;

		public static final int record_animate_13 = 0x7f020091;

		public static final int record_animate_14 = 0x7f020092;

		public static final int record_bg = 0x7f020093;

		public static final int imgbtn_broke_x = 0x7f020054;

		public static final int broke_letterlist_x = 0x7f020012;

		public static final int imgbtn_mic_x = 0x7f020058;

		public static final int imgbtn_location_x = 0x7f020057;

		public static final int tel_down = 0x7f0200ba;

		public static final int tel_up = 0x7f0200bb;

		public static final int bottomicon_information_normal = 0x7f02000a;

		public static final int bottomicon_road_conditions_normal = 0x7f02000c;

		public static final int bottomicon_violation_normal = 0x7f02000e;

		public static final int bottomicon_warning_normal = 0x7f020010;

		public static final int bottomicon_fact_normal = 0x7f020008;

		public static final int bottomicon_information = 0x7f020009;

		public static final int bottomicon_road_conditions = 0x7f02000b;

		public static final int bottomicon_warning = 0x7f02000f;

		public static final int bottomicon_violation = 0x7f02000d;

		public static final int bottomicon_fact = 0x7f020007;

		public static final int action_bar_back = 0x7f020000;

		public static final int action_bar_button_enabled = 0x7f020001;

		public static final int back_down = 0x7f020003;

		public static final int back_up = 0x7f020004;

		public static final int button_rectangle_big = 0x7f020022;

		public static final int button_rectangle_big_selector = 0x7f020023;

		public static final int fact_icon_voice = 0x7f020033;

		public static final int roads_selected = 0x7f02009a;

		public static final int clock_list = 0x7f02002a;

		public static final int button_callthepolice_x = 0x7f02001f;

		public static final int button_roadconditions_x = 0x7f020025;

		public static final int foot = 0x7f02003e;

		public static final int foot_hover = 0x7f02003f;

		public static final int default_img = 0x7f02002d;

		public static final int default_img1 = 0x7f02002e;

		public static final int thearrow_but = 0x7f0200bc;

		public static final int pop = 0x7f020081;

		public static final int phone_normal = 0x7f02007f;

		public static final int roundlist_head_bg = 0x7f02009f;

		public static final int violate_button_bg = 0x7f0200c8;

		public static final int btn_mapinfospeak_x = 0x7f020018;

		public static final int arrow = 0x7f020002;

		public static final int lgoutbutton_selector = 0x7f020063;

		public static final int list_item_text_color = 0x7f02006e;

		public static final int fact_photographic_normal = 0x7f02003d;

		public static final int thearrow_top = 0x7f0200bd;

		public static final int qing = 0x7f020084;

		public static final int homepage_icon_version = 0x7f020045;

		public static final int homepage_icon_feedback = 0x7f020041;

		public static final int setupthe_ico_version = 0x7f0200ae;

		public static final int mic1 = 0x7f02007b;

		public static final int user_registration_verification_code = 0x7f0200c7;

		public static final int fact_photographic = 0x7f02003b;

		public static final int button_rectangle_selector = 0x7f020024;

		public static final int roadconditions_ico_no = 0x7f020098;

		public static final int bubble_background_but = 0x7f02001a;

		public static final int split_left_1 = 0x7f0200b1;

		public static final int list_center_selector = 0x7f02006c;

		public static final int user_registration_return = 0x7f0200c6;

		public static final int thehorn = 0x7f0200be;

		public static final int fact_ico_play = 0x7f020031;

		public static final int zoomin_ico_no = 0x7f0200ce;

		public static final int list_date_bg = 0x7f02006d;

		public static final int voice_normal = 0x7f0200cb;

		public static final int setting_down = 0x7f0200a4;

		public static final int button_rectangle = 0x7f020021;

		public static final int button = 0x7f02001d;

		public static final int zoomout_ico_no = 0x7f0200d0;

		public static final int ico_servicestation = 0x7f02004d;

		public static final int roads_no_selected = 0x7f020099;

		public static final int default_news_img = 0x7f02002f;

		public static final int btn_logout_hover = 0x7f020017;

		public static final int imgbtn_bar_righttel = 0x7f020053;

		public static final int input_bottom = 0x7f020060;

		public static final int license_wolcome1 = 0x7f020067;

		public static final int imgbtn_letter_x = 0x7f020056;

		public static final int split_right_1 = 0x7f0200b2;

		public static final int road_voice = 0x7f020095;

		public static final int bkcolor = 0x7f0200d1;

		public static final int fact_photographic_bg = 0x7f02003c;

		public static final int list_arrow = 0x7f020069;

		public static final int menu_text_color = 0x7f02007a;

		public static final int zoomout_ico = 0x7f0200cf;

		public static final int zoomin_ico = 0x7f0200cd;

		public static final int input_bg = 0x7f02005f;

		public static final int setting_menu_top = 0x7f0200a8;

		public static final int ico_station = 0x7f02004e;

		public static final int ico_camera = 0x7f02004a;

		public static final int ico_arrow = 0x7f020049;

		public static final int split_1 = 0x7f0200b0;

		public static final int list_top_selector = 0x7f020070;

		public static final int pop_title_bg = 0x7f020082;

		public static final int tollstation_ico_no = 0x7f0200c2;

		public static final int fact_list_recording = 0x7f020037;

		public static final int imgbtn_camera_x = 0x7f020055;

		public static final int tab_collection = 0x7f0200b4;

		public static final int location_ico_no = 0x7f020072;

		public static final int setting_up = 0x7f0200a9;

		public static final int ico_police = 0x7f02004c;

		public static final int setting_menu_center = 0x7f0200a6;

		public static final int ico_linshi = 0x7f02004b;

		public static final int tab_vehicle_hover = 0x7f0200b9;

		public static final int ic_launcher = 0x7f020047;

		public static final int list_bottom_selector = 0x7f02006a;

		public static final int tab_driver = 0x7f0200b6;

		public static final int roadconditions_ico = 0x7f020097;

		public static final int servicearea_ico_no = 0x7f0200a3;

		public static final int setupthe_button_selected = 0x7f0200ab;
		
		public static final int list_car = 0x7f02006b;
		
		public static final int list_people = 0x7f02006f;
		
		public static final int login_line_1_1 = 0x7f020076;
		
		public static final int login_line_1_4 = 0x7f020077;

		public static final int fact_list_recording_no = 0x7f020038;

		public static final int thetrafficpolice_ico_no = 0x7f0200c0;

		public static final int button_weather_x = 0x7f020027;

		public static final int tab_vehicle = 0x7f0200b8;

		public static final int play = 0x7f020080;

		public static final int login_background_small = 0x7f020074;

		public static final int setting_menu_bottom = 0x7f0200a5;

		public static final int setting_menu_line = 0x7f0200a7;

		public static final int license_wolcome = 0x7f020066;

		public static final int btn_mapinfotel_x = 0x7f020019;

		public static final int tab_driver_hover = 0x7f0200b7;

		public static final int illegal_drop_down = 0x7f02004f;

		public static final int setupthe_ico_we = 0x7f0200af;

		public static final int tab_collection_hover = 0x7f0200b5;

		public static final int login_background_big = 0x7f020073;

		public static final int btn_logout = 0x7f020016;

		public static final int top_bg = 0x7f0200c4;

		public static final int delete = 0x7f020030;

		public static final int illegal_input = 0x7f020050;

		public static final int backbutton_selector = 0x7f020005;

		public static final int blue_striped_bg = 0x7f020006;

		public static final int but_cancel = 0x7f02001b;

		public static final int but_submit_pop = 0x7f02001c;

		public static final int button_bg_selector = 0x7f02001e;

		public static final int button_lawsandregulations_x = 0x7f020020;

		public static final int button_violate_x = 0x7f020026;

		public static final int fact_ico_play_green = 0x7f020032;

		public static final int fact_list_background = 0x7f020035;

		public static final int homepage_icon_instructions = 0x7f020042;

		public static final int homepage_icon_members = 0x7f020043;

		public static final int homepage_icon_setupthe = 0x7f020044;

		public static final int homepage_icon_we = 0x7f020046;

		public static final int illegal_list_triangle_up = 0x7f020051;

		public static final int illegal_tab_background = 0x7f020052;

		public static final int license_bg = 0x7f020064;

		public static final int license_no = 0x7f020065;

		public static final int license_yes = 0x7f020068;

		public static final int mic2 = 0x7f02007c;

		public static final int road_voice_normal = 0x7f020096;

		public static final int roads_speak = 0x7f02009b;

		public static final int roads_speak1 = 0x7f02009c;

		public static final int roads_speak_down = 0x7f02009d;

		public static final int roads_speak_down1 = 0x7f02009e;

		public static final int roundlist_tail_bg = 0x7f0200a0;

		public static final int roundrect = 0x7f0200a1;

		public static final int settingbutton_selector = 0x7f0200aa;

		public static final int setupthe_button_selected_normal = 0x7f0200ac;

		public static final int setupthe_ico_feedback = 0x7f0200ad;

		public static final int tab_bottom_line = 0x7f0200b3;

		public static final int violate_button_bg_hover = 0x7f0200c9;

		public static final int voice = 0x7f0200ca;
	}

	public static final class id {
		
		public static final int bar_roadstate = 0x7f0500e0;
		public static final int bar_camera = 0x7f0500e1;
		public static final int bar_police = 0x7f0500e2;
		public static final int bar_servicestation = 0x7f0500e3;
		public static final int bar_tollstation = 0x7f0500e4;
		public static final int bar_updown = 0x7f0500e5;
		public static final int bars = 0x7f0500df;
		public static final int leftbars = 0x7f05005b;
		public static final int rightbars = 0x7f050060;
		public static final int suofang = 0x7f05005c;
		public static final int zoomin = 0x7f050061;
		public static final int zoomout = 0x7f050062;
		public static final int locationimgbut= 0x7f050063;
		
		public static final int LinearLayout1 = 0x7f050071;
		public static final int LinearLayout2 = 0x7f05006e; 
		public static final int chkB_road = 0x7f050036;
		
		public static final int ringagain1 = 0x7f050064;
		public static final int ringagain2 = 0x7f050066;
		public static final int ringagain3 = 0x7f050068;
		public static final int roadPush = 0x7f050067;
		public static final int safeWarning = 0x7f050065;
		public static final int roadVoice = 0x7f050069;
		
		public static final int about = 0x7f05006c;
		public static final int feedback = 0x7f05006a;
		public static final int version = 0x7f05006b;
		
		public static final int layoutUserCenter = 0x7f0500d1;
		public static final int layoutName = 0x7f05007d;
		public static final int imageView1 = 0x7f050072;
		public static final int textView4 = 0x7f05006f;
		public static final int textView5 = 0x7f050070;
		 public static final int table_driver = 0x7f050087;
		 public static final int table_vehicle = 0x7f050092;
		 public static final int layout_driver = 0x7f050084;
		 public static final int layout_vehicle = 0x7f050083;
		 public static final int top = 0x7f050086;
		 public static final int layout_login = 0x7f050085;
		 public static final int img_update = 0x7f050080;
		 public static final int datePicker1 = 0x7f0500d7;
		 public static final int violate_top = 0x7f050082;
		 public static final int violate_login = 0x7f050006;
		 public static final int violate_vehicle = 0x7f050004;
		 public static final int violate_driver = 0x7f050005;
		 public static final int violate_favorite = 0x7f050007;
		 
		public static final int news = 0x7f05000d;
		public static final int weather = 0x7f05000a;
		public static final int call = 0x7f05000b;
		public static final int violate = 0x7f05000c;
		public static final int title = 0x7f05000f;
		public static final int breaklaw_detail = 0x7f050008;
		public static final int news_detail = 0x7f050003;
		 public static final int user_register = 0x7f050001;
		 public static final int editName = 0x7f050073;
		 public static final int editVCode = 0x7f050077;
		 public static final int oldPassword = 0x7f05007a;
		 public static final int newPassword1 = 0x7f05007b;
		 public static final int newPassword2 = 0x7f05007c; 
		 public static final int layoutHeader = 0x7f0500b0;
		 public static final int road_conditions = 0x7f050000;
		 public static final int user_forget_password = 0x7f050002;
		 public static final int payed = 0x7f05002a;
		 public static final int punishType = 0x7f050028;
		 public static final int address = 0x7f050026;
		 public static final int processTime = 0x7f050029;
		 public static final int happendTime = 0x7f050025;
		 public static final int dept = 0x7f050024;
		 public static final int awardNo = 0x7f050023;
		 public static final int bmapView = 0x7f05002d;
		 public static final int tab1 = 0x7f05002c;
		 public static final int tab2 = 0x7f05002e;
		 public static final int bar1 = 0x7f05005d;
		 public static final int bar2 = 0x7f05005e;
		 public static final int bar3 = 0x7f05005f;
		 public static final int time = 0x7f0500a7;
		 public static final int dic= 0x7f0500a4;
		 public static final int txtfbtime = 0x7f0500ae;
		 public static final int txttype = 0x7f0500ad;
		 public static final int txtcontent = 0x7f0500ac;
		 public static final int txtsound = 0x7f0500ab;
		 public static final int pic = 0x7f0500aa;
		 public static final int imgDelete = 0x7f0500a9;
		 public static final int layoutDetail = 0x7f0500b2;
		 public static final int wfsj = 0x7f0500b1;
		 public static final int name = 0x7f0500af;
		 public static final int event = 0x7f0500c1;
		 public static final int event_type = 0x7f0500c2;
		 public static final int cfzl = 0x7f0500b3;
		 public static final int jkbj = 0x7f0500b4;
		 public static final int wfbh = 0x7f0500b5;
		 public static final int jdsbh = 0x7f0500b6;
		 public static final int wfdz = 0x7f0500b7;
		 public static final int fkje = 0x7f0500b8;
		 public static final int wfjfs = 0x7f0500b9;
		 public static final int clbj = 0x7f0500bc;
		 public static final int wfxw = 0x7f0500bb;
		 public static final int cljgmc = 0x7f0500ba;
		 public static final int cjjgmc = 0x7f0500bd;
		 public static final int img = 0x7f0500be;
		 public static final int summary = 0x7f0500c0;
		 public static final int body = 0x7f0500bf;
		 public static final int foot = 0x7f05002b;
		 public static final int type = 0x7f05004c;
		 public static final int labV1 = 0x7f0500c6;
		 public static final int v1 = 0x7f0500c7;
		 public static final int labV2 = 0x7f0500c8;
		 public static final int v2 = 0x7f0500c9;
		 public static final int labV3 = 0x7f0500ca;
		 public static final int v3 = 0x7f0500cb;
		 public static final int event_created = 0x7f0500c3;
		 public static final int event_summary = 0x7f0500c4;
		 public static final int vehicle = 0x7f0500f0;
		 public static final int login = 0x7f0500f2;
		 public static final int driver = 0x7f0500f1;
		 public static final int btnTel = 0x7f0500ef;
		 public static final int textView2 = 0x7f050032;
		 public static final int textView3 = 0x7f050035;
		 public static final int layout = 0x7f05009e;
		 public static final int lvallbroke = 0x7f05002f;
		 public static final int tabVehicle = 0x7f050012;
		 public static final int tabhost = 0x7f050011;
		 public static final int spinnerVehicleType = 0x7f050013;
		 public static final int editVehiclePlate = 0x7f050014;
		 public static final int editVehicleVin = 0x7f050015;
		 public static final int motorLv = 0x7f050017;
		 public static final int tabDriver = 0x7f050018;
		 public static final int btnDriverSubmit = 0x7f05001c;
		 public static final int editDriverFileNo = 0x7f05001b;
		 public static final int editDriverIdcard = 0x7f05001a;
		 public static final int editDriverName = 0x7f050019; 
		 public static final int btnVehicleSubmit = 0x7f050016;
		 public static final int driverLv = 0x7f05001d;
		 public static final int tabMy = 0x7f05001e;
		 public static final int myMotorLv = 0x7f050021;
		 public static final int myDriverLv = 0x7f050022;
		 public static final int rbSuggest = 0x7f0500f3;
		 public static final int rbBug = 0x7f0500f4;
		 public static final int rbOther = 0x7f0500f5;
		 public static final int editPassword = 0x7f050040;
		 public static final int btnRegister = 0x7f050042;
		 public static final int container = 0x7f050044;
		 public static final int btnForget = 0x7f050043;
		 public static final int login_adbar = 0x7f050091;
	
		public static final int txtWeather = 0x7f050058;
		public static final int topright = 0x7f050056;
		public static final int txtCityName = 0x7f050057;
		public static final int left = 0x7f0500a1;
		 public static final int imageView = 0x7f05006d;
		 public static final int btnAbout = 0x7f0500d6; 
		 public static final int btnViolate = 0x7f050048; 
		 public static final int editPassword1 = 0x7f050078;
		 public static final int head_contentLayout = 0x7f0500d8;
		 public static final int head_arrowImageView = 0x7f0500d9;
		 public static final int head_progressBar = 0x7f0500da;
		 public static final int head_tipsTextView = 0x7f0500db;
		 public static final int head_lastUpdatedTextView = 0x7f0500dc;
		 
		public static final int imgWelcome = 0x7f05004f;
		 public static final int action = 0x7f050027;
		public static final int progressBar = 0x7f05009f;
		
		 public static final int btnGetVCode = 0x7f050076;
		 public static final int editUsername = 0x7f05003f;
		 
	    public static final int btnLeftAction = 0x7f0500e7;
	    public static final int title_logo = 0x7f0500e8;
	    public static final int btnRightAction = 0x7f0500ec;
	    public static final int txtTitle = 0x7f0500cc;
	    public static final int txtCaption = 0x7f0500e9;
	    public static final int btnAction = 0x7f0500eb;
		
		public static final int editPlateNo = 0x7f050094;
		public static final int spinnerType = 0x7f050093;
	    public static final int layout_login_bg = 0x7f05008e;
		
		public static final int publicbroke = 0x7f05000e;
		public static final int btnSubmit = 0x7f050041;
		public static final int year = 0x7f0500a6;
		public static final int month = 0x7f0500a3;
	    public static final int day = 0x7f0500a5;

		public static final int lv = 0x7f05004b;
		public static final int btnSearch = 0x7f05008a;

		public static final int ActionBarLeft = 0x7f0500e6;
		public static final int ActionBarRight = 0x7f0500ea;
		public static final int action_settings = 0x7f0500f8;
		public static final int arrow = 0x7f0500a8;
		public static final int btnAdd = 0x7f05008c;
		public static final int btnCallThePolice = 0x7f050046;
		public static final int btnCancel = 0x7f0500f7;
		public static final int btnChangePassword = 0x7f050075;
		public static final int btnFeedback = 0x7f0500d4;
		public static final int btnLawsAndRegulations = 0x7f050049;
		public static final int btnLogin = 0x7f05008f;
		public static final int btnLogout = 0x7f0500ee;
		public static final int btnMic = 0x7f050038;
		public static final int btnMyDriver = 0x7f050020;
		public static final int btnMyVehicle = 0x7f05001f;
		public static final int btnSetting = 0x7f0500d3;
		public static final int btnSettings = 0x7f0500ed;
		public static final int btnUserCenter = 0x7f0500d2;
		public static final int btnVersion = 0x7f0500d5;
		public static final int btn_lightbox_left = 0x7f05009c;
		public static final int btn_lightbox_right = 0x7f05009d;
		public static final int btn_sumbit = 0x7f050053;
		public static final int btn_verificationcode = 0x7f050051;
		public static final int btnroadconditions = 0x7f050045;
		public static final int btnweather = 0x7f050047;
		public static final int but_no = 0x7f05003d;
		public static final int but_update = 0x7f050081;
		public static final int but_yes = 0x7f05003e;
		public static final int content = 0x7f05004e;
		public static final int created = 0x7f05004d;
		public static final int date_top = 0x7f0500a2;
		public static final int editFN = 0x7f050089;
		public static final int editIdcard = 0x7f050088;
		public static final int editVehicleNo = 0x7f050095;
		public static final int editVehicleType = 0x7f050074;
		public static final int edit_username = 0x7f050050;
		public static final int edit_verificationcode = 0x7f050052;
		public static final int edt_content = 0x7f05003a;
		public static final int etContent = 0x7f0500f6;
		public static final int fullscreen_loading_indicator = 0x7f050098;
		public static final int header = 0x7f05004a;
		public static final int imagelukuang = 0x7f0500cf;
		public static final int imgBtnCamera = 0x7f050033;
		public static final int imgCamera = 0x7f050034;
		public static final int imgSpeak = 0x7f0500cd;
		public static final int img_ad = 0x7f050096;
		public static final int imgbtn_LM = 0x7f050037;
		public static final int imgplay = 0x7f050039;
		public static final int lightbox_body = 0x7f05009b;
		public static final int lightbox_title = 0x7f05009a;
		public static final int login_favorite = 0x7f050090;
		public static final int login_login = 0x7f05008d;
		public static final int publicDate = 0x7f05007f;
		public static final int record_dialog_img = 0x7f0500dd;
		public static final int record_dialog_txt = 0x7f0500de;
		public static final int road = 0x7f050009;
		public static final int spintype = 0x7f050031;
		public static final int table = 0x7f0500c5;
		public static final int textView1 = 0x7f050030;
		public static final int tipsTextView = 0x7f0500a0;
		public static final int txtContent = 0x7f0500d0;
		public static final int txtMsg = 0x7f050099;
		public static final int txtTemperature = 0x7f050059;
		public static final int txtTip = 0x7f05008b;
		public static final int txtWind = 0x7f05005a;
		public static final int txt_ad = 0x7f050097;
		public static final int txt_comment = 0x7f050055;
		public static final int txt_gohome = 0x7f050054;
		public static final int txt_license = 0x7f05003c;
		public static final int txtpublic = 0x7f05003b;
		public static final int txttitle = 0x7f0500ce;
		public static final int username = 0x7f050079;
		public static final int versionName = 0x7f05007e;
		public static final int webview = 0x7f050010;
	}

	public static final class layout {
		public static final int activity_about = 0x7f030000;
		public static final int activity_breaklaw = 0x7f030001;
		public static final int activity_breaklaw_detail = 0x7f030002;
		public static final int activity_broke = 0x7f030003;
		public static final int activity_broke_pubilc = 0x7f030004;
		public static final int activity_call_police = 0x7f030005;
		public static final int activity_feedback = 0x7f030006;
		public static final int activity_licensealert = 0x7f030007;
		public static final int activity_licensetxt = 0x7f030008;
		public static final int activity_login = 0x7f030009;
		public static final int activity_main = 0x7f03000a;
		public static final int activity_mybroke_list = 0x7f03000b;
		public static final int activity_news = 0x7f03000c;
		public static final int activity_news_event_detail = 0x7f03000d;
		public static final int activity_newsdetail = 0x7f03000e;
		public static final int activity_resetpassword = 0x7f03000f;
		public static final int activity_roadconditions = 0x7f030010;
		public static final int activity_setting = 0x7f030011;
		public static final int activity_show_pic_zoom = 0x7f030012;
		public static final int activity_splash = 0x7f030013;
		public static final int activity_user_center = 0x7f030014;
		public static final int activity_user_forget = 0x7f030015;
		public static final int activity_user_profile = 0x7f030016;
		public static final int activity_user_register = 0x7f030017;
		public static final int activity_versionupdate = 0x7f030018;
		public static final int activity_violate = 0x7f030019;
		public static final int activity_violate_driver = 0x7f03001a;
		public static final int activity_violate_login = 0x7f03001b;
		public static final int activity_violate_vehicle = 0x7f03001c;
		public static final int activity_weather = 0x7f03001d;
		public static final int ad_bar = 0x7f03001e;
		public static final int foot = 0x7f03001f;
		public static final int fullscreen_loading_indicator = 0x7f030020;
		public static final int lightbox = 0x7f030021;
		public static final int list_footer = 0x7f030022;
		public static final int listitem_breaklaw = 0x7f030023;
		public static final int listitem_broke = 0x7f030024;
		public static final int listitem_channel = 0x7f030025;
		public static final int listitem_driver_breaklaw = 0x7f030026;
		public static final int listitem_motor_breaklaw = 0x7f030027;
		public static final int listitem_news = 0x7f030028;
		public static final int listitem_user_favorite = 0x7f030029;
		public static final int mapinfowindow = 0x7f03002a;
		public static final int mapinfowindowbroke = 0x7f03002b;
		public static final int menu_main = 0x7f03002c;
		public static final int preference_datepicker = 0x7f03002d;
		public static final int pull_refresh = 0x7f03002e;
		public static final int record_dialog = 0x7f03002f;
		public static final int road_bar = 0x7f030030;
		public static final int simple_spinner_item = 0x7f030031;
		public static final int tab_bar = 0x7f030032;
		public static final int title = 0x7f030033;
		public static final int title_violate = 0x7f030034;
		public static final int view_feedback = 0x7f030035;
	}

	public static final class menu {
		public static final int broke = 0x7f0a0000;
		public static final int broke_pubilc = 0x7f0a0001;
		public static final int mybroke_list = 0x7f0a0002;
	}

	public static final class raw {
		public static final int gsjj = 0x7f040000;
		
		public static final int license = 0x7f040001;
		
	}

	public static final class string {

		public static final int news_event_title = 0x7f08001c;
        public static final int setting_title = 0x7f08001d;
        public static final int user_change_password_title = 0x7f08001e;
        public static final int about_title = 0x7f08001f;
		public static final int brokepublic_title = 0x7f080020;
		public static final int broke_title = 0x7f080021;
		public static final int license_title = 0x7f080022;
		public static final int user_register_title = 0x7f080023;
		public static final int user_center_title = 0x7f080024;
		public static final int user_login_title = 0x7f080026;
		public static final int user_forget_title = 0x7f080027;
		public static final int liense_txt_1 = 0x7f080028;
		public static final int liense_txt_2 = 0x7f080029;
		public static final int menu_settings = 0x7f080003;
		public static final int app_name = 0x7f080000;
		public static final int hello_world = 0x7f080002;
		public static final int app_exit = 0x7f080001;
		public static final int title_activity_main = 0x7f080004;
		public static final int news_title = 0x7f08001b;
		public static final int pull_refresh = 0x7f08000f;
		public static final int pull_update = 0x7f080010;
		public static final int list_no_data = 0x7f08001a;
		public static final int action_settings = 0x7f08002b;
		public static final int title_activity_broke_pubilc = 0x7f08002a;
		public static final int title_activity_broke = 0x7f08002c;
		public static final int title_activity_mybroke_list = 0x7f08002d;
		public static final int title_activity_login = 0x7f080005;
		public static final int text_adapter_exception = 0x7f080006;
		public static final int text_mp3_exception = 0x7f080007;
		public static final int text_data_loading = 0x7f080008;
		public static final int title_feedback = 0x7f080009;
		public static final int button_submit = 0x7f08000a;
		public static final int button_cancel = 0x7f08000b;
		public static final int ok = 0x7f08000c;
		public static final int feedback_success = 0x7f08000d;
		public static final int feedback_content_null = 0x7f08000e;
		public static final int violate_title = 0x7f080011;
		public static final int violate_vehicle_label_type = 0x7f080012;
		public static final int violate_vehicle_label_plate_no = 0x7f080013;
		public static final int violate_vehicle_edit_plate_no = 0x7f080014;
		public static final int violate_vehicle_label_vehicle_no = 0x7f080015;
		public static final int breaklaw_detail_title = 0x7f080016;
		public static final int violate_driver_label_name = 0x7f080017;
		public static final int violate_driver_label_idcard = 0x7f080018;
		public static final int violate_driver_label_FN = 0x7f080019;
		public static final int breaklaw_title = 0x7f080025;

	}

	public static final class style {

		public static final int DialogStyle = 0x7f090012;
        public static final int AppBaseTheme = 0x7f090000;

        /**
         *  Application theme.
         */
        public static final int AppTheme = 0x7f090001;
        public static final int label = 0x7f09000f;
		public static final int list_title = 0x7f090002;
		public static final int list_summary = 0x7f090003;
		public static final int list_label = 0x7f090004;
		public static final int list = 0x7f090005;
		public static final int news_list_content = 0x7f090014;
		public static final int AppManagerTab = 0x7f090017;
		public static final int home_list_title = 0x7f090016;
		
		public static final int settitle = 0x7f090032;
		public static final int labelTitle = 0x7f090034;
		public static final int userdefaultvalue = 0x7f090031;
		public static final int spinnerlabel = 0x7f090018;
		public static final int labelcontent = 0x7f090020;
		
		public static final int numbertext = 0x7f090022;
		public static final int number = 0x7f090021;
		public static final int payrecordmytext = 0x7f090024;
		public static final int mytext = 0x7f090023;
		
		public static final int splash_dwname_text = 0x7f09001b;
		public static final int splash_fwzc_text = 0x7f09001c;
		public static final int splash_fwzc_dadaoyixing = 0x7f09001e;
		public static final int splash_copyright_text = 0x7f09001d;
		
		public static final int activitynamelabel = 0x7f09001f;
		
		public static final int edittext_no_bg = 0x7f09000d;
		
		public static final int  check_box_lable = 0x7f090019;
		
		public static final int edittext_bottom = 0x7f09000c;

		public static final int button_bg = 0x7f090006;
		public static final int button_rectangle = 0x7f090007;
		public static final int button_login_white = 0x7f090008;
		public static final int button_user_register_getvcode = 0x7f090009;
		public static final int button_rectangle_big = 0x7f09000a;
		public static final int edittext = 0x7f09000b;
		public static final int editFont = 0x7f09000e;
		public static final int summary = 0x7f090010;
		public static final int user_register_label = 0x7f090011;
		public static final int dialog = 0x7f090013;
		public static final int top_right_text = 0x7f090015;
		public static final int check_box_lable960540 = 0x7f09001a;
		public static final int button_gps_text = 0x7f090025;
		public static final int button_login_text = 0x7f090026;
		public static final int button_logout_text = 0x7f090027;
		public static final int button_publicbroke_text = 0x7f090028;
		public static final int label_publicbroke_lefttext = 0x7f090029;
		public static final int label_popmap_titlecolor = 0x7f09002a;
		public static final int label_popmap_content = 0x7f09002b;
		public static final int label_newsdetail_text = 0x7f09002c;
		public static final int button_reg_yzmtext = 0x7f09002d;
		public static final int button_login_tel_text = 0x7f09002e;
		public static final int button_mypublic_text = 0x7f09002f;
		public static final int broke_listtime_text = 0x7f090030;
		public static final int value = 0x7f090033;
	}

	public static final class styleable {

		public static final int[] AdBar = {
			 0x7f010000
		 };

		  /**
		   * <p>This symbol is the offset where the {@link com.lanravex.onion.R.attr#location}
		   * attribute's value can be found in the {@link #AdBar} array.
		   */
		 public static final int AdBar_location = 0;

		  /**
		   * Attributes for the TabBar.
		   */
		 public static final int[] TabBar = {
		    0x7f010001
		  };

		  /**
		   * <p>This symbol is the offset where the {@link com.lanravex.onion.R.attr#page}
		   * attribute's value can be found in the {@link #TabBar} array.
		   */
		 public static final int TabBar_page = 0;
		 
			public static final int[] CircleImageView = {
				0x7f010002, 0x7f010003
			};

			/**
			 * <p>
			 * This symbol is the offset where the
			 * {@link com.lanravex.onion.R.attr#border_width} attribute's value can
			 * be found in the {@link #CircleImageView} array.
			 *
			 * @attr ref
			 *       com.lanravex.onion.R.styleable#CircleImageView_border_width
			 */
			public static final int CircleImageView_border_width = 0;

			/**
			 * <p>
			 * This symbol is the offset where the
			 * {@link com.lanravex.onion.R.attr#border_color} attribute's value can
			 * be found in the {@link #CircleImageView} array.
			 *
			 * @attr ref
			 *       com.lanravex.onion.R.styleable#CircleImageView_border_color
			 */
			public static final int CircleImageView_border_color = 1;
	}
}
