package tvos.tv;

import android.os.RemoteException;
import android.text.format.Time;

import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.IDtvEpgProxy;
import com.ralsadex.tvmanager.vo.EnTCLEpgDescriptionType;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * EPG queries for TTvEpgManager, answered by the service's EPG proxy. Callers name a channel by its
 * DVB service id, the proxy by its position in the EPG channel list, so the id is looked up there
 * first; an id not in the list becomes -1, which the proxy treats as a bad index. Times are
 * milliseconds and description types go as their ordinals. A RemoteException gives false, 0 or
 * null.
 */
public class TEpgManager {

    private static final String TAG = "TEpgManager";

    private IDtvEpgProxy mEpgProxy;

    TEpgManager(ITclTvService service) {
        try {
            mEpgProxy = service.getDtvEpgProxy();
        } catch (RemoteException e) {
            TUtils.loge(TAG, "getDtvEpgProxy: " + e);
        }
    }

    public boolean isEpgUpdated() {
        try {
            return mEpgProxy.getEpgUpdateStatus();
        } catch (RemoteException e) {
            return false;
        }
    }

    public int getEventCount(int serviceId, long start, long end) {
        try {
            return mEpgProxy.getEventCount(getEpgChannelIndex(serviceId), start, end);
        } catch (RemoteException e) {
            return 0;
        }
    }

    public String getEventDescriptor(int serviceId, Time time, EnTCLEpgDescriptionType type) {
        try {
            return mEpgProxy.getEventDescriptor(getEpgChannelIndex(serviceId), time.toMillis(false),
                    type.ordinal());
        } catch (RemoteException e) {
            return null;
        }
    }

    public ArrayList getEvents(int serviceId, long start, long end, int maxCount) {
        try {
            List events = mEpgProxy.getEventInfo(getEpgChannelIndex(serviceId), start, end, maxCount);
            return events == null ? null : new ArrayList(events);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * The proxy asks whether the present event is wanted, the caller whether the following one is.
     */
    public PresentFollowingEventInfo getPFEvent(int serviceId, boolean following,
            EnTCLEpgDescriptionType type) {
        try {
            return mEpgProxy.getPresentFollowingEventInfo(getEpgChannelIndex(serviceId), !following,
                    type.ordinal());
        } catch (RemoteException e) {
            return null;
        }
    }

    private int getEpgChannelIndex(int serviceId) {
        List channels = DtvEpgApi.getInstance().getEpgChList();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                Object channel = channels.get(i);
                if (channel instanceof DvbChannelInfo
                        && ((DvbChannelInfo) channel).getServiceID() == serviceId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
