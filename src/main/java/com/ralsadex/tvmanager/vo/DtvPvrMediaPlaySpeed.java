package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

/**
* @brief [enum] PVR media file playing speed.
* The value of a play speed is multiply 1,000 and round to a integer. e.g. 2x FF is 
* represented as 2000.
*/
public class DtvPvrMediaPlaySpeed
{
	/**
	 * Values are speed times 1000: 2x fast forward is 2000, 4x fast backward is -4000, and normal
	 * is 0.
	 */
	public enum EnTCLPvrMediaPlaySpeed { 
		EN_TCL_PLAY_SPEED_32XFB( -32000), 
		EN_TCL_PLAY_SPEED_16XFB( -16000), 
		EN_TCL_PLAY_SPEED_8XFB( -8000), 
		EN_TCL_PLAY_SPEED_4XFB( -4000), 
		EN_TCL_PLAY_SPEED_2XFB( -2000), 
		EN_TCL_PLAY_SPEED_NORMAL( 0), 
		EN_TCL_PLAY_SPEED_2XFF(  2000), 
		EN_TCL_PLAY_SPEED_4XFF(  4000), 
		EN_TCL_PLAY_SPEED_8XFF(  8000), 
		EN_TCL_PLAY_SPEED_16XFF(  16000), 
		EN_TCL_PLAY_SPEED_32XFF( 32000); 

		private final int value;
		private static int seq = 0;

		private EnTCLPvrMediaPlaySpeed(int value) {
			this.value = value;
			setHashtableValue(value);
		}

		public int getValue() {	return value; }

		/**
		 * Gives the declaration index for a speed value, for example -32000 gives 0, 0 gives 5 and
		 * 32000 gives 10. Any other value gives -1.
		 */
		public static int getOrdinalThroughValue(int value) {
			Integer obj = (Integer) enumhash.get(value);
			
			return (null != obj) ? obj : -1;
		}

		// Maps each speed value to its declaration order.
		private static void setHashtableValue(int value) {
			// seq counts up from its default 0 as the constants are built. Its "= 0" initializer
			// runs only after all constants exist.
			enumhash.put(new Integer(value), new Integer(seq));
			seq ++;
		}
	}

	static Hashtable enumhash = new Hashtable();

}
