package com.velnono.lib.base;

/**
 * Holds the int resource id of the one mipmap resource, icon_download.
 */
public final class R$mipmap {
        public static final int icon_download = 2131623958;
    }
