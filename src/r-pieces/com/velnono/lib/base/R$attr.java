/*
 * Holds int resource ids for custom view attributes: a circle flag and a radius, plus line colors,
 * line widths and text settings grouped under download and play names. R$styleable collects these
 * ids into arrays whose positions its index constants name.
 */
package com.velnono.lib.base;

public final class R$attr {
        public static final int circle = 2130903247;
        public static final int download_bg_line_color = 2130903376;
        public static final int download_bg_line_width = 2130903377;
        public static final int download_line_color = 2130903378;
        public static final int download_line_width = 2130903379;
        public static final int download_text_color = 2130903380;
        public static final int download_text_size = 2130903381;
        public static final int play_bg_line_color = 2130903901;
        public static final int play_bg_line_width = 2130903902;
        public static final int play_line_color = 2130903903;
        public static final int play_line_width = 2130903904;
        public static final int radius = 2130903926;
    }
