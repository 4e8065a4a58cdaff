/*
 * Device stand-in: the TV chip's settings memory (current source, signal per source, video, sound,
 * function, MHL and PIP settings) shared by the chip's shadows, as plain state seeded from
 * chip-settings.properties beside this file. Values are stored as text; a key never set reads 0.
 */
package standin;

import java.util.Properties;

public final class ChipSettings {

    private static final Properties values = new Properties();

    static {
        reset();
    }

    private ChipSettings() {
    }

    /** Back to the seeded values. */
    public static void reset() {
        Seed.load(values, "/chip-settings.properties");
    }

    public static String get(String key) {
        return values.getProperty(key, "0");
    }

    public static int getInt(String key) {
        return Integer.parseInt(get(key));
    }

    public static boolean is(String key) {
        return Boolean.parseBoolean(get(key));
    }

    /** Stores the value and gives the chip's success code, 0. */
    public static int set(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        return 0;
    }
}
