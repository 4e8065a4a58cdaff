package com.ralsadex.tosapi.model;

/**
 * Service-context message: key is a block reason or a service name, data a channel number or an
 * svctx code.
 */
public class SvcTxtEvent {

    private String key;
    private int data;

    public SvcTxtEvent(String key, int data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public int getData() {
        return data;
    }
}
