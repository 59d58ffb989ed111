/*
 * Holds int resource ids for the animation resources, one compile-time constant per animation, for
 * code that loads them by id.
 */
package com.velnono.lib.base;

public final class R$anim {
        public static final int anim_bottom_top_in = 2130771980;
        public static final int anim_bottom_top_out = 2130771981;
        public static final int anim_go_bottom = 2130771982;
        public static final int anim_in = 2130771983;
        public static final int rotate_anim_square_down = 2130772048;
        public static final int rotate_anim_square_up = 2130772049;
    }
