package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.dtv.DtvSubtitleApi;
import com.ralsadex.tvmanager.vo.DtvSubtitleInfo;
import com.ralsadex.tvmanager.vo.DtvSubtitleMenuService;
import com.ralsadex.tvmanager.vo.DtvSubtitleType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLSubtitleMode;
import com.ralsadex.tvservice.TclProxyInit;

import java.util.ArrayList;
import java.util.List;

/**
 * DTV subtitle control module
 * 
 */
public class TDtvSubtitleManager
{
	private static final String TAG = "TDtvSubtitleManager";

	private static TDtvSubtitleManager sInstance = null;

	private Context mContext;
	private final TclProxyInit mService;
	private DtvSubtitleApi dtvSubtitleApi; 

	/**
	 * TDtvSubtitleManager construction
	 * 
	 * @param context
	 */
	private TDtvSubtitleManager(Context context)
	{
		this.mContext = context;
		mService = TclProxyInit.getInstance(mContext);
		dtvSubtitleApi = DtvSubtitleApi.getInstance();
	}

	/**
	 * @hide Get TDtvSubtitleManager instance
	 * 
	 * @param context
	 * 
	 */
	public static TDtvSubtitleManager getInstance(Context context)
	{
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner one stops two threads that both saw null from each building an instance. Only the
		// first caller's context is kept; later contexts are ignored.
		if (sInstance == null)
		{
			synchronized (TDtvSubtitleManager.class)
			{
				if (sInstance == null)
				{
					sInstance = new TDtvSubtitleManager(context);
				}
			}
		}

		return sInstance;
	}

	/**
	 * set the first subtitle language
	 * 
	 * @param language
	 *            first subtitle language
	 * 
	 */
	public void setFirstSubtitleLanguage(EnTCLLanguage language)
	{
		try
		{
			if (null != dtvSubtitleApi)
			{
				// The language crosses to the API as its ordinal, so reordering EnTCLLanguage
				// changes the values sent. A null language throws inside the try, and the call
				// then does nothing.
				dtvSubtitleApi.setFirstSubtitleLanguage(language.ordinal());
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * set the second subtitle language
	 * 
	 * @param language
	 *            second subtitle language
	 */
	public void setSecondSubtitleLanguage(EnTCLLanguage language)
	{
		try
		{
			if (null != dtvSubtitleApi)
			{
				dtvSubtitleApi.setSecondSubtitleLanguage(language.ordinal());
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * get the first subtitle language
	 * 
	 * @return the first subtitle language, EN_TCL_LANGUAGE_CHINESE if it
	 *         cannot be read
	 */
	public EnTCLLanguage getFirstSubtitleLanguage()
	{
		// This default is returned when the API is missing, throws, or reports a value outside the
		// enum.
		EnTCLLanguage ret = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
		try
		{
			if (null != dtvSubtitleApi)
			{
				int value = dtvSubtitleApi.getFirstSubtitleLanguage();
				// The bound keeps values()[value] in range. If EN_TCL_LANGUAGE_MAX has ordinal N,
				// then -1 and N both fall back to the default, so MAX itself is never returned.
				if ((value >= 0) && (value < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()))
					ret = EnTCLLanguage.values()[value];
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * get the second subtitle language
	 * 
	 * @return the second subtitle language, EN_TCL_LANGUAGE_ENGLISH if it
	 *         cannot be read
	 * 
	 */
	public EnTCLLanguage getSecondSubtitleLanguage()
	{
		// Same mapping as the first language, but unreadable values give English instead of
		// Chinese.
		EnTCLLanguage ret = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
		try
		{
			if (null != dtvSubtitleApi)
			{
				int value = dtvSubtitleApi.getSecondSubtitleLanguage();
				if ((value >= 0) && (value < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()))
					ret = EnTCLLanguage.values()[value];
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * get subtitle information
	 * 
	 * @return DtvSubtitleInfo filled from the subtitle API, or an empty
	 *         DtvSubtitleInfo if no information is available
	 */
	public DtvSubtitleInfo getSubtitleInfo()
	{
		// Never returns null. If the API returns no info, every field keeps the DtvSubtitleInfo
		// defaults and subtitleServices is not assigned.
		DtvSubtitleInfo ret = new DtvSubtitleInfo();
		try
		{
			if (null != dtvSubtitleApi)
			{
				com.ralsadex.tosapi.model.DtvSubtitleInfo in = dtvSubtitleApi.getSubtitleInfo();
				if (null != in)
				{
					ret.currentSubtitleIndex = in.getCurrentSubtitleIndex();
					ret.subtitleOn = in.getSubtitleOn();
					ret.subtitleServiceNumber = in.getSubtitleServiceNumber();
					ret.ttxstate = in.getTtxstate();

					// The list is built even when the source list is null or empty, so any info
					// that is read has a non-null, possibly empty, subtitleServices.
					List<DtvSubtitleMenuService> list = new ArrayList<DtvSubtitleMenuService>();
					List<com.ralsadex.tosapi.model.DtvSubtitleMenuService> inl = in.getSubtitleServices();
					if ((null != inl) && (inl.size() > 0))
					{
						for (int i = 0; i < inl.size(); i++)
						{
							DtvSubtitleMenuService subtitleMenuService = new DtvSubtitleMenuService();
							subtitleMenuService.refCount = inl.get(i).getRefCount();
							subtitleMenuService.stringCodes = inl.get(i).getStringCodes();

							int language = inl.get(i).getLanguage();
							// Language codes outside the enum become English.
							subtitleMenuService.language = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
							
							if ((language >= 0) && (language < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()))
								subtitleMenuService.language = EnTCLLanguage.values()[language];

							int subtitleType = inl.get(i).getSubtitleType();
							// The API reports a raw type value, not an ordinal. It is converted
							// first, and only then bounds-checked: an unknown value converts to 0,
							// EN_SUBTITLING_TYPE_TELETEXT, and the MAX value becomes
							// EN_SUBTITLING_TYPE_NORMAL_NO.
							subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.getOrdinalThroughValue(subtitleType);
							subtitleMenuService.subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_NORMAL_NO;
							
							if ((subtitleType >= 0) && (subtitleType < DtvSubtitleType.EnTCLDtvSubtitleType.EN_SUBTITLING_TYPE_MAX.ordinal()))
								subtitleMenuService.subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.values()[subtitleType];
							
							list.add(subtitleMenuService);
						}
					}
					// If an entry throws during the loop, this line is skipped. The scalar fields
					// copied above stay set, but subtitleServices keeps its default.
					ret.subtitleServices = list;
				}
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * set subtitle ON/OFF
	 * 
	 * @param enable
	 *            true = Open subtitle, false = Close subtitle
	 */
	public void setSubtitleEnable(boolean enable)
	{
		try
		{
			if (null != dtvSubtitleApi)
			{
				dtvSubtitleApi.setSubtitleEnable(enable);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * get subtitle ON/OFF state
	 * 
	 * @return true = Open subtitle, false = Close subtitle
	 */
	public boolean isSubtitleEnable()
	{
		// A missing API or an exception also gives false, which looks the same as subtitles being
		// off.
		boolean ret = false;
		try
		{
			if (null != dtvSubtitleApi)
			{
				ret = dtvSubtitleApi.isSubtitleEnable();
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * set subtitle mode
	 * 
	 * @param mode
	 */
	public void setSubtitleMode(EnTCLSubtitleMode mode)
	{
		try
		{
			if (null != dtvSubtitleApi)
			{
				// The mode is sent as its ordinal, matching the ordinal-based decoding in
				// getSubtitleMode.
				dtvSubtitleApi.setSubtitleMode(mode.ordinal());
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * get subtitle mode
	 * 
	 * @return the subtitle mode, EN_TCL_SUBTITLE_NORMAL if it cannot be read
	 */
	public EnTCLSubtitleMode getSubtitleMode()
	{
		EnTCLSubtitleMode ret = EnTCLSubtitleMode.EN_TCL_SUBTITLE_NORMAL;
		try
		{
			if (null != dtvSubtitleApi)
			{
				int value = dtvSubtitleApi.getSubtitleMode();
				// Out-of-range modes, including EN_TCL_SUBTITLE_MAX, give EN_TCL_SUBTITLE_NORMAL.
				if ((value >= 0) && (value < EnTCLSubtitleMode.EN_TCL_SUBTITLE_MAX.ordinal()))
					ret = EnTCLSubtitleMode.values()[value];
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * pause subtitle
	 * 
	 * @return result of the subtitle API, false on failure
	 */
	public boolean pauseSubtitle()
	{
		boolean ret = false;
		try
		{
			if (null != dtvSubtitleApi)
			{
				ret = dtvSubtitleApi.pauseSubtitle();
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * resume subtitle
	 * 
	 * @return result of the subtitle API, false on failure
	 */
	public boolean resumeSubtitle()
	{
		boolean ret = false;
		try
		{
			if (null != dtvSubtitleApi)
			{
				ret = dtvSubtitleApi.resumeSubtitle();
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * open subtitle
	 * 
	 * @return result of the subtitle API, false on failure
	 */
	public boolean openSubtitle()
	{
		boolean ret = false;
		try
		{
			if (null != dtvSubtitleApi)
			{
				ret = dtvSubtitleApi.openSubtitle();
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}

	/**
	 * Open subtitle by index
	 * 
	 * @return If opening the subtitle succeeded, it will return true,
	 *         otherwise return false
	 */
	public boolean openSubtitleByIndex(int stringCodes)
	{
		boolean ret = false;
		try
		{
			if (null != dtvSubtitleApi)
			{
				ret = dtvSubtitleApi.openSubtitleByIndex(stringCodes);
			}
		}
		catch (Exception e)
		{
		}

		return ret;
	}
}
