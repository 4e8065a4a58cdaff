/*
 * Tests how FactoryCommandsImpl hands a factory command raised through ShadowTService to the
 * registered listener. The listener's result and error code then go back to ShadowTService as a
 * confirmation. setUp resets ShadowTService and takes the instance from getInstance, then calls
 * removeListener(null) before any test registers a listener. Each test checks what the app
 * received and what was confirmed.
 */
package com.ralsadex.factory.commands;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShadowTService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FactoryCommandsTest {

    private FactoryCommandsImpl commands;
    private final List<String> handled = new ArrayList<>();

    /** The app handles each command, then confirms it with error code 0 and result 1. */
    private final IFactoryCommandsListener app = event -> {
        // Code and both data values are recorded so the test can compare what the app received
        // with what was raised.
        handled.add(event.getCode() + " " + event.getData1() + " " + event.getData2());
        event.setErrCode(0);
        event.setResult(1);
        return true;
    };

    @Before
    public void setUp() {
        ShadowTService.reset();
        commands = FactoryCommandsImpl.getInstance(RuntimeEnvironment.getApplication());
        commands.removeListener(null);
    }

    @Test
    public void chipCommandReachesTheAppWhichConfirmsIt() {
        assertTrue(commands.addListener(app));
        assertTrue(ShadowTService.raiseFacCmd(7, 3, 4));
        assertEquals(Arrays.asList("7 3 4"), handled);
        // The confirmation "7 1 0" is the command code followed by the result 1 and then the error
        // code 0 that the listener set.
        assertEquals(Arrays.asList("7 1 0"), ShadowTService.confirmations);
    }

    @Test
    public void withoutAnAppListenerNothingIsConfirmed() {
        assertTrue(commands.addListener(null));
        // Registering null succeeds, but with no app to handle the command raiseFacCmd returns
        // false and nothing is confirmed.
        assertFalse(ShadowTService.raiseFacCmd(7, 3, 4));
        assertTrue(ShadowTService.confirmations.isEmpty());
    }

    @Test
    public void removedListenerGetsNoMoreCommands() {
        commands.addListener(app);
        assertTrue(commands.removeListener(app));
        // The package-visible listener field is read directly to check that removal cleared it.
        assertNull(commands.listener);
        assertFalse(ShadowTService.raiseFacCmd(7, 3, 4));
        assertTrue(handled.isEmpty() && ShadowTService.confirmations.isEmpty());
    }
}
