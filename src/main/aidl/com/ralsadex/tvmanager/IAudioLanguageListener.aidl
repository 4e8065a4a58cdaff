package com.ralsadex.tvmanager;

interface IAudioLanguageListener {
    void onAudioLangUpdate();
}
