package tvos.tv;

import android.os.Message;

import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;

/**
 * Receives the signal events of the TV service and forwards each signal status change to TManager
 * as a type-0 message: what is the ordinal of the EN_TCL_*_SIGNAL status, arg1 the source.
 */
class TManager$AtvPlayerEventCallBack extends IAtvPlayerEventCallback.Stub {

    /**
     * Indexed by the chip's signal status, the EnTCLSignalStatus ordinal; only 4 is stable.
     */
    private static final EnTCLCallBackTvStatusMsg[] SIGNAL_MESSAGES = {
            EnTCLCallBackTvStatusMsg.EN_TCL_NO_SIGNAL, EnTCLCallBackTvStatusMsg.EN_TCL_UNSTABLE_SIGNAL,
            EnTCLCallBackTvStatusMsg.EN_TCL_UNSTABLE_SIGNAL,
            EnTCLCallBackTvStatusMsg.EN_TCL_UNSUPPORT_SIGNAL, EnTCLCallBackTvStatusMsg.EN_TCL_HAS_SIGNAL};

    final TManager manager;

    TManager$AtvPlayerEventCallBack(TManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInputSignalChanged(int source, boolean hasSignal) {
        TUtils.logd("TManager", "onInputSignalChanged(source:" + source + ", hasSignal:" + hasSignal + ")");
    }

    @Override
    public void onSignalStatusChanged(int source, int sigStatus) {
        TUtils.logd("TManager", "onSignalStatusChanged(source:" + source + ", sigStatus:" + sigStatus + ")");
        if (sigStatus >= 0 && sigStatus < SIGNAL_MESSAGES.length) {
            manager.sendMessage(0, Message.obtain(null, SIGNAL_MESSAGES[sigStatus].ordinal(), source, 0));
        }
    }
}
