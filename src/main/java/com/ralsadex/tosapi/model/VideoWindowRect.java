package com.ralsadex.tosapi.model;

/**
 * A video window rectangle in screen pixels.
 */
public class VideoWindowRect {

    public int x;
    public int y;
    public int width;
    public int height;
}
