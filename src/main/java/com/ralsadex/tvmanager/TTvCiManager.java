/*
 * Gives UI code one shared object for driving a common-interface module through DtvCiProxy:
 * answering enquiries, moving through menus, reading menu and enquiry text, checking CAM and
 * operator-profile state, and handling certificates. Each instance method except getCertType
 * passes its call straight to the proxy. When TUtils debug logging is on, each of those calls is
 * wrapped in "entering" and "leaving" log lines. The constructor registers a TvCamListener with
 * the proxy, and that listener reads the Context kept here when it reposts CAM events. Some
 * wrappers catch failures and return a default (false, -1 or an empty array), while others let
 * proxy exceptions reach the caller.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;
import com.ralsadex.tvservice.proxy.DtvCiProxy;

import tvos.tv.TUtils;

public class TTvCiManager {
   
	private static final String TAG = "TTvCiManager";
    /**
     * Holds the only instance. It is set once by getInstance and never cleared, so the Context
     * passed on the first call is the one kept for the life of the process.
     */
    private static TTvCiManager sInstance = null;
    private DtvCiProxy mTvCiProxy;
    /**
     * The listener registered with the proxy in the constructor. It holds a reference back to this
     * manager so it can read mContext when a CAM event arrives.
     */
    private TvCamListener mTvCamListener;
    /**
     * Package-private so TvCamListener can read it when building its TManager call.
     */
    Context mContext;
    /**
     * Certificate type codes, with -1 as the invalid value.
     */
    public static final int  cipCertTypeTesting     = 0;
    public static final int  cipCertTypeProduction      = 1;
    public static final int  cipCertTypeInvalid         = -1;
    
    /**
     * Private so the only way to get an instance is through getInstance. The listener is built
     * with this manager before it is registered, so its first camNotify can already reach
     * mContext.
     */
    private TTvCiManager(Context context){
    	TUtils.logd(TAG, "enter TTvCiManager");
        mContext = context;
        mTvCiProxy = DtvCiProxy.getInstance();
        mTvCamListener = new TvCamListener(this);
        mTvCiProxy.setCamListener(mTvCamListener);
    }
    
    /**
     * Double-checked creation. The first null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building a
     * manager. After the first call the context argument is ignored.
     */
    public static TTvCiManager getInstance(Context context)
    {
        TUtils.logd(TAG, "enter getInstance");
        if (sInstance == null)
        {
            synchronized (TTvCiManager.class) 
            {
                if (sInstance == null)
                {
                    
                    sInstance = new TTvCiManager(context);
                }
            }
        }
        return sInstance;
    }
    /**
     * Returns the proxy's result for the answer, or false if a RemoteException is caught.
     */
    public boolean answerEnq(String answer){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        boolean ret = false;
        try {
            // keeps the RemoteException handler valid when the proxy does not declare it
            if (false) {
                throw (RemoteException) null;
            }
        	ret = mTvCiProxy.answerEnq(answer);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return ret;
     }

     /**
      * Any RemoteException is printed and swallowed, so the caller gets no sign that the answer
      * failed to reach the module.
      */
     public void answerMenu(short answer){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            if (false) {
                throw (RemoteException) null;
            }
        	mTvCiProxy.answerMenu(answer);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
     }

     /**
      * Same pattern as answerMenu: there is no return value, and a caught RemoteException is only
      * printed.
      */
     public void backMenu(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            if (false) {
                throw (RemoteException) null;
            }
        	mTvCiProxy.backMenu();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
     }

     public void close(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            if (false) {
                throw (RemoteException) null;
            }
        	mTvCiProxy.close();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
     }

     public void enterMenu(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        try {
            if (false) {
                throw (RemoteException) null;
            }
        	mTvCiProxy.enterMenu();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
     }

     /**
      * Unlike the menu calls, this forward has no handler, so any exception from the proxy reaches
      * the caller.
      */
     public void eraseCert(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        mTvCiProxy.eraseCert();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());

     }

     /**
      * Builds one CIPAI per name the proxy reports. The count is read first, then getAIName is
      * called for each index. For example, a count of 2 fetches the names at indices 0 and 1. A
      * count of 0 gives an empty array, and a negative count makes the allocation throw
      * NegativeArraySizeException.
      */
     public CIPAI[] getAI(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String aiName = null;
        int count = mTvCiProxy.getAICount();
        CIPAI[] ai = new CIPAI[count];
        for(int i = 0;i < ai.length;i++) {
            aiName = mTvCiProxy.getAIName(i);
            ai[i] = new CIPAI(aiName);
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return ai;
     }

     public EnTCLCamNtyType getCamNtyType(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // The proxy's value is returned as is, with no default and no handler.
        EnTCLCamNtyType type = mTvCiProxy.getCamNtyType();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return type;
     }

     public String getCertCustomCode(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String code = mTvCiProxy.getCertCustomCode();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return code;
     }

     /**
      * Always returns cipCertTypeInvalid without asking the proxy.
      */
     public int getCertType(){
        return cipCertTypeInvalid;
     }

     public short getEnqAnsLength(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // The cast keeps only the low 16 bits of the proxy's value, so 40000 would come back as
        // -25536.
        short length = (short) mTvCiProxy.getEnqAnsLength();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return length;

     }

     public String getEnqString(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String string = mTvCiProxy.getEnqString();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return string;
     }

     public int getMenuBottomLength(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // Unlike the title length, this length is returned as an int with no narrowing.
        int length = mTvCiProxy.getMenuBottomLength();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return length;

     }

     public String getMenuBottomString(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String string = mTvCiProxy.getMenuBottomString();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return string;
     }

     public short getMenuChoiceNumber(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // Narrowed to short like getEnqAnsLength, so counts above 32767 wrap to negative values.
        short number = (short) mTvCiProxy.getMenuChoiceNumber();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return number;

     }

     public String getMenuSelectionString(int noStringBack){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // The argument is forwarded unchanged. This wrapper does not check it against
        // getMenuChoiceNumber.
        String string = mTvCiProxy.getMenuSelectionString(noStringBack);
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return string;
     }

     public int getMenuSubtitleLength(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        int length = mTvCiProxy.getMenuSubtitleLength();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return length;
     }

     public String getMenuSubtitleString(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String string = mTvCiProxy.getMenuSubtitleString();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return string;
     }

     public short getMenuTitleLength(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // Narrowed to short by the cast, so the same 16-bit wrap as getEnqAnsLength applies.
        short length = (short) mTvCiProxy.getMenuTitleLength();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return length ;
     }

     public String getMenuTitleString(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        String string = mTvCiProxy.getMenuTitleString();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return string;
     }

     public EnTCLMmiType getMmiType(){
    	// EN_TCL_NONE is only an initial value. It is always replaced by the proxy's result, so a
    	// null from the proxy is returned as null.
    	EnTCLMmiType type = EnTCLMmiType.EN_TCL_NONE;
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        type = mTvCiProxy.getMmiType();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return type;
     }

     /**
      * Returns at most one CIPOP. When isOPExisted reports true, a one-slot array is filled from
      * getOPName; otherwise an empty array is returned.
      */
     public CIPOP[] getOP(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        CIPOP[] cipOps;
        boolean isOpExisted = false;
        String opName = null ;
        try {
        	isOpExisted = mTvCiProxy.isOPExisted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(true == isOpExisted) {
            // The size is fixed at 1 because getOPName takes no index, so the loop below runs
            // exactly once.
            cipOps = new CIPOP[1];
            int opCount = cipOps.length;
            for(int i = 0; i < opCount; i++) {
                try { 
                    opName = mTvCiProxy.getOPName();
                    // This log line runs whether or not debug logging is enabled.
                    TUtils.logd(TAG, "getOPName-->"+opName);
                    cipOps[i] = new CIPOP(opName);
                } catch (Exception e) {
                    // The slot is left null, so a caller can receive a one-element array holding
                    // null.
                    e.printStackTrace();
                    break;
                }
            }
            
        } else {
            cipOps = new CIPOP[0];
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return cipOps;
     }

     public void handleOPChannelUpdate(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // Catches Exception rather than only RemoteException, so any failure of the update call is
        // printed and never reaches the caller.
        try {
        	mTvCiProxy.handleOPChannelUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
     }
     
     public void handleOPNITUpdate(){
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
             // Same as handleOPChannelUpdate: every exception is caught and only printed.
             try {
             	mTvCiProxy.handleOPNITUpdate();
             } catch (Exception e) {
                 e.printStackTrace();
             }
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
      }
     
     public boolean isBlindAns(){
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
        // No handler here, so proxy exceptions propagate.
        boolean blindAns = mTvCiProxy.isBlindAns();
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
        return blindAns;
     }

     public boolean isCAMInserted(){
    	 boolean bCamInsert = false;
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
         try {
             if (false) {
                 throw (RemoteException) null;
             }
        	// A caught RemoteException leaves the result false, so the caller cannot tell it apart
        	// from no CAM being present.
        	bCamInsert = mTvCiProxy.isCAMInserted();
         } catch(RemoteException e) {
             e.printStackTrace();
         }
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
             return bCamInsert;
      }

     public boolean isDataExisted(){
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
         // Forwarded without a handler, like isBlindAns.
         boolean isdataExist = mTvCiProxy.isDataExisted();
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
         return isdataExist;
      }

     public int resendCIMessage(){
    	 // Stays -1 if the proxy call throws. Otherwise the proxy's own result code is returned.
    	 int result = -1;
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
         try {
             result = mTvCiProxy.resendCIMessage();
         } catch (Exception e) {
             e.printStackTrace();
         }
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
         return result;
     }

     public int setCIMessageResendFlag(int type, boolean flag){

         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
         // -1 is returned if the proxy throws. Otherwise the proxy's code is returned, with type
         // and flag passed through unchanged.
         int result = -1;
         try {
             result = mTvCiProxy.setCIMessageResendFlag(type, flag);
         } catch (Exception e) {
             e.printStackTrace();
         }
         if (TUtils.isDebugEnabled())
             TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
         return result;
      }

     public void updateCert(int type, String password){
    	 if (TUtils.isDebugEnabled())
    		 TUtils.logd(TAG, "entering "+Thread.currentThread().getStackTrace()[2].getMethodName());
    	 // There is no handler, so an exception from the certificate update reaches the caller.
    	 mTvCiProxy.updateCert(type, password);
    	 if (TUtils.isDebugEnabled())
    		 TUtils.logd(TAG, "leaving "+Thread.currentThread().getStackTrace()[2].getMethodName());
    	 return;
     }
    
}
