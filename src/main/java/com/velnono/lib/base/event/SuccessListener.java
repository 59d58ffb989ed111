/*
 * Single-method callback with no arguments and no result, called through onSuccess.
 */
package com.velnono.lib.base.event;

public interface SuccessListener {
    void onSuccess();
}
