package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DVB mux info
 */
public class DvbMuxInfo implements Parcelable {
    public int freq;
    public int symRate;
    public int mod;
    public int networkId;
    public int transportStreamId;
    public int originalNetworkId;
    public byte bandWidth;
    public byte antennaType;
    public String networkName = "";

    /**
     * Constructor
     */
    public DvbMuxInfo() {
    }

    /**
     * Parcelable constructor
     * 
     * @param in Parcelable object
     */
    DvbMuxInfo(Parcel in) {
        // The read order must match writeToParcel exactly. networkName sits between mod and
        // networkId, and originalNetworkId comes before transportStreamId, which is not the order
        // the fields are declared in.
        freq = in.readInt();
        symRate = in.readInt();
        mod = in.readInt();
        // A null name written by writeString comes back as null here, not as the default "".
        networkName = in.readString();
        networkId = in.readInt();
        originalNetworkId = in.readInt();
        transportStreamId = in.readInt();
        // Both byte fields go last, one byte each.
        bandWidth = in.readByte();
        antennaType = in.readByte();
    }

    /**
     * get antenna type
     * 
     * @return antenna type
     */
    public byte getAntennaType() {
        return antennaType;
    }

    /**
     * get band width
     * 
     * @return band width
     */
    public byte getBandWidth() {
        return bandWidth;
    }

    /**
     * get frequency
     * 
     * @return DVB frequency
     */
    public int getFreq() {
        return freq;
    }

    /**
     * get modulation
     * 
     * @return modulation
     */
    public int getMod() {
        return mod;
    }

    /**
     * get DVB network id
     * 
     * @return DVB network id
     */
    public int getNetworkId() {
        return networkId;
    }

    /**
     * get DVB network name
     * 
     * @return DVB network name
     */
    public String getNetworkName() {
        return networkName;
    }

    /**
     * get DVB original network id
     * 
     * @return DVB original network id
     */
    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    /**
     * get symbol rate
     * 
     * @return symbol rate
     */
    public int getSymRate() {
        return symRate;
    }

    /**
     * get DVB transport stream id
     * 
     * @return DVB transport stream id
     */
    public int getTransportStreamId() {
        return transportStreamId;
    }

    /**
     * set antenna type
     * 
     * @param antennaType DVB antenna type
     */
    public void setAntennaType(byte antennaType) {
        this.antennaType = antennaType;
    }

    /**
     * set band width
     * 
     * @param bandWidth DVB band width
     */
    public void setBandWidth(byte bandWidth) {
        this.bandWidth = bandWidth;
    }

    /**
     * set frequency
     * 
     * @param freq DVB frequency
     */
    public void setFreq(int freq) {
        this.freq = freq;
    }

    /**
     * set modulation
     * 
     * @param mod DVB modulation
     */
    public void setMod(int mod) {
        this.mod = mod;
    }

    /**
     * @param networkId DVB network id
     */
    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    /**
     * @param networkId DVB network id
     */
    public void setNetworkId(short networkId) {
        // The short is sign-extended when stored, so (short) 0xFFFF is stored as -1, not 65535.
        this.networkId = networkId;
    }

    /**
     * set network name
     * 
     * @param networkName DVB network name
     */
    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    /**
     * set original network id
     * 
     * @param originalNetworkId original network id
     */
    public void setOriginalNetworkId(int originalNetworkId) {
        this.originalNetworkId = originalNetworkId;
    }

    /**
     * set original network id
     * 
     * @param originalNetworkId original network id
     */
    public void setOriginalNetworkId(short originalNetworkId) {
        // The short is sign-extended when stored, so an id of 0x8000 or above passed as a short
        // becomes negative.
        this.originalNetworkId = originalNetworkId;
    }

    /**
     * set symbol rate
     * 
     * @param symRate symbol rate
     */
    public void setSymRate(int symRate) {
        this.symRate = symRate;
    }

    /**
     * set transportStreamId
     * 
     * @param transportStreamId DVB transport stream id
     */
    public void setTransportStreamId(int transportStreamId) {
        this.transportStreamId = transportStreamId;
    }

    /**
     * set transportStreamId
     * 
     * @param transportStreamId DVB transport stream id
     */
    public void setTransportStreamId(short transportStreamId) {
        // The short is sign-extended when stored, so (short) 0xFFFF is stored as -1, not 65535.
        this.transportStreamId = transportStreamId;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order or to a field's type must be mirrored in the Parcel
        // constructor, or every later field will be read misaligned.
        dest.writeInt(freq);
        dest.writeInt(symRate);
        dest.writeInt(mod);
        // writeString accepts null, so a name set to null survives the round trip as null.
        dest.writeString(networkName);
        dest.writeInt(networkId);
        dest.writeInt(originalNetworkId);
        dest.writeInt(transportStreamId);
        dest.writeByte(bandWidth);
        dest.writeByte(antennaType);
    }

    /**
     * creator instance of DvbMuxInfo object
     */
    public static final Parcelable.Creator<DvbMuxInfo> CREATOR = new Parcelable.Creator<DvbMuxInfo>() {
        public DvbMuxInfo createFromParcel(Parcel in) {
            return new DvbMuxInfo(in);
        }

        public DvbMuxInfo[] newArray(int size) {
            return new DvbMuxInfo[size];
        }
    };
}
