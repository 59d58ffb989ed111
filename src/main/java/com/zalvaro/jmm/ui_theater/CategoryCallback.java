/*
 * Receives the category list that TheaterFragment.initData requests. When its code is 0, it stores
 * the raw response under "THEATERTITLE" for the next start and rebuilds the fragment's tabs from
 * it.
 */
package com.zalvaro.jmm.ui_theater;

import com.velnono.lib.base.bean.TheaterListData;
import com.velnono.lib.base.utils.SpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public final class CategoryCallback extends StringCallback {
    public final TheaterFragment fragment;

    public CategoryCallback(TheaterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failures are ignored, so whatever tabs are already shown stay as they are.
     */
    @Override
    public final void onError(Call call, Exception e, int id) {

    }

    @Override
    public final void onResponse(String response, int id) {
        TheaterListData tivideodata = androidx.constraintlayout.core.b.f(fragment.tag,
                new Object[]{response},response,TheaterListData.class);
        if(tivideodata.getCode()==0) {
            SpUtils.put(fragment.getActivity(),"THEATERTITLE",response);
            fragment.setupTabs(tivideodata.getData());
        }
    }
}
