package com.alipay.sdk.m.b0;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own code under the R8-renamed name its callers use: the current access token, list
 * builders and rounded-background helpers.
 */
public final class c {

    /**
     * The access token sent as the "Authorization" header; set on login, token refresh, account
     * switch and start-up with a saved login.
     */
    public static String a_5;

    /** A one-element list, e.g. a single permission name. */
    public static List<String> g(String element) {
        // The list can grow, unlike a fixed one-element list.
        List<String> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    /** A list of the given elements, in order. */
    public static <T> List<T> h(T[] elements) {
        // Arrays.asList alone is fixed-size; the copy can grow. A null array throws
        // NullPointerException.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A transparent background with rounded corners and a stroke. */
    public static void j(View view, float radius, int strokeWidth, int strokeColor) {
        // A new drawable per call, so views never share one drawable's state.
        GradientDrawable drawable = new GradientDrawable();
        // No color is set, so the fill stays transparent and only the stroke shows.
        drawable.setCornerRadius(radius);
        // The stroke width is in pixels.
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    /** A solid background of {@code color} with rounded corners. */
    public static void k(View view, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
