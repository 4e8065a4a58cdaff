/*
 * Device stand-in: the chip's CI slot and the CAM in it, behind DtvCiApi, as plain state seeded
 * from cam.properties (card state, the CAM's MMI menu and enquiry, application and operator
 * profile names, certificate code). The MMI session and certificate update calls the chip gets
 * are kept in order in calls. raiseCamEvent raises a CAM event as the chip does: typed event 5
 * through EventNotify.
 */
package standin;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Implements(DtvCiApi.class)
public class ShadowDtvCiApi {

    public static final Properties cam = new Properties();
    public static final List<String> calls = new ArrayList<String>();

    static {
        reset();
    }

    /** Back to the seeded CAM, with no calls. */
    public static void reset() {
        calls.clear();
        Seed.load(cam, "/cam.properties");
    }

    /**
     * A CAM event of the given EnTCLCamNtyType ordinal: 1 inserted, 2 removed, 3 enquiry, 4 menu,
     * 5 list. Insertion and removal change the card state first.
     */
    public static void raiseCamEvent(int camNtyType) {
        if (camNtyType == 1 || camNtyType == 2) {
            cam.setProperty("inserted", String.valueOf(camNtyType == 1));
        }
        EventNotify.onEventNotify(5, camNtyType, 0, 0, 0);
    }

    private static int session(String call) {
        calls.add(call);
        return inserted() ? 0 : -1;
    }

    private static boolean inserted() {
        return Boolean.parseBoolean(cam.getProperty("inserted"));
    }

    private static String[] list(String key) {
        String value = cam.getProperty(key, "");
        return value.isEmpty() ? new String[0] : value.split("\\|");
    }

    @Implementation
    protected static int getCardState_native() {
        return inserted() ? 1 : 0;
    }

    @Implementation
    protected static int getMMIMenu_native(MMIMenu menu) {
        if (!inserted()) {
            return -1;
        }
        String[] items = list("menu.items");
        menu.setMMIMenu((byte) items.length, cam.getProperty("menu.title", ""),
                cam.getProperty("menu.subtitle", ""), cam.getProperty("menu.bottom", ""), items);
        return 0;
    }

    @Implementation
    protected static int getMMIEnq_native(MMIEnq enq) {
        if (!inserted()) {
            return -1;
        }
        enq.setMMIEnq(Byte.parseByte(cam.getProperty("enq.length", "0")),
                Byte.parseByte(cam.getProperty("enq.blind", "0")), cam.getProperty("enq.text", ""));
        return 0;
    }

    @Implementation
    protected static int enterMenu_native() {
        return session("enterMenu");
    }

    @Implementation
    protected static int backMenu_native() {
        return session("backMenu");
    }

    @Implementation
    protected static int closeCIMMI_native() {
        return session("close");
    }

    @Implementation
    protected static int answerMenu_native(int item) {
        return session("answerMenu " + item);
    }

    @Implementation
    protected static int answerEnq_native(String answer) {
        return session("answerEnq " + answer);
    }

    @Implementation
    protected static int getAICount_native() {
        return list("ai.names").length;
    }

    @Implementation
    protected static String getAIName_native(int index) {
        return list("ai.names")[index];
    }

    @Implementation
    protected static boolean isOPExisted_native() {
        return !cam.getProperty("op.name", "").isEmpty();
    }

    @Implementation
    protected static String getOPName_native() {
        return cam.getProperty("op.name");
    }

    @Implementation
    protected static String getCertCustomCode_native() {
        return cam.getProperty("cert.customCode");
    }

    @Implementation
    protected static void eraseCert_native() {
        cam.remove("cert.customCode");
    }

    @Implementation
    protected static void updateCert_native(int type, String filePath) {
        calls.add("updateCert " + type + " " + filePath);
    }
}
