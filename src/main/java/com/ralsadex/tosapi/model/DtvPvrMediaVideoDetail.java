package com.ralsadex.tosapi.model;

/**
 * Detail of a recorded file, as DtvPvrPlayerApi returns it.
 */
public class DtvPvrMediaVideoDetail {

    public int year;
    public int month;
    public int day;
    public String name;
    public String path;
}
