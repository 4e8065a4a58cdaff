package com.ralsadex.tosapi.model;

/**
 * The CI enquiry the CAM shows, filled in place by DtvCiApi.getMMIEnq.
 */
public class MMIEnq {

    private byte ansTextLen;
    private boolean blindAns;
    private String text = "";

    public byte getAnsTextLen() {
        return ansTextLen;
    }

    public boolean isBlindAns() {
        return blindAns;
    }

    public String getText() {
        return text;
    }

    public void setMMIEnq(byte ansTextLen, byte blindAns, String text) {
        this.ansTextLen = ansTextLen;
        this.blindAns = blindAns != 0;
        this.text = text;
    }
}
