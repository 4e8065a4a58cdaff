/*
 * Downloads the update package from the updater's apkUrl into golive30.apk under the files
 * directory. It updates progressValue and posts message 1 on each read, and posts message 2 at end
 * of stream. It first installs ApkHostnameVerifier as the process-wide default HTTPS hostname
 * verifier, and it stops early when the updater's cancelled flag is set.
 */
package com.sellania.tc.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class ApkDownloader implements Runnable{
    
    final UpdateManager updater;

    ApkDownloader(UpdateManager updater) {
        this.updater = updater;
    }

    public void run() {
        int readSum = 0;
        int contentLength = 0;
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new ApkHostnameVerifier(this));
            URL url = new URL(updater.apkUrl);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.connect();
            contentLength = urlConn.getContentLength();
            in = urlConn.getInputStream();
            File tempFileDir = new File(UpdateManager.filesDirPath);
            if (!tempFileDir.exists()) {
                // mkdir creates only the last directory level.
                tempFileDir.mkdir();
            }
            String saveFilePath = UpdateManager.filesDirPath + "/golive30.apk";
            File apkFile = new File(saveFilePath);
            fos = new FileOutputStream(apkFile);
            byte buffer[] = new byte[8192];
            while (true) {
                int numRead = in.read(buffer);
                readSum = readSum + numRead;
                // Example: 8192 of 1,000,000 bytes gives 0, and 500,000 gives 50.
                updater.progressValue = (int) (((float) readSum / contentLength) * 100);
                updater.handler.sendEmptyMessage(1);
                if (numRead <= 0) {
                    updater.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buffer, 0, numRead);
                // Checked after each written chunk; a cancel exits without message 2.
                if (updater.cancelled) {
                    break;
                }
            }
            fos.close();
            in.close();
        } catch (MalformedURLException e1) {
            // Failures are logged and end the download; the finally block closes whichever streams
            // were opened, skipping nulls.
            e1.printStackTrace();
        } catch (IOException e) {
            AppLog.warn("updateM", "updateM:" + e);
            e.printStackTrace();
        } finally {
            // closes both streams, also after a failed read or write
            try (InputStream input = in; FileOutputStream output = fos) {
            } catch (IOException e) {
            }
        }
    }
}
