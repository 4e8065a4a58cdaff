package com.ralsadex.tvmanager;

/**
 * In-process listener that DtvCiProxy tells of CAM (CI module) events.
 */
public interface IDtvCamListener {

	public void camNotify(int slotNumber, String appName, int type, byte[] additinfoBuf);
}
