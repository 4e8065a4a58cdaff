/*
 * Receives channel events from the TV service through the ITVChannelCallBack binder stub and turns
 * each one into an Android Message, which it forwards through TManager's sendMessage with a first
 * argument chosen per kind: 0 for channel updates, scramble changes and block notices, 10 for
 * session events, 5 for booking reminders. The owning TChannelManager supplies the Context used to
 * look up the TManager instance, and it registers this object with its channel proxy when that
 * proxy exists.
 */
package tvos.tv;

import android.os.Bundle;
import android.os.Message;

import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;

class TChannelManager$TVChannelCallBack extends ITVChannelCallBack.Stub
	{
		final TChannelManager manager;

		TChannelManager$TVChannelCallBack(TChannelManager man)
		{
			super();
			manager = man;
		}

		@Override
		public void notifyChannelUpdated(int condition, int reason, int data)
		{
			Bundle bundle = new Bundle();
			Message msg = Message.obtain();
			// what is the ordinal of the status enum, so reordering that enum changes the code
			// receivers see; the three ints travel in the bundle under the keys condition, reason
			// and data.
			msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_CHANNEL_UPDATE.ordinal();
			bundle.putInt("condition", condition);
			bundle.putInt("reason", reason);
			bundle.putInt("data", data);
			msg.setData(bundle);
			TManager.getInstance(manager.mContext).sendMessage(0, msg);
			TUtils.logd("TChannelManager", "notifyChannelUpdated" + "-condition->" + condition +";reason->" + reason +";data->" + data);
		}

		@Override
		public void notifySessionEvent(int event, int client_id, int source_type)
		{
			TUtils.logd("TChannelManager", "notifySessionEvent(event:" + event + ", client_id:" + client_id + ",source_type:" + source_type + ")");
			Message msg = Message.obtain();
			// Event, client id and source type go straight into what, arg1 and arg2 with no
			// bundle, so receivers read the raw event code.
			msg.what = event;
			msg.arg1 = client_id;
			msg.arg2 = source_type;
			TManager.getInstance(manager.mContext).sendMessage(10, msg);
		}
		@Override
		public void onBookingRemindNotify(int nitify_state,int channel_id,
				int chnl_service_type,int schedule_id,int isRunningTunerMode){
			Bundle bundle = new Bundle();
			TUtils.logd("TChannelManager", "onBookingRemindNotify:what->" + nitify_state +";channelNumber->" + channel_id + ";serviceType->" + chnl_service_type+";tunerMode->"+isRunningTunerMode);
			Message msg = Message.obtain();
			// The incoming notify state is used as what unchanged; channel, service type, schedule
			// id and tuner mode travel in the bundle.
			msg.what = nitify_state;
			bundle.putInt("channelNumber", channel_id);	
			bundle.putInt("serviceType", chnl_service_type);
			bundle.putInt("scheduleId", schedule_id);
			bundle.putInt("tunerMode", isRunningTunerMode);
			msg.setData(bundle);	
			TManager.getInstance(manager.mContext).sendMessage(5, msg);
		}
		
		/**
		 * when program scramble signal state changed notify to up layer
		 * @param isScramble  isScramble=true, program scramble;isScramble=false, program not scramble
		 * @param scrambleState scramble state
		 */
		@Override
		public void onChScrambleChange(boolean isScramble, String scrambleState){
			Bundle bundle = new Bundle();
			Message msg = Message.obtain();
			msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_DTV_SCRAMBLE_CHANGE.ordinal();
			bundle.putBoolean("isScramble", isScramble);
			bundle.putString("ScrambleState", scrambleState);
			msg.setData(bundle);
			TManager.getInstance(manager.mContext).sendMessage(0, msg);
			TUtils.logd("TChannelManager", "onChScrambleChange--isScramble->" + isScramble + ";ScrambleState->" + scrambleState);
		}
		

		/**
		 * when channel needed to be blocked, then notify up layer.
		 *
		 * @param state:"ParentalBlock":parental lock enable; "InputBlock":input lock enable;
		 * "CHBlock":channel lock enable; "ChannelPlayEnd":channel play end
		 * @param data: passed on as arg1 of the message
		 */
		@Override
		public void onChannelBlockNotify(String state, int data){
			TUtils.logd("TChannelManager", "onChannelBlockNotify(key:" + state + ", data:" + data + ")");
			// -1 marks an unrecognised state: any other string, null included, leaves it at -1 and
			// no message is sent, and calling equals on the literal keeps a null state from
			// throwing.
			int notify_message_type = -1;
			if ("ParentalBlock".equals(state))
				notify_message_type = EnTCLCallBackTvStatusMsg.EN_TCL_PARENTAL_BLOCK.ordinal();
			else if ("InputBlock".equals(state))
				notify_message_type = EnTCLCallBackTvStatusMsg.EN_TCL_INPUT_BLOCK.ordinal();
			else if ("CHBlock".equals(state))
				notify_message_type = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_BLOCK.ordinal();
			else if (("ChannelPlayEnd").equals(state))
			{
				notify_message_type = EnTCLCallBackTvStatusMsg.EN_TCL_CHANNEL_PLAY_END.ordinal();
				TUtils.logd("TChannelManager", "EN_TCL_CHANNEL_PLAY_END -Message");
			}
			if(notify_message_type>=0)
			{
				Message msg = Message.obtain();
				msg.what = notify_message_type;
				// data rides in arg1, so receivers read it without a bundle.
				msg.arg1 = data;
				TManager.getInstance(manager.mContext).sendMessage(0, msg);
			}
		}
		
	}
