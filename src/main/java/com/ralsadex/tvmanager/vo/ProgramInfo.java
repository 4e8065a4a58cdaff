package com.ralsadex.tvmanager.vo;

/**
 * The client's copy of one program, filled field by field from the service's ProgramInfoInner.
 */
public class ProgramInfo {
    public int dbPrimaryKey;
    public int channelId;
    public int number;
    public int index;
    public String programName;
    public int freq;
    public EnTCLMemberServiceType serviceType;
    public byte antennaType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isLock;
    public boolean isScramble;
    public boolean isUnlocked;

    public ProgramInfo() {
    }
}
