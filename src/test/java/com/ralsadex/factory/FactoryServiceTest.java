/*
 * Tests the factory service the way a client in another process would, through IServiceStubProxy
 * wrapped around the binder published under the factory service name. One test reads back every
 * getter and setter. It then checks that each action call reaches ShadowTService as a recorded
 * string, in the order the calls were made. The other tests check how a shell command's arguments
 * are handled and how each USB update type is passed on. setUp resets ShadowTService first, so
 * neither the recorded calls nor the state carry over from an earlier test.
 */
package com.ralsadex.factory;

import android.os.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ShadowTService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FactoryServiceTest {

    /** A client in another process reaches the service through the Binder proxy. */
    private IService service;

    @Before
    public void setUp() {
        ShadowTService.reset();
        // Each call in the tests goes through the proxy rather than to the service object
        // directly.
        service = new IServiceStubProxy(ServiceManager.getService("com.ralsadex.factory.service"));
    }

    @Test
    public void publishedServiceAnswersWithTheChipsState() throws Exception {
        // The getters are listed in the same order as the expected values, and each one reads the
        // state in place after setUp.
        assertEquals(Arrays.asList("BUILD-2.4.1", "BOOT-1.0.3", "SITAS-5.2", "FRC-0.9", "STBC-1.1", "SN00042",
                "STB-55", "DEV42", "USER7", "00:1a:2b:3c:4d:5e", "REG-7731", "Cable One"),
                Arrays.asList(service.doGetBuildCodeVersion(), service.doGetBootCodeVersion(),
                        service.doGetSitasCodeVersion(), service.doGetFrcCodeVersion(),
                        service.doGetStbcCodeVersion(), service.doGetSnCode(), service.doGetProjectName(),
                        service.doGetDeviceID(), service.doGetUserID(), service.doGetMacAddress(),
                        service.doGetRegisterCode(), service.doGetOperatorName()));
        // The four setters are joined with &&, so a false from any of them fails the assertion;
        // the values they set are read back below.
        assertTrue(service.doSetAttribute(3, 42) && service.doSetWatchDog(false)
                && service.doSetSupportChildMode(true) && service.doSetPatternRGB(255, 0, 128));
        service.doSetCurve(2, 10, 20);
        // Six results are joined into one string and checked in a single assertion; curve 2 read
        // with second argument 1 gives 20, the last value passed to doSetCurve above.
        assertEquals("42 20 false true true true", service.doGetAttribute(3) + " " + service.doGetCurve(2, 1)
                + " " + service.doGetWatchDog() + " " + service.doGetSupportChildMode() + " "
                + service.doGetUartStatus() + " " + service.doGetHDCPStatus(14));
        // The pixel read at 1920 by 1080 returns the colour given to doSetPatternRGB.
        assertArrayEquals(new int[] {255, 0, 128}, service.doGetPanelPixel(1920, 1080, 1));

        service.doOutSerialData(new byte[] {1, 2});
        service.doSetOperator(true);
        assertEquals(0, service.doPalPreSetChannel(7, "One", 471250, 8, 0));
        assertTrue(service.doCleanChannelList() && service.doCloneUSB2TV(1) && service.doCloneTV2USB(2)
                && service.doSetBluetooth3dWorkStatus(1) && service.doSetBluetooth3dSyncStatus(0)
                && service.doMacAddrUpgradeByUSB() && service.doResetUserSettings() && service.doSetAutoADCColor());
        // Only the action calls are recorded, so the getters and setters above leave no entries;
        // the byte array is logged in Arrays.toString form, and doMacAddrUpgradeByUSB is logged as
        // doMacAddrUpgrade.
        assertEquals(Arrays.asList("doOutSerialData [1, 2]", "doSetOperator true",
                "doPalPreSetChannel 7 One 471250 8 0", "doCleanChannelList", "doCloneUSB2TV 1", "doCloneTV2USB 2",
                "doSetBluetooth3dWorkStatus 1", "doSetBluetooth3dSyncStatus 0", "doMacAddrUpgrade",
                "doResetUserSettings", "doSetAutoADCColor"), ShadowTService.received);
    }

    @Test
    public void shellCommandRunsAsItsArgumentList() throws Exception {
        File dir = Files.createTempDirectory("factory").toFile();
        service.doShellExecute("touch " + dir + "/a;b");
        // Exactly one entry named a;b means the semicolon reached touch as part of the file name
        // and did not split the line into two commands.
        assertArrayEquals(new String[] {"a;b"}, dir.list());
    }

    @Test
    public void usbUpdateTypesReachTheChipAsTheirCodes() throws Exception {
        List<String> expected = new ArrayList<>();
        for (EnTCLUSBUpdate type : EnTCLUSBUpdate.values()) {
            assertTrue(service.doUSBUpdate(type));
            // Before each add, expected.size() equals the number of types already sent, so the nth
            // type (counting from 0) must reach the chip as "doUSBUpdate n"; the third type, for
            // example, must log "doUSBUpdate 2".
            expected.add("doUSBUpdate " + expected.size());
        }
        assertEquals(expected, ShadowTService.received);
    }
}
