/*
 * Carries one booking reminder as five ints set once by the constructor and read back through
 * getters. With no setter, the values cannot change after EventNotify.onBookingRemindNotify builds
 * the event and hands it to each channel listener.
 */
package com.ralsadex.tosapi.model;

/**
 * A booking reminder from the chip; what is one of the booking notify codes 0x421-0x424.
 */
public class BookingRemindEvent {

    private int what;
    private int channelNumber;
    private int serviceType;
    private int scheduleId;
    private int tunerMode;

    public BookingRemindEvent(int what, int channelNumber, int serviceType, int scheduleId,
            int tunerMode) {
        this.what = what;
        this.channelNumber = channelNumber;
        this.serviceType = serviceType;
        this.scheduleId = scheduleId;
        this.tunerMode = tunerMode;
    }

    public int getWhat() {
        return what;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getTunerMode() {
        return tunerMode;
    }
}
