package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * for HQV
 */
public class LightSensorEvent implements Parcelable {
    private int lightSVal;
    /**
     * Stays null until it is set or unparceled, and writeToParcel needs it to be non-null.
     */
    private EnTCLLightSensorStatus lightSStatus;

    /**
     * get light sensor status
     * 
     * @return light sensor status
     */
    public EnTCLLightSensorStatus getLightSStatus() {
        return lightSStatus;
    }

    /**
     * get light value
     * 
     * @return light value
     */
    public int getLightSVal() {
        return lightSVal;
    }

    /**
     * set light sensor status
     * 
     * @param lightSStatus light sensor status
     */
    public void setLightSStatus(EnTCLLightSensorStatus lightSStatus) {
        this.lightSStatus = lightSStatus;
    }

    /**
     * set light value
     * 
     * @param lightSVal light value
     */
    public void setLightSVal(int lightSVal) {
        this.lightSVal = lightSVal;
    }

    /**
     * Constructor function
     */
    public LightSensorEvent() {
    }

    /**
     * Parcelable constructor
     * 
     * @param in Parcelable object
     */
    public LightSensorEvent(Parcel in) {
        lightSVal = in.readInt();
        // The status travels as an ordinal. An out-of-range number throws
        // ArrayIndexOutOfBoundsException, and reordering the enum constants changes which status
        // is decoded.
        lightSStatus = EnTCLLightSensorStatus.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lightSVal);
        // Throws NullPointerException if the status was never set.
        dest.writeInt(lightSStatus.ordinal());
    }

    /**
     * creator instance
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LightSensorEvent createFromParcel(Parcel in) {
            return new LightSensorEvent(in);
        }

        public LightSensorEvent[] newArray(int size) {
            return new LightSensorEvent[size];
        }
    };
}
