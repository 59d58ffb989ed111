package com.velnono.lib.base;

/**
 * Holds the int resource id of the one menu resource, menu_toolbar_add.
 */
public final class R$menu {
        public static final int menu_toolbar_add = 2131558400;
    }
