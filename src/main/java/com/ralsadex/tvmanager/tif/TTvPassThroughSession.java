/*
 * Runs a pass-through TV input session that maps the tuned input's label to a chip input source
 * and hands framework callbacks to TifHandler as messages. onTune matches the channel URI against
 * the static inputList filled by addInputId, switches the input source, then posts a
 * content-allowed message; track selection and surface size changes are posted the same way
 * instead of being handled inline. One handler is registered with TManager for signal-state
 * messages, and the last reported audio and video format sits in package fields that TifHandler
 * compares and updates. onRelease unregisters that handler and switches the input source to
 * storage.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvPassThroughSession extends TvInputService.Session {

    private static final String TAG = "TTvPassThroughService";
    /**
     * Registered with TManager for signal-state messages; kept apart from mHandler so onRelease
     * can unregister it while mHandler is simply dropped.
     */
    private Handler mSignalHandler;
    private Handler mHandler;
    /**
     * Session-posted codes share one if-chain in TifHandler with the signal enum ordinals, so a
     * code equal to one of those ordinals would be routed to the signal branch.
     */
    static final int MSG_TRACK_SELECTED = 2001;
    static final int MSG_CONTENT_ALLOWED = 2002;
    static final int MSG_SET_VIDEO_RECT = 2003;
    private Context mContext;

    public static final int SOURCE_AV1_DEVICEID = 1413743104;
    public static final int SOURCE_AV2_DEVICEID = 1413743360;
    public static final int SOURCE_YPBPR_DEVICEID = 1413743616;
    public static final int SOURCE_VGA_DEVICEID = 1413743872;
    public static final int SOURCE_HDMI1_DEVICEID = 1413744128;
    public static final int SOURCE_HDMI2_DEVICEID = 1413744384;
    public static final int SOURCE_HDMI3_DEVICEID = 1413744640;
    public static final int SOURCE_HDMI4_DEVICEID = 1413745664;
    public static final int SOURCE_SCART_DEVICEID = 1413745408;

    /**
     * Compared with TvInputInfo.loadLabel in onTune to pick the EnTCLInputSource; these are
     * non-final statics, so changing one changes matching for every session.
     */
    public static String SOURCE_AV1 = "AV1";
    public static String SOURCE_AV2 = "AV2";
    public static String SOURCE_YPBPR = "YPBPR";
    public static String SOURCE_HDMI1 = "HDMI1";
    public static String SOURCE_HDMI2 = "HDMI2";
    public static String SOURCE_HDMI3 = "HDMI3";
    public static String SOURCE_HDMI4 = "HDMI4";
    public static String SOURCE_VGA = "VGA";
    public static String SOURCE_SCART = "SCART";

    /**
     * Static, so shared by all sessions: set by onTune, cleared by onRelease, and TifHandler drops
     * has-signal messages while it is false.
     */
    static boolean onTune = false;
    private TManager tvManager;
    TTvSoundManager soundManager;
    TTvCommonManager commonManager;
    TTvPictureManager pictureManager;

    /**
     * Last audio sample rate, video size and frame rate sent to the framework; TifHandler notifies
     * again only when a new reading differs, and onTune and the no-signal path reset them to 0 so
     * the next nonzero reading notifies.
     */
    int audioFormat = 0;
    int width = 0;
    int height = 0;
    float videoFrameRate = 0;

    public TTvPassThroughSession(Context context) {
        super(context);
        mContext = context;
        tvManager = TManager.getInstance(mContext);
        soundManager = TTvSoundManager.getInstance(mContext);
        commonManager = TTvCommonManager.getInstance(mContext);
        pictureManager = TTvPictureManager.getInstance(mContext);
        // Both handlers use the no-arg Handler constructor, so they run on the looper of the
        // thread that builds the session.
        mSignalHandler = new TifHandler(this, this);
        mHandler = new TifHandler(this, this);
        tvManager.innerAddHandler(mSignalHandler, 0);
    }
    /**
     * Shared by all sessions; onTune picks an entry by its index here, so insertion order matters.
     */
    public static List inputList = new ArrayList();
    /**
     * Appends info unless an entry with the same input id is already present, keeping the first;
     * either way it returns the shared list itself, e.g. adding HDMI1 twice leaves one entry.
     */
    public static List addInputId(TvInputInfo info) {
        TUtils.logd(TAG, "------addInputId-----inputList" + inputList.size());
        for (int i = 0; i < inputList.size(); i++) {
            String id = ((TvInputInfo)inputList.get(i)).getId();
            TUtils.logd(TAG, "------addInputId-----id " + info.getId());
            if (id.equals(info.getId())) {
                TUtils.logd(TAG, "addInputId is the same ");
                return inputList;
            }
        }
        inputList.add(info);
        TUtils.logd(TAG, "------addInputId-----success" + info.getId());
        return inputList;
    }

    /**
     * Reads the framework's private mOverlayFrame by reflection and clamps it to the default
     * display; if the read fails or the field is null, the whole display is used.
     */
    final VideoWindowRect getTvViewRect() {

        Rect rect = null;
        Class<TvInputService.Session> rclass = TvInputService.Session.class;
        Field rfield;
        try {
            rfield = rclass.getDeclaredField("mOverlayFrame");
            rfield.setAccessible(true);

            rect = (Rect) rfield.get(this);// 利用反射去获取mOverlayFrame值

        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        VideoWindowRect vRect = new VideoWindowRect();

        if (rect != null) {

            vRect.x = rect.left;
            vRect.y = rect.top;

            vRect.width = rect.width();
            vRect.height = rect.height();

            // The origin is clamped before the size checks, so a negative left keeps its full
            // width: display 1920x1080, frame left -100 width 2200 gives x 0, then 0+2200 > 1920
            // cuts width to 1920.
            if (vRect.x < 0) {
                vRect.x = 0;
            }
            if (vRect.y < 0) {
                vRect.y = 0;
            }
            if ((vRect.x + vRect.width) > point.x) {
                vRect.width = point.x - vRect.x;
            }
            if ((vRect.y + vRect.height) > point.y) {
                vRect.height = point.y - vRect.y;
            }

        } else {
            vRect.x = 0;
            vRect.y = 0;

            vRect.width = point.x;
            vRect.height = point.y;

        }
        return vRect;
    }
    @Override
    public void onRelease() {
        TUtils.logd(TAG, "onRelease");
        onTune = false;
        if (mSignalHandler != null) {
            tvManager.innerRemoveHandler(mSignalHandler, 0);
        }
        if (mHandler != null) {
            // With mHandler null, a later onTune rebuilds both handlers and registers a new signal
            // handler in place of the one removed above.
            mHandler = null;
        }
        commonManager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        TUtils.logd(TAG, "onSelectTrack type = "+type+"trackId = "+trackId);
        if ((type == TvTrackInfo.TYPE_AUDIO && "passThroughAudio".equals(trackId))
            || (type == TvTrackInfo.TYPE_VIDEO && "passThroughVideo".equals(trackId))) {
            // Posted so notifyTrackSelected runs on the handler's looper rather than in this
            // callback.
            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();

            message.what = MSG_TRACK_SELECTED;

            bundle.putString("trackId",trackId);
            bundle.putInt("type",type);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
        return true;
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled) {
        TUtils.logd(TAG, "onSetCaptionEnabled enabled = "+enabled);
    }

    @Override
    public void onSetStreamVolume(float volume) {
        TUtils.logd(TAG, "onSetStreamVolume volume = "+volume);
        // The framework's 0.0 to 1.0 is scaled to the chip's 0 to max volume; 0.5 of 100 is 50.
        soundManager.setVolume((int)(volume * soundManager.getMaxVolume()));

    }

    @Override
    public boolean onSetSurface(Surface surface) {
        TUtils.logd(TAG, "onSetSurface has no method");
        return true;
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        TUtils.logd(TAG, "onSurfaceChanged format = "+format+"width = "
            +width+"height = "+height);
        super.onSurfaceChanged(format, width, height);

        // Any pending rect update is dropped and a new one posted 200 ms later, so a burst of size
        // changes gives one scaleVideoWindow call with the latest overlay frame.
        mHandler.removeMessages(MSG_SET_VIDEO_RECT);
        Message message = mHandler.obtainMessage();
        message.what = MSG_SET_VIDEO_RECT;

        if (mHandler == null) {
            TUtils.logd(TAG, "onSurfaceChanged mhandler is null !!! return false");
        } else {
            TUtils.logd(TAG, "onSurfaceChanged sendmessage = "+message.what);
            mHandler.sendMessageDelayed(message, 200);
        }
    }

    @Override
    public boolean onTune(Uri channelUri) {
        onTune = true;
        TUtils.logd(TAG, "onTune channelUri = "+channelUri);
        String channel = channelUri.getPath();
        TUtils.logd(TAG, "channel string = "+channel);
        String channelString;
        EnTCLInputSource device = EnTCLInputSource.EN_TCL_NONE;
        // Clearing the cached format makes the first has-signal reading after this tune notify
        // tracks even if the format matches the previous input.
        audioFormat = 0;
        width = 0;
        height = 0;
        videoFrameRate = 0;
        // Handlers are rebuilt after onRelease, which nulls mHandler, so the session can be tuned
        // again.
        if (mHandler == null || mSignalHandler == null) {
            TUtils.logd(TAG, "recreate Handler!");
            mSignalHandler = new TifHandler(this, this);
            mHandler = new TifHandler(this, this);
            tvManager.innerAddHandler(mSignalHandler, 0);
        }
        TUtils.logd(TAG, "------onTune-----inputList" + inputList.size());
        // When several inputs match, the last one wins. When none match, position stays 0 and the
        // first input's label is used.
        int position = 0;
        for (int i = 0; i < inputList.size(); i++) {
            if ((TvContract.buildChannelUriForPassthroughInput(((TvInputInfo)inputList.get(i)).getId())).equals(channelUri)) {
                TUtils.logd(TAG, "position = " + i);
                position = i;
            }
        }
        // The label picks the device, e.g. "HDMI2" gives EN_TCL_HDMI2; a label matching none of
        // the names leaves EN_TCL_NONE, which is still passed to setInputSource.
        channelString = ((TvInputInfo)inputList.get(position)).loadLabel(mContext).toString();
        if (SOURCE_AV1.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_AV1;
        } else if (SOURCE_AV2.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_AV2;
        } else if (SOURCE_YPBPR.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_YPBPR;
        } else if (SOURCE_VGA.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_VGA;
        } else if (SOURCE_HDMI1.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_HDMI1;
        } else if (SOURCE_HDMI2.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_HDMI2;
        } else if (SOURCE_HDMI3.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_HDMI3;
        } else if (SOURCE_HDMI4.equals(channelString)) {
            device = EnTCLInputSource.EN_TCL_HDMI4;
        } else {
            TUtils.logd(TAG, "onTune channelUri = "+channelUri+"is error!!!");
        }
        TUtils.logd(TAG, "onTune setInputSource = "+device);
        // The input source is switched before content-allowed is posted, so the framework is told
        // content is allowed only after the switch call returns.
        commonManager.setInputSource(device);

        Message message = mHandler.obtainMessage();
        message.what = MSG_CONTENT_ALLOWED;

        if (mHandler == null) {
            TUtils.logd(TAG, "onTune mhandler is null !!! return false");
            return false;
        } else {
            TUtils.logd(TAG, "onTune sendmessage = "+message.what);
            mHandler.sendMessage(message);
        }
        return true;
    }
}
