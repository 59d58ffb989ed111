/*
 * Constant integer ids for the app's mipmap images. These cover the launcher icons (ic_launcher
 * with its foreground and round variants), bg_ backgrounds, two bt_mine_ entries, and icon_ images
 * whose second word names an area such as home, mine, invite, login, player, search, theater or
 * vip. Each value must match the compiled resources, and the ids go wherever an image resource id
 * is expected, such as ImageView.setImageResource or Glide's load with an integer.
 */
package com.zalvaro.jmm;

public final class R$mipmap {
    /**
     * All entries are sorted alphabetically by name, and the values rise in the same order.
     */
    public static final int bg_invite = 2131623936;
    public static final int bg_invite_content = 2131623937;
    public static final int bg_invite_share = 2131623938;
    public static final int bg_update_top = 2131623939;
    public static final int bg_vip_info = 2131623940;
    public static final int bg_vip_info_yellow = 2131623941;
    /**
     * Several images come in pairs, a base name and the same name ending in _on, such as
     * bg_vip_num_select with bg_vip_num_select_on; renaming one side of a pair does not rename the
     * other.
     */
    public static final int bg_vip_num_select = 2131623942;
    public static final int bg_vip_num_select_on = 2131623943;
    public static final int bg_vip_time_select = 2131623944;
    public static final int bg_vip_time_select_on = 2131623945;
    public static final int bg_vip_top = 2131623946;
    public static final int bt_mine_money = 2131623947;
    public static final int bt_mine_vip = 2131623948;
    /**
     * ic_launcher, ic_launcher_foreground and ic_launcher_round are three separate ids, so each
     * variant is replaced on its own.
     */
    public static final int ic_launcher = 2131623949;
    public static final int ic_launcher_foreground = 2131623950;
    public static final int ic_launcher_round = 2131623951;
    public static final int icon_add_user = 2131623952;
    public static final int icon_back_white = 2131623953;
    public static final int icon_buy_more_vip = 2131623954;
    public static final int icon_buy_points = 2131623955;
    public static final int icon_buy_vip = 2131623956;
    public static final int icon_close = 2131623957;
    public static final int icon_favorite_nonet = 2131623959;
    public static final int icon_forward = 2131623960;
    public static final int icon_home_check = 2131623961;
    public static final int icon_home_check_on = 2131623962;
    public static final int icon_home_out = 2131623963;
    public static final int icon_home_search = 2131623964;
    public static final int icon_invite_copy = 2131623965;
    public static final int icon_invite_down = 2131623966;
    public static final int icon_invite_friend = 2131623967;
    public static final int icon_invite_input = 2131623968;
    public static final int icon_invite_input_on = 2131623969;
    public static final int icon_invite_people = 2131623970;
    public static final int icon_invite_wx = 2131623971;
    public static final int icon_loading = 2131623972;
    public static final int icon_login_down = 2131623973;
    public static final int icon_login_wchat = 2131623974;
    public static final int icon_look = 2131623975;
    public static final int icon_look_yellow = 2131623976;
    public static final int icon_mine_about = 2131623977;
    public static final int icon_mine_help = 2131623978;
    public static final int icon_mine_invite = 2131623979;
    public static final int icon_mine_look = 2131623980;
    public static final int icon_mine_look_on = 2131623981;
    public static final int icon_mine_money_history = 2131623982;
    public static final int icon_mine_msg = 2131623983;
    public static final int icon_mine_right = 2131623984;
    public static final int icon_mine_right_white = 2131623985;
    public static final int icon_mine_scan = 2131623986;
    public static final int icon_mine_service = 2131623987;
    public static final int icon_mine_set = 2131623988;
    public static final int icon_mine_view_history = 2131623989;
    public static final int icon_mine_vip_type = 2131623990;
    public static final int icon_mine_viptxt = 2131623991;
    public static final int icon_panel_sound = 2131623992;
    public static final int icon_play = 2131623993;
    public static final int icon_player_advert = 2131623994;
    public static final int icon_player_collect = 2131623995;
    public static final int icon_player_collect_on = 2131623996;
    public static final int icon_player_episode = 2131623997;
    public static final int icon_player_right = 2131623998;
    public static final int icon_player_share = 2131623999;
    public static final int icon_player_up = 2131624000;
    public static final int icon_poins = 2131624001;
    public static final int icon_search_hot = 2131624002;
    /**
     * Alphabetical listing puts _one, _three and _two in that order, so the values follow the name
     * spelling and not the number words.
     */
    public static final int icon_search_hot_one = 2131624003;
    public static final int icon_search_hot_three = 2131624004;
    public static final int icon_search_hot_two = 2131624005;
    public static final int icon_search_no_data = 2131624006;
    public static final int icon_theater_item_episodes = 2131624007;
    public static final int icon_theater_item_episodes_on = 2131624008;
    public static final int icon_theater_item_player = 2131624009;
    public static final int icon_theater_search = 2131624010;
    public static final int icon_vip = 2131624011;
    public static final int icon_vip_alipay = 2131624012;
    public static final int icon_vip_default = 2131624013;
    public static final int icon_vip_num_grey = 2131624014;
    public static final int icon_vip_num_top = 2131624015;
    public static final int icon_vip_num_yellow = 2131624016;
    public static final int icon_vip_pay_select = 2131624017;
    public static final int icon_vip_pay_select_on = 2131624018;
    /**
     * The same ordering applies here: privilege_one, privilege_three and privilege_two rise in
     * value in that order.
     */
    public static final int icon_vip_privilege_one = 2131624019;
    public static final int icon_vip_privilege_three = 2131624020;
    public static final int icon_vip_privilege_two = 2131624021;
    public static final int icon_vip_redline = 2131624022;
    public static final int icon_vip_right = 2131624023;
    public static final int icon_vip_right_black = 2131624024;
    public static final int icon_vip_time_top = 2131624025;
    public static final int icon_vip_wchatpay = 2131624026;
}
