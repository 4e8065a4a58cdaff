/*
 * Wraps DtvCiApi as a lazily created singleton that registers an event listener when it is
 * constructed and caches the latest enquiry and menu data. The listener fills mMMIEnq and mMMIMenu
 * and sets the notification type, MMI type and data-present flag. Callers then read the cached
 * text and lengths through the getters and reply through answerEnq, answerMenu or backMenu. Most
 * other methods pass straight through to the API. The cached objects are written from the event
 * callback and read by callers without any locking.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.model.MMIEnq;
import com.ralsadex.tosapi.model.MMIMenu;
import com.ralsadex.tvmanager.IDtvCamListener;
import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;

public class DtvCiProxy {

    /**
     * Declared volatile so that the double-checked creation in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile DtvCiProxy sInstance;
    private static final String TAG = "DtvCiProxy";
    private EnTCLCamNtyType enCamNtyType;
    private EnTCLMmiType enMmiType;
    IDtvCamListener mDtvCiListener;
    /**
     * Stays 0 when registration fails or is skipped. finalize unregisters only when the id is
     * positive.
     */
    private int mListenerId = 0;
    private ITEventRegister mTEventRegister;
    MMIEnq mMMIEnq = new MMIEnq();
    MMIMenu mMMIMenu = new MMIMenu();

    /**
     * Written only through setDataExisted, and true only after a positive result.
     */
    private boolean isDataExist = false;
    DtvCiApi tvCiApi = DtvCiApi.getInstance();

    /**
     * The listener holds a reference to this proxy and is registered for event type 5. Any
     * exception from registration is swallowed, leaving the proxy without events and mListenerId
     * at 0.
     */
    private DtvCiProxy() {
        DtvCiProxy$DtvCiEventListener listener = new DtvCiProxy$DtvCiEventListener(this);
        mTEventRegister = TManager.getInstance(null).getEventRegister();
        if (mTEventRegister != null) {
            try {
                mListenerId = mTEventRegister.registerEventListener(5,
                        listener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DtvCiProxy getInstance() {
        if (sInstance == null) {
            synchronized (DtvCiProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true for any API result other than -1. It returns false when tvCiApi is null,
     * because ret keeps its initial -1. For example, ret 0 gives true.
     */
    public boolean answerEnq(final String answer) {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.answerEnq(answer);
        }
        TUtils.logd(TAG, "answerEnq: " + answer + ", ret: " + ret);
        return ret != -1;
    }

    /**
     * The API result is only logged and is not returned to the caller.
     */
    public void answerMenu(final int answer) {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.answerMenu(answer);
        }
        TUtils.logd(TAG, "answerMenu: " + answer + ", ret: " + ret);
    }

    public void backMenu() {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.backMenu();
        }
        TUtils.logd(TAG, "backMenu: ret: " + ret);
    }

    /**
     * Unlike the answer and menu methods, this calls tvCiApi without a null check.
     */
    public void clearOPChannels() {
        tvCiApi.clearOPChannels();
    }

    public void close() {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.closeCIMMI();
        }
        TUtils.logd(TAG, "close: ret: " + ret);
    }

    public void enterMenu() {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.enterMenu();
        }
        TUtils.logd(TAG, "enterMenu: ret: " + ret);
    }

    public void eraseCert() {
        tvCiApi.eraseCert();
    }

    /**
     * Removes the registered listener when the proxy is collected. Errors during removal are
     * ignored so that super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            if (mTEventRegister != null && mListenerId > 0) {
                mTEventRegister.unregisterListener(mListenerId);
            }
        } catch (Exception e) {
        }
        super.finalize();
    }

    public int getAICount() {
        return tvCiApi.getAICount();
    }

    public String getAIName(final int index) {
        return tvCiApi.getAIName(index);
    }

    public EnTCLCamNtyType getCamNtyType() {
        return this.enCamNtyType;
    }

    public String getCertCustomCode() {
        return tvCiApi.getCertCustomCode();
    }

    /**
     * Widens the cached byte length to int. It returns 0 when there is no enquiry object.
     */
    public int getEnqAnsLength() {
        byte ansTextLen = 0;
        if (mMMIEnq != null) {
            ansTextLen = mMMIEnq.getAnsTextLen();
            TUtils.logd(TAG, "getEnqAnsLength: " + ansTextLen);
        }
        return ansTextLen;
    }

    public String getEnqString() {
        String enqStr = "";
        if (mMMIEnq != null) {
            enqStr = mMMIEnq.getText();
            TUtils.logd(TAG, "getEnqString: " + enqStr);
        }
        return enqStr;
    }

    public MMIEnq getMMIEnq() {
        return mMMIEnq;
    }

    /**
     * Returns -1 only when mMMIMenu is null. Otherwise it returns the bottom text length, which
     * the event listener compares with 0 to decide whether menu data exists.
     */
    public int getMenuBottomLength() {
        int menuBottomLen = -1;
        if (mMMIMenu != null) {
            menuBottomLen = mMMIMenu.getBottom().length();
            TUtils.logd(TAG, "getMenuBottomLength: " + menuBottomLen);
        }
        return menuBottomLen;
    }

    public String getMenuBottomString() {
        String menuBottom = "";
        if (mMMIMenu != null) {
            menuBottom = mMMIMenu.getBottom();
            TUtils.logd(TAG, "getMenuBottom: " + menuBottom);
        }
        return menuBottom;
    }

    /**
     * The count comes from the cached item number and may differ from the length of the item list.
     */
    public byte getMenuChoiceNumber() {
        byte menuChoiceNum = 0;
        if (mMMIMenu != null) {
            menuChoiceNum = mMMIMenu.getItemNum();
            TUtils.logd(TAG, "getMenuchoiceNum: " + menuChoiceNum);
        }
        return menuChoiceNum;
    }

    /**
     * index must be within the cached item list. The method returns null only when there is no
     * menu object.
     */
    public String getMenuSelectionString(final int index) {
        String listString = null;
        if (mMMIMenu != null) {
            listString = mMMIMenu.getItemList()[index];
            TUtils.logd(TAG, "getMenuList:  listString: " + listString);
        }
        return listString;
    }

    /**
     * Follows the same -1 convention as getMenuBottomLength, using the subtitle.
     */
    public int getMenuSubtitleLength() {
        int menuSubTitleLen = -1;
        if (mMMIMenu != null) {
            menuSubTitleLen = mMMIMenu.getSubtitle().length();
            TUtils.logd(TAG, "getMenuSubtitleLength: " + menuSubTitleLen);
        }
        return menuSubTitleLen;
    }

    public String getMenuSubtitleString() {
        String menuSubTitle = "";
        if (mMMIMenu != null) {
            menuSubTitle = mMMIMenu.getSubtitle();
            TUtils.logd(TAG, "getMenuSubTitle: " + menuSubTitle);
        }
        return menuSubTitle;
    }

    /**
     * Follows the same -1 convention as getMenuBottomLength, using the title.
     */
    public int getMenuTitleLength() {
        int menuTitleLen = -1;
        if (mMMIMenu != null) {
            menuTitleLen = mMMIMenu.getTitle().length();
            TUtils.logd(TAG, "getMenuTitleLength: " + menuTitleLen);
        }
        return menuTitleLen;
    }

    public String getMenuTitleString() {
        String menuTitle = "";
        if (mMMIMenu != null) {
            menuTitle = mMMIMenu.getTitle();
            TUtils.logd(TAG, "getMenuTitle: " + menuTitle);
        }
        return menuTitle;
    }

    public EnTCLMmiType getMmiType() {
        return this.enMmiType;
    }

    public String getOPName() {
        return tvCiApi.getOPName();
    }

    public void handleOPChannelUpdate() {
        tvCiApi.handleOPChannelUpdate();
    }

    public void handleOPNITUpdate() {
        tvCiApi.handleOPNITUpdate();
    }

    public boolean isBlindAns() {
        boolean res = false;
        if (mMMIEnq != null) {
            res = mMMIEnq.isBlindAns();
            TUtils.logd(TAG, "isBlindAns: " + res);
        }
        return res;
    }

    /**
     * Only a card state of exactly 1 counts as inserted. Any other value, or -1 when tvCiApi is
     * null, gives false.
     */
    public boolean isCAMInserted() {
        int ret = -1;
        if (tvCiApi != null) {
            ret = tvCiApi.getCardState();
        }
        TUtils.logd(TAG, "isCAMInserted: ret: " + ret);
        return ret == 1;
    }

    public boolean isDataExisted() {
        TUtils.logd(TAG, "enter  isDataExisted=" + isDataExist);
        return this.isDataExist;
    }

    public boolean isOPExisted() {
        return tvCiApi.isOPExisted();
    }

    public int resendCIMessage() {
        return tvCiApi.resendCIMessage();
    }

    public int setCIMessageResendFlag(int type, boolean isEnable) {
        return tvCiApi.setCIMessageResendFlag(type, isEnable);
    }

    public void setCamListener(IDtvCamListener ci) {
        this.mDtvCiListener = ci;
    }

    public void setCamNtyType(EnTCLCamNtyType enType) {
        this.enCamNtyType = enType;
    }

    /**
     * Maps a result code onto the flag. For example, 1 gives true, while 0 or -1 gives false.
     */
    public void setDataExisted(int result) {
        TUtils.logd(TAG, "setDataExisted=" + result);
        if (result > 0)
            this.isDataExist = true;
        else
            this.isDataExist = false;
    }

    /**
     * Overwrites the cached enquiry that the event listener normally fills, so later getters
     * return these values.
     */
    public void setMMIEnq(byte anwDataLe, byte bBlindAnswer, String text) {
        if (mMMIEnq != null) {
            mMMIEnq.setMMIEnq(anwDataLe, bBlindAnswer, text);
            TUtils.logd(TAG, "setMMIEnq: anwDataLe: " + anwDataLe + " bBlindAnswe: " + bBlindAnswer
                    + ", text: " + text);
        }
    }

    /**
     * Overwrites the cached menu in the same way setMMIEnq overwrites the enquiry.
     */
    public void setMMIMenu(byte itemNum, String title, String subtitle, String bottom,
            String[] itemList) {
        if (mMMIMenu != null) {
            mMMIMenu.setMMIMenu(itemNum, title, subtitle, bottom, itemList);
            TUtils.logd(TAG, "setMMIMenu: " + mMMIMenu.toString());
        }
    }

    public void setMmiType(EnTCLMmiType enMmiType) {
        this.enMmiType = enMmiType;
    }

    public void updateCert(int type, String filePath) {
        tvCiApi.updateCert(type, filePath);
    }

}
