/*
 * Integer ids for the string resources app_name and permission_select_allow_prompt.
 */
package com.zalvaro.jmm;

public final class R$string {
    public static final int app_name = 2131820573;
    public static final int permission_select_allow_prompt = 2131820727;
}
