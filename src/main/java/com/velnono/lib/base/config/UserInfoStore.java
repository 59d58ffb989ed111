/*
 * Keeps the saved login accounts as one JSON array of LoginPhoneData under the "user_info"
 * preference, and reads per-index notification ids and search keywords. Both writers load the
 * whole list through getUserInfoList, change it in memory and write the whole array back.
 * saveFirstUserInfo leaves exactly one entry flagged first, which getFirstUserInfo then looks up.
 */
package com.velnono.lib.base.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.velnono.lib.base.bean.LoginPhoneData;
import com.velnono.lib.base.utils.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserInfoStore {

    /**
     * Returns a new empty list when nothing is stored or the stored string is empty; otherwise it
     * returns whatever Gson parses from the saved array.
     */
    public static List getUserInfoList(Context context) {
        Object obj = SpUtils.get(context, "user_info", "");
        ArrayList arrayList = new ArrayList();
        if (obj != null) {
            String str = (String) obj;
            if (!TextUtils.isEmpty(str)) {
                return (List) new Gson().fromJson(str, new com.google.gson.reflect.TypeToken<List<LoginPhoneData>>() {}.getType());
            }
        }
        return arrayList;
    }

    public static int getNotifyId(FragmentActivity fragmentActivity, int i) {
        // The key is "notify_id" followed by the index, e.g. "notify_id2"; an unset value gives 0.
        Object obj = SpUtils.get(fragmentActivity, "notify_id" + i, 0);
        if (obj == null) {
            return 0;
        }
        return (Integer) obj;
    }

    public static String getSearchKeyword(Context context, int i) {
        // The key is "search" followed by the index, e.g. "search3"; an unset value gives an empty
        // string.
        Object obj = SpUtils.get(context, "search" + i, "");
        if (obj == null) {
            return "";
        }
        return (String) obj;
    }

    public static String getFirstUserInfo(Context context) {
        Object obj = SpUtils.get(context, "user_info", "");
        if (obj == null) {
            return "";
        }
        // Returns the JSON of the first entry flagged first, or "" when the parsed list is null or
        // empty or no entry is flagged.
        List list = (List) new Gson().fromJson((String) obj, new com.google.gson.reflect.TypeToken<List<LoginPhoneData>>() {}.getType());
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (((LoginPhoneData) list.get(i)).getData().getUserInfo().isFirst()) {
                    return new Gson().toJson(list.get(i));
                }
            }
            return "";
        }
        return "";
    }

    public static void removeUserInfo(Context context, int i) {
        List userInfoList = getUserInfoList(context);
        // removeIf drops every entry with that user id, not just the first, and the array is
        // rewritten even when nothing matched.
        userInfoList.removeIf(new UserIdPredicate(i));
        SpUtils.put(context, "user_info", new Gson().toJson(userInfoList));
    }

    public static void saveFirstUserInfo(Context context, String str) {
        LoginPhoneData loginPhoneData = new Gson().fromJson(str, LoginPhoneData.class);
        loginPhoneData.getData().getUserInfo().setFirst(true);
        List userInfoList = getUserInfoList(context);
        // Clears the first flag on all stored entries and drops any older copy of the same user,
        // so after the insert at the head only the new entry is flagged; e.g. [A(first), B] saving
        // B gives [B(first), A].
        Iterator it = userInfoList.iterator();
        while (it.hasNext()) {
            LoginPhoneData loginPhoneData2 = (LoginPhoneData) it.next();
            loginPhoneData2.getData().getUserInfo().setFirst(false);
            if (loginPhoneData2.getData().getUserInfo().getUserId() == loginPhoneData.getData().getUserInfo().getUserId()) {
                it.remove();
            }
        }
        userInfoList.add(0, loginPhoneData);
        SpUtils.put(context, "user_info", new Gson().toJson(userInfoList));
    }
}
