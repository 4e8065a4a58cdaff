package com.ralsadex.tosapi.listener;

/**
 * Told when the audio languages of the current program change.
 */
public interface OnAudioLanguageListener {

    void onAudioLangUpdate();
}
