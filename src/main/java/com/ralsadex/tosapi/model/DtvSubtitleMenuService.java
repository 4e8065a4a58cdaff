/*
 * Describes one subtitle service through getters; getStringCodes returns the stored array itself,
 * so writing into it changes this service.
 */
package com.ralsadex.tosapi.model;

/**
 * One subtitle service of a DTV program.
 */
public class DtvSubtitleMenuService {

    private int language;
    private int refCount;
    private char[] stringCodes;
    private int subtitleType;

    public int getLanguage() {
        return language;
    }

    public int getRefCount() {
        return refCount;
    }

    public char[] getStringCodes() {
        return stringCodes;
    }

    public int getSubtitleType() {
        return subtitleType;
    }
}
