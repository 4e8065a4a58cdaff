/*
 * Device stand-in: the TV chip's DVB subtitles behind DtvSubtitleApi (Robolectric shadow), as
 * plain state seeded from stubs/device/subtitle.properties: the subtitle settings and the subtitle
 * services of the program on screen, which one is open and whether subtitles are shown. reset()
 * reloads the seed.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tosapi.model.DtvSubtitleInfo;
import com.ralsadex.tosapi.model.DtvSubtitleMenuService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@Implements(DtvSubtitleApi.class)
public class ShadowDtvSubtitleApi {

    public static final Properties subtitle = new Properties();

    static {
        reset();
    }

    public static void reset() {
        Seed.load(subtitle, "/subtitle.properties");
    }

    private static int number(String key) {
        return Integer.decode(subtitle.getProperty(key, "0").trim());
    }

    private static void put(String key, Object value) {
        subtitle.setProperty(key, String.valueOf(value));
    }

    private static int services() {
        int count = 0;
        while (subtitle.containsKey("service." + count)) {
            count++;
        }
        return count;
    }

    /** Opens and shows a service of the program; false when it has no such service. */
    private static boolean open(int index) {
        if (index < 0 || index >= services()) {
            return false;
        }
        put("current", index);
        put("on", true);
        return true;
    }

    private static boolean shown() {
        return Boolean.parseBoolean(subtitle.getProperty("on"));
    }

    @Implementation
    protected static DtvSubtitleInfo getSubtitleInfo_native() {
        List<DtvSubtitleMenuService> services = new ArrayList<DtvSubtitleMenuService>();
        for (int n = 0; n < services(); n++) {
            String[] row = subtitle.getProperty("service." + n).split(",");
            DtvSubtitleMenuService service = new DtvSubtitleMenuService();
            ReflectionHelpers.setField(service, "language", Integer.decode(row[0].trim()));
            ReflectionHelpers.setField(service, "subtitleType", Integer.decode(row[1].trim()));
            ReflectionHelpers.setField(service, "refCount", Integer.decode(row[2].trim()));
            ReflectionHelpers.setField(service, "stringCodes", Arrays.copyOf(row[3].trim().toCharArray(), 4));
            services.add(service);
        }
        DtvSubtitleInfo info = new DtvSubtitleInfo();
        ReflectionHelpers.setField(info, "currentSubtitleIndex", number("current"));
        ReflectionHelpers.setField(info, "subtitleOn", shown());
        ReflectionHelpers.setField(info, "subtitleServiceNumber", services.size());
        ReflectionHelpers.setField(info, "subtitleServices", services);
        return info;
    }

    @Implementation protected static int getFirstSubtitleLanguage_native() { return number("firstLanguage"); }
    @Implementation protected static void setFirstSubtitleLanguage_native(int language) { put("firstLanguage", language); }
    @Implementation protected static int getSecondSubtitleLanguage_native() { return number("secondLanguage"); }
    @Implementation protected static void setSecondSubtitleLanguage_native(int language) { put("secondLanguage", language); }
    @Implementation protected static int getSubtitleMode_native() { return number("mode"); }
    @Implementation protected static void setSubtitleMode_native(int mode) { put("mode", mode); }
    @Implementation protected static boolean isSubtitleEnable_native() { return Boolean.parseBoolean(subtitle.getProperty("enabled")); }
    @Implementation protected static void setSubtitleEnable_native(boolean enable) { put("enabled", enable); }
    @Implementation protected static boolean openSubtitle_native() { return open(number("current")); }
    @Implementation protected static boolean openSubtitleByIndex_native(int index) { return open(index); }
    /** Pausing and resuming work while subtitles are shown. */
    @Implementation protected static boolean pauseSubtitle_native() { return shown(); }
    @Implementation protected static boolean resumeSubtitle_native() { return shown(); }
}
