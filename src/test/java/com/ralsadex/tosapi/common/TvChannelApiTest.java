/*
 * Tests the channel cache in TvChannelApi. It checks how the digital, radio, favourite and free
 * lists are derived from the all list, when deletion and favourite marks take effect, how a move
 * changes the order and the current index, and how up and down wrap past skipped programs. Before
 * each test every looper is drained, so work queued by an earlier test cannot run partway through.
 * ShadowTvChannelApi's data is then reset and the lists are rebuilt with initChannelLists. The
 * names helper joins program names with commas so a whole list can be compared in one assertion.
 */
package com.ralsadex.tosapi.common;

import android.os.Looper;

import com.ralsadex.tvmanager.vo.EnTCLChanelListType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.ShadowTvChannelApi;
import tvos.tv.common.ProgramInfoInner;

import static com.ralsadex.tvmanager.vo.EnTCLChanelListType.*;
import static com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the channel cache, on the stand-in's data (all list: 5 DVB-C, then 3 ATV). */
@RunWith(RobolectricTestRunner.class)
public class TvChannelApiTest {

    private final TvChannelApi api = TvChannelApi.getInstance();

    @Before
    public void started() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        ShadowTvChannelApi.reset();
        api.initChannelLists();
    }

    private String names(EnTCLChanelListType type, boolean includeSkip) {
        StringBuilder names = new StringBuilder();
        // includeSkip is passed straight to the API; the list is untyped and holds
        // ProgramInfoInner entries, so each one is cast.
        for (Object program : api.getChannelListByType(type, includeSkip)) {
            names.append(names.length() > 0 ? "," : "").append(((ProgramInfoInner) program).programName);
        }
        return names.toString();
    }

    @Test
    public void derivedListsFollowServiceTypesAndMasks() {
        assertEquals("News HD,Movies,Sport Plus,Shopping", names(EN_CHANNEL_DIGINAL, true));
        assertEquals("City Radio", names(EN_CHANNEL_RADIO, true));
        assertEquals("News HD,ATV Two", names(EN_CHANNEL_FAVORITES, true));
        assertEquals("News HD,Movies,City Radio,Shopping,ATV One,ATV Two,ATV Three", names(EN_CHANNEL_FREE, true));

        // With skipped programs left out, the fifth entry shown is ATV One but it keeps index 5,
        // its position in the full list; so one of the five DVB-C programs is skipped, and index
        // is not the position in the filtered list.
        List shown = api.getChannelListByType(EN_CHANNEL_ALL, false);
        assertEquals("ATV One", ((ProgramInfoInner) shown.get(4)).programName);
        assertEquals(5, ((ProgramInfoInner) shown.get(4)).index);

        // Deleting program 1, Movies, removes it from the all list straight away.
        api.setProgramAttribute(EN_TCL_DELETE.ordinal(), 1, true);
        assertEquals("News HD,Sport Plus,City Radio,Shopping,ATV One,ATV Two,ATV Three", names(EN_CHANNEL_ALL, true));
        // Marking program 5, ATV One, as a favourite leaves the favourites list unchanged until
        // updateChannelLists(UPDATE_BY_ALL) rebuilds it.
        api.setProgramAttribute(EN_TCL_FAVORITE.ordinal(), 5, true);
        assertEquals("News HD,ATV Two", names(EN_CHANNEL_FAVORITES, true));
        api.updateChannelLists(TvChannelApi.UPDATE_BY_ALL);
        assertEquals("News HD,ATV One,ATV Two", names(EN_CHANNEL_FAVORITES, true));
    }

    @Test
    public void currentIndexFollowsAMove() {
        // The starting order is News HD, Movies, Sport Plus, City Radio, Shopping. moveProgram(2,
        // 4) swaps positions 2 and 4 rather than shifting the programs between them. The current
        // program, Sport Plus, goes with it, so the current index becomes 4.
        api.selectProgramByIndex(2);
        assertEquals(0, api.moveProgram(2, 4));
        assertEquals(4, api.getCurIndex());
        assertEquals("News HD,Movies,Shopping,City Radio,Sport Plus,ATV One,ATV Two,ATV Three",
                names(EN_CHANNEL_ALL, true));
        // Swapping 0 and 4 moves the current program, Sport Plus, to the front, so the current
        // index follows it to 0.
        assertEquals(0, api.moveProgram(0, 4));
        assertEquals(0, api.getCurIndex());
        // Moving 0 to 5 returns -1, and the next assertion shows the order unchanged.
        assertEquals(-1, api.moveProgram(0, 5));
        assertEquals("Sport Plus,Movies,Shopping,City Radio,News HD,ATV One,ATV Two,ATV Three",
                names(EN_CHANNEL_ALL, true));
    }

    @Test
    public void upAndDownWrapPastSkippedPrograms() {
        // From 6, up lands on 0 and down lands back on 6, so program 7 is passed over as skipped
        // in both directions and the walk wraps around the ends.
        api.selectProgramByIndex(6);
        assertEquals(0, api.programUp());
        assertEquals(0, api.getCurIndex());
        assertEquals(0, api.programDown());
        assertEquals(6, api.getCurIndex());

        // With all eight programs skipped there is no target in either direction, so both calls
        // return -1.
        for (int index = 0; index < 8; index++) {
            api.setProgramAttribute(EN_TCL_SKIP.ordinal(), index, true);
        }
        assertEquals(-1, api.programUp());
        assertEquals(-1, api.programDown());
    }
}
