/*
 * Holds a request with three strings (a client type, a code and an invitation code), each read and
 * written through a plain accessor; all start null, and @Keep keeps the field names unchanged
 * under code shrinking.
 */
package com.velnono.lib.base.bean;

import androidx.annotation.Keep;

@Keep
public class LoginWXBean {
    private String clientType;
    private String code;
    private String invitationCode;

    public String getClientType() {
        return clientType;
    }

    public String getCode() {
        return code;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

}
