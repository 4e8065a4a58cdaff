/*
 * Device stand-in: the chip's player of recorded files behind DtvPvrPlayerApi, as plain state over
 * the recordings directory of pvr.properties (see ShadowDtvPvrApi): the play list of the scanned
 * directory (file paths), the file playing, its play time and the selected audio track and
 * subtitle. Pause, resume and fast motion change nothing that the player reports.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(DtvPvrPlayerApi.class)
public class ShadowDtvPvrPlayerApi {

    static final List<String> playList = new ArrayList<String>();
    static int playing;
    static long playTime;
    static int audioTrack;
    static int subtitle;

    static {
        reset();
    }

    /** Nothing scanned, nothing playing. */
    public static void reset() {
        playList.clear();
        playing = -1;
        playTime = 0;
        audioTrack = 0;
        subtitle = 0;
    }

    private static void play(int index) {
        playing = index;
        playTime = 0;
    }

    @Implementation
    protected boolean setPvrScanDirectory_native(String path) {
        playList.clear();
        if (!path.equals(ShadowDtvPvrApi.pvr.getProperty("player.directory"))) {
            return false;
        }
        for (String name : ShadowDtvPvrApi.files()) {
            playList.add(path + "/" + name);
        }
        return true;
    }

    @Implementation
    protected List getPlayList_native(int playType, int playModeType) {
        return new ArrayList<String>(playList);
    }

    @Implementation
    protected int getPlayListCount_native() {
        return playList.size();
    }

    @Implementation
    protected void start_native(String path) {
        play(playList.indexOf(path));
    }

    @Implementation
    protected void stop_native() {
        play(-1);
    }

    @Implementation
    protected void next_native() {
        play((playing + 1) % playList.size());
    }

    @Implementation
    protected void previous_native() {
        play((playing + playList.size() - 1) % playList.size());
    }

    @Implementation
    protected int getPlayingFilePosInList_native() {
        return playing;
    }

    @Implementation
    protected boolean isPvrFileExist_native() {
        return playing >= 0;
    }

    @Implementation
    protected boolean setPlaySeek_native(int seekTime) {
        if (playing < 0) {
            return false;
        }
        playTime = seekTime;
        return true;
    }

    @Implementation
    protected long getCurrentPlayTime_native() {
        return playTime;
    }

    @Implementation
    protected int getAudioTrackNumber_native() {
        return ShadowDtvPvrApi.number("player.audioTracks");
    }

    @Implementation
    protected int getAudioTrackIndex_native() {
        return audioTrack;
    }

    @Implementation
    protected void setAudioTrack_native(int index) {
        audioTrack = index;
    }

    @Implementation
    protected int getSubtitleNumber_native() {
        return ShadowDtvPvrApi.number("player.subtitles");
    }

    @Implementation
    protected int getSubtitleIndex_native() {
        return subtitle;
    }

    @Implementation
    protected void setSubtitle_native(int index) {
        subtitle = index;
    }

    @Implementation
    protected DtvPvrMediaFileInfo getPlayingFileInfo_native() {
        return playing >= 0 ? new DtvPvrMediaFileInfo() : null;
    }

    @Implementation
    protected DtvPvrMediaVideoDetail getFileDetailInfo_native(String filePath) {
        return playList.contains(filePath) ? new DtvPvrMediaVideoDetail() : null;
    }
}
