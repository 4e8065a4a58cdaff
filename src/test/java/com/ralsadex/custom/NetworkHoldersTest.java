/*
 * Two Robolectric tests on the network configuration holders of this package. The first fills each
 * holder through its add method or setters and reads the values back through the getters. The
 * second sends each Parcelable through a real Parcel with the across helper and checks that every
 * field comes out as it went in. Both tests join the values into one string, so a single assertion
 * can report all mismatches together.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Robolectric supplies a working android.os.Parcel on the JVM; without it, across could not write
 * or read.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkHoldersTest {

    @Test
    public void networkConfigurationIsFilledAndReadBack() {
        TclNetWorkXML xml = new TclNetWorkXML();
        NetWork network = new NetWork();
        xml.addNetwork(network);
        BouquetInfo bouquets = new BouquetInfo();
        bouquets.addBouquetData(new BouquetData("1", "News"));
        ConfigInfo config = new ConfigInfo();
        config.addConfigData(new ConfigData("area", "EU"));
        FunctionInfo functions = new FunctionInfo();
        functions.addFunctionData(new FunctionData("1", "LCN"));
        NITMainFreqInfo frequencies = new NITMainFreqInfo();
        frequencies.addNITMainFreqData(new NITMainFreqData("474000", "6875", "64"));
        SortInfo sorts = new SortInfo();
        sorts.addSortData(new SortData("0", "0x40", "0x83", "0", "32", "22", "10", "0", "16", "1"));
        NitDBInfo nit = new NitDBInfo();
        nit.setCntreFreq(474000);
        nit.setNitVersion(5);

        // assertSame checks that the list holds the very object that was added, not an equal copy.
        assertSame(network, xml.getNetworks().get(0));
        // One getter per holder is joined with spaces. For example, getDesctag returns the third
        // SortData argument "0x83", and getCentreFreq reads back what setCntreFreq stored, which
        // gives "474000/5".
        assertEquals("News EU LCN 474000 0x83 474000/5",
                ((BouquetData) bouquets.getBouquetData().get(0)).getBouquetName() + " "
                + ((ConfigData) config.getConfigData().get(0)).getConfigValueValue() + " "
                + ((FunctionData) functions.getFunctionData().get(0)).getProtoclContent() + " "
                + ((NITMainFreqData) frequencies.getNITMainFreqData().get(0)).getMainFreq() + " "
                + ((SortData) sorts.getSortData().get(0)).getDesctag() + " "
                + nit.getCentreFreq() + "/" + nit.getNitVersion());
    }

    @Test
    public void eachDataClassCrossesAParcelIntact() {
        // Each holder is rebuilt through its own CREATOR, so a mismatch between its writeToParcel
        // and its reading side shows up here.
        BouquetData bouquet = across(new BouquetData("1", "News"), BouquetData.CREATOR);
        ConfigData config = across(new ConfigData("area", "EU"), ConfigData.CREATOR);
        FunctionData function = across(new FunctionData("1", "LCN"), FunctionData.CREATOR);
        NITMainFreqData frequency = across(new NITMainFreqData("474000", "6875", "64"), NITMainFreqData.CREATOR);
        SortData sort = across(new SortData("0", "0x40", "0x83", "0", "32", "22", "10", "0", "16", "1"),
                SortData.CREATOR);
        NitDBInfo nit = new NitDBInfo();
        nit.setCntreFreq(474000);
        nit.setNitVersion(5);
        nit = across(nit, NitDBInfo.CREATOR);

        // Constructor arguments come back through the getters in argument order. For example,
        // BouquetData("1", "News") gives getBouquetID "1" and getBouquetName "News".
        assertEquals("1 News area EU 1 LCN 474000 6875 64", bouquet.getBouquetID() + " " + bouquet.getBouquetName()
                + " " + config.getConfigTypeValue() + " " + config.getConfigValueValue() + " "
                + function.getSupport() + " " + function.getProtoclContent() + " " + frequency.getMainFreq()
                + " " + frequency.getSymbolRate() + " " + frequency.getQAM());
        // The ten SortData strings must come back in the order they were passed, from getSortMode
        // to getLCNable.
        assertEquals("0 0x40 0x83 0 32 22 10 0 16 1", sort.getSortMode() + " " + sort.getSortTable() + " "
                + sort.getDesctag() + " " + sort.getLoopBitStart() + " " + sort.getLoopBitLen() + " "
                + sort.getLcnBitStart() + " " + sort.getLcnBitLen() + " " + sort.getSvrIDBitStart() + " "
                + sort.getSvrIDBitLen() + " " + sort.getLCNable());
        // Both sides are string concatenations, so the test compares the text "474000/5", not
        // numbers.
        assertEquals(474000 + "/" + 5, nit.getCentreFreq() + "/" + nit.getNitVersion());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T across(T data, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0; otherwise createFromParcel
        // would read past the written data.
        parcel.setDataPosition(0);
        T copy = (T) creator.createFromParcel(parcel);
        // The copy is complete before recycling, so returning the Parcel to the pool cannot affect
        // it.
        parcel.recycle();
        return copy;
    }
}
