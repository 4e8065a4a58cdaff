package com.ralsadex.tosapi.model;

/**
 * Detail of a recorded file, as DtvPvrPlayerApi returns it.
 */
public class DtvPvrMediaVideoDetail {
}
