package tvos.tv.event;

import com.ralsadex.tosapi.common.TvChannelApi;

import tvos.tv.TUtils;

/**
 * Selects a program once a scan has completed. It runs on the register's handler thread, ahead of
 * the scan result posted after it: the channel lists are reloaded from the new channel database,
 * then channel mode 2 plays the first program of the current list, and any other mode keeps the
 * program the chip reports as current.
 */
class TEventRegister$ProgramSelector {

    final TEventRegister register;

    TEventRegister$ProgramSelector(TEventRegister register) {
        this.register = register;
    }

    void selectProgramAsyncByEvent(final int eventType, final int channelMode) {
        TEventRegister.getHandler(register).post(new Runnable() {
            @Override
            public void run() {
                TUtils.logd("TEventRegister", "selectProgramAsyncByEvent, event: " + eventType
                        + ", channelMode: " + channelMode);
                TvChannelApi channelApi = TvChannelApi.getInstance();
                channelApi.initChannelLists();
                if (channelMode == 2) {
                    channelApi.selectProgramByIndex(0);
                }
            }
        });
    }
}
