package com.ralsadex.tosapi.model;

/**
 * Resolution, frame rate and scan type of the video on a window.
 */
public class VideoResolution {

    public int hResolution;
    public int vResolution;
    public int frameRate;
    public int scanType;
}
