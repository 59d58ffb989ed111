/*
 * Groups attribute ids from R$attr into arrays, one per styleable: RoundImageView, download and
 * play. Each index constant gives the position of one attribute in its array, the same position
 * used when reading values from a TypedArray obtained with that array.
 */
package com.velnono.lib.base;

public final class R$styleable {
        public static final int[] RoundImageView = new int[]{R$attr.circle, R$attr.radius};
        /**
         * Indices follow array order: circle is at 0 and radius at 1.
         */
        public static final int RoundImageView_circle = 0;
        public static final int RoundImageView_radius = 1;
        public static final int[] download = new int[]{R$attr.download_bg_line_color, R$attr.download_bg_line_width,
				 R$attr.download_line_color, R$attr.download_line_width,
				 R$attr.download_text_color, R$attr.download_text_size};
        /**
         * Six entries run from 0 to 5; reordering the download array shifts every index below.
         */
        public static final int download_download_bg_line_color = 0;
        public static final int download_download_bg_line_width = 1;
        public static final int download_download_line_color = 2;
        public static final int download_download_line_width = 3;
        public static final int download_download_text_color = 4;
        public static final int download_download_text_size = 5;
        public static final int[] play = new int[]{R$attr.play_bg_line_color, R$attr.play_bg_line_width, R$attr.play_line_color,
				 R$attr.play_line_width};
        /**
         * The four play indices, 0 to 3, match the order of the play array above.
         */
        public static final int play_play_bg_line_color = 0;
        public static final int play_play_bg_line_width = 1;
        public static final int play_play_line_color = 2;
        public static final int play_play_line_width = 3;
    }
