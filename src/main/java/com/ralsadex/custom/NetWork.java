package com.ralsadex.custom;

/**
 * One network entry of TclNetWorkXML. Nothing reads its content yet, so it holds none.
 */
public class NetWork
{
}
