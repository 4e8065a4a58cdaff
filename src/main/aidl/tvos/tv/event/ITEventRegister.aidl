package tvos.tv.event;

import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import tvos.tv.event.ITypedEventListener;

interface ITEventRegister {
    int registerEventListener(int type, ITypedEventListener listener);
    int unregisterListener(int cookie);
    void registerAtvScanListener(IAtvScanListener listener);
    void registerDtvScanListener(IDtvScanListener listener);
}
