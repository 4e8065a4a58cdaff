/*
 * Holds one satellite's tuning and dish-control settings (LNB power and frequency type, DiSEqC
 * input, 22 kHz switch, tone burst, polarization, scan frequency, symbol rate) and carries them
 * between Android processes as a Parcelable. Callers build it with the no-argument constructor and
 * change it through the paired getters and setters. The receiving side rebuilds it through
 * CREATOR, which calls the Parcel constructor. Enum fields travel as ordinals, so writeToParcel
 * and the Parcel constructor must keep the same field order, and both ends must share the same
 * enum constant order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SatInfo implements android.os.Parcelable
{

    private int m_u16SatId;
    private String m_u8SatName;
    private boolean m_bSelected;
    private EnTCLSatellitePosition m_enSatPos;

    private boolean m_bLnbPower;
    private EnTCLLnbFreq m_enLnbFreq;
    private EnTCLDiseqcInput m_enDiseqcInput;
    private EnTCL22KHzSwitch m_enSwitch22Khz;

    private EnTCLToneBurst m_enToneBurst;

    private int m_u32IFFreq;
    private int m_u32SymbRate;
    private EnTCLPolarization m_enPolarize;

    public SatInfo()
    {
        this.m_u16SatId = 0;
        // The default name is a single space, not null, so a fresh object always has a name to
        // write and print.
        this.m_u8SatName = " ";
        this.m_bSelected = false;

        // Every enum field gets a non-null default because writeToParcel calls ordinal() on each
        // of them, and toString calls it on the DiSEqC input; a null there throws
        // NullPointerException.
        this.m_enSatPos = EnTCLSatellitePosition.EN_TCL_SATELLITE_POSITION_A;
        this.m_bLnbPower = true;
        this.m_enLnbFreq = EnTCLLnbFreq.EN_TCL_SATELLITE_LNB_FREQ_UNIVERSAL;
        this.m_enDiseqcInput = EnTCLDiseqcInput.EN_TCL_SATELLITE_DISEQC_COM_DISABLE;
        this.m_enSwitch22Khz = EnTCL22KHzSwitch.EN_TCL_SATELLITE_22K_AUTO;
        this.m_enToneBurst = EnTCLToneBurst.EN_TCL_SATELLITE_TONE_BURST_DISABLE;

        this.m_u32IFFreq = 474000;
        this.m_u32SymbRate = 30000;
        this.m_enPolarize = EnTCLPolarization.EN_TCL_SATELLITE_POLARIZE_HORIZONTAL;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; one read out of step shifts
     * every later field. Each enum is restored by indexing values() with the stored ordinal, so an
     * ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    SatInfo(Parcel source)
    {
        m_u16SatId = source.readInt();
        this.m_u8SatName = source.readString();
        this.m_enSatPos = EnTCLSatellitePosition.values()[source.readInt()];
        // LNB power is true only for exactly 1, while selection below is true for any positive
        // value; for the 1 or 0 that writeToParcel writes, both give the same result.
        this.m_bLnbPower = source.readInt() == 1 ? true : false;
        this.m_enLnbFreq = EnTCLLnbFreq.values()[source.readInt()];
        this.m_enDiseqcInput = EnTCLDiseqcInput.values()[source.readInt()];
        this.m_enSwitch22Khz = EnTCL22KHzSwitch.values()[source.readInt()];
        this.m_enToneBurst = EnTCLToneBurst.values()[source.readInt()];
        this.m_u32IFFreq = source.readInt();
        this.m_u32SymbRate = source.readInt();
        this.m_enPolarize = EnTCLPolarization.values()[source.readInt()];
        // Selection is read last, although it is declared third, to match its place at the end of
        // writeToParcel.
        this.m_bSelected = source.readInt() > 0 ? true : false;
    }

    public int describeContents()
    {
        return 0;
    }

    public EnTCLDiseqcInput getDiseqcInput()
    {
        return this.m_enDiseqcInput;
    }

    public EnTCLLnbFreq getLnbFreqType()
    {
        return this.m_enLnbFreq;
    }

    public boolean getLnbPower()
    {
        return this.m_bLnbPower;
    }

    public EnTCLPolarization getPolarization()
    {
        return this.m_enPolarize;
    }

    public EnTCLSatellitePosition getPosition()
    {
        return this.m_enSatPos;
    }

    public int getSatelliteId()
    {
        return this.m_u16SatId;
    }

    public String getSatelliteName()
    {
        return this.m_u8SatName;
    }

    public int getScanFreq()
    {
        return this.m_u32IFFreq;
    }

    public int getSymbolRate()
    {
        return this.m_u32SymbRate;
    }

    public EnTCL22KHzSwitch getTone22KHzSwitch()
    {
        return this.m_enSwitch22Khz;
    }

    public EnTCLToneBurst getToneBurst()
    {
        return this.m_enToneBurst;
    }

    public boolean isSelected()
    {
        return this.m_bSelected;
    }

    /**
     * Setters store the argument as given, including null, which would make writeToParcel fail
     * later.
     */
    public void setDiseqcInput(EnTCLDiseqcInput diseqcInput)
    {
        this.m_enDiseqcInput = diseqcInput;
    }

    public void setLnbFreqType(EnTCLLnbFreq lnbFreq)
    {
        this.m_enLnbFreq = lnbFreq;
    }

    public void setLnbPower(boolean power)
    {
        this.m_bLnbPower = power;
    }

    public void setPolarization(EnTCLPolarization polarize)
    {
        this.m_enPolarize = polarize;
    }

    public void setPosition(EnTCLSatellitePosition pos)
    {
        this.m_enSatPos = pos;
    }

    public void setSatelliteId(int satId)
    {
        this.m_u16SatId = satId;
    }

    public void setSatelliteName(String name)
    {
        this.m_u8SatName = name;
    }

    public void setScanFreq(int freq)
    {
        this.m_u32IFFreq = freq;
    }

    public void setSelected(boolean selected)
    {
        this.m_bSelected = selected;
    }

    public void setSymbolRate(int rate)
    {
        this.m_u32SymbRate = rate;
    }

    public void setTone22KHzSwitch(EnTCL22KHzSwitch tone22KHzSwitch)
    {
        this.m_enSwitch22Khz = tone22KHzSwitch;
    }

    public void setToneBurst(EnTCLToneBurst toneBurst)
    {
        this.m_enToneBurst = toneBurst;
    }

    /**
     * The DiSEqC input is printed with its ordinal in parentheses; for example, a constant at
     * ordinal 2 appears as its name followed by (2).
     */
    public String toString()
    {
        return super.toString() + ":mSatelliteId-" + this.m_u16SatId + ",mSatelliteName-" + this.m_u8SatName + ",mSelected-"
                + this.m_bSelected + ",mPosition-" + this.m_enSatPos + ",mLnbPower-" + this.m_bLnbPower + "," +
                "mLnbFreqType-" + this.m_enLnbFreq + ",mDiseqcInput-" + this.m_enDiseqcInput + "(" +
                this.m_enDiseqcInput.ordinal
                () + "),mTone22KHzSwitch-" + this.m_enSwitch22Khz + ",mToneBurst-" + this.m_enToneBurst + ",mScanFreq-" + this.m_u32IFFreq + "," +
                "mSymbolRate-" + this.m_u32SymbRate + ",mPolarization-" + this.m_enPolarize;
    }

    /**
     * Order is id, name, position, LNB power, LNB frequency type, DiSEqC input, 22 kHz switch,
     * tone burst, scan frequency, symbol rate, polarization, selected. Booleans become 1 or 0 and
     * enums become ordinals, so reordering enum constants changes what the reader gets. flags is
     * ignored.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(m_u16SatId);
        dest.writeString(this.m_u8SatName);
        dest.writeInt(this.m_enSatPos.ordinal());
        dest.writeInt(this.m_bLnbPower ? 1 : 0);
        dest.writeInt(this.m_enLnbFreq.ordinal());
        dest.writeInt(this.m_enDiseqcInput.ordinal());
        dest.writeInt(this.m_enSwitch22Khz.ordinal());
        dest.writeInt(this.m_enToneBurst.ordinal());
        dest.writeInt(this.m_u32IFFreq);
        dest.writeInt(this.m_u32SymbRate);
        dest.writeInt(this.m_enPolarize.ordinal());
        dest.writeInt(this.m_bSelected ? 1 : 0);
    }

    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new SatInfoCreator();
}
