/*
 * A plain mutable rectangle with public fields; the no-argument constructor leaves all four values
 * at zero.
 */
package com.ralsadex.tvmanager.vo;

/**
 * A video window in screen pixels.
 */
public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public VideoWindowRect() {
    }

    public VideoWindowRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Prints the values in constructor order, for example VideoWindowRect(0,0,1920,1080).
     */
    @Override
    public String toString() {
        return "VideoWindowRect(" + x + "," + y + "," + width + "," + height + ")";
    }
}
