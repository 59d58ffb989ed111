/*
 * Integer ids of seven style resources, from DialogStyle_Dark_Background and DialogTopStyle to
 * SplashScreen and Theme_Jmm, each matching its compiled resource entry.
 */
package com.zalvaro.jmm;

public final class R$style {
    public static final int BottomInAndOutStyle = 2131886313;
    public static final int DialogStyle_Dark_Background = 2131886323;
    public static final int DialogTopStyle = 2131886324;
    public static final int SplashScreen = 2131886414;
    public static final int Theme_Jmm = 2131886544;
    public static final int home_animo = 2131886860;
    public static final int not_bg = 2131886873;
}
