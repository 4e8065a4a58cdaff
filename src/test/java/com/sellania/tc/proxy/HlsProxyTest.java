/*
 * Runs HlsProxy against a local com.sun HttpServer origin and talks to the proxy over raw sockets,
 * the way a player does. The origin serves a playlist, a failing playlist and two segments that
 * answer Range requests, and it records every path it is asked for. The tests check several
 * things: playlist rewriting, so that segment lines lead back to the proxy; segments fetched in
 * ranged blocks and reassembled byte for byte; how origin errors reach the player; and the proxy
 * listening only on loopback. The last three tests check the pieces separately: DownloadTask block
 * splitting, DownloadWorker's probe check, and DownloadScheduler's block-size steps.
 */
package com.sellania.tc.proxy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class HlsProxyTest {

    /**
     * Larger than one block, so the proxy has to fetch it in several ranges. seg1 fits in one.
     */
    static final byte[] seg0 = new byte[300000];
    static final byte[] seg1 = new byte[1000];
    /**
     * Synchronized because the origin's handler threads add entries while the test thread counts
     * them.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    HttpServer origin;
    String base;
    HlsProxy proxy;

    @Before
    public void origin() throws IOException {
        // Fixed seeds give each segment distinct but repeatable contents for the byte comparisons.
        new Random(1).nextBytes(seg0);
        new Random(2).nextBytes(seg1);
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + origin.getAddress().getPort();
        origin.createContext("/live.m3u8", e -> reply(e, 200,
                ("#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\n" + base + "/seg1.ts\n").getBytes()));
        origin.createContext("/broken.m3u8", e -> reply(e, 500, new byte[0]));
        origin.createContext("/seg0.ts", e -> range(e, seg0));
        origin.createContext("/seg1.ts", e -> range(e, seg1));
        origin.start();
    }

    @After
    public void stop() {
        origin.stop(0);
        if (proxy != null) proxy.stop();
    }

    void reply(HttpExchange e, int code, byte[] body) throws IOException {
        requests.add(e.getRequestURI().getPath());
        // A length of -1 tells HttpServer there is no body.
        e.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        e.getResponseBody().write(body);
        e.close();
    }

    void range(HttpExchange e, byte[] data) throws IOException {
        // Drops the "bytes=" prefix and splits the two bounds; a request without a Range header
        // has nothing to parse here.
        String[] range = e.getRequestHeaders().getFirst("Range").substring(6).split("-");
        int start = Integer.parseInt(range[0]);
        // The end is clamped to the last byte. For example, asking seg1 for 0-131071 gives end
        // 999, Content-Range "bytes 0-999/1000", and a 1000-byte 206 body.
        int end = Math.min(Integer.parseInt(range[1]), data.length - 1);
        e.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        reply(e, 206, Arrays.copyOfRange(data, start, end + 1));
    }

    /** Asks the proxy as a player would; the whole answer up to the close. */
    static byte[] ask(String proxyUrl) throws IOException {
        String[] hostAndPath = proxyUrl.substring("http://127.0.0.1:".length()).split("/", 2);
        try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(hostAndPath[0]))) {
            socket.setSoTimeout(20000);
            // The request has no Connection header. readAllBytes returns only when the proxy
            // closes, and the 20 s timeout bounds the wait.
            socket.getOutputStream().write(("GET /" + hostAndPath[1] + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").getBytes());
            return socket.getInputStream().readAllBytes();
        }
    }

    static String text(byte[] answer) {
        return new String(answer, StandardCharsets.ISO_8859_1);
    }

    static byte[] body(byte[] answer) {
        // The body starts after the first blank line that ends the headers.
        return Arrays.copyOfRange(answer, text(answer).indexOf("\r\n\r\n") + 4, answer.length);
    }

    @Test
    public void playerGetsPlaylistAndSegmentsThroughTheProxy() throws Exception {
        proxy = new HlsProxy();
        proxy.start();
        String m3u8 = "http://127.0.0.1:" + proxy.getM3u8Port() + "/request?url=";
        byte[] answer = ask(m3u8 + base + "/live.m3u8?token=1&a=test.m3u8");
        assertTrue(text(answer), text(answer).startsWith("HTTP/1.1 200 OK\r\n"));
        String[] lines = text(body(answer)).split("\n");
        assertEquals("#EXTINF:10,", lines[1]);
        // The relative segment is resolved against the origin, and the line points back to the
        // proxy on loopback.
        assertTrue(lines[2], lines[2].matches("http://127\\.0\\.0\\.1:\\d+/request\\?url=" + base + "/seg0\\.ts"));
        // The path is the same, so a line that does not start with the playlist prefix means
        // segments are served on a different port than playlists.
        assertTrue(!lines[2].startsWith(m3u8));
        assertEquals(lines[2].replace("seg0", "seg1"), lines[4]);

        assertArrayEquals(seg0, body(ask(lines[2])));
        // With the scheduler's starting 128 KiB block, 300000 bytes split into 0-131071,
        // 131072-262143 and 262144-299999. Three origin requests for this segment therefore fit
        // the probe's answer being kept as the first block.
        assertEquals(3, Collections.frequency(requests, "/seg0.ts"));
        assertArrayEquals(seg1, body(ask(lines[4])));
        // The origin has no context for this path, and its 404 is passed through to the player.
        assertTrue(text(ask(lines[2].replace("seg0", "gone"))).startsWith("HTTP/1.1 404 "));

        // the player asks on 127.0.0.1; another address of the box is not answered
        try {
            // Connecting on another loopback address is refused because the proxy listens only on
            // 127.0.0.1.
            new Socket("127.0.0.2", proxy.getM3u8Port()).close();
            fail("the proxy answers beyond 127.0.0.1");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void playlistErrorsFollowTheWorkerCallback() throws Exception {
        proxy = new HlsProxy();
        proxy.start();
        String m3u8 = "http://127.0.0.1:" + proxy.getM3u8Port() + "/request?url=";
        assertTrue(text(ask(m3u8 + base + "/gone.m3u8")).startsWith("HTTP/1.1 404 "));
        // An origin 500 ends the player's connection with no bytes at all, and the origin is asked
        // twice for it.
        assertEquals(0, ask(m3u8 + base + "/broken.m3u8").length);
        assertEquals(2, Collections.frequency(requests, "/broken.m3u8"));
        // Closing the socket frees its port, so the proxy's fetch from it is refused; the player
        // again gets an empty answer.
        ServerSocket refused = new ServerSocket(0);
        refused.close();
        assertEquals(0, ask(m3u8 + "http://127.0.0.1:" + refused.getLocalPort() + "/live.m3u8").length);
    }

    @Test
    public void urlThatTheHttpClientRejectsClosesTheConnection() throws Exception {
        proxy = new HlsProxy();
        proxy.start();
        assertEquals(0, ask("http://127.0.0.1:" + proxy.getM3u8Port() + "/request?url=notaurl").length);
    }

    @Test
    public void taskSplitsIntoBlocksWhoseFirstMatchesTheProbe() {
        // The probe covers 0-127. For 300 bytes with 128-byte blocks the last block is cut to
        // 256-299, and the first block repeats the probe's range.
        DownloadTask task = new DownloadTask("http://origin.example/seg.ts", 128);
        Block probe = task.getInitialBlock();
        task.init(300, 128);
        StringBuilder split = new StringBuilder(probe.start + "-" + probe.end + " |");
        for (Block block; (block = task.getNextBlock()) != null; ) {
            split.append(" " + block.index + ":" + block.start + "-" + block.end);
        }
        assertEquals("0-127 | 0:0-127 1:128-255 2:256-299", split.toString());
    }

    @Test
    public void workerFailsWhenTheFirstBlockDiffersFromTheProbe() {
        final List<String> calls = new ArrayList<String>();
        DownloadCallback callback = new DownloadCallback() {
            public void setClientStag(String clientStag) { }
            // The worker's blocks are 500 bytes while the task's probe covers 1000, so the first
            // block 0-499 differs from the probe. The worker reports an error with the origin's
            // 206 and never finishes a block.
            public long getBlockSize() { return 500; }
            public void setResponseHeaders(String responseHeaders) { }
            public void onBlockFinished() { calls.add("finished"); }
            public void onWorkerError(int workerId, int statusCode, String responseHeaders) {
                calls.add("error " + statusCode);
            }
        };
        new DownloadWorker(0, new DownloadTask(base + "/seg1.ts", 1000), callback).run();
        assertEquals(Arrays.asList("error 206"), calls);
    }

    @Test
    public void schedulerStepsUpWhenFastAndBackWhenSlow() {
        DownloadScheduler scheduler = new DownloadScheduler();
        assertEquals(128 * 1024, scheduler.getCurrentBlockSize());
        // Six segments reported with 2000 double the block size from 128 KiB to 256 KiB. Four
        // reported with 12000 bring it back to 128 KiB.
        for (int id = 0; id < 6; id++) scheduler.addSegment(id, 2000, 1);
        assertEquals(256 * 1024, scheduler.getCurrentBlockSize());
        for (int id = 6; id < 10; id++) scheduler.addSegment(id, 12000, 1);
        assertEquals(128 * 1024, scheduler.getCurrentBlockSize());
    }
}
