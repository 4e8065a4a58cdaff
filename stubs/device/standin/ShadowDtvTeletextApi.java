/*
 * Device stand-in: the TV chip's teletext behind DtvTeletextApi (Robolectric shadow), as plain
 * state seeded from stubs/device/teletext.properties: what the program's teletext offers, its
 * state, show states, languages and the last remote key it got. raiseNewsflash is the chip telling
 * that a newsflash page arrived, through EventNotify. reset() reloads the seed.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvTeletextShowState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Properties;

@Implements(DtvTeletextApi.class)
public class ShadowDtvTeletextApi {

    public static final Properties teletext = new Properties();

    static {
        reset();
    }

    public static void reset() {
        Seed.load(teletext, "/teletext.properties");
    }

    /** The chip raises a newsflash as typed event 20 and to its newsflash listeners. */
    public static void raiseNewsflash() {
        EventNotify.onEventNotify(20, 0, 0, 0, 0);
        EventNotify.onTtxNewsflash();
    }

    private static int number(String key) {
        return Integer.parseInt(teletext.getProperty(key, "0").trim());
    }

    private static boolean is(String key) {
        return Boolean.parseBoolean(teletext.getProperty(key));
    }

    private static void put(String key, Object value) {
        teletext.setProperty(key, String.valueOf(value));
    }

    @Implementation
    protected static boolean openTeletext_native() {
        if (is("available")) {
            put("state", 1);
        }
        return is("available");
    }

    @Implementation
    protected static DtvTeletextShowState getTeletextShowState_native() {
        DtvTeletextShowState state = new DtvTeletextShowState();
        ReflectionHelpers.setField(state, "reVealState", number("reveal"));
        ReflectionHelpers.setField(state, "cycleSubPageState", number("cycleSubPage"));
        ReflectionHelpers.setField(state, "alarmPageState", number("alarmPage"));
        ReflectionHelpers.setField(state, "newsFlashState", number("newsFlash"));
        return state;
    }

    @Implementation protected static boolean isTeletextAvailable_native() { return is("available"); }
    @Implementation protected static void closeTeletext_native() { put("state", 0); }
    @Implementation protected static int getTeletextState_native() { return number("state"); }
    /** Half screen works while teletext is open. */
    @Implementation protected static boolean setTeletextHalfScreen_native() { return number("state") == 1; }
    @Implementation protected static boolean isTeletextSubpateCycleAvailable_native() { return is("subpageCycleAvailable"); }
    @Implementation protected static void setTeletextSubpageCycleModel_native() { put("cycleSubPage", 1); }
    @Implementation protected static boolean isTeletextRevealAvailable_native() { return is("revealAvailable"); }
    @Implementation protected static void setTeletextReveal_native() { put("reveal", 1); }
    @Implementation protected static boolean isTeletextAlarmpageAvailable_native() { return is("alarmPageAvailable"); }
    @Implementation protected static void waitTeletextAlarmPage_native(int time) { put("alarmPage", 1); }
    @Implementation protected static void showTeletextAlarmPage_native() { put("alarmPage", 2); }
    @Implementation protected static boolean getTeletextNewsFlashState_native() { return number("newsFlash") != 0; }
    @Implementation protected static void waitTeletextNewsFlash_native() { put("newsFlash", 1); }
    @Implementation protected static void showTeletextNewsFlash_native() { put("newsFlash", 2); }
    @Implementation protected static void keyHandler_native(int key) { put("key", key); }
    @Implementation protected static int getTeletextLanguage_native() { return number("language"); }
    @Implementation protected static void setTeletextLanguage_native(int language) { put("language", language); }
    @Implementation protected static int getDecodingLanguage_native() { return number("decodingLanguage"); }
    @Implementation protected static void setDecodingLanguage_native(int language) { put("decodingLanguage", language); }
}
