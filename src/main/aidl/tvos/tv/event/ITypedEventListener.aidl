package tvos.tv.event;

interface ITypedEventListener {
    void onEvent(int type, int event, int arg1, int dev, int hdmiPort);
}
