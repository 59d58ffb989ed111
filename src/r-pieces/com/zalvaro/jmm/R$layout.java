/*
 * Constant integer ids for the app's layout resources, grouped by name prefix (activity_, dialog_,
 * fragment_, item_, layout_ and a few others). Code reads them through R.layout, for example
 * R.layout.item_msg passed to LayoutInflater.inflate in MsgAdapter. Each value must equal the id
 * given to that layout in the compiled resources; a changed number makes inflate load a different
 * layout or throw Resources.NotFoundException.
 */
package com.zalvaro.jmm;

public final class R$layout {
    /**
     * Entries are listed in alphabetical order of name, and the values rise in that same order
     * down the list.
     */
    public static final int activity_about = 2131492892;
    public static final int activity_account_manager = 2131492893;
    public static final int activity_ademo = 2131492894;
    public static final int activity_bind_phone = 2131492895;
    public static final int activity_children_privite = 2131492896;
    public static final int activity_episode_num = 2131492897;
    public static final int activity_episode_num_histroy = 2131492898;
    public static final int activity_help_and_feedback = 2131492899;
    public static final int activity_invite = 2131492900;
    public static final int activity_invite_friend = 2131492901;
    public static final int activity_invite_list = 2131492902;
    public static final int activity_invite_share = 2131492903;
    public static final int activity_invite_share_page = 2131492904;
    public static final int activity_launch = 2131492905;
    public static final int activity_list_common = 2131492906;
    public static final int activity_list_common_white = 2131492907;
    public static final int activity_login = 2131492908;
    public static final int activity_main = 2131492909;
    public static final int activity_my_wallet = 2131492912;
    public static final int activity_order_manager = 2131492913;
    public static final int activity_play_episode = 2131492914;
    public static final int activity_player = 2131492915;
    public static final int activity_privacy_agreement = 2131492916;
    public static final int activity_recharge = 2131492917;
    public static final int activity_redemption_code = 2131492918;
    public static final int activity_scan = 2131492920;
    public static final int activity_search = 2131492921;
    public static final int activity_set = 2131492922;
    public static final int activity_user_agreement = 2131492923;
    public static final int activity_vip = 2131492924;
    public static final int activity_vip_agreement = 2131492925;
    public static final int activity_youth_convention = 2131492926;
    public static final int dialog_ad = 2131492949;
    public static final int dialog_agreement = 2131492950;
    public static final int dialog_episode_panel = 2131492951;
    public static final int dialog_invitation_code = 2131492952;
    public static final int dialog_loading = 2131492953;
    public static final int dialog_logoff = 2131492954;
    public static final int dialog_share = 2131492955;
    public static final int dialog_sure = 2131492956;
    public static final int dialog_updata = 2131492957;
    public static final int dialog_use_points = 2131492958;
    public static final int fragment_connection_fail = 2131492961;
    public static final int fragment_home = 2131492962;
    public static final int fragment_mine = 2131492964;
    public static final int fragment_mywatch = 2131492965;
    public static final int fragment_playlet = 2131492966;
    public static final int fragment_playlet_list = 2131492967;
    public static final int fragment_profile = 2131492969;
    public static final int fragment_recharge = 2131492970;
    public static final int fragment_recharge_points = 2131492971;
    public static final int fragment_recharge_vip = 2131492972;
    public static final int fragment_recommend = 2131492973;
    public static final int fragment_tg = 2131492975;
    public static final int fragment_theater = 2131492976;
    public static final int fragment_theater_home = 2131492977;
    public static final int fragment_theater_item = 2131492978;
    public static final int fragment_vip_num = 2131492979;
    public static final int fragment_vip_recharge = 2131492980;
    public static final int item_episode_panel_item = 2131492982;
    public static final int item_episode_panel_parent_item = 2131492983;
    public static final int item_episode_panel_title_item = 2131492984;
    /**
     * Inflated by EveryoneFavoriteAdapter; it must contain image, labels, title and favoriteCount
     * views, otherwise a holder field is null and binding throws NullPointerException.
     */
    public static final int item_everyone_favorite = 2131492985;
    /**
     * Inflated by FavoriteAdapter, whose holder looks up item_layout, image, corner, title,
     * labels, favoriteCount, desc and buttonDelete in it.
     */
    public static final int item_favorite = 2131492986;
    public static final int item_home_menu = 2131492987;
    public static final int item_home_player = 2131492988;
    /**
     * Inflated by InviteListAdapter; it needs avatar, title and time views, and title is where the
     * nickname goes.
     */
    public static final int item_invite_list = 2131492989;
    public static final int item_login_menu = 2131492990;
    public static final int item_mine_menu = 2131492991;
    /**
     * Inflated by MsgAdapter; it needs image, tv_title, content and time views, because a missing
     * one leaves a null field that binding then dereferences.
     */
    public static final int item_msg = 2131492992;
    public static final int item_my_watch_favorite = 2131492993;
    public static final int item_pay = 2131492994;
    public static final int item_player = 2131492995;
    public static final int item_playet_list_menu = 2131492996;
    public static final int item_playlet_item = 2131492997;
    public static final int item_recharge_menu = 2131492998;
    public static final int item_recharge_points = 2131492999;
    public static final int item_recharge_vip = 2131493000;
    public static final int item_recharge_vip_selected = 2131493001;
    public static final int item_search_hot = 2131493002;
    public static final int item_switch = 2131493003;
    public static final int item_theater_item = 2131493004;
    public static final int item_viewing_history = 2131493005;
    public static final int item_vip_history = 2131493006;
    public static final int item_vip_num = 2131493007;
    public static final int item_vip_time = 2131493008;
    public static final int layout_my_watch_data_error = 2131493178;
    public static final int layout_my_watch_no_data = 2131493179;
    public static final int layout_playlet_no_data = 2131493180;
    /**
     * rb_theater and title_layout fall outside the common prefixes and come last only because of
     * the alphabetical ordering.
     */
    public static final int rb_theater = 2131493247;
    public static final int title_layout = 2131493292;
}
