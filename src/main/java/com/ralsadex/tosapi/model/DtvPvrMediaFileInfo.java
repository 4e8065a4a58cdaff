package com.ralsadex.tosapi.model;

/**
 * The recorded file being played, as DtvPvrPlayerApi returns it.
 */
public class DtvPvrMediaFileInfo {

    public String name;
    public String path;
    public long sizeInByte;
}
