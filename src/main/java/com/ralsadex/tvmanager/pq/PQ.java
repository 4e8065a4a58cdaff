/*
 * Interface with no methods; TvManager.getPQ returns this type.
 */
package com.ralsadex.tvmanager.pq;

public interface PQ {
}
