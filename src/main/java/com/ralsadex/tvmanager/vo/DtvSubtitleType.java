package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

/**
 * Dtv Subtayle type
 */
public class DtvSubtitleType {
    /**
     * Constants are numbered by declaration position, not by their value; for example
     * EN_SUBTITLING_TYPE_NORMAL_NO (0x10) maps to 2 and EN_SUBTITLING_TYPE_MAX (-1) maps to 12.
     * Adding or reordering constants changes these numbers.
     */
    public static enum EnTCLDtvSubtitleType {
        EN_SUBTITLING_TYPE_TELETEXT(0x01),
        EN_SUBTITLING_TYPE_TELETEXT_HOH(0x02),
        EN_SUBTITLING_TYPE_NORMAL_NO(0x10),
        EN_SUBTITLING_TYPE_NORMAL_4X3(0x11),
        EN_SUBTITLING_TYPE_NORMAL_16X9(0x12),
        EN_SUBTITLING_TYPE_NORMAL_221X100(0x13),
        EN_SUBTITLING_TYPE_NORMAL_HD(0x14),
        EN_SUBTITLING_TYPE_HH_NO(0x20),
        EN_SUBTITLING_TYPE_HH_4X3(0x21),
        EN_SUBTITLING_TYPE_HH_16X9(0x22),
        EN_SUBTITLING_TYPE_HH_221X100(0x23),
        EN_SUBTITLING_TYPE_HH_HD(0x24),
        EN_SUBTITLING_TYPE_MAX(-1);

        private final int value;
        /**
         * Each constructor call increments this counter, so it equals the declaration position of
         * the constant being built.
         */
        private static int seq = 0;

        private EnTCLDtvSubtitleType(int value) {
            this.value = value;
            setHashtableValue(value);
        }

        public int getValue() {
            return value;
        }

        /**
         * Get Ordinal Through IntValue. The system normally increment sequence starting from 0.
         * @param value Value of the introduction.
         * @return Ordinal value.
         */
        public static int getOrdinalThroughValue(int value) {
            // An unknown value returns 0, which is also the position of
            // EN_SUBTITLING_TYPE_TELETEXT, so callers cannot tell the two apart.
            Integer ordinal = (Integer) mHtEnumSubtitleType.get(value);
            return ordinal == null ? 0 : ordinal;
        }

        private static void setHashtableValue(int value) {
            // If two constants had the same value, the later one would overwrite the earlier
            // entry.
            mHtEnumSubtitleType.put(new Integer(value), new Integer(seq));
            seq++;
        }
    }

    /**
     * Give a value map to all the values of the EnTCLDtvSubtitleType type.
     */
    static Hashtable mHtEnumSubtitleType = new Hashtable();
}
