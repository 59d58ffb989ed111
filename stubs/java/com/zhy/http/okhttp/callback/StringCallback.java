// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), which no registry here
// serves. The answer is the response body as a string. Subclasses override either
// onResponse(String, int) or onResponse(Object, int); each form hands on to the other one when that
// one is the overridden form, so a call on either form reaches the subclass's code.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    private static final int UNKNOWN = 0;
    private static final int STRING_FORM = 1;
    private static final int OBJECT_FORM = 2;

    private int overriddenForm = UNKNOWN;

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }

    public void onResponse(String response, int id) {
        if (overriddenForm() == OBJECT_FORM) {
            onResponse((Object) response, id);
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        if (overriddenForm() == STRING_FORM) {
            onResponse((String) response, id);
        }
    }

    /** Which onResponse form the subclass overrides (the String form when it overrides both). */
    private int overriddenForm() {
        if (overriddenForm == UNKNOWN) {
            overriddenForm = declaredBelow(String.class) ? STRING_FORM
                    : declaredBelow(Object.class) ? OBJECT_FORM : -1;
        }
        return overriddenForm;
    }

    private boolean declaredBelow(Class<?> parameterType) {
        try {
            return getClass().getMethod("onResponse", parameterType, int.class).getDeclaringClass()
                    != StringCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
