/*
 * Device stand-in: the factory side of the TV chip behind TService's natives, as plain state
 * seeded from factory.properties beside this file. What the operations set is read back; what
 * the chip is asked to do is kept in received, the command confirmations in confirmations.
 * raiseFacCmd sends a factory command into Java through FacEventNotify, as the chip does.
 * TService is a Binder, so its shadow extends Robolectric's Binder shadow.
 */
package standin;

import com.ralsadex.factory.listener.FacEventNotify;
import com.ralsadex.factory.service.TService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@Implements(TService.class)
public class ShadowTService extends ShadowBinder {

    static final Properties state = new Properties();
    /** The operations the chip was asked to carry out, with their arguments. */
    public static final List<String> received = new ArrayList<>();
    /** Each confirmation as "code result errCode". */
    public static final List<String> confirmations = new ArrayList<>();
    static int[] pattern = {0, 0, 0};

    static {
        reset();
    }

    /** Back to the seeded state. */
    public static void reset() {
        state.clear();
        received.clear();
        confirmations.clear();
        pattern = new int[] {0, 0, 0};
        Seed.load(state, "/factory.properties");
    }

    /** The chip raises a factory command; true if a listener handled it. */
    public static boolean raiseFacCmd(int msg, int p1, int p2) {
        return FacEventNotify.onFacCmdsNotify(msg, p1, p2);
    }

    private static boolean carryOut(String operation) {
        received.add(operation);
        return true;
    }

    private static boolean set(String key, Object value) {
        state.setProperty(key, String.valueOf(value));
        return true;
    }

    private static boolean flag(String key) {
        return Boolean.parseBoolean(state.getProperty(key));
    }

    private static int number(String key) {
        return Integer.parseInt(state.getProperty(key, "0"));
    }

    @Implementation
    protected boolean native_addCallBack(int param) {
        return true;
    }

    @Implementation
    protected boolean native_removeCallBack(int param) {
        return true;
    }

    @Implementation
    protected boolean native_facCmdsConfirm(int msg, int p1, int p2) {
        confirmations.add(msg + " " + p1 + " " + p2);
        return true;
    }

    @Implementation
    protected boolean native_doUSBUpdate(int param) {
        return carryOut("doUSBUpdate " + param);
    }

    @Implementation
    protected boolean native_doCleanChannelList() {
        return carryOut("doCleanChannelList");
    }

    @Implementation
    protected int native_doPalPreSetChannel(int param, String param2, int param3, int param4, int param5) {
        carryOut("doPalPreSetChannel " + param + " " + param2 + " " + param3 + " " + param4 + " " + param5);
        return 0;
    }

    @Implementation
    protected boolean native_doCloneUSB2TV(int param) {
        return carryOut("doCloneUSB2TV " + param);
    }

    @Implementation
    protected boolean native_doCloneTV2USB(int param) {
        return carryOut("doCloneTV2USB " + param);
    }

    @Implementation
    protected boolean native_doSetBluetooth3dWorkStatus(int param) {
        return carryOut("doSetBluetooth3dWorkStatus " + param);
    }

    @Implementation
    protected boolean native_doSetBluetooth3dSyncStatus(int param) {
        return carryOut("doSetBluetooth3dSyncStatus " + param);
    }

    @Implementation
    protected void native_doOpenSerialPort() {
        carryOut("doOpenSerialPort");
    }

    @Implementation
    protected void native_doCloseSerialPort() {
        carryOut("doCloseSerialPort");
    }

    @Implementation
    protected void native_doOutSerialData(byte[] param) {
        carryOut("doOutSerialData " + Arrays.toString(param));
    }

    @Implementation
    protected boolean native_doMacAddrUpgrade() {
        return carryOut("doMacAddrUpgrade");
    }

    @Implementation
    protected boolean native_doResetUserSettings() {
        return carryOut("doResetUserSettings");
    }

    @Implementation
    protected boolean native_doSetAutoADCColor() {
        return carryOut("doSetAutoADCColor");
    }

    @Implementation
    protected void native_doSetOperator(boolean param) {
        carryOut("doSetOperator " + param);
    }

    /** The white-balance curve keeps both values set for an index; abl 0 reads the first. */
    @Implementation
    protected void native_doSetCurve(int param, int param2, int param3) {
        set("curve." + param + ".0", param2);
        set("curve." + param + ".1", param3);
    }

    @Implementation
    protected int native_doGetCurve(int param, int param2) {
        return number("curve." + param + "." + (param2 == 0 ? 0 : 1));
    }

    /** The test pattern fills the panel, so every pixel reads back its colour. */
    @Implementation
    protected boolean native_doSetPatternRGB(int param, int param2, int param3) {
        pattern = new int[] {param, param2, param3};
        return true;
    }

    @Implementation
    protected int[] native_doGetPanelPixel(int param, int param2, int param3) {
        return pattern.clone();
    }

    @Implementation
    protected boolean native_doSetWatchDog(boolean param) {
        return set("watchdog", param);
    }

    @Implementation
    protected boolean native_doGetWatchDog() {
        return flag("watchdog");
    }

    @Implementation
    protected boolean native_doSetSupportChildMode(boolean param) {
        return set("child.mode", param);
    }

    @Implementation
    protected boolean native_doGetSupportChildMode() {
        return flag("child.mode");
    }

    @Implementation
    protected boolean native_doGetUartStatus() {
        return flag("uart");
    }

    @Implementation
    protected boolean native_doGetHDCPStatus(int param) {
        return flag("hdcp." + param);
    }

    @Implementation
    protected boolean native_doSetAttribute(int param, int param2) {
        return set("attribute." + param, param2);
    }

    @Implementation
    protected int native_doGetAttribute(int param) {
        return number("attribute." + param);
    }

    @Implementation
    protected String native_doGetOperatorName() {
        return state.getProperty("operator.name");
    }

    @Implementation
    protected String native_doGetBuildCodeVersion() {
        return state.getProperty("build.code.version");
    }

    @Implementation
    protected String native_doGetBootCodeVersion() {
        return state.getProperty("boot.code.version");
    }

    @Implementation
    protected String native_doGetSitasCodeVersion() {
        return state.getProperty("sitas.code.version");
    }

    @Implementation
    protected String native_doGetFrcCodeVersion() {
        return state.getProperty("frc.code.version");
    }

    @Implementation
    protected String native_doGetStbcCodeVersion() {
        return state.getProperty("stbc.code.version");
    }

    @Implementation
    protected String native_doGetSnCode() {
        return state.getProperty("sn.code");
    }

    @Implementation
    protected String native_doGetProjectName() {
        return state.getProperty("project.name");
    }

    @Implementation
    protected String native_doGetDeviceID() {
        return state.getProperty("device.id");
    }

    @Implementation
    protected String native_doGetUserID() {
        return state.getProperty("user.id");
    }

    @Implementation
    protected String native_doGetMacAddress() {
        return state.getProperty("mac.address");
    }

    @Implementation
    protected String native_doGetRegisterCode() {
        return state.getProperty("register.code");
    }
}
