/*
 * Relays typed platform events to the remote listeners that TEventRegister keeps in a separate
 * list for each event type. One shared instance is registered with EventNotify for each type a
 * client subscribes to, so each call fans out to every client of the given type.
 */
package tvos.tv.event;

import android.os.RemoteCallbackList;

import com.ralsadex.tosapi.listener.EventNotify;

import tvos.tv.TUtils;

class TEventRegister$TypedEventListener implements EventNotify.EventLisener {

    final TEventRegister register;

    TEventRegister$TypedEventListener(TEventRegister register) {
        this.register = register;
    }

    @Override
    public void onEvent(int type, int event, int arg1, int dev, int hdmiPort) {
        TUtils.logd("TEventRegister", " onEvent is " + type + "param0" + event);
        // Types outside 0 to 29 have no list and are ignored.
        if (type < 0 || type >= 30)
            return;

        RemoteCallbackList clients = register.mClientCallbacks[type];
        // One broadcast at a time per list: unregisterListener holds the same lock.
        synchronized (clients) {
            int clientCount = clients.beginBroadcast();
            TUtils.logd("TEventRegister", " onEvent is >>>" + type + "param0" + event);
            // Clients are called from the last index down. An exception from one client is logged,
            // so the rest still get the event.
            while (clientCount > 0) {
                --clientCount;
                try {
                    TUtils.logd("TEventRegister", " onEvent is 22" + type + "param0" + event);
                    ((ITypedEventListener) (clients.getBroadcastItem(clientCount)))
                            .onEvent(type, event, arg1, dev, hdmiPort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            clients.finishBroadcast();
        }
    }
}
