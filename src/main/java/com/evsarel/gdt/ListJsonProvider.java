/*
 * Supplies report text by wrapping the held list in com.alipay.sdk.m.g.a and serializing it to
 * JSON with a new Gson on each getText call, so the list is read as it stands at that moment.
 */
package com.evsarel.gdt;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.engine.report.StreamUtils;

public final class ListJsonProvider implements StreamUtils.TextSupplier {
    public final Object list;

    public ListJsonProvider(ArrayList arrayList) {
        list = arrayList;
    }

    @Override
    public final String getText() {
        List list = (List) this.list;
        return new Gson().toJson(new com.alipay.sdk.m.g.a(list));
    }
}
