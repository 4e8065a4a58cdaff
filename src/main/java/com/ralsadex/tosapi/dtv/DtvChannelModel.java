/*
 * Holds the tuner type passed to the last getDtvChannelList call and turns it into a channel
 * database id for the inherited getCurProgramIndex. Because tuner starts at 1, an index lookup
 * made before any list call uses database id 2.
 */
package com.ralsadex.tosapi.dtv;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class DtvChannelModel extends DtvChannelApi{
	
	private static String TAG = "DtvChannelModel";
	
	private static DtvChannelModel sInstance;
	
	private List channelList;
	
	private int curIndex;

	private int tuner = 1;
	
	public DtvChannelModel(){
		TUtils.logd(TAG, "DtvChannelModel.......");
		channelList = new ArrayList();
	}
	
	// Maps the tuner type to its channel database id; unknown types use 1.
	private int getDbId(){
		int db_id = 1;
		if(tuner == 1){
			db_id = 2;
		}else if(tuner == 2){
			db_id = 3;
		}else if(tuner == 4){
			db_id = 5;
		}else if(tuner == 3){
			db_id = 4;
		}
		return db_id;
	}
	
	public static DtvChannelModel getInstance(){
		if(sInstance == null){
			synchronized (DtvChannelModel.class) {
				if(sInstance == null){
					sInstance = new DtvChannelModel();
				}
			}
		}
		return sInstance;
	}
	
	public List getDtvChannelList(int tunerType) {
		tuner = tunerType;
		this.getDbId();

		return channelList;
	}

	
	public int getDtvCurProgramIndex() {
		// Uses the stored tuner, so after getDtvChannelList(3) this passes database id 4.
		curIndex = getCurProgramIndex(this.getDbId());
		return curIndex;
	}

}
