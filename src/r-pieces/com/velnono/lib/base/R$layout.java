/*
 * Holds int resource ids for layout files: root layouts for activities and fragments, toolbars, a
 * dialog, a toast view and state views.
 */
package com.velnono.lib.base;

public final class R$layout {
        public static final int activity_root = 2131492919;
        public static final int common_toolbar = 2131492931;
        public static final int common_toolbar_leftbtn = 2131492932;
        public static final int fragment_root = 2131492974;
        public static final int loginout_dialog = 2131493183;
        /**
         * Each of the four stub_ layouts has a view_ layout with the same suffix below: init
         * loading, net error, no data and trans loading.
         */
        public static final int stub_init_loading = 2131493273;
        public static final int stub_net_error = 2131493274;
        public static final int stub_no_data = 2131493275;
        public static final int stub_trans_loading = 2131493276;
        public static final int view_init_loading = 2131493306;
        public static final int view_net_error = 2131493307;
        public static final int view_no_data = 2131493308;
        public static final int view_toast = 2131493309;
        public static final int view_trans_loading = 2131493310;
    }
