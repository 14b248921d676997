package com.cynotor.zhibaiwei;

/**
 * Maps each name used for views and other items in the app's resources to its integer resource ID.
 * Every value has the Android layout 0xPPTTEEEE: package byte 0x7F, type byte 0x08, then a 16-bit
 * entry index. For example, disabled = 2131230720 = 0x7F080000 is entry 0, and action_settings =
 * 2131231190 = 0x7F0801D6 is entry 470. The values must match the resource table packaged with the
 * app. If one is changed by hand, a lookup such as findViewById gets a different view or null.
 * Because each field is static final and initialised with a constant, Java copies the number into
 * every class that reads it, so a class built against an older value keeps that value until it is
 * rebuilt. For the same reason these fields can serve as switch case labels, and two names with
 * equal values in one switch would not compile.
 */
public final class R$id {

    /**
     * Differs from button1 only by case, yet the two are separate IDs (2131230827 and 2131230798).
     * A wrong capital still compiles and quietly targets the other view.
     */
    public final static int Button1 = 2131230827;
    public final static int SMSpassword = 2131230814;
    public final static int SMSpassword4 = 2131230949;
    public final static int access_particular = 2131231052;
    public final static int access_set = 2131231051;
    /**
     * Highest value in the class, entry 0x1D6 = 470. The 471 constants here span entries 0 through
     * 470, so the range is fully used.
     */
    public final static int action_settings = 2131231190;
    public final static int actionbarLayout = 2131231159;
    public final static int atDescTextView = 2131231171;
    public final static int atLayout = 2131231166;
    public final static int atTextView = 2131231170;
    public final static int auto_focus = 2131230729;
    public final static int back = 2131230744;
    public final static int backImageView = 2131231173;
    public final static int bmapView = 2131230802;
    public final static int body = 2131231116;
    public final static int both = 2131230723;
    public final static int btn_add = 2131231114;
    public final static int btn_cancel = 2131231157;
    public final static int btn_cancel_scan = 2131230989;
    public final static int btn_crop = 2131231158;
    public final static int btn_empty = 2131230959;
    public final static int btn_images = 2131230969;
    public final static int btn_pay = 2131231145;
    public final static int btn_push = 2131230970;
    public final static int btn_quit_login = 2131230976;
    public final static int btn_sub = 2131231113;
    public final static int btn_title1 = 2131231000;
    public final static int btn_title2 = 2131231017;
    public final static int btn_title3 = 2131231036;
    public final static int button = 2131230829;
    public final static int button1 = 2131230798;
    public final static int button2 = 2131231107;
    public final static int call_pop_call = 2131231132;
    public final static int call_pop_cancel = 2131231131;
    public final static int call_pop_confirm = 2131231136;
    public final static int call_pop_text = 2131231130;
    public final static int camera_pop_cancel = 2131231133;
    public final static int camera_pop_photo = 2131231075;
    public final static int camera_pop_picture = 2131231135;
    public final static int checkedImageView = 2131231178;
    public final static int child_tv_body = 2131231062;
    public final static int child_tv_title = 2131231061;
    public final static int circleImageView1 = 2131231117;
    public final static int closeImageView = 2131231163;
    public final static int code_button = 2131230824;
    public final static int commend_distance = 2131231019;
    public final static int commend_good_reputation = 2131231025;
    public final static int commend_sales_volume = 2131231022;
    public final static int currentPrice = 2131230932;
    public final static int current_city = 2131230755;
    /**
     * An ID is only an int and need not belong to a view. Code that compares a value against
     * decode, quit or restart_preview relies only on it differing from the other values it is
     * compared with.
     */
    public final static int decode = 2131230730;
    public final static int decode_failed = 2131230731;
    public final static int decode_succeeded = 2131230732;
    public final static int delete = 2131230761;
    /**
     * Lowest value, entry 0. disabled, pullFromStart, pullFromEnd, both, manualOnly,
     * pullDownFromTop, pullUpFromBottom, rotate and flip hold entries 0 to 8. Nothing in the int
     * type marks what kind of item an ID belongs to, so any of these compiles wherever a resource
     * ID is accepted.
     */
    public final static int disabled = 2131230720;
    public final static int divider = 2131231164;
    public final static int dotLayout = 2131231122;
    public final static int editText = 2131230828;
    public final static int editText1 = 2131230760;
    public final static int encode_failed = 2131230733;
    public final static int encode_succeeded = 2131230734;
    public final static int et_address = 2131230751;
    public final static int et_code = 2131230950;
    public final static int et_house_number = 2131230752;
    public final static int et_money = 2131230823;
    public final static int et_name = 2131230747;
    public final static int et_phone = 2131230753;
    public final static int et_search = 2131230801;
    public final static int ev_name = 2131230771;
    public final static int ev_phone = 2131230775;
    public final static int ev_show_order = 2131231045;
    public final static int ev_show_product = 2131230995;
    public final static int expandablelistview = 2131230800;
    public final static int false_star1 = 2131230980;
    public final static int false_star2 = 2131230981;
    public final static int false_star3 = 2131230982;
    public final static int false_star4 = 2131230983;
    public final static int false_star5 = 2131230984;
    public final static int favorable = 2131230892;
    public final static int feed_back_view_ed_number = 2131230787;
    public final static int feed_back_view_ed_text = 2131230788;
    public final static int feed_back_view_iv_type = 2131230786;
    public final static int feed_back_view_rl_type = 2131230784;
    public final static int feed_back_view_tv_commit = 2131230789;
    public final static int feed_back_view_tv_type = 2131230785;
    public final static int fl_inner = 2131231149;
    public final static int flip = 2131230728;
    public final static int forgetpassword = 2131230813;
    public final static int fragment_container = 2131230815;
    /**
     * Differs from gridview only by case (2131231175 against 2131230741). Each must be used with
     * the layout that declares it.
     */
    public final static int gridView = 2131231175;
    public final static int gridview = 2131230741;
    public final static int group_img = 2131231064;
    public final static int group_list_item_text = 2131230991;
    public final static int group_tv = 2131231063;
    public final static int hScrollView = 2131231168;
    public final static int imageRemoveBtn = 2131231172;
    public final static int imageView = 2131231091;
    public final static int imageView1 = 2131230875;
    public final static int imageView2 = 2131230770;
    public final static int imageView3 = 2131230841;
    public final static int imagesLinearLayout = 2131231169;
    public final static int img1 = 2131231065;
    public final static int img_add = 2131230936;
    public final static int img_attention = 2131230840;
    public final static int img_back_address = 2131230879;
    public final static int img_call = 2131230858;
    public final static int img_checked = 2131231111;
    public final static int img_collect = 2131230930;
    public final static int img_commend_distance = 2131231020;
    public final static int img_commend_good_reputation = 2131231026;
    public final static int img_commend_sales_volume = 2131231023;
    public final static int img_delete = 2131230964;
    public final static int img_delete_house_number = 2131230774;
    public final static int img_delete_name = 2131230772;
    public final static int img_delete_phone = 2131230776;
    public final static int img_details_large = 2131230915;
    public final static int img_ico = 2131231092;
    public final static int img_left = 2131230997;
    public final static int img_lock = 2131230925;
    public final static int img_membership_card = 2131230898;
    public final static int img_nearby_distance = 2131231002;
    public final static int img_nearby_good_reputation = 2131231008;
    public final static int img_nearby_sales_volume = 2131231005;
    public final static int img_need_invoice = 2131230886;
    public final static int img_pay_weixin = 2131230908;
    public final static int img_phone = 2131230922;
    public final static int img_right = 2131230998;
    public final static int img_scan = 2131230953;
    public final static int img_sex = 2131230918;
    public final static int img_share = 2131230928;
    public final static int img_shop_logo = 2131230835;
    public final static int img_show_lock = 2131230927;
    public final static int img_show_person = 2131230911;
    public final static int img_shrink = 2131230759;
    public final static int img_signature = 2131230913;
    public final static int img_sub = 2131230934;
    public final static int img_succeed = 2131230985;
    public final static int img_type = 2131231072;
    public final static int img_upload = 2131230821;
    public final static int img_zfb = 2131230904;
    public final static int indicator = 2131231154;
    public final static int ing_2 = 2131230896;
    public final static int it_navigation = 2131231067;
    public final static int iv = 2131230797;
    public final static int launch_product_query = 2131230735;
    public final static int layout1 = 2131230805;
    public final static int layout2 = 2131230808;
    public final static int layout3 = 2131230943;
    public final static int layout_end = 2131231096;
    public final static int layout_evaluate = 2131230837;
    public final static int layout_grade = 2131231086;
    public final static int layout_has_address = 2131230767;
    public final static int layout_history_hot = 2131230957;
    public final static int layout_message = 2131231059;
    public final static int layout_no_address = 2131230769;
    /**
     * layout_product0 to layout_product8 currently hold consecutive values 2131230849 to
     * 2131230857. Reaching one by adding an index to layout_product0 works only while no other ID
     * falls between them. tv_state1 to tv_state4 show numbered names that are not consecutive.
     */
    public final static int layout_product0 = 2131230849;
    public final static int layout_product1 = 2131230850;
    public final static int layout_product2 = 2131230851;
    public final static int layout_product3 = 2131230852;
    public final static int layout_product4 = 2131230853;
    public final static int layout_product5 = 2131230854;
    public final static int layout_product6 = 2131230855;
    public final static int layout_product7 = 2131230856;
    public final static int layout_product8 = 2131230857;
    public final static int layout_search = 2131230965;
    public final static int layout_show_opinion = 2131230790;
    public final static int layout_show_product = 2131231140;
    public final static int layout_state = 2131230859;
    public final static int layout_third_party = 2131230900;
    public final static int linearLayout1 = 2131230890;
    public final static int listView1 = 2131230768;
    public final static int listView2 = 2131230763;
    public final static int listview_message = 2131230822;
    public final static int ll_address = 2131230874;
    public final static int ll_already_logged = 2131231047;
    public final static int ll_background = 2131230992;
    public final static int ll_card = 2131230894;
    public final static int ll_choose_product = 2131230960;
    public final static int ll_commodity_favorable = 2131230870;
    public final static int ll_default_address = 2131231073;
    public final static int ll_delivery_time = 2131230881;
    public final static int ll_delivery_way = 2131230883;
    public final static int ll_help = 2131231058;
    public final static int ll_membership_card = 2131230899;
    public final static int ll_navigation = 2131231037;
    public final static int ll_need_invoice = 2131230885;
    public final static int ll_not_logged = 2131231053;
    public final static int ll_opinion = 2131231057;
    public final static int ll_phone = 2131230843;
    public final static int ll_product_detail = 2131230940;
    public final static int ll_share = 2131231056;
    public final static int ll_shopping_cart = 2131230764;
    public final static int ll_show_attribute = 2131230937;
    public final static int ll_show_fristpage_nearby_shop = 2131231010;
    public final static int ll_show_history = 2131230956;
    public final static int ll_show_nearby_loading = 2131231011;
    public final static int ll_show_product = 2131230966;
    public final static int ll_show_product1 = 2131230968;
    public final static int ll_show_recommend_loading = 2131231028;
    public final static int ll_show_search = 2131230955;
    public final static int ll_show_store = 2131230817;
    public final static int ll_state_bottom = 2131230873;
    public final static int ll_yidu = 2131230944;
    public final static int loadingIv = 2131231147;
    public final static int loginButton1 = 2131230812;
    public final static int loginButton2 = 2131230977;
    public final static int loginButton3 = 2131230951;
    public final static int loginButton4 = 2131230948;
    public final static int loginTv = 2131230806;
    public final static int logoImageView = 2131231176;
    public final static int lv_city = 2131230756;
    public final static int lv_class = 2131230762;
    public final static int lv_commodity = 2131230962;
    public final static int lv_delivery_time = 2131231137;
    public final static int lv_history = 2131230958;
    public final static int lv_letter = 2131230757;
    public final static int lv_shop = 2131230961;
    public final static int lv_show = 2131230967;
    public final static int mainRelLayout = 2131231160;
    public final static int manualOnly = 2131230724;
    public final static int membership_card_pay = 2131230895;
    public final static int nameTextView = 2131231177;
    public final static int nearby_btn_distance = 2131231001;
    public final static int nearby_good_reputation = 2131231007;
    public final static int nearby_sales_volume = 2131231004;
    /**
     * nearby_shop1 to nearby_shop4 (2131231012 to 2131231015) and recommend_shop1 to
     * recommend_shop6 (2131231029 to 2131231034) are separate runs with unrelated bases. Index
     * arithmetic from one run gives no valid ID in the other.
     */
    public final static int nearby_shop1 = 2131231012;
    public final static int nearby_shop2 = 2131231013;
    public final static int nearby_shop3 = 2131231014;
    public final static int nearby_shop4 = 2131231015;
    public final static int number = 2131230935;
    public final static int okImageView = 2131231174;
    public final static int opinion_demand = 2131230795;
    public final static int opinion_else = 2131230796;
    public final static int opinion_flow = 2131230793;
    public final static int opinion_function = 2131230791;
    public final static int opinion_interface = 2131230794;
    public final static int opinion_operation = 2131230792;
    public final static int order_view_product_gv = 2131231126;
    public final static int order_view_tv_order_price = 2131231127;
    public final static int order_view_tv_order_product_total = 2131231128;
    public final static int order_view_tv_order_state = 2131231129;
    public final static int order_view_tv_store_name = 2131231125;
    public final static int originalPrice = 2131230933;
    public final static int password = 2131230810;
    public final static int passwordcode = 2131230825;
    public final static int preview_view = 2131230987;
    public final static int protocolButton = 2131230947;
    public final static int pullDownFromTop = 2131230725;
    public final static int pullFromEnd = 2131230722;
    public final static int pullFromStart = 2131230721;
    public final static int pullUpFromBottom = 2131230726;
    public final static int pull_refresh_list = 2131231189;
    public final static int pull_refresh_scrollview = 2131230830;
    public final static int pull_to_refresh_image = 2131231150;
    public final static int pull_to_refresh_progress = 2131231151;
    public final static int pull_to_refresh_sub_text = 2131231153;
    public final static int pull_to_refresh_text = 2131231152;
    public final static int quit = 2131230736;
    public final static int radio0 = 2131230749;
    public final static int radio1 = 2131230750;
    public final static int radio2 = 2131230819;
    public final static int radio3 = 2131230820;
    public final static int radioGroup1 = 2131230748;
    public final static int radioGroup2 = 2131231018;
    public final static int radio_all = 2131231039;
    public final static int radio_finish = 2131231043;
    public final static int radio_pay = 2131231040;
    public final static int radio_product = 2131230994;
    public final static int radio_receiving = 2131231042;
    public final static int radio_shipment = 2131231041;
    public final static int radio_shop = 2131230993;
    public final static int ratingBar1 = 2131230838;
    public final static int recommend_shop1 = 2131231029;
    public final static int recommend_shop2 = 2131231030;
    public final static int recommend_shop3 = 2131231031;
    public final static int recommend_shop4 = 2131231032;
    public final static int recommend_shop5 = 2131231033;
    public final static int recommend_shop6 = 2131231034;
    public final static int refresh_body = 2131231155;
    public final static int refresh_text = 2131231156;
    public final static int registerTv = 2131230807;
    public final static int restart_preview = 2131230737;
    public final static int return_scan_result = 2131230738;
    public final static int rg_gender = 2131230773;
    public final static int rg_pay_way = 2131230880;
    public final static int rl_about = 2131230973;
    public final static int rl_cache_capacity = 2131230971;
    public final static int rl_detail = 2131231146;
    public final static int rl_img = 2131231083;
    public final static int rl_location = 2131230804;
    public final static int rl_lock = 2131230924;
    public final static int rl_phone = 2131230921;
    public final static int rl_scan = 2131230952;
    public final static int rl_sex = 2131230917;
    public final static int rl_shop_background = 2131230833;
    public final static int rl_shop_logo = 2131230834;
    public final static int rl_shoping_card = 2131231143;
    public final static int rl_show_person = 2131230909;
    public final static int rl_signature = 2131230912;
    public final static int rl_update_versions = 2131230974;
    public final static int rotate = 2131230727;
    public final static int sales_volume = 2131231093;
    /**
     * Differs from scrollview only by case and number (2131230783 against 2131230743). The two are
     * not interchangeable.
     */
    public final static int scrollView1 = 2131230783;
    public final static int scrollview = 2131230743;
    public final static int search_book_contents_failed = 2131230739;
    public final static int search_book_contents_succeeded = 2131230740;
    public final static int setpassword = 2131230941;
    public final static int share_cancel = 2131231142;
    public final static int share_gridView = 2131231141;
    public final static int show_all_indent = 2131231044;
    public final static int show_pproduct = 2131230868;
    public final static int show_store = 2131230818;
    public final static int showpasswordbutton = 2131230811;
    public final static int slideShowView1 = 2131230847;
    public final static int ss_show_search = 2131230954;
    public final static int store_name = 2131230758;
    public final static int sum = 2131230891;
    public final static int textCounterTextView = 2131231167;
    public final static int textEditText = 2131231165;
    public final static int textView = 2131231074;
    public final static int textView1 = 2131230799;
    public final static int textView2 = 2131230903;
    public final static int textView3 = 2131230746;
    public final static int textView4 = 2131231112;
    public final static int textbook = 2131230946;
    public final static int titleEditText = 2131231162;
    public final static int titleLayout = 2131231161;
    /**
     * true_star1 to true_star5 hold 2131230778 to 2131230782, and false_star1 to false_star5 hold
     * 2131230980 to 2131230984. The gap between the runs is 202, not a fixed relation, so pair a
     * true_star with its false_star by name rather than by offset.
     */
    public final static int true_star1 = 2131230778;
    public final static int true_star2 = 2131230779;
    public final static int true_star3 = 2131230780;
    public final static int true_star4 = 2131230781;
    public final static int true_star5 = 2131230782;
    public final static int tv1 = 2131231066;
    public final static int tv_2 = 2131230897;
    public final static int tv_Animation = 2131230765;
    public final static int tv_address = 2131230866;
    public final static int tv_appointment_time = 2131230863;
    public final static int tv_attribute = 2131231179;
    public final static int tv_cache_capacity = 2131230972;
    public final static int tv_cancel = 2131231138;
    public final static int tv_cardNumber = 2131231077;
    public final static int tv_card_sum = 2131230826;
    public final static int tv_city = 2131230803;
    public final static int tv_classify = 2131230832;
    public final static int tv_commend_distance = 2131231021;
    public final static int tv_commend_good_reputation = 2131231027;
    public final static int tv_commend_sales_volume = 2131231024;
    public final static int tv_comment_number = 2131230839;
    public final static int tv_commodity = 2131231108;
    public final static int tv_commodity_favorable = 2131230871;
    public final static int tv_commodity_money = 2131230869;
    public final static int tv_commodity_name = 2131231081;
    public final static int tv_commodity_number = 2131231082;
    public final static int tv_content = 2131231071;
    public final static int tv_count = 2131231109;
    public final static int tv_delete = 2131230777;
    public final static int tv_delivery_time = 2131230882;
    public final static int tv_delivery_way = 2131230884;
    public final static int tv_detail = 2131230878;
    public final static int tv_distance = 2131231088;
    public final static int tv_district = 2131231076;
    public final static int tv_favorable = 2131230888;
    public final static int tv_freight = 2131230889;
    public final static int tv_gender = 2131230877;
    public final static int tv_hot1 = 2131231068;
    public final static int tv_hot2 = 2131231118;
    public final static int tv_hot3 = 2131231119;
    public final static int tv_hot4 = 2131231120;
    public final static int tv_integral = 2131231079;
    public final static int tv_into_shop = 2131231090;
    public final static int tv_location = 2131231038;
    public final static int tv_lock = 2131230926;
    public final static int tv_menu = 2131231080;
    public final static int tv_message = 2131231060;
    public final static int tv_money = 2131230887;
    public final static int tv_name = 2131230876;
    public final static int tv_nearby_distance = 2131231003;
    public final static int tv_nearby_good_reputation = 2131231009;
    public final static int tv_nearby_sales_volume = 2131231006;
    public final static int tv_newly_increased = 2131230766;
    public final static int tv_num = 2131231084;
    public final static int tv_number = 2131231085;
    public final static int tv_order_reference = 2131230861;
    public final static int tv_order_remark = 2131230867;
    public final static int tv_order_time = 2131230862;
    public final static int tv_original_cost = 2131231110;
    public final static int tv_other_login = 2131230978;
    public final static int tv_payment = 2131230864;
    public final static int tv_phone = 2131230865;
    public final static int tv_price = 2131231078;
    public final static int tv_privilege = 2131230845;
    public final static int tv_product_money = 2131231094;
    public final static int tv_product_name = 2131230931;
    public final static int tv_product_number = 2131231089;
    public final static int tv_product_sum = 2131231095;
    public final static int tv_progress_dialog = 2131231148;
    public final static int tv_repertory = 2131230939;
    public final static int tv_save_address = 2131230745;
    public final static int tv_scan = 2131230831;
    public final static int tv_scoreLevel = 2131230979;
    public final static int tv_search = 2131230963;
    public final static int tv_send_money = 2131230872;
    public final static int tv_send_time = 2131230844;
    public final static int tv_send_way = 2131230846;
    public final static int tv_sex = 2131230919;
    public final static int tv_shop_address = 2131230842;
    public final static int tv_shop_name = 2131230836;
    public final static int tv_shop_name1 = 2131231115;
    public final static int tv_shoping_card_nub = 2131231144;
    public final static int tv_shoping_cart = 2131231139;
    public final static int tv_show_all_commodity = 2131230848;
    public final static int tv_show_favorable = 2131231087;
    public final static int tv_show_person = 2131230910;
    public final static int tv_show_phone = 2131230923;
    public final static int tv_show_sex = 2131230920;
    public final static int tv_show_signature = 2131230916;
    public final static int tv_signature = 2131230914;
    public final static int tv_standard = 2131230938;
    public final static int tv_state = 2131230860;
    /**
     * Numbered names are not numbered values. tv_state1 = 2131231099 and tv_state2 = 2131231101,
     * because tv_time1 = 2131231100 sits between them. Adding 1 to tv_state1 therefore yields
     * tv_time1.
     */
    public final static int tv_state1 = 2131231099;
    public final static int tv_state2 = 2131231101;
    public final static int tv_state3 = 2131231103;
    public final static int tv_state4 = 2131231105;
    public final static int tv_succeed = 2131230986;
    public final static int tv_sum = 2131230893;
    public final static int tv_sum_money = 2131231097;
    public final static int tv_sum_number = 2131231098;
    public final static int tv_sum_sub_card = 2131230901;
    public final static int tv_time = 2131231070;
    public final static int tv_time1 = 2131231100;
    public final static int tv_time2 = 2131231102;
    public final static int tv_time3 = 2131231104;
    public final static int tv_time4 = 2131231106;
    public final static int tv_title = 2131231069;
    public final static int tv_title1 = 2131230999;
    public final static int tv_title2 = 2131231016;
    public final static int tv_title3 = 2131231035;
    public final static int tv_titleName = 2131231046;
    public final static int tv_update_versions = 2131230975;
    public final static int tv_weixin = 2131230907;
    public final static int txtResult = 2131230990;
    public final static int user_center_photo = 2131231054;
    public final static int user_center_view_camera = 2131231134;
    public final static int user_center_view_name = 2131231055;
    public final static int user_center_view_photo = 2131231048;
    public final static int user_name = 2131231049;
    public final static int user_phone = 2131231050;
    public final static int username = 2131230809;
    public final static int v_dot1 = 2131231123;
    public final static int v_dot2 = 2131231124;
    public final static int view = 2131230816;
    public final static int viewPager = 2131231121;
    public final static int viewPager_classify = 2131230996;
    public final static int viewfinder_view = 2131230988;
    public final static int vp_productImage = 2131230929;
    /**
     * Differs from webview only by case and suffix (2131230754 against 2131230742). A view found
     * with one will not be found with the other.
     */
    public final static int webView1 = 2131230754;
    public final static int webview = 2131230742;
    public final static int weixin = 2131230906;
    /**
     * The fields are listed by name, but their values follow a different order. The footer runs
     * content 2131231180, progressbar 2131231181, hint 2131231182. The header runs content
     * 2131231183, text 2131231184, hint 2131231185, time 2131231186, arrow 2131231187, progressbar
     * 2131231188. Position in this list says nothing about an ID's value.
     */
    public final static int xlistview_footer_content = 2131231180;
    public final static int xlistview_footer_hint_textview = 2131231182;
    public final static int xlistview_footer_progressbar = 2131231181;
    public final static int xlistview_header_arrow = 2131231187;
    public final static int xlistview_header_content = 2131231183;
    public final static int xlistview_header_hint_textview = 2131231185;
    public final static int xlistview_header_progressbar = 2131231188;
    public final static int xlistview_header_text = 2131231184;
    public final static int xlistview_header_time = 2131231186;
    public final static int yaoqingcode = 2131230942;
    public final static int yidu = 2131230945;
    public final static int zfy_pay = 2131230902;
    public final static int zfy_weixin = 2131230905;
}
