/*
 * Holds single sign-on results, filled by SsoUtils from JSON or built directly for an error.
 * Fields start as errcode -1, empty strings and zero ports, so each constructor leaves any field
 * it does not set at those defaults.
 */
package com.gardarix.utils;

public class SsoData {
    public int errcode = -1;
    public String errmsg = "";
    public String portalServerHost = "";
    public int portalServerPort = 0;
    public String authServerHost = "";
    public int authServerPort = 0;
    public String ssoToken = "";
    public String username = "";
    public String email = "";

    public SsoData() {

    }

    /**
     * Error form: only the code and the message are set.
     */
    public SsoData(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    /**
     * Sets the portal host, portal port and token; errcode stays at -1.
     */
    public SsoData(String portalServerHost, int portalServerPort, String ssoToken) {
        this.portalServerHost = portalServerHost;
        this.portalServerPort = portalServerPort;
        this.ssoToken = ssoToken;
    }

    @Override
    public String toString() {
        return "SsoData{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", portalServerHost='" + portalServerHost + '\'' +
                ", portalServerPort=" + portalServerPort +
                ", authServerHost='" + authServerHost + '\'' +
                ", authServerPort=" + authServerPort +
                ", ssoToken='" + ssoToken + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
