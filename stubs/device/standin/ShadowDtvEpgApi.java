/*
 * Device stand-in: the TV chip's EPG behind DtvEpgApi (Robolectric shadow), as plain state seeded
 * from stubs/device/epg.properties: the events of each service with their names and descriptions,
 * and the broadcast time that decides the present and following events. raiseEpgUpdate is the
 * chip telling that EPG data changed, through EventNotify. reset() reloads the seed.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvEpgApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.EventInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Implements(DtvEpgApi.class)
public class ShadowDtvEpgApi {

    public static final Properties epg = new Properties();

    static {
        reset();
    }

    public static void reset() {
        Seed.load(epg, "/epg.properties");
    }


    public static void raiseEpgUpdate(int reason, int channelId) {
        EventNotify.onEpgUpdate(reason, channelId);
    }

    /** The rows of the channel's events that overlap [from, to), in start order; max > 0 caps them. */
    private static List<String[]> events(ChannelInfo channel, long from, long to, int max) {
        List<String[]> events = new ArrayList<String[]>();
        int service = ((DvbChannelInfo) channel).getServiceID();
        for (int n = 0; epg.containsKey("event." + service + "." + n) && (max <= 0 || events.size() < max); n++) {
            String[] event = epg.getProperty("event." + service + "." + n).split(",", 6);
            long start = Long.parseLong(event[1]);
            if (start < to && start + Long.parseLong(event[2]) > from) {
                events.add(event);
            }
        }
        return events;
    }

    private static int fill(List list, List<String[]> events) {
        for (String[] event : events) {
            EventInfo info = new EventInfo();
            ReflectionHelpers.setField(info, "eventId", Integer.parseInt(event[0]));
            ReflectionHelpers.setField(info, "startTime", Long.parseLong(event[1]));
            ReflectionHelpers.setField(info, "duration", Long.parseLong(event[2]));
            ReflectionHelpers.setField(info, "eventTitle", event[3]);
            list.add(info);
        }
        return events.size();
    }

    /** Column 4 short, 5 detail; "" for an event the channel does not have. */
    private static String descriptor(ChannelInfo channel, EventInfo event, int column) {
        for (String[] row : events(channel, Long.MIN_VALUE, Long.MAX_VALUE, 0)) {
            if (Integer.parseInt(row[0]) == event.getEventId()) {
                return row[column];
            }
        }
        return "";
    }

    /** The event on air at the broadcast time (or the next one) and the one after it. */
    @Implementation
    protected static int getPFEvents_native(ChannelInfo ch, List pfEvent) {
        return fill(pfEvent, events(ch, Long.parseLong(epg.getProperty("time")), Long.MAX_VALUE, 2));
    }

    @Implementation
    protected static int getSchedulEvents_native(ChannelInfo ch, long from_time, long to_time, List scEvent, int max) {
        return fill(scEvent, events(ch, from_time, to_time, max));
    }

    @Implementation
    protected static int getEventsCount_native(ChannelInfo ch, long from_time, long to_time) {
        return events(ch, from_time, to_time, 0).size();
    }

    @Implementation
    protected static String getEventShortDescriptor_native(ChannelInfo ch, EventInfo cur_event) {
        return descriptor(ch, cur_event, 4);
    }

    @Implementation
    protected static String getEventDetailDescriptor_native(ChannelInfo ch, EventInfo cur_event) {
        return descriptor(ch, cur_event, 5);
    }
}
