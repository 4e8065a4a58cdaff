/*
 * Holds four booking notification codes as int constants, plus the owning channel manager handed
 * in at construction.
 */
package tvos.tv;

public class TChannelManager$BookNotify{
    	/**
    	 * Set once by the constructor and not read in this class.
    	 */
    	final TChannelManager manager;
        public static final int NOTIFY_BOOKING_PLAY_START =  0x00000421;//1057
        public static final int NOTIFY_BOOKING_PLAY_END =  0x00000422;//1058
        public static final int NOTIFY_BOOKING_RECORD_START = 0x00000423;//1059
        public static final int NOTIFY_BOOKING_RECORD_END = 0x00000424;//1060

        public TChannelManager$BookNotify(TChannelManager man){
        	manager = man;
        }
    }
