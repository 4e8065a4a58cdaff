/*
 * Device stand-in: the TV chip middleware's channel side behind TvChannelApi (Robolectric shadow),
 * as plain state seeded from stubs/device/channels.properties: the six channel databases, the
 * playing and current channels, list type, names, attributes, moves, mux info, power-on channel,
 * country, CI-OP list type, DTV screen-saver mode and booking items. The chip's booking reminder
 * is raised with raiseBookingRemind. reset() reloads the seed; addChannel stores one more channel,
 * as a scan does.
 */
package standin;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DvbMuxMouleInfo;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

@Implements(TvChannelApi.class)
public class ShadowTvChannelApi {

    /** The columns of a channel row and of a mux row in channels.properties. */
    static final String[] CHANNEL_FIELDS = {"channelId", "channelNumber", "serviceType", "optionMask",
            "frequency", "serviceName", "serviceID", "transportStreamId", "originalNetworkId",
            "muxInfoId", "antennaType"};
    static final String[] MUX_FIELDS = {"frequency", "symRate", "mod", "bandWidth", "networkId",
            "originalNetworkId", "transportStreamId", "antennaType", "networkName"};

    /** Databases 0 ATV, 1 DVB-C, 2 DTMB, 3 DVB-T, 4 ATSC, 5 DVB-T2. */
    static final List<List<ChannelInfo>> databases = new ArrayList<List<ChannelInfo>>();
    static final List<ScheduleRemindInfo> bookings = new ArrayList<ScheduleRemindInfo>();
    /** The settings and mux rows of the data file; setters store here. */
    static final Properties state = new Properties();
    static boolean bookingStarted;

    static {
        reset();
    }

    /** Back to the seeded databases and settings, with no booking items. */
    public static synchronized void reset() {
        Seed.load(state, "/channels.properties");
        databases.clear();
        for (int database = 0; database < 6; database++) {
            databases.add(new ArrayList<ChannelInfo>());
            for (int position = 0; state.containsKey(key(database, position)); position++) {
                addChannel(database, state.getProperty(key(database, position)));
            }
        }
        bookings.clear();
        bookingStarted = false;
    }

    /** Stores one more channel at the end of a database; row as in channels.properties. */
    public static synchronized void addChannel(int database, String row) {
        ChannelInfo channel = row.split(",").length > 6 ? new DvbChannelInfo() : new ChannelInfo();
        databases.get(database).add(fill(channel, CHANNEL_FIELDS, row));
    }

    /**
     * The chip's booking reminder of a stored item at its start or end, which it raises only after
     * booking has been started: a reminder booking (mode 0) gives 0x421 play start or 0x422 play
     * end, a record booking (mode 1) 0x423 record start or 0x424 record end. False when nothing is
     * raised.
     */
    public static boolean raiseBookingRemind(int scheduleId, boolean end) {
        ScheduleRemindInfo item = booking(scheduleId);
        if (!bookingStarted || item == null) {
            return false;
        }
        EventNotify.onBookingRemindNotify(0x421 + 2 * item.bookingMode + (end ? 1 : 0),
                item.channelNum, item.serviceType, item.scheduleId, item.tunerMode);
        return true;
    }

    private static String key(int database, int position) {
        return "channel." + database + "." + position;
    }

    static int number(String key) {
        return Integer.parseInt(state.getProperty(key, "0").trim());
    }

    static int put(String key, Object value) {
        state.setProperty(key, String.valueOf(value));
        return 0;
    }

    /** The stored channel with this id, or null. */
    static ChannelInfo channel(int channelId) {
        for (List<ChannelInfo> database : databases) {
            for (ChannelInfo channel : database) {
                if (channel.getChannelId() == channelId) {
                    return channel;
                }
            }
        }
        return null;
    }

    private static int databaseOf(ChannelInfo channel) {
        for (int database = 0; database < databases.size(); database++) {
            if (databases.get(database).contains(channel)) {
                return database;
            }
        }
        return -1;
    }

    private static ScheduleRemindInfo booking(int scheduleId) {
        for (ScheduleRemindInfo item : bookings) {
            if (item.scheduleId == scheduleId) {
                return item;
            }
        }
        return null;
    }

    private static void changed() {
        put("version", number("version") + 1);
    }

    /** Sets the named fields from a comma-separated row, as the chip fills its objects. */
    static <T> T fill(T target, String[] fields, String row) {
        String[] values = row.split(",");
        try {
            for (int i = 0; i < values.length; i++) {
                Field field = field(target.getClass(), fields[i]);
                String value = values[i].trim();
                Class<?> type = field.getType();
                field.set(target, type == String.class ? value
                        : type == byte.class ? (Object) Byte.valueOf(value) : Integer.valueOf(value));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A new object with the same field values, as the chip hands out its own copies. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T source) {
        try {
            T copy = (T) source.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = source.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(source));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected int getChannelList_native(int dbId, List list) {
        synchronized (ShadowTvChannelApi.class) {
            for (ChannelInfo channel : databases.get(dbId)) {
                list.add(copy(channel));
            }
        }
        return 0;
    }

    @Implementation
    protected int setChannelList_native(int dbId, List list) {
        synchronized (ShadowTvChannelApi.class) {
            databases.get(dbId).clear();
            for (Object channel : list) {
                databases.get(dbId).add((ChannelInfo) copy(channel));
            }
            changed();
        }
        return 0;
    }

    @Implementation
    protected int cleanAllChannelList_native() {
        synchronized (ShadowTvChannelApi.class) {
            for (List<ChannelInfo> database : databases) {
                database.clear();
            }
            changed();
        }
        return 0;
    }

    @Implementation
    protected int getChannelListVersion_native() {
        return number("version");
    }

    @Implementation
    protected int getChannelListType_native() {
        return number("listType");
    }

    @Implementation
    protected int setChannelListType_native(int index) {
        return put("listType", index);
    }

    /** Plays the channel and makes it its database's current one; -1 for an unknown channel. */
    @Implementation
    protected int selectProgram_native(int serviceType, ChannelInfo channelInfo) {
        ChannelInfo channel = channel(channelInfo.getChannelId());
        if (channel == null) {
            return -1;
        }
        put("current." + databaseOf(channel), channel.getChannelId());
        return put("playing", channel.getChannelId());
    }

    @Implementation
    protected int native_getPlayingChannelId() {
        return number("playing");
    }

    /** The id of the database's current channel. */
    @Implementation
    protected int getCurProgramIndex_native(int dbId) {
        return number("current." + dbId);
    }

    @Implementation
    protected int native_getCurProgramNumber(int id) {
        ChannelInfo channel = channel(id);
        return channel == null ? -1 : channel.getChannelNumber();
    }

    @Implementation
    protected int playLockProgram_native() {
        return channel(number("playing")) == null ? -1 : 0;
    }

    @Implementation
    protected int setProgramName_native(int srcType, int chInfoId, String programName) {
        ChannelInfo channel = channel(chInfoId);
        if (channel == null) {
            return -1;
        }
        channel.setServiceName(programName);
        changed();
        return 0;
    }

    @Implementation
    protected int setProgramAttribute_native(int serviceType, int channelId, int operation, boolean bOn) {
        ChannelInfo channel = channel(channelId);
        if (channel == null) {
            return -1;
        }
        int mask = channel.getOptionMask();
        channel.setOptionMask(bOn ? mask | operation : mask & ~operation);
        changed();
        return 0;
    }

    /** The two channels change places and numbers in their database. */
    @Implementation
    protected int moveProgram_native(int srcChannelId, int dstChannelId) {
        synchronized (ShadowTvChannelApi.class) {
            ChannelInfo src = channel(srcChannelId);
            ChannelInfo dst = channel(dstChannelId);
            if (src == null || dst == null || databaseOf(src) != databaseOf(dst)) {
                return -1;
            }
            List<ChannelInfo> database = databases.get(databaseOf(src));
            Collections.swap(database, database.indexOf(src), database.indexOf(dst));
            int number = src.getChannelNumber();
            fill(src, new String[] {"channelNumber"}, String.valueOf(dst.getChannelNumber()));
            fill(dst, new String[] {"channelNumber"}, String.valueOf(number));
            changed();
        }
        return 0;
    }

    /** Fills the object in place from the seeded mux row; -1 for an unknown mux. */
    @Implementation
    protected int getDvbMuxInfo_native(int index, DvbMuxMouleInfo returnValue) {
        String row = state.getProperty("mux." + index);
        if (row == null) {
            return -1;
        }
        fill(returnValue, MUX_FIELDS, row);
        return 0;
    }

    @Implementation
    protected int getPowerOnChannel_native() {
        return number("powerOnChannel");
    }

    @Implementation
    protected int setPowerOnChannel_native(int powerOnChNum) {
        return put("powerOnChannel", powerOnChNum);
    }

    @Implementation
    protected int getPowerOnChannelNumber_native() {
        return number("powerOnChannelNumber");
    }

    @Implementation
    protected int getPowerOnOhannelSelectMode_native() {
        return number("powerOnSelectMode");
    }

    @Implementation
    protected int setPowerOnOhannelSelectMode_native(int value) {
        return put("powerOnSelectMode", value);
    }

    @Implementation
    protected int getSystemCountry_native() {
        return number("country");
    }

    @Implementation
    protected void setSystemCountry_native(int country) {
        put("country", country);
    }

    @Implementation
    protected String getSystemCountryCode_native() {
        return state.getProperty("countryCode");
    }

    @Implementation
    protected int setSystemCountryCode_native(String countryCode) {
        return put("countryCode", countryCode);
    }

    @Implementation
    protected int ciOPGetChannelListType_native() {
        return number("ciOpListType");
    }

    @Implementation
    protected void ciOPSetChannelListType_native(int index) {
        put("ciOpListType", index);
    }

    @Implementation
    protected int getDtvScreenSaverMode_native() {
        return number("screenSaverMode");
    }

    @Implementation
    protected int getBookingAheadSecond_native() {
        return number("bookingAheadSecond");
    }

    @Implementation
    protected void bookingStart_native(boolean start) {
        bookingStarted = start;
    }

    @Implementation
    protected int getScheduleList_native(List list) {
        synchronized (ShadowTvChannelApi.class) {
            for (ScheduleRemindInfo item : bookings) {
                list.add(copy(item));
            }
            return list.size();
        }
    }

    /** -1 when an item with the same schedule id is already stored. */
    @Implementation
    protected int addBookingRemindItem_native(ScheduleRemindInfo booking) {
        synchronized (ShadowTvChannelApi.class) {
            if (booking(booking.scheduleId) != null) {
                return -1;
            }
            bookings.add(copy(booking));
            return 0;
        }
    }

    /** -1 when no item with the schedule id is stored. */
    @Implementation
    protected int replaceBookingRemindItem_native(ScheduleRemindInfo booking) {
        synchronized (ShadowTvChannelApi.class) {
            ScheduleRemindInfo item = booking(booking.scheduleId);
            if (item == null) {
                return -1;
            }
            bookings.set(bookings.indexOf(item), copy(booking));
            return 0;
        }
    }

    /** 1 when an item with the schedule id is stored, else 0. */
    @Implementation
    protected int isItemBookingReminded_native(ScheduleRemindInfo booking) {
        return booking(booking.scheduleId) != null ? 1 : 0;
    }

    @Implementation
    protected int deleteBookingRemindItem_native(int id) {
        synchronized (ShadowTvChannelApi.class) {
            return bookings.remove(booking(id)) ? 0 : -1;
        }
    }

    @Implementation
    protected ScheduleRemindInfo getBookedItemBySchedule_native(int id) {
        ScheduleRemindInfo item = booking(id);
        return item == null ? null : copy(item);
    }
}
