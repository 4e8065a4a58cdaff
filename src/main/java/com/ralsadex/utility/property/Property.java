/*
 * Key-value store of strings; get takes a default, and the changing calls return a boolean.
 */
package com.ralsadex.utility.property;

public interface Property
{
    String get(String key, String def);

    boolean remove(String key);

    boolean reset();

    boolean set(String key, String value);
}
