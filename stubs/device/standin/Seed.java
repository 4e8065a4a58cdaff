/*
 * Device stand-in helper: loads the stand-ins' seed data files (stubs/device/*.properties) from
 * the classpath.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

final class Seed {

    private Seed() {
    }

    /** Replaces the contents with the data file. */
    static void load(Properties into, String resource) {
        into.clear();
        try (InputStream in = Seed.class.getResourceAsStream(resource)) {
            into.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
