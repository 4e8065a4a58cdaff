package com.ralsadex.tvmanager;

/**
 * One CI+ application (AI) of the inserted CAM, by name.
 */
public class CIPAI {
    private final String name;

    public CIPAI(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
