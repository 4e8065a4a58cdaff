/*
 * Receives CI events and refreshes the proxy's shared MMI state before notifying the CAM listener.
 * The event's para1 selects the notification type. For enquiry and menu notifications, it pulls
 * the current data from the API into the proxy's shared objects, records which MMI type is now
 * active, and sets the data-present flag that isDataExisted later reports.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tvmanager.vo.EnTCLCamNtyType;
import com.ralsadex.tvmanager.vo.EnTCLMmiType;

import tvos.tv.TUtils;
import tvos.tv.event.ITypedEventListener;

class DtvCiProxy$DtvCiEventListener extends ITypedEventListener.Stub {

    final DtvCiProxy proxy;

    DtvCiProxy$DtvCiEventListener(final DtvCiProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onEvent(final int type, final int para1, final int para2, final int para3, final int para4) {
        int ret;
        // para1 is used as an enum ordinal, so it must lie within the range of EnTCLCamNtyType
        // values.
        proxy.setCamNtyType(EnTCLCamNtyType.values()[para1]);
        switch(para1) {
        case 3:
            ret = proxy.tvCiApi.getMMIEnq(proxy.mMMIEnq);
            proxy.setMmiType(EnTCLMmiType.EN_TCL_ENQ);
            TUtils.logd("DtvCiProxy", "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_ENQ);
            if(ret == -1) {
                TUtils.logd("DtvCiProxy", "getMMIEnq failed");
            proxy.setDataExisted(ret);
            }
            else {
                // A successful fetch still counts as no data when the text is empty and no answer
                // length is given. For example, text "" with length 0 sets the flag to -1, which
                // reads as false.
                if(proxy.mMMIEnq.getText().length() == 0 && proxy.mMMIEnq.getAnsTextLen() == 0)
                    proxy.setDataExisted(-1);
                else
                    proxy.setDataExisted(1);
                TUtils.logd("DtvCiProxy", "getMMIEnq success");
            }
            break;
        default:
            break;
        case 4:
        case 5:
            ret = proxy.tvCiApi.getMMIMenu(proxy.mMMIMenu);
            proxy.setMmiType(EnTCLMmiType.EN_TCL_MENU);
            TUtils.logd("DtvCiProxy", "EnTCLMmiType---->" + EnTCLMmiType.EN_TCL_MENU);
            if(ret == -1) {
                TUtils.logd("DtvCiProxy", "getMMIMenu failed");
                proxy.setDataExisted(ret);
            }
            else {
                // The menu counts as present if any one of the item list, bottom, subtitle or
                // title is non-empty.
                if(proxy.mMMIMenu.getItemList().length == 0 && proxy.getMenuBottomLength() == 0 && proxy.getMenuSubtitleLength() == 0 && proxy.getMenuTitleLength() == 0)
                    proxy.setDataExisted(-1);
                else
                    proxy.setDataExisted(1);
 
                TUtils.logd("DtvCiProxy", "getMMIMenu success");
            }
            break;
        }
        // The listener is notified for every para1, including types that skip both branches.
        proxy.mDtvCiListener.camNotify(0, "", para1, null);
    }
}
