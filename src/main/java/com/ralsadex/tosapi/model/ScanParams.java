package com.ralsadex.tosapi.model;

/**
 * Scan parameters that TvScanProxy keeps for its callers.
 */
public class ScanParams {
}
