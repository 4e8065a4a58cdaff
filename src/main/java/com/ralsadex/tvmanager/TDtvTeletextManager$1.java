/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralsadex.tvmanager;

class TDtvTeletextManager$1
{
}
