/*
 * Tests CAM handling in TTvCiManager from start to finish. A CAM event raised through
 * ShadowDtvCiApi must reach the client as exactly one EN_TCL_DTV_CIMMI_UI_STATUS message on the
 * handler added under type 3. The manager's MMI getters then return the menu or enquiry data held
 * in ShadowDtvCiApi.cam. Other tests read CI+ application and operator info and the certificate
 * code, and check that a client can unregister while an event is being delivered. The last test
 * checks how each event type changes the inserted state, the MMI type and whether data is present.
 * The handler is added in start and removed in stop, so later tests do not receive its messages.
 */
package com.ralsadex.tvmanager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ShadowDtvCiApi;
import tvos.tv.TManager;
import tvos.tv.event.ITEventRegister;
import tvos.tv.event.ITypedEventListener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CiCamTest {

    private final List<Message> messages = new ArrayList<Message>();
    /**
     * Each message is copied with Message.obtain because the Looper recycles the original once it
     * has been handled.
     */
    private final Handler handler =
            new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
    private TTvCiManager ci;

    @Before
    public void start() {
        ShadowDtvCiApi.reset();
        Application app = RuntimeEnvironment.getApplication();
        TManager.getInstance(app).getTvService();
        TManager.getInstance(app).innerAddHandler(handler, 3);
        ci = TTvCiManager.getInstance(app);
    }

    @After
    public void stop() {
        TManager.getInstance(null).innerRemoveHandler(handler, 3);
    }

    /** Raises a CAM event and returns the type the client's type-3 message carries. */
    private int camEvent(int type) {
        messages.clear();
        ShadowDtvCiApi.raiseCamEvent(type);
        // Idling the main looper delivers the posted message, so messages holds it before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CIMMI_UI_STATUS.ordinal(), messages.get(0).what);
        return messages.get(0).getData().getInt("type");
    }

    @Test
    public void camMenuAndEnquiryReachTheClient() {
        // Event type 1 marks the CAM as inserted.
        assertEquals(1, camEvent(1));
        assertTrue(ci.isCAMInserted());
        ci.enterMenu();
        assertEquals(4, camEvent(4));
        assertEquals(EnTCLMmiType.EN_TCL_MENU, ci.getMmiType());
        assertTrue(ci.isDataExisted());
        assertEquals("CA module", ci.getMenuTitleString());
        // The title length of 9 is the length of "CA module".
        assertEquals(9, ci.getMenuTitleLength());
        assertEquals("Main menu", ci.getMenuSubtitleString());
        assertEquals("Press OK to select", ci.getMenuBottomString());
        assertEquals(3, ci.getMenuChoiceNumber());
        assertEquals("Parental control", ci.getMenuSelectionString(1));
        ci.answerMenu((short) 1);
        // Answering choice 1 is followed by event 3, which turns the MMI into an enquiry.
        assertEquals(3, camEvent(3));
        assertEquals(EnTCLMmiType.EN_TCL_ENQ, ci.getMmiType());
        assertEquals("Enter CA PIN", ci.getEnqString());
        assertEquals(4, ci.getEnqAnsLength());
        assertTrue(ci.isBlindAns());
        assertTrue(ci.answerEnq("1234"));
        ci.backMenu();
        ci.close();
        // Only actions are recorded in calls, in the order made; none of the getters above add an
        // entry.
        assertEquals(Arrays.asList("enterMenu", "answerMenu 1", "answerEnq 1234", "backMenu", "close"),
                ShadowDtvCiApi.calls);
    }

    @Test
    public void ciPlusApplicationsOperatorProfileAndCertificate() {
        assertEquals("Pay per view", ci.getAI()[1].getName());
        assertEquals("Cable operator", ci.getOP()[0].getName());
        // Once op.name is removed from cam, getOP returns an empty array instead of an entry with
        // no name.
        ShadowDtvCiApi.cam.remove("op.name");
        assertEquals(0, ci.getOP().length);
        assertEquals("0A1B2C", ci.getCertCustomCode());
        ci.updateCert(1, "/mnt/usb/cert.bin");
        ci.eraseCert();
        // After eraseCert the custom code reads null; only updateCert is recorded, and eraseCert
        // leaves no entry in calls.
        assertNull(ci.getCertCustomCode());
        assertEquals(Arrays.asList("updateCert 1 /mnt/usb/cert.bin"), ShadowDtvCiApi.calls);
    }

    /** A client leaves on its own thread while a CAM event is being handed to it. */
    @Test
    public void clientUnregistersDuringACamEvent() throws Exception {
        ITEventRegister register = TManager.getInstance(null).getEventRegister();
        CountDownLatch inEvent = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The listener counts down inEvent and then holds the raising thread inside onEvent until
        // release, for at most five seconds.
        int cookie = register.registerEventListener(5, new ITypedEventListener.Stub() {
            public void onEvent(int type, int event, int arg1, int dev, int hdmiPort) {
                inEvent.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        });
        // The event is raised on its own thread so the test thread stays free while delivery is
        // held inside the listener.
        Thread chip = new Thread(() -> ShadowDtvCiApi.raiseCamEvent(1));
        chip.start();
        inEvent.await(5, TimeUnit.SECONDS);
        Throwable[] failure = new Throwable[1];
        Thread client = new Thread(() -> {
            try {
                register.unregisterListener(cookie);
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        client.start();
        // Polling until the client thread has either finished or is BLOCKED on a monitor means the
        // unregister is attempted while delivery is still held.
        while (client.isAlive() && client.getState() != Thread.State.BLOCKED) {
            Thread.sleep(5);
        }
        // Releasing lets onEvent return, so a blocked unregister can go ahead; both joins wait for
        // the threads to finish.
        release.countDown();
        client.join();
        chip.join();
        // An exception on the client thread would not fail the test by itself, so it is passed out
        // through failure[0] and checked here.
        assertNull(failure[0]);
    }

    @Test
    public void mmiStateFollowsEachCamEvent() {
        camEvent(4);
        assertTrue(ci.isDataExisted());
        // Event 2 removes the CAM: inserted reads false and the notify type is REMOVE, while the
        // MMI type and data from the last menu stay in place.
        assertEquals(2, camEvent(2));
        assertFalse(ci.isCAMInserted());
        assertEquals(EnTCLCamNtyType.EN_TCL_CAM_REMOVE, ci.getCamNtyType());
        assertEquals(EnTCLMmiType.EN_TCL_MENU, ci.getMmiType());
        assertTrue(ci.isDataExisted());
        assertFalse(ci.answerEnq("0000"));
        // With the CAM removed, a further menu event leaves no data present.
        camEvent(4);
        assertFalse(ci.isDataExisted());

        camEvent(1);
        camEvent(3);
        assertEquals(EnTCLMmiType.EN_TCL_ENQ, ci.getMmiType());
        assertTrue(ci.isDataExisted());
        // An enquiry with empty text and an answer length of 0 counts as no data.
        ShadowDtvCiApi.cam.setProperty("enq.text", "");
        ShadowDtvCiApi.cam.setProperty("enq.length", "0");
        camEvent(3);
        assertFalse(ci.isDataExisted());

        // Blanking every menu key and raising event 5 still gives the MENU type but with no data
        // present, so event 5 is also treated as a menu.
        for (String key : new String[] {"menu.title", "menu.subtitle", "menu.bottom", "menu.items"}) {
            ShadowDtvCiApi.cam.setProperty(key, "");
        }
        assertEquals(5, camEvent(5));
        assertEquals(EnTCLMmiType.EN_TCL_MENU, ci.getMmiType());
        assertFalse(ci.isDataExisted());
    }
}
