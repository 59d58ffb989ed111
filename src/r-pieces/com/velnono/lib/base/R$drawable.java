/*
 * Holds int resource ids for drawable resources, mostly backgrounds and shapes, so code refers to
 * them by id rather than by file.
 */
package com.velnono.lib.base;

public final class R$drawable {
        public static final int bg_dialog_fragment_bg = 2131165279;
        public static final int empty_pic_data = 2131165310;
        public static final int icon_no_net = 2131165445;
        public static final int loading_bg = 2131165686;
        public static final int shape_btn_blue_bg = 2131165745;
        public static final int shape_round_blue = 2131165754;
        public static final int shape_toast_bg = 2131165758;
    }
