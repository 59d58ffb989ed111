/*
 * Holds a HashMap in field a, which the constructor fills once from a list of InternalService
 * objects; a null list leaves the map empty.
 */
package com.huawei.agconnect.core.a;

import com.huawei.agconnect.core.InternalService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class f {
    static {
        new HashMap();
        new HashMap();
    }

    public final HashMap a;

    public f(List internalServices) {
        this.a = new HashMap();
        new HashMap();
        if (internalServices != null) {
            Iterator localIterator = internalServices.iterator();
            while (localIterator.hasNext()) {
                // Each element is cast to InternalService, so a list holding any other type fails
                // here with a ClassCastException.
                InternalService service = (InternalService)localIterator.next();
                this.a.put(null, service);
            }
        }
    }
}
