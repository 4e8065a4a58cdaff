package com.ralsadex.tvmanager;

/**
 * One CI+ operator profile (OP) of the inserted CAM, by name.
 */
public class CIPOP {
    private final String name;

    public CIPOP(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
