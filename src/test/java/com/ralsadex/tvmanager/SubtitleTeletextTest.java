/*
 * Tests TDtvSubtitleManager and TDtvTeletextManager against the subtitle and teletext data in
 * ShadowDtvSubtitleApi and ShadowDtvTeletextApi, both reset before each test. The subtitle tests
 * read settings back after setting them, read the service list and open services by index. They
 * also check how known and unknown chip codes for type and language map to enums. The teletext
 * test opens teletext, sets display options, reads the combined show state and sends a key. It
 * then closes teletext and checks that a newsflash raised by the chip reaches a handler added
 * under type 9.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tvmanager.vo.DtvSubtitleInfo;
import com.ralsadex.tvmanager.vo.DtvSubtitleMenuService;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvservice.proxy.DtvTeletextProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import standin.ShadowDtvSubtitleApi;
import standin.ShadowDtvTeletextApi;
import tvos.tv.TManager;

import static com.ralsadex.tvmanager.vo.DtvSubtitleType.EnTCLDtvSubtitleType.*;
import static com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;
import static com.ralsadex.tvmanager.vo.EnTCLLanguage.*;
import static com.ralsadex.tvmanager.vo.EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
import static com.ralsadex.tvmanager.vo.EnTCLTeletextState.*;
import static com.ralsadex.tvmanager.vo.TCLKeyMap.EnTCLKeyMap.EN_TCL_KEY_RED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Subtitle and teletext jobs through their managers, on the stand-in's chip. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTeletextTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        ShadowDtvSubtitleApi.reset();
        ShadowDtvTeletextApi.reset();
    }

    private static DtvSubtitleMenuService service(DtvSubtitleInfo info, int index) {
        // subtitleServices is an untyped list, so the entry at index is cast to
        // DtvSubtitleMenuService.
        return (DtvSubtitleMenuService) info.subtitleServices.get(index);
    }

    @Test
    public void subtitles() {
        TDtvSubtitleManager subtitles = TDtvSubtitleManager.getInstance(app);
        subtitles.setFirstSubtitleLanguage(EN_TCL_LANGUAGE_ENGLISH);
        subtitles.setSecondSubtitleLanguage(EN_TCL_LANGUAGE_CHINESE);
        assertEquals(EN_TCL_LANGUAGE_ENGLISH, subtitles.getFirstSubtitleLanguage());
        assertEquals(EN_TCL_LANGUAGE_CHINESE, subtitles.getSecondSubtitleLanguage());
        subtitles.setSubtitleEnable(false);
        assertFalse(subtitles.isSubtitleEnable());
        subtitles.setSubtitleMode(EN_TCL_SUBTITLE_NORMAL);
        assertEquals(EN_TCL_SUBTITLE_NORMAL, subtitles.getSubtitleMode());

        DtvSubtitleInfo info = subtitles.getSubtitleInfo();
        // The default data has two services; the second is Chinese, of the hard-of-hearing type.
        assertEquals(2, info.subtitleServiceNumber);
        assertEquals(EN_TCL_LANGUAGE_CHINESE, service(info, 1).language);
        assertEquals(EN_SUBTITLING_TYPE_HH_NO, service(info, 1).subtitleType);
        // The language code array is turned into a String and trimmed before it is compared with
        // "chi".
        assertEquals("chi", new String(service(info, 1).stringCodes).trim());
        // Pausing returns false before any subtitle is open and true after openSubtitle.
        assertFalse(subtitles.pauseSubtitle());
        assertTrue(subtitles.openSubtitle());
        assertTrue(subtitles.openSubtitleByIndex(1));
        // With two services, index 1 opens but index 2 is out of range and fails; the info read
        // afterwards reports index 1 and subtitles on.
        assertFalse(subtitles.openSubtitleByIndex(2));
        info = subtitles.getSubtitleInfo();
        assertEquals(1, info.currentSubtitleIndex);
        assertTrue(info.subtitleOn);
        assertTrue(subtitles.pauseSubtitle());
        assertTrue(subtitles.resumeSubtitle());
    }

    @Test
    public void subtitleTypesAndLanguagesKnownUnknownAndMax() {
        Properties chip = ShadowDtvSubtitleApi.subtitle;
        // Service 0 uses known type and language codes, while services 1 and 2 use codes the
        // mapping does not know; the assertions below show the enum each one falls back to.
        chip.setProperty("service.0", "1,0x11,1,chi");
        chip.setProperty("service.1", "7,0x99,1,und");
        chip.setProperty("service.2", "2,-1,1,und");
        // The first and second language settings are mapped the same way, as the last two
        // assertions show.
        chip.setProperty("firstLanguage", "2");
        chip.setProperty("secondLanguage", "7");
        TDtvSubtitleManager subtitles = TDtvSubtitleManager.getInstance(app);
        DtvSubtitleInfo info = subtitles.getSubtitleInfo();
        assertEquals(EN_TCL_LANGUAGE_CHINESE, service(info, 0).language);
        assertEquals(EN_SUBTITLING_TYPE_NORMAL_4X3, service(info, 0).subtitleType);
        assertEquals(EN_TCL_LANGUAGE_ENGLISH, service(info, 1).language);
        assertEquals(EN_SUBTITLING_TYPE_TELETEXT, service(info, 1).subtitleType);
        assertEquals(EN_TCL_LANGUAGE_ENGLISH, service(info, 2).language);
        assertEquals(EN_SUBTITLING_TYPE_NORMAL_NO, service(info, 2).subtitleType);
        assertEquals(EN_TCL_LANGUAGE_CHINESE, subtitles.getFirstSubtitleLanguage());
        assertEquals(EN_TCL_LANGUAGE_ENGLISH, subtitles.getSecondSubtitleLanguage());
    }

    @Test
    public void teletextAndNewsflash() {
        List<Message> newsflashes = new ArrayList<Message>();
        // List.add returns true, so this callback reports each message as handled; the messages
        // are only counted, so it does not matter that they are not copied.
        Handler handler = new Handler(Looper.getMainLooper(), newsflashes::add);
        TManager.getInstance(app).innerAddHandler(handler, 9);
        TDtvTeletextManager teletext = TDtvTeletextManager.getInstance(app);
        assertTrue(teletext.isTeletextAvailable());
        assertTrue(teletext.openTeletext());
        assertEquals(EN_TCL_TEXT_STATE_ON, teletext.getTeletextState());
        assertTrue(teletext.setTeletextHalfScreen());
        assertTrue(teletext.isTeletextSubpateCycleAvailable() && teletext.isTeletextRevealAvailable()
                && teletext.isTeletextAlarmpageAvailable());
        teletext.setTeletextSubpageCycleModel();
        teletext.setTeletextReveal();
        teletext.waitTeletextAlarmPage(1);
        teletext.showTeletextAlarmPage();
        teletext.waitTeletextNewsFlash();
        assertTrue(teletext.getTeletextNewsFlashState());
        teletext.showTeletextNewsFlash();
        DtvTeletextShowState shown = teletext.getTeletextShowState();
        // Setting reveal and subpage cycle makes those two report 1, while waiting for and then
        // showing the alarm page and the newsflash makes those two report 2.
        assertEquals("1 1 2 2", shown.reVealState + " " + shown.cycleSubPageState + " "
                + shown.alarmpageState + " " + shown.newsFlashState);
        teletext.keyHandler(EN_TCL_KEY_RED);
        // The red key reaches the chip and is stored under "key".
        assertEquals("112", ShadowDtvTeletextApi.teletext.getProperty("key"));
        teletext.setTeletextLanguage(EN_TCL_LANGUAGE_ENGLISH);
        assertEquals(EN_TCL_LANGUAGE_ENGLISH, teletext.getTeletextLanguage());
        teletext.setDecodingLanguage(EN_TCL_TELETEXT_LANG_WEST);
        assertEquals(EN_TCL_TELETEXT_LANG_WEST, teletext.getDecodingLanguage());
        // DtvTeletextProxy reads the same ON state that the manager set.
        assertEquals(EN_TCL_TEXT_STATE_ON, DtvTeletextProxy.getInstance(app).getTeletextState());
        teletext.closeTeletext();
        assertEquals(EN_TCL_TEXT_STATE_OFF, teletext.getTeletextState());

        ShadowDtvTeletextApi.raiseNewsflash();
        // The newsflash is raised after teletext is closed, and idling delivers it before the
        // handler is removed.
        shadowOf(Looper.getMainLooper()).idle();
        TManager.getInstance(app).innerRemoveHandler(handler, 9);
        // Exactly one message arrives, so the newsflash waits and shows above sent nothing to type
        // 9; only the raised newsflash did.
        assertEquals(1, newsflashes.size());
    }
}
