/*
 * Immutable menu item that pairs a name and an order number with a callback. Only the
 * three-argument constructor builds one; the no-argument constructor throws.
 */
package com.zalvaro.jmm.bean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuEntry {
    public final String name;
    public final int order;
    public final Function0<Unit> action;

    public MenuEntry(String name, int order, Function0<Unit> action) {
        super();
        this.name = name;
        this.order = order;
        this.action = action;
    }

    public MenuEntry() {
        throw null;
    }
}
