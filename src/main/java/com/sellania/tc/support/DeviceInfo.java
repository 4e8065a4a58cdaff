/*
 * Gathers device and app identifiers: package version, MAC addresses from several sources, serial
 * number, DNS server, and values from a device-token content provider. getDeviceQueryString builds
 * a query fragment from the clientType metadata string, split on underscores into type, language,
 * pf and ch parts. getMacAddress2 picks among the MAC sources by Android version, and
 * getUniqueNumber stores its result in preferences so the identifier stays fixed after first use.
 * Instance methods need the Context constructor, because the no-argument one leaves context and
 * resolver null.
 */
package com.sellania.tc.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tvmanager.TvManager;
import com.yftech.hw.HWLib;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

    /**
     * Static and overwritten by every getDeviceQueryString call. It takes the first clientType
     * part, or the provider's device model when the getTclDeviceModel branch runs.
     */
    public static String clientType = null;
    /**
     * Queried by getTclDeviceModel and getDeviceId. When the provider is absent, query returns
     * null, and both then return an empty string.
     */
    public static final Uri deviceTokenUri = Uri
            .parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
    /**
     * Set only by loadScreenSize; it stays empty when the property is missing or malformed.
     */
    public String screenSize = "";
    ContentResolver resolver = null;
    Context context;

    /**
     * Leaves context and resolver null, so only the static methods work on an instance built this
     * way.
     */
    public DeviceInfo() {

    }

    public DeviceInfo(Context context) {
        resolver = context.getContentResolver();
        this.context = context;
    }

    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws.
        String version = "5.0.0";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Accumulates the whole stream in 4096-char chunks until read returns -1.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buff = new char[1024 * 4];

        int cnt = rd.read(buff);
        while (cnt >= 0) {
            sb.append(buff, 0, cnt);
            cnt = rd.read(buff);
        }
        return sb.toString();
    }

    private static String readFileText(String fileName) throws IOException {
        FileReader file = new FileReader(fileName);
        String str = readAll(file);
        file.close();
        return str;
    }

    /**
     * Returns the first output line containing find, or null when output ends without a match.
     * ret, the earlier lines joined with no separator, is returned only if starting the command or
     * reading throws. The process is destroyed in every case.
     */
    private static String execAndFindLine(String exec, String find) {
        Process p = null;
        String ret = "";
        try {
            p = Runtime.getRuntime().exec(exec);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            while (true) {
                String line = input.readLine();
                // 读到末尾时返回null，找到时返回该行
                if (line == null || line.contains(find)) {
                    return line;
                }
                ret += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return ret;
    }

    private static String formatMacBytes(byte[] eth) {
        String ret = null;
        // A null or empty address yields null, which getMacFromInterfaces treats as a reason to
        // try the next interface.
        if (eth != null && eth.length != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < eth.length; i++) {
                // %02X gives two uppercase hex digits per byte, with negative bytes shown
                // unsigned. For example, {0x0a, (byte) 0xff} builds "0A:FF:" and becomes "0A:FF"
                // once the trailing colon is dropped.
                sb.append(String.format("%02X:", eth[i]));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            ret = sb.toString();
        }
        return ret;
    }

    public static int getVersionCode(Context context)// 获取版本号
    {
        // Returned when the package can't be found; the exception is swallowed.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getWifiMacAddress(Context context) {

        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static String getWlanMacAddress(Context context) {
        String mac = "";

        // WifiManager is tried only below Android 6, because from 6 on it reports the fixed
        // 02:00:00:00:00:00 placeholder. The sysfs files are read otherwise, or when it returned
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getWifiMacViaManager(context);
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        }

        String macSerial = "";
        String str = "cat /sys/class/net/wlan0/address";
        Process pp = null;

        try {
            pp = Runtime.getRuntime().exec(str);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // Stops at the first line, trimmed. If the command prints nothing, readLine gives null
            // and the loop ends with macSerial null.
            while (null != macSerial) {
                macSerial = input.readLine();
                if (macSerial != null) {
                    macSerial = macSerial.trim();// 去空格
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }

        // Turns a null read into an empty string so the fallback below is taken.
        mac = macSerial != null ? macSerial : "";

        if (mac == null || "".equals(mac)) {
            try {
                // Falls back to the wired address, uppercased and cut to 17 chars, the length of
                // six colon-separated hex pairs such as AA:BB:CC:DD:EE:FF. Shorter content makes
                // substring throw, which is caught and leaves mac empty.
                mac = readFileText("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
            }

        }
        return mac;
    }

    private static String getWifiMacViaManager(Context context) {
        String macStr = "";
        // Without ACCESS_WIFI_STATE the manager is never queried and an empty string is returned.
        if (isWifiStatePermitted(context)) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo info = wifi.getConnectionInfo();
                macStr = info.getMacAddress();
            } catch (Exception e) {
                Log.e("----->NetInfoManager", "getMacAddress0:" + e.toString());
            }
        }
        return macStr;
    }

    /**
     * Checks the permission for the calling process or this app. The error-level log only records
     * that access is granted.
     */
    private static boolean isWifiStatePermitted(Context context) {
        boolean isAuthorized = false;
        if (PackageManager.PERMISSION_GRANTED == context
                .checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) {
            Log.e("----->NetInfoManager",
                    "isAccessWifiStateAuthorized:access wifi state is enabled");
            isAuthorized = true;
        }
        return isAuthorized;
    }

    /**
     * 获取本机mac
     */
    public static String getLocalMacAddress() {
        // Finds the interface holding the first non-loopback IPv4 address and formats its hardware
        // address as uppercase colon-separated pairs. Any exception, including when no such
        // address or hardware address exists, yields null.
        String mac = null;
        try {
            byte[] macs = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();

            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < macs.length; i++) {
                if (i != 0)
                    stringBuffer.append(':');

                String s = Integer.toHexString(macs[i] & 0xFF);
                // 0 + s pads a single hex digit to two, so byte 0x0a becomes "0a" and later "0A".
                stringBuffer.append(s.length() == 1 ? 0 + s : s);
            }
            mac = stringBuffer.toString().toUpperCase();
        } catch (Exception e) {

        }

        return mac;
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // A colon in the host address marks IPv6, so only non-loopback IPv4 addresses
                    // are kept. ip is reset to null so that a rejected last address isn't
                    // returned.
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Returns the formatted address of the first interface, in enumeration order, that has a
     * non-empty hardware address. Returns null if none does or the interface list can't be read.
     */
    public static String getMacFromInterfaces() {
        Enumeration<NetworkInterface> nifArray = null;
        try {
            nifArray = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            nifArray = null;
            e.printStackTrace();
        }
        String mac = null;
        if (nifArray != null) {
            NetworkInterface nif;
            while (nifArray.hasMoreElements()) {
                nif = nifArray.nextElement();
                try {
                    mac = formatMacBytes(nif.getHardwareAddress());
                    if (mac != null) {
                        return mac;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }
        }
        return mac;
    }

    public static String getMacFromBusybox() {
        // The matching ifconfig line is cut after HWaddr, so "eth0 Link encap:Ethernet HWaddr
        // 00:11:22:33:44:55" yields "00:11:22:33:44:55". No match gives a fixed network-error
        // text, and a command failure gives an empty string.
        String busybox = execAndFindLine("busybox ifconfig", "HWaddr");
        if (busybox == null) {
            busybox = "网络异常";
        } else if (busybox.length() > 0 && busybox.contains("HWaddr")) {
            busybox = busybox.substring(busybox.indexOf("HWaddr") + 6).trim();
        }
        return busybox;
    }

    public String getSerialNumber() {
        // Uses HWLib for one specific client type and the ro.serialno system property otherwise.
        // getClientType's result is split, so it must not be null.
        if ("suntv2".equals(getClientType().split("_")[0])) {
            return HWLib.a();
        }
        return SystemProp.get("ro.serialno");
    }

    /**
     * Example: clientType metadata "box_zh_p1_c9" gives "box&language=zh&pf=p1&ch=c9" followed by
     * &sn= and the serial. Empty or missing parts are skipped, so "box_zh__c9" omits pf.
     */
    public String getDeviceQueryString() {
        String clientTypeDetail = getClientType();
        String[] clientTypeArray = clientTypeDetail.split("_");
        clientType = clientTypeArray[0];
        // The builder is seeded before clientType is replaced below, so the query always keeps the
        // raw first part while the static field may hold the device model.
        StringBuffer sbQuery = new StringBuffer(clientType);
        // For this type the static clientType becomes the provider's device model, or "android"
        // when none is found. The screen size is loaded only when a model was found.
        if (clientType.toUpperCase().equals("TCL")) {
            clientType = getTclDeviceModel();
            if (clientType.equals(""))
                clientType = "android";
            else
                loadScreenSize();
        }
        if (clientTypeArray.length > 1
                && !TextUtils.isEmpty(clientTypeArray[1])) {
            sbQuery.append("&language=").append(clientTypeArray[1]);
        }
        if (clientTypeArray.length > 2
                && !TextUtils.isEmpty(clientTypeArray[2])) {
            sbQuery.append("&pf=").append(clientTypeArray[2]);
        }
        if (clientTypeArray.length > 3
                && !TextUtils.isEmpty(clientTypeArray[3])) {
            sbQuery.append("&ch=").append(clientTypeArray[3]);
        }
        sbQuery.append("&sn=").append(getSerialNumber());
        return sbQuery.toString();
    }

    public String getMacAddress2(Context context) {
        // The file-based address comes first. 020000000000 is the placeholder Android reports when
        // the real address is hidden, and only then are other sources tried by SDK level.
        String mac = readEthernetMac().replaceAll(":", "");
        if (mac.equals("020000000000")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mac = getWlanMacAddress(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android 7 and later the sources are tried in order: the local-IPv4 interface,
                // then any interface, then ifconfig output. Each helper runs twice, once to test
                // and once to assign.
                if (!TextUtils.isEmpty(getLocalMacAddress()))
                    mac = getLocalMacAddress();
                else if (!TextUtils.isEmpty(getMacFromInterfaces()))
                    mac = getMacFromInterfaces();
                else {
                    mac = getMacFromBusybox();
                }


            }

            // An empty result falls back to the placeholder. Colons are removed so the format
            // matches the bare hex string of the first path.
            if (TextUtils.isEmpty(mac))
                mac = "020000000000";

            mac = mac.replaceAll(":", "");
        }
        return mac;
    }

    // 读取TCL电视屏幕尺寸信息

    public void loadScreenSize() {
        try {
            // The property is expected to contain "Size:" followed by the size and a semicolon, so
            // "...Size:55;..." gives screenSize "55". A missing marker throws, is caught, and
            // leaves screenSize unchanged.
            String pro = TvManager.getInstance(context).getProperty()
                    .get("ro.sita.model.CyberUI.ContentProvider", "");
            AppLog.log("getTCLCreenSize", "prop:" + pro);
            if (!pro.equals("")) {
                String size = pro.split("Size:")[1];
                screenSize = size.substring(0, size.indexOf(";"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public String getClientType() {
        String clientTypeData = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the clientType string from the manifest's application metadata. It stays empty
            // when the package lookup fails.
            clientTypeData = appInfo.metaData.getString("clientType");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return clientTypeData;
    }

    public String getTclDeviceModel() {
        String tclDeviceModel = "";
        String[] projection = {"devicemodel"};
        Cursor cursor = resolver.query(deviceTokenUri, projection, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Every row is visited and the last row's value wins.
                do {
                    tclDeviceModel = cursor.getString(cursor
                            .getColumnIndex("devicemodel"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // A null column value becomes empty so trim below can't fail.
        if (tclDeviceModel == null) {
            tclDeviceModel = "";
        }
        AppLog.log("mainActivity", "TCLClientType:" + tclDeviceModel.trim());
        return tclDeviceModel.trim();
    }

    public String getDeviceId() {
        String deviceid = "";
        String[] projection = {"activeflag", "deviceid", "dum", "devicemodel",
                "activekey", "didtoken", "token", "huanid", "license_type",
                "license_data"};
        Cursor cursor = resolver.query(deviceTokenUri, projection, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Many columns are requested but only deviceid is read, again taking the last
                // row's value.
                do {
                    deviceid = cursor.getString(cursor
                            .getColumnIndex("deviceid"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        if (deviceid == null) {
            deviceid = "";
        }
        AppLog.log("mainActivity", "deviceid:" + deviceid);
        return deviceid.trim();
    }

    public String readEthernetMac() {
        StringBuffer sb = new StringBuffer(1000);
        BufferedReader bf = null;
        try {
            // Opens the eth0 sysfs file, then wlan0's. WifiManager is used only when neither file
            // can be opened.
            bf = new BufferedReader(new FileReader(
                    "/sys/class/net/eth0/address"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                bf = new BufferedReader(new FileReader(
                        "/sys/class/net/wlan0/address"));
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }

        }
        if (bf == null) {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress().trim();
        } else {
            char[] buf = new char[1024];
            int sign = 0;
            try {
                while ((sign = bf.read(buf)) != -1) {
                    sb.append(String.valueOf(buf, 0, sign));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Trim drops the trailing newline of the file content.
            return sb.toString().trim();
        }

    }

    public String getDnsServer() {
        String dns = "";
        Process dnsProc = null;
        BufferedReader dnsis = null;
        try {
            // Asks getprop for the primary DNS property. The result is empty if the command fails
            // or prints nothing.
            dnsProc = Runtime.getRuntime().exec("getprop net.dns1");
            dnsis = new BufferedReader(new InputStreamReader(
                    dnsProc.getInputStream()));

            String line;
            // 保留最后读到的一行
            while ((line = dnsis.readLine()) != null) {
                dns = line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dnsProc != null) {
                dnsProc.destroy();
            }
        }

        return dns;
    }

    public String getUniqueNumber() {
        String uniqueNumber = PrefsHelper.getString(context,
                "uniquenumber", "");
        // Computed once from getMacAddress2 and stored, so later calls return the same value even
        // if the MAC lookup would now differ. An empty stored value triggers recomputation.
        if ("".equals(uniqueNumber)) {
            uniqueNumber = getMacAddress2(context);
            PrefsHelper.putString2(context, "uniquenumber",
                    uniqueNumber);
        }
        return uniqueNumber;
    }

}
