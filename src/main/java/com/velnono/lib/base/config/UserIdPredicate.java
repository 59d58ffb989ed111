/*
 * Matches stored login records whose user id equals the id given at construction; removeUserInfo
 * uses it with removeIf, and any element that is not a LoginPhoneData makes test throw
 * ClassCastException.
 */
package com.velnono.lib.base.config;

import com.velnono.lib.base.bean.LoginPhoneData;

import java.util.function.Predicate;

public final class UserIdPredicate implements Predicate {

    public final int userId;

    public UserIdPredicate(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean test(Object obj) {
        return ((LoginPhoneData) obj).getData().getUserInfo().getUserId() == userId;
    }
}
