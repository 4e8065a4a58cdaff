/*
 * Launches the shell input tool to tap point 960,540, the center of a 1920x1080 screen. It does
 * not wait for the tap to finish.
 */
package com.sellania.tc.support;

import java.io.IOException;

/**
 * 屏幕点击
 */
public class ScreenTapper {

    /**
     * 模拟中心点击屏幕
     */
    public static void simulateTapCenter() {
        final String[] cmd = new String[]{"input", "tap", "960", "540"};
        try {
            new ProcessBuilder(cmd).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
