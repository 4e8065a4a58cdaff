package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.DtvTeletextApi;
import com.ralsadex.tvmanager.vo.DtvTeletextShowState;
import com.ralsadex.tvmanager.vo.EnTCLDecPageLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLTeletextState;
import com.ralsadex.tvmanager.vo.TCLKeyMap;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.event.ITEventRegister;

/**
 * Dtv Teletext control module
 */
public class TDtvTeletextManager
{

	private static final String TAG = "TDtvTeletextManager";

	private static volatile TDtvTeletextManager sInstance = null;

	Context mContext;
	private DtvTeletextApi dtvTeletextApi;
	private int mListenerId = 0;
	private ITEventRegister mTEventRegister;

	private TDtvTeletextManager(Context context)
	{
		this.mContext = context;
		dtvTeletextApi = DtvTeletextApi.getInstance();
		// The listener keeps a reference to this manager. Because construction runs only once per
		// singleton, registration happens once.
		TDtvTeletextManager$TtxNewsflashListener listener = new TDtvTeletextManager$TtxNewsflashListener(this);
		mTEventRegister = TManager.getInstance(null).getEventRegister();
		if (null != mTEventRegister)
		{
			// If registration throws, mListenerId stays 0, and finalize then skips unregistering.
			try
			{
				// 20: teletext newsflash event type
				mListenerId = mTEventRegister.registerEventListener(20, listener);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * @hide Get the instance of TDtvTeletextManager
	 * 
	 * @param context
	 * 
	 */
	public static TDtvTeletextManager getInstance(Context context)
	{
		// Logs on every call, not only when the instance is created.
		TUtils.logd(TAG, "enter getInstance");

		if (sInstance == null)
		{
			synchronized (TDtvTeletextManager.class)
			{
				if (sInstance == null)
				{
					sInstance = new TDtvTeletextManager(context);
				}
			}
		}

		return sInstance;
	}

	@Override
	protected void finalize() throws Throwable
	{
		if (null != mTEventRegister)
		{
			// Only a positive id counts as registered; 0 means registration never succeeded.
			if (mListenerId > 0)
			{
				try
				{
					mTEventRegister.unregisterListener(mListenerId);
				}
				catch (Exception e)
				{
				}
			}
		}
		// The superclass finalizer runs last, after the listener is unregistered.
		super.finalize();
	}

	/**
	 * get teletext is available
	 * 
	 * @return true, teletext is available; false, teletext is not available
	 */
	public boolean isTeletextAvailable()
	{
		// Unlike the subtitle manager, these teletext calls have no null check and no try, so
		// exceptions from DtvTeletextApi reach the caller.
		return dtvTeletextApi.isTeletextAvailable();
	}

	/**
	 * open teletext
	 * 
	 * @return true = Open Teletext, false = Can't Open Teletext
	 */
	public boolean openTeletext()
	{
		return dtvTeletextApi.openTeletext();
	}

	/**
	 * close teletext
	 */
	public void closeTeletext()
	{
		dtvTeletextApi.closeTeletext();
	}

	/**
	 * set teletext half screen
	 * 
	 * @return result of the teletext API
	 */
	public boolean setTeletextHalfScreen()
	{
		return dtvTeletextApi.setTeletextHalfScreen();
	}

	/**
	 * get teletext open state
	 */
	public EnTCLTeletextState getTeletextState()
	{
		// States outside the enum, including EN_TCL_TEXT_STATE_MAX, are reported as OFF.
		EnTCLTeletextState ret = EnTCLTeletextState.EN_TCL_TEXT_STATE_OFF;
		int state = dtvTeletextApi.getTeletextState();
		if ((state >= 0) && (state < EnTCLTeletextState.EN_TCL_TEXT_STATE_MAX.ordinal()))
			ret = EnTCLTeletextState.values()[state];

		return ret;
	}

	/**
	 * Judge whether the teletext is support the subpage cycle
	 * 
	 * @return true, support; false, not support
	 */
	public boolean isTeletextSubpateCycleAvailable()
	{
		return dtvTeletextApi.isTeletextSubpateCycleAvailable();
	}

	/**
	 * Set teletext subpage cycle model
	 * 
	 * @void
	 */
	public void setTeletextSubpageCycleModel()
	{
		dtvTeletextApi.setTeletextSubpageCycleModel();
	}

	/**
	 * Judge whether the teletext is support the reveal
	 * 
	 * @return true, support; false, not support
	 */
	public boolean isTeletextRevealAvailable()
	{
		return dtvTeletextApi.isTeletextRevealAvailable();
	}

	/**
	 * Set the teletext reveal
	 * 
	 * @void
	 */
	public void setTeletextReveal()
	{
		dtvTeletextApi.setTeletextReveal();
	}

	/**
	 * Judge whether the teletext is support the alarm page
	 * 
	 * @return true, support; false, not support
	 */
	public boolean isTeletextAlarmpageAvailable()
	{
		return dtvTeletextApi.isTeletextAlarmpageAvailable();
	}

	/**
	 * Wait for the alarm page
	 * 
	 * @param allsubpage
	 *            find condition passed to the teletext API
	 * 
	 * @void
	 */
	public void waitTeletextAlarmPage(int allsubpage)
	{
		dtvTeletextApi.waitTeletextAlarmPage(allsubpage);
	}

	/**
	 * Show the teletext alarm page
	 * 
	 * @void
	 */
	public void showTeletextAlarmPage()
	{
		dtvTeletextApi.showTeletextAlarmPage();
	}

	/**
	 * Get the teletext newsflash state
	 * 
	 * @return newsflash state from the teletext API
	 */
	public boolean getTeletextNewsFlashState()
	{
		return dtvTeletextApi.getTeletextNewsFlashState();
	}

	/**
	 * Wait for the newsflash page output
	 * 
	 * @void
	 */
	public void waitTeletextNewsFlash()
	{
		dtvTeletextApi.waitTeletextNewsFlash();
	}

	/**
	 * Show the teletext newsflash
	 * 
	 * @void
	 */
	public void showTeletextNewsFlash()
	{
		dtvTeletextApi.showTeletextNewsFlash();
	}

	/**
	 * Get teletext show notify state
	 * 
	 * @return the show state, or null if the teletext API returns none
	 */
	public DtvTeletextShowState getTeletextShowState()
	{
		// Stays null when the API has no state, so callers must check for null.
		DtvTeletextShowState tmpState = null;
		com.ralsadex.tosapi.model.DtvTeletextShowState showState = dtvTeletextApi.getTeletextShowState();

		if (null != showState)
		{
			tmpState = new DtvTeletextShowState();
			tmpState.cycleSubPageState = showState.getCycleSubPageState();
			tmpState.newsFlashState = showState.getNewsFlashState();
			tmpState.reVealState = showState.getReVealState();
			tmpState.alarmpageState = showState.getAlarmPageState();
		}
		return tmpState;
	}

	/**
	 * Key handle for teletext , send key value to teletext
	 * 
	 * @param eur_key
	 *            input key
	 */
	public void keyHandler(TCLKeyMap.EnTCLKeyMap eur_key)
	{
		// Keys are sent by getValue(), not by ordinal, unlike the language setters.
		dtvTeletextApi.keyHandler(eur_key.getValue());
	}

	/**
	 * set teletext language
	 * 
	 * @param trlang
	 *            language setting
	 */
	public void setTeletextLanguage(EnTCLLanguage trlang)
	{
		// Sent as an ordinal; getTeletextLanguage decodes with the same enum order.
		dtvTeletextApi.setTeletextLanguage(trlang.ordinal());
	}

	/**
	 * Sends the EnTCLDecPageLanguage ordinal, which getDecodingLanguage maps back by the same
	 * order.
	 */
	public void setDecodingLanguage(EnTCLDecPageLanguage trlang)
	{
		dtvTeletextApi.setDecodingLanguage(trlang.ordinal());
	}

	/**
	 * Get teletext language
	 * 
	 * @return return teletext language
	 */
	public EnTCLLanguage getTeletextLanguage()
	{
		// Unreadable languages give Chinese here as well.
		EnTCLLanguage ret = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
		int lang = dtvTeletextApi.getTeletextLanguage();
		if ((lang >= 0) && (lang < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()))
			ret = EnTCLLanguage.values()[lang];

		return ret;
	}

	/**
	 * get decoding language
	 * 
	 * @return return decoding language
	 */
	public EnTCLDecPageLanguage getDecodingLanguage()
	{
		// Decoding languages outside the enum give EN_TCL_TELETEXT_LANG_WEST.
		EnTCLDecPageLanguage ret = EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_WEST;
		int lang = dtvTeletextApi.getDecodingLanguage();
		if ((lang >= 0) && (lang < EnTCLDecPageLanguage.EN_TCL_TELETEXT_LANG_MAX.ordinal()))
			ret = EnTCLDecPageLanguage.values()[lang];

		return ret;
	}
}
