package com.ralsadex.tosapi.model;

/**
 * Number of audio languages of the current program and the index of the one playing.
 */
public class AudioLanguageInfo {

    private int totalNumber;
    private int currentAudioLangIndex;

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getCurrentAudioLangIndex() {
        return currentAudioLangIndex;
    }
}
