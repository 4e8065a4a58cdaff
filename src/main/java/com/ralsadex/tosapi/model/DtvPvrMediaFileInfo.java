package com.ralsadex.tosapi.model;

/**
 * The recorded file being played, as DtvPvrPlayerApi returns it.
 */
public class DtvPvrMediaFileInfo {
}
