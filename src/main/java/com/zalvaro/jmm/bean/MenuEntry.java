package com.zalvaro.jmm.bean;

import kotlin.q;

public final class MenuEntry {
    public final String name;
    public final int order;
    public final kotlin.jvm.functions.a<q> action;

    public MenuEntry(String name, int order, kotlin.jvm.functions.a action) {
        super();
        this.name = name;
        this.order = order;
        this.action = action;
    }

    /**
     * Throws a NullPointerException on purpose, so an entry can only be built with its name, order
     * and action.
     */
    public MenuEntry() {
        throw null;
    }
}
