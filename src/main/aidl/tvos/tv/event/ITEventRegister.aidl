package tvos.tv.event;

import tvos.tv.event.ITypedEventListener;

interface ITEventRegister {
    int registerEventListener(int type, ITypedEventListener listener);
    int unregisterListener(int cookie);
}
