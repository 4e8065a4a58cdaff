/*
 * Interface with no methods; TvManager.getPanel returns an array of it.
 */
package com.ralsadex.tvmanager.panel;

public interface Panel {
}
