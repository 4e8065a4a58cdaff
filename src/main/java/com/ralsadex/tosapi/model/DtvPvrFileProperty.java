/*
 * Describes one recording through getters only; nothing here assigns the fields, so a new instance
 * reads null for each string and 0 for chNum, and no code parses recordDate.
 */
package com.ralsadex.tosapi.model;

/**
 * A PVR recording file.
 */
public class DtvPvrFileProperty {

    private String chName;
    private int chNum;
    private String fileName;
    private String path;
    private String proName;
    private String recordDate;

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getProName() {
        return proName;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
