package com.ralsadex.tvmanager.vo;

/**
 * Resolution and frame rate of the playing video.
 */
public class VideoInfo {
    public int hResolution;
    public int vResolution;
    public int frameRate;

    /**
     * Only the resolution and frame rate are kept, the values callers read. TvPlayerProxy passes
     * false, false and null for the last three arguments.
     */
    public VideoInfo(int hResolution, int vResolution, int frameRate, EnTCLSignalScanType scanType,
            boolean firstFlag, boolean secondFlag, Object extra) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
    }
}
