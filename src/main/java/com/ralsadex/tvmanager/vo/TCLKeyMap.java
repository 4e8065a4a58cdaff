/*
 * Gives each remote-control key a fixed int code and a reverse lookup from code to the key's
 * position in the enum. As each constant is built, its constructor stores code → running counter
 * in the shared table enumhash, so getOrdinalThroughValue needs one hash lookup rather than a
 * scan.
 */
package com.ralsadex.tvmanager.vo;

import java.util.Hashtable;

public class TCLKeyMap {

	public enum EnTCLKeyMap {

	    EN_TCL_KEY_0(48),
	    EN_TCL_KEY_1(49),
	    EN_TCL_KEY_2(50),
	    EN_TCL_KEY_3(51),
	    EN_TCL_KEY_4(52),
	    EN_TCL_KEY_5(53),
	    EN_TCL_KEY_6(54),
	    EN_TCL_KEY_7(55),
	    EN_TCL_KEY_8(56),
	    EN_TCL_KEY_9(57),
	    EN_TCL_KEY_CHNNEL_UP(1000),
	    EN_TCL_KEY_CHNNEL_DOWN(1001),
	    EN_TCL_KEY_VOLUME_UP(1003),
	    EN_TCL_KEY_VOLUME_DOWN(1002),
	    EN_TCL_KEY_MUTE(1004),
	    EN_TCL_KEY_ECO(1102),
	    EN_TCL_KEY_SOURCE(1005),
	    EN_TCL_KEY_INFO(1007),
	    EN_TCL_KEY_BACK(1006),
	    EN_TCL_KEY_LEFT(37),
	    EN_TCL_KEY_UP(38),
	    EN_TCL_KEY_RIGHT(39),
	    EN_TCL_KEY_DOWN(40),
	    EN_TCL_KEY_POWER(1008),
	    EN_TCL_KEY_3D(1009),
	    EN_TCL_KEY_TV(1101),
	    EN_TCL_KEY_RED(112),
	    EN_TCL_KEY_GREEN(1100),
	    EN_TCL_KEY_YELLOW(114),
	    EN_TCL_KEY_BLUE(115),
	    EN_TCL_KEY_OPTION(1103),
	    EN_TCL_KEY_SMARTTV(1104),
	    EN_TCL_KEY_GUIDE(1105),
	    EN_TCL_KEY_MEMU(113),
	    EN_TCL_KEY_OK(13),
	    EN_TCL_KEY_EXIT(120),
	    EN_TCL_KEY_ZOOM_OUT(1106),
	    EN_TCL_KEY_ZOOM_IN(1107),
	    EN_TCL_KEY_HOME(36),
	    EN_TCL_KEY_SLEEP(1108),
	    EN_TCL_KEY_PRE_CH(1109),
	    EN_TCL_KEY_FAV(1110),
	    EN_TCL_KEY_LIST(1111),
	    EN_TCL_KEY_LANG(1112),
	    EN_TCL_KEY_SUBTITLE(1113),
	    EN_TCL_KEY_TEXT(1114),
	    EN_TCL_KEY_PREVIOUS(1115),
	    EN_TCL_KEY_STOP(1116),
	    EN_TCL_KEY_PAUSE_PLAY(415),
	    EN_TCL_KEY_PAUSE(1117),
	    EN_TCL_KEY_NEXT(1118),
	    EN_TCL_KEY_FASTFORWARD(1121),
	    EN_TCL_KEY_FASTBACKWARD(1119),
	    EN_TCL_KEY_RECORD(1120);

	    private final int value;
	    /**
	     * Still holds its default 0 while the constants are built, because Java constructs enum
	     * constants before running later static initializers. The counter climbs 0, 1, 2… in
	     * declaration order, matching ordinal(), and this "= 0" runs only afterwards.
	     */
	    private static int seq=0;

	    private EnTCLKeyMap(int value) {
	        this.value = value;
	        setHashtableValue(value);
	    }

	    public int getValue() { return value; }
	  //根据Android系统返回的key值获取在TCL enum中排列顺序值
	    public static int getOrdinalThroughValue(int value) {
	    	// Example: 49 gives 1 (EN_TCL_KEY_1) and 1000 gives 10 (EN_TCL_KEY_CHNNEL_UP); an
	    	// undeclared code such as 0 gives -1.
	    	Integer i=(Integer)TCLKeyMap.enumhash.get(value);
	    	return i!=null?i:-1;
	    }
	    private static void setHashtableValue(int value)
	    {
	    	 // Codes must stay unique: a repeated code would overwrite the earlier entry, and
	    	 // lookups would return the later constant's position.
	    	 TCLKeyMap.enumhash.put(new Integer(value),new Integer(seq));
	    	 seq++;
	    }
	  }

	static Hashtable enumhash=new Hashtable();

}
