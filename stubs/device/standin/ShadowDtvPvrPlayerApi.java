/*
 * Device stand-in: the chip's player of recorded files behind DtvPvrPlayerApi, as plain state over
 * the recordings directory of pvr.properties (see ShadowDtvPvrApi): the play list of the scanned
 * directory (file paths), the file playing, its play time and the selected audio track and
 * subtitle; a listed file's name, directory, size, duration and record date come from its
 * recording. Pause, resume and fast motion change nothing that the player reports.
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

    /** The recording of a listed file: duration, size, record date; null for another path. */
    private static String[] recording(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return playList.contains(path) ? ShadowDtvPvrApi.pvr.getProperty("recording." + name).split("\\|") : null;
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
        play(playList.isEmpty() ? -1 : (playing + 1) % playList.size());
    }

    @Implementation
    protected void previous_native() {
        play(playList.isEmpty() ? -1 : (playing + playList.size() - 1) % playList.size());
    }

    @Implementation
    protected long getPlayFileDuration_native(String filePath) {
        String[] recording = recording(filePath);
        return recording == null ? 0 : Long.parseLong(recording[0]);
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
        if (playing < 0) {
            return null;
        }
        String path = playList.get(playing);
        DtvPvrMediaFileInfo info = new DtvPvrMediaFileInfo();
        info.name = path.substring(path.lastIndexOf('/') + 1);
        info.path = path.substring(0, path.lastIndexOf('/'));
        info.sizeInByte = Long.parseLong(recording(path)[1]);
        return info;
    }

    @Implementation
    protected DtvPvrMediaVideoDetail getFileDetailInfo_native(String filePath) {
        String[] recording = recording(filePath);
        if (recording == null) {
            return null;
        }
        String[] date = recording[2].split("[- ]");
        DtvPvrMediaVideoDetail detail = new DtvPvrMediaVideoDetail();
        detail.year = Integer.parseInt(date[0]);
        detail.month = Integer.parseInt(date[1]);
        detail.day = Integer.parseInt(date[2]);
        detail.name = filePath.substring(filePath.lastIndexOf('/') + 1);
        detail.path = filePath.substring(0, filePath.lastIndexOf('/'));
        return detail;
    }
}
