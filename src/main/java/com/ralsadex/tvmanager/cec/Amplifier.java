/*
 * Interface with no methods; TvManager.getAmplifier returns this type.
 */
package com.ralsadex.tvmanager.cec;

public interface Amplifier {
}
