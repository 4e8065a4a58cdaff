/*
 * Each public method forwards its arguments to a matching static native method, so the instance
 * holds no state of its own. getInstance builds the object lazily and returns that one object on
 * every later call.
 */
package com.ralsadex.tosapi.atv;

/**
 * Singleton wrapper over the chip's analog channel attributes, addressed by channel number. Each
 * method returns the native result unchanged; saveAtvProgram gives -1 on failure.
 */
public class AtvChannelModel {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AtvChannelModel sInstance;

    /**
     * Checks for null outside the lock for the common path, and again inside it, so two threads
     * racing on the first call create only one instance.
     */
    public static AtvChannelModel getInstance() {
        if (sInstance == null) {
            synchronized (AtvChannelModel.class) {
                if (sInstance == null) {
                    sInstance = new AtvChannelModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Unlike the other getters, this one takes no channel number.
     */
    public int getAtvFrequcy() {
        return getAtvFrequcy_native();
    }

    public int getAudioStandard(int channelNumber) {
        return getAudioStandard_native(channelNumber);
    }

    public int getVideoStandard(int channelNumber) {
        return getVideoStandard_native(channelNumber);
    }

    public boolean getAftEnabled(int channelNumber) {
        return getAftEnabled_native(channelNumber);
    }

    /**
     * Addressed by index, not by channel number like the other methods.
     */
    public int saveAtvProgram(int index) {
        return saveAtvProgram_native(index);
    }

    public void setAudioStandard(int channelNumber, int audioStandard) {
        setAudioStandard_native(channelNumber, audioStandard);
    }

    public void setVideoStandard(int channelNumber, int videoStandard) {
        setVideoStandard_native(channelNumber, videoStandard);
    }

    /**
     * Natives resolve on first call; if no loaded library provides them, the JVM throws
     * UnsatisfiedLinkError.
     */
    native private static int getAtvFrequcy_native();
    native private static int getAudioStandard_native(int channelNumber);
    native private static int getVideoStandard_native(int channelNumber);
    native private static boolean getAftEnabled_native(int channelNumber);
    native private static int saveAtvProgram_native(int index);
    native private static void setAudioStandard_native(int channelNumber, int audioStandard);
    native private static void setVideoStandard_native(int channelNumber, int videoStandard);
}
