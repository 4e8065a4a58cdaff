/*
 * Forwards CI/CAM requests to native code through one lazily created instance. These cover MMI
 * navigation and answers, application-info lookup by index, operator profile queries and channel
 * or NIT updates, certificate update and erase, and message resending. No state lives on the Java
 * side. Strings and status codes from native code pass through unchanged, and the void methods
 * give the caller no outcome at all.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;

/**
 * Singleton wrapper over the chip's CI/CAM: MMI menus and enquiries, application info, CI+
 * operator profile and certificates. Status results are -1 on failure; getCardState is 1 while a
 * CAM is inserted. getMMIEnq and getMMIMenu fill the given object in place.
 */
public class DtvCiApi {

    private static DtvCiApi sInstance;

    /**
     * The first call creates the instance. The inner null check under the class lock keeps
     * concurrent first callers from creating two.
     */
    public static DtvCiApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvCiApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiApi();
                }
            }
        }
        return sInstance;
    }

    public int answerEnq(String answer) {
        return answerEnq_native(answer);
    }

    public int answerMenu(int item) {
        return answerMenu_native(item);
    }

    public int backMenu() {
        return backMenu_native();
    }

    /**
     * Returns void, so the caller cannot learn here whether operator channels were cleared.
     */
    public void clearOPChannels() {
        clearOPChannels_native();
    }

    public int closeCIMMI() {
        return closeCIMMI_native();
    }

    public int enterMenu() {
        return enterMenu_native();
    }

    public void eraseCert() {
        eraseCert_native();
    }

    public int getAICount() {
        return getAICount_native();
    }

    /**
     * The index is passed unchecked. getAICount is the only count this class offers to bound it.
     */
    public String getAIName(int index) {
        return getAIName_native(index);
    }

    public int getCardState() {
        return getCardState_native();
    }

    public String getCertCustomCode() {
        return getCertCustomCode_native();
    }

    public int getMMIEnq(MMIEnq enq) {
        return getMMIEnq_native(enq);
    }

    public int getMMIMenu(MMIMenu menu) {
        return getMMIMenu_native(menu);
    }

    public String getOPName() {
        return getOPName_native();
    }

    /**
     * Both operator update handlers return void, so any native failure stays invisible to the Java
     * caller.
     */
    public void handleOPChannelUpdate() {
        handleOPChannelUpdate_native();
    }

    public void handleOPNITUpdate() {
        handleOPNITUpdate_native();
    }

    public boolean isOPExisted() {
        return isOPExisted_native();
    }

    public int resendCIMessage() {
        return resendCIMessage_native();
    }

    public int setCIMessageResendFlag(int type, boolean enable) {
        return setCIMessageResendFlag_native(type, enable);
    }

    /**
     * The file path goes to native code as given. Java does not check that the file exists, and
     * the void return reports no outcome.
     */
    public void updateCert(int type, String filePath) {
        updateCert_native(type, filePath);
    }

    native private static int answerEnq_native(String answer);
    native private static int answerMenu_native(int item);
    native private static int backMenu_native();
    native private static void clearOPChannels_native();
    native private static int closeCIMMI_native();
    native private static int enterMenu_native();
    native private static void eraseCert_native();
    native private static int getAICount_native();
    native private static String getAIName_native(int index);
    native private static int getCardState_native();
    native private static String getCertCustomCode_native();
    native private static int getMMIEnq_native(MMIEnq enq);
    native private static int getMMIMenu_native(MMIMenu menu);
    native private static String getOPName_native();
    native private static void handleOPChannelUpdate_native();
    native private static void handleOPNITUpdate_native();
    native private static boolean isOPExisted_native();
    native private static int resendCIMessage_native();
    native private static int setCIMessageResendFlag_native(int type, boolean enable);
    native private static void updateCert_native(int type, String filePath);
}
