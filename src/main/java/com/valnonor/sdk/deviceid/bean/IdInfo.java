/*
 * Holds the identifiers gathered by the plans, each starting as an empty string, plus a flag
 * saying whether a run has finished. Every identifier setter keeps the first value stored: it
 * takes a new value only while the field is empty by Utils.isEmpty. A source tried earlier in the
 * chain therefore wins over a later one, and values survive later runs. toString lays them out for
 * the log written when a result is delivered.
 */
package com.valnonor.sdk.deviceid.bean;

import com.valnonor.sdk.deviceid.utils.Utils;

public class IdInfo {
    private String oaid = "";
    private String aaid = "";
    private String vaid = "";
    private String imei = "";
    private String adid = "";
    private String drmid = "";
    private String fakid = "";
    private String guid = "";
    private String uaid = "";
    private String macid = "";
    /**
     * Set by runOnUIThread; when true, refresh redelivers the stored values instead of starting a
     * new run.
     */
    private boolean requested = false;

    public String getAAID() {
        return aaid;
    }

    public String getADID() {
        return adid;
    }

    public String getDRMID() {
        return drmid;
    }

    public String getFAKID() {
        return fakid;
    }

    public String getGUID() {
        return guid;
    }

    public String getIMEI() {
        return imei;
    }

    public String getMACID() {
        return macid;
    }

    public String getOAID() {
        return oaid;
    }

    public String getUAID() {
        return uaid;
    }

    public String getVAID() {
        return vaid;
    }

    public boolean isRequested() {
        return requested;
    }

    /**
     * AAID, VAID and OAID pass the new value through Utils.fmtNull before storing it; the other
     * setters store it as given.
     */
    public void setAAID(String value) {
        this.aaid = Utils.isEmpty(aaid) ?
                Utils.fmtNull(value) : this.aaid;
    }

    public void setADID(String adid) {
        this.adid = Utils.isEmpty(this.adid) ?
                adid : this.adid;
    }

    public void setDRMID(String drmid) {
        this.drmid = Utils.isEmpty(this.drmid) ?
                drmid : this.drmid;
    }

    public void setFAKID(String fakid) {
        this.fakid = Utils.isEmpty(this.fakid) ?
                fakid : this.fakid;
    }

    public void setGUID(String guid) {
        this.guid = Utils.isEmpty(this.guid) ?
                guid : this.guid;
    }

    public void setIMEI(String imei) {
        this.imei = Utils.isEmpty(this.imei) ?
                imei : this.imei;
    }

    public void setMACID(String macid) {
        this.macid = Utils.isEmpty(this.macid) ?
                macid : this.macid;
    }

    public void setOAID(String value) {
        this.oaid = Utils.isEmpty(oaid) ?
                Utils.fmtNull(value) : this.oaid;
    }

    /**
     * Unlike the identifier setters, this one always overwrites, so a run ending through onError
     * turns it back to false.
     */
    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public void setUAID(String uaid) {
        this.uaid = Utils.isEmpty(this.uaid) ?
                uaid : this.uaid;
    }

    public void setVAID(String value) {
        this.vaid = Utils.isEmpty(vaid) ?
                Utils.fmtNull(value) : this.vaid;
    }

    /**
     * UAID, the WebView user-agent string, goes on its own first line, and the other nine
     * identifiers follow on one line.
     */
    @Override
    public String toString() {
        return String.format(
                "%s\nOAID: %s, AAID: %s, VAID: %s, IMEI: %s, " +
                        "ADID: %s, DRMID: %s, FAKID: %s, " +
                        "GUID: %s, MACID: %s",
                getUAID(), getOAID(), getAAID(), getVAID(),
                getIMEI(), getADID(), getDRMID(), getFAKID(),
                getGUID(), getMACID()
        );
    }
}
