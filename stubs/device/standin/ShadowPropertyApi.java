/*
 * Device stand-in: the TV chip middleware's property store behind PropertyApi, as plain state
 * seeded from property.properties beside this file.
 */
package standin;

import com.ralsadex.tosapi.utility.PropertyApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Properties;

@Implements(PropertyApi.class)
public class ShadowPropertyApi {

    static final Properties store = new Properties();

    static {
        reset_native();
    }

    @Implementation
    protected static String get_native(String key) {
        return store.getProperty(key);
    }

    @Implementation
    protected static int set_native(String key, String value) {
        store.setProperty(key, value);
        return 0;
    }

    @Implementation
    protected static int remove_native(String key) {
        return store.remove(key) != null ? 0 : -1;
    }

    /** Back to the seeded values. */
    @Implementation
    protected static int reset_native() {
        Seed.load(store, "/property.properties");
        return 0;
    }
}
