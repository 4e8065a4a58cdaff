/*
 * Full-screen activity that hosts a web portal in a WebView and a native VideoView, and links them
 * through @JavascriptInterface methods exposed to page scripts as "goleAndroid". onCreate builds
 * the views, checks the network and loads the portal URL, appending device id, unique number, DNS,
 * screen size and version. When neither ethernet nor Wi-Fi is connected, a localized error layer
 * with retry and exit buttons is shown. Retry drives a 3 s timer into NetCheckHandler until the
 * network returns or three ticks pass. On play pages, remote keys become page JavaScript calls,
 * and player events go back to the page through setPlayState.
 */
package com.torbedex.stb.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellania.phone.R;
import com.sellania.tc.support.AppLog;
import com.sellania.tc.support.Base64XorEncoder;
import com.sellania.tc.support.DeviceInfo;
import com.sellania.tc.support.LanguageStore;
import com.sellania.tc.support.ScreenTapper;
import com.sellania.tc.widget.VideoView;

import java.util.HashMap;
import java.util.Timer;

public class LoginActivity extends Activity {
    public Handler handler = new Handler ( );
    /**
     * Texts for the error layer keyed by language code ("en", "zh", "zh_tw"); any other key gives
     * null text.
     */
    HashMap messageTexts = new NetBadTipsMap(this);
    HashMap retryTexts = new RetryLabelMap(this);
    HashMap exitTexts = new ExitLabelMap(this);
    DeviceInfo deviceInfo;
    /**
     * True when a network check with firstCheck set found no connection, so recovery must do the
     * first load rather than a reload; cleared by a good first check.
     */
    boolean loadPending;
    /**
     * Read from DeviceInfo once the network is up; null until then, and onNetRecovered uses the
     * null to tell that the first load still has to happen.
     */
    private String dns;
    WebView webView;
    String language;
    LanguageStore languageHelper;
    VideoView videoView;
    private ViewGroup webContainer;
    private FrameLayout netBadLayer;
    private TextView netBadTips;
    private Button retryButton;
    private Button exitButton;
    private int screenWidth;
    private int screenHeight;
    private float density;
    /**
     * Last page name reported by the page; "end" makes Back call the page's androidGoBack.
     */
    String pageName = "init";
    /**
     * Set when the URL came from intent extras; Back then finishes the activity instead of
     * navigating in the page.
     */
    Boolean launchedExternally = false;
    private boolean isPlayPage = false;
    /**
     * 重连次数
     */
    int retryCount;
    /**
     * 重连的计时器
     */
    Timer retryTimer;
    /**
     * Created during construction, so its messages are handled on the thread that built the
     * activity; NetCheckHandler touches views, which needs the UI thread.
     */
    public Handler mHandler = new NetCheckHandler(this);
    IntentFilter intentFilter;
    private NetworkReceiver networkReceiver;
    /**
     * 网络是否有异常
     */
    public Boolean netBad = false;
    /**
     * When true, a good network check still shows the error layer, and the next recovery reloads
     * the page before clearing it.
     */
    boolean needsReload;
    /**
     * 是否有注册返回按钮
     */
    Boolean goBackRegistered = false;
    /**
     * 当前的url地址
     */
    private String currentUrl = "";
    private int pendingCode = 0;
    /**
     * Runs once on the first good network check to request version information.
     */
    Runnable reloadTask = new ReloadTask(this);

    ProgressBar progressBar;
    /**
     * 播放音频焦点
     */
    AudioManager audioManager;
    private AudioFocusListener focusListener;
    /**
     * Requests lasting focus on the music stream; the listener is kept so onDestroy abandons the
     * same one.
     */
    private void setupAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
    /**
     * Builds currentUrl and loads it. If extras exist, goliveUrl wins over cmdInfo, each kept only
     * if portalUrl accepts it, and the default portal URL is the fallback. With no extras, the
     * default loads only when loadDefault is true, so onNewIntent without extras leaves the page
     * as it is. Either way, launchedExternally is set only for an accepted extra URL.
     */
    private void loadPage(Boolean loadDefault) {
        Bundle urlBundle = getIntent().getExtras();
        String clientType=deviceInfo.getDeviceQueryString();
        if (urlBundle != null) {
            String goliveUrl = portalUrl(urlBundle.getString("goliveUrl"));
            String cmdInfo = portalUrl(urlBundle.getString("cmdInfo"));
            if (goliveUrl != null) {
                AppLog.debug("MainActivity", "goliveUrl:" + goliveUrl);
                // Parameters are joined with "&", so the passed URL must already hold a "?"; a
                // null dns is written as the text "null".
                currentUrl = goliveUrl + "&clienttype=" + clientType+"&deviceid="+deviceInfo.getDeviceId() +"&clientMac="+deviceInfo.getUniqueNumber()+"&dns="+dns+"&tvSize="+deviceInfo.screenSize+ "&ver=" + DeviceInfo.getVersionName(LoginActivity.this);
                launchedExternally = true;
            }
            else if (cmdInfo != null) {
                AppLog.debug("LoginActivity", "cmdInfo:" + cmdInfo);
                currentUrl = cmdInfo + "&clienttype=" + clientType+ "&deviceid="+deviceInfo.getDeviceId()+"&clientMac="+deviceInfo.getUniqueNumber()+"&dns="+dns+"&tvSize="+deviceInfo.screenSize+ "&ver=" + DeviceInfo.getVersionName(LoginActivity.this);
                launchedExternally = true;
            }
            else {
                // Fallback when extras exist but neither key holds an accepted URL; it sends
                // clientType and omits deviceid, unlike the two extra-URL cases.
                currentUrl = "http://tv.stb-live.example/stb/?os=A&clientType=" + clientType + "&clientMac="+deviceInfo.getUniqueNumber()+"&dns="+dns+"&tvSize="+deviceInfo.screenSize+ "&ver=" + DeviceInfo.getVersionName(LoginActivity.this);
            }
            webView.loadUrl(currentUrl);
        }
        else if (loadDefault) {
            currentUrl = "http://tv.stb-live.example/stb/?os=A&clientType=" + clientType + "&clientMac=" + deviceInfo.getUniqueNumber()+"&dns="+dns+"&tvSize="+deviceInfo.screenSize+"&ver=" + DeviceInfo.getVersionName(LoginActivity.this);
            webView.loadUrl(currentUrl);
        }
        // Logs whatever currentUrl holds, which is the previous URL or "" when nothing was loaded.
        AppLog.debug("LoginActivity","loadURL/webUrl:" + currentUrl);
    }
    /** A URL handed in by another app is taken only on the portal's own host; else null. */
    private static String portalUrl(String url) {
        return url != null && (url.startsWith("http://tv.stb-live.example/") || url.startsWith("https://tv.stb-live.example/")) ? url : null;
    }
    /**
     * The network counts as bad only when ethernet and Wi-Fi are both absent or disconnected; no
     * other network type is looked at. firstCheck is true from onCreate, and from NetCheckHandler
     * while loadPending is set.
     */
    void checkNetwork(boolean firstCheck) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            //TYPE_ETHERNET
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((ethernetInfo == null || !ethernetInfo.isConnected()) && (wifiInfo == null || !wifiInfo.isConnected())) {
                AppLog.debug("netState", "excepiton---------->");
                netBad = true;
                // Records whether the failure came before the first load, so recovery loads
                // instead of reloading.
                loadPending = firstCheck;
                showNetBadView(firstCheck);
            }
            else {
                netBad = false;
                // A recovery while the error layer is up hides it and loads or reloads the page.
                if (netBadLayer.getVisibility() == View.VISIBLE) {
                    onNetRecovered();
                }
                if (firstCheck) {
                    // dns is set before onCreate's loadPage(true) runs, so the first URL carries
                    // it; ReloadTask and the receiver are started only on this first good check.
                    dns = deviceInfo.getDnsServer();
                    reloadTask.run();
                    // If the first check failed, the receiver is registered later, when a retry
                    // check with firstCheck set succeeds.
                    registerNetworkReceiver();
                    loadPending = false;
                }
                if (needsReload) {
                    showNetBadView(firstCheck);
                }
            }
            AppLog.debug("getNetStateNetBad", "" + netBad);
        }
        catch (Exception e) {
            // Any exception, such as a missing ConnectivityManager, leaves netBad and the layer
            // unchanged.
            AppLog.error("VideoAty", "checking network error!!");
        }
    }
    private void registerNetworkReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, intentFilter);
    }
    /**
     * Texts are filled only while the layer is hidden, so repeated calls don't reset focus. The
     * first check uses the language from onCreate, and later checks use resolveLanguage("en").
     */
    private void showNetBadView(boolean firstCheck) {
        if (netBadLayer.getVisibility() != View.VISIBLE) {
            String key = null;
            if (firstCheck) {
                key = language;
            }
            else {
                key = languageHelper.resolveLanguage("en");
            }
            netBadTips.setText((CharSequence) messageTexts.get(key));
            retryButton.setText((CharSequence) retryTexts.get(key));
            exitButton.setText((CharSequence) exitTexts.get(key));
            netBadLayer.setVisibility(View.VISIBLE);
            retryButton.requestFocus();
        }
    }
    /**
     * Creates the WebView in code inside webContainer. It enables JavaScript, DOM storage and
     * databases, disables file access and zoom, and records the screen size for applyInitialScale.
     */
    private void setupWebView() {
        webView = new WebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new LiveWebViewClient(this));
        CookieSyncManager.createInstance(LoginActivity.this);
        CookieSyncManager.getInstance().sync();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //关闭WEBVIEW默认缓存
        webSettings.setAppCacheEnabled(false);
        String appCachePath = getDir("appcache", Context.MODE_PRIVATE).getPath();
        String databasePath = getDir("databases", Context.MODE_PRIVATE).getPath();
        String geoPath = getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationDatabasePath(geoPath);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";GOLIVEANDROID/5.0");
        AppLog.debug("LoginActivity", "webviewUA:" + webSettings.getUserAgentString());
        // Every @JavascriptInterface method of this activity becomes callable from page scripts as
        // goleAndroid; the WebView calls them off the UI thread, which is why UI work in them is
        // posted to a handler.
        webView.addJavascriptInterface(this, "goleAndroid");
        webView.setWebChromeClient(new LiveChromeClient(this));
        //是否需要调整分辨率为1080
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Must follow the metric reads above, since it compares screenWidth and screenHeight.
        applyInitialScale();
        webView.requestFocus();
    }
    /**
     * Binds the layout's VideoView; the error and info listeners turn player events into
     * setPlayState calls to the page.
     */
    private void setupVideoView() {
        videoView = (VideoView) findViewById(R.id.vvPlay);
        videoView.setOnPreparedListener(new PlayPreparedListener(this));
        videoView.setOnCompletionListener(new PlayCompletionListener(this));
        videoView.setOnErrorListener(new PlayErrorListener(this));
        videoView.setOnInfoListener(new PlayInfoListener(this));
    }
    private void bindNetBadViews() {
        netBadLayer = (FrameLayout) findViewById(R.id.internetDisconnection);
        progressBar = (ProgressBar) findViewById(R.id.netBadLoading);
        netBadTips = (TextView) findViewById(R.id.netBadTips);
        retryButton = (Button) findViewById(R.id.netBadUpdateButton);
        // Retry and exit buttons both act on this activity; focus between them is also moved by
        // onKeyDown.
        retryButton.setOnClickListener(new RetryClickListener(this));
        exitButton = (Button) findViewById(R.id.netBadExitButton);
        exitButton.setOnClickListener(new ExitClickListener(this));
    }
    /**
     * If still offline and no run is active (retryCount 0), this shows the spinner and schedules
     * RetryTimerTask now and every 3000 ms; a press during a run does nothing. If online, it hides
     * the layer at once.
     */
    final void onRetryClicked() {
        if (netBad) {
            if (retryCount == 0) {
                progressBar.setVisibility(View.VISIBLE);
                retryTimer = new Timer();
                RetryTimerTask retryTimerTask = new RetryTimerTask(this);
                retryTimer.schedule(retryTimerTask, 0, 3000);
            }
        }
        else {
            onNetRecovered();
        }
    }
    /**
     * When a retry check with firstCheck succeeds, this runs before checkNetwork sets dns, so dns
     * is still null: it rescales, reads DNS and calls loadPage(true). If the page was loaded, or
     * loadPending is set while dns is already known, it reloads. Otherwise it only hides the layer
     * and spinner.
     */
    private void onNetRecovered() {
        progressBar.setVisibility(View.GONE);
        netBadLayer.setVisibility(View.GONE);
        if (loadPending && dns == null) {
            applyInitialScale();
            dns = deviceInfo.getDnsServer();
            loadPage(true);
            needsReload = false;
        }
        else if (loadPending || needsReload) {
            webView.reload();
            needsReload = false;
        }
    }
    /**
     * Sets 66 percent only for exactly 1920x1080 or 1280x656; every other size keeps the WebView
     * default.
     */
    private void applyInitialScale() {
        if (screenWidth == 1920 && screenHeight == 1080) {
            webView.setInitialScale(66);
        }
        else if (screenWidth == 1280 && screenHeight == 656) {
            webView.setInitialScale(66);
        }
    }
    /**
     * Codes sent to the page by setPlayState; 5 has no constant here.
     */
    static final int PLAY_STATE_LOAD = 0;
    static final int PLAY_STATE_RESUME = 1;
    static final int PLAY_STATE_PAUSE = 2;
    static final int PLAY_STATE_START = 3;
    static final int PLAY_STATE_STOP = 4;
    static final int PLAY_STATE_ERROR = 6;

    /**
     * Called by the page when it is ready; it simulates a tap at the screen centre through
     * ScreenTapper.
     */
    @JavascriptInterface
    public void android_onready() {
        AppLog.info("ak", "android_onready");
        ScreenTapper.simulateTapCenter();
    }
    /**
     * "play" and "live_play" turn on key forwarding in dispatchKeyEvent, "exit_live_play" turns it
     * off and stops playback, and any other name turns it off.
     */
    @JavascriptInterface
    public void android_page_name(String name) {
        AppLog.info("ak", "android_page_name=" + name);
        pageName = name;
        if ("play".equals(name) || "live_play".equals(name)) {
            isPlayPage = true;
        }
        else if ("exit_live_play".equals(name)) {
            isPlayPage = false;
            // Posted because this method runs on the WebView's bridge thread, not the UI thread.
            handler.post(new StopPlaybackTask(this));
        }
        else {
            isPlayPage = false;
        }
    }
    /**
     * Only stores the value under "currentLanguage"; the language field used for the error texts
     * stays unchanged.
     */
    @JavascriptInterface
    public void android_setting_language(String lang) {
        languageHelper.saveString("currentLanguage", lang);
    }
    /**
     * Any positive number raises the music volume one step with the system UI, and zero or
     * negative lowers it one step; text that isn't an integer throws NumberFormatException back to
     * the caller.
     */
    @JavascriptInterface
    public void android_volume(String value) {
        Log.e("tag", "== android_volume=====");
        int step = Integer.parseInt(value);
        if (step > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }
    @JavascriptInterface
    public int android_volume_val() {
        AppLog.debug("tag", "==android_volume_val=====" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    /**
     * Search, both volume keys and key code 217 return false without going to views or onKeyDown.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        AppLog.info("LoginActivity", "dispatchKeyEvent() keycode = " + event.getKeyCode() + this.getCurrentFocus());
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case 217:
                return false;
        }
        // On a play page with no error layer, key-down events become page JavaScript calls and are
        // consumed, so views and onKeyDown never see them; Back alone goes to super, so onKeyDown
        // can still handle it. Key-up events and every key on other pages dispatch normally.
        if (isPlayPage && netBadLayer.getVisibility() != View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //如果是在视频播放页面
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        webView.loadUrl("javascript:android_keycode_dpad_up()");
                        AppLog.debug("ak", "KEYCODE_DPAD_UP");
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        webView.loadUrl("javascript:android_keycode_dpad_menu()");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        webView.loadUrl("javascript:android_keycode_media_play_pause()");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        webView.loadUrl("javascript:android_keycode_media_play()");
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        webView.loadUrl("javascript:android_keycode_media_pause()");
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        webView.loadUrl("javascript:android_keycode_dpad_down()");
                        AppLog.debug("ak", "KEYCODE_DPAD_DOWN");
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        webView.loadUrl("javascript:android_keycode_dpad_left()");
                        AppLog.debug("ak", "KEYCODE_DPAD_LEFT");
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        webView.loadUrl("javascript:android_keycode_dpad_right()");
                        AppLog.debug("ak", "KEYCODE_DPAD_RIGHT");
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        webView.loadUrl("javascript:android_keycode_dpad_center()");
                        // Keeps remote focus on the page after a select key.
                        webView.requestFocus();
                        AppLog.debug("ak", "KEYCODE_DPAD_CENTER");
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        return super.dispatchKeyEvent(event);
                    default:
                        break;
                }
            }
            else {
                handled = super.dispatchKeyEvent(event);
            }
        }
        else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }
    /**
     * Posted to the main handler because page calls arrive off the UI thread; the dialog it shows
     * ends the process at once.
     */
    @JavascriptInterface
    public void exitApp() {
        AppLog.debug("LoginActivity", "exitApp");
        handler.post(new ExitDialogTask(this));
    }
    @JavascriptInterface
    public int getCurPlayPosition() {
        // Stays 0 when there is no video view.
        int position = 0;
        if (videoView != null) {
            position = videoView.getCurrentPosition();
        }
        return position;
    }
    @JavascriptInterface
    public String getParametersSEC(String params) {
        AppLog.debug("tag", "getParametersSEC=" + params);
        // The page gets the xorEncode result of its own input string.
        return Base64XorEncoder.xorEncode(params);
    }
    @JavascriptInterface
    public void getTCLMacAndDeviceid() {
        // Returns nothing directly; the values reach the page later through DeviceInfoTask.
        handler.post(new DeviceInfoTask(this));
    }
    /**
     * Scans codecs in list order and stops at the first name containing both "decoder" and "hevc",
     * e.g. "c2.android.hevc.decoder"; the test is case-sensitive, so an all-uppercase name does
     * not match.
     */
    @JavascriptInterface
    public boolean isH265DecoderSupport() {
        boolean supported = false;
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            if ((name.contains("decoder") && name.contains("hevc"))) {
                supported = true;
                break;
            }
        }
        return supported;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before setContentView, as the platform requires.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Build.VERSION.SDK is the string form of the API level; if parsing fails the
            // exception is caught and hardware acceleration is skipped.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        languageHelper = new LanguageStore(this);
        deviceInfo = new DeviceInfo(this);
        setContentView(R.layout.activity_main);
        // Resolved once here; used by the first error-layer texts and by ReloadTask.
        language = languageHelper.resolveLanguage(languageHelper.resetToDefault());
        webContainer = (ViewGroup) findViewById(R.id.webView);
        setupWebView();
        setupVideoView();
        bindNetBadViews();
        // Runs before loadPage(true) so a good network sets dns first; loadPage runs either way,
        // offline too.
        checkNetwork(true);
        loadPage(true);
        setupAudioFocus();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.debug("MainActivity", "onDestroy");
        if (audioManager != null) {
            // Abandons the same listener that setupAudioFocus registered.
            audioManager.abandonAudioFocus(focusListener);
        }
        try {
            // Throws if the receiver was never registered (no good first check); the catch absorbs
            // it.
            unregisterReceiver(networkReceiver);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Always returns true, so every key that reaches here is consumed. With the error layer up,
     * left and right move focus between retry and exit, and Back acts as retry. Otherwise Back
     * finishes an externally launched activity, or calls androidGoBack when the page registered it
     * or reported "end"; in every other case Back does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (netBadLayer.getVisibility() == View.VISIBLE) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (exitButton.isFocused()) {
                            retryButton.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (retryButton.isFocused()) {
                            exitButton.requestFocus();
                        }
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        onRetryClicked();
                        break;
                }
            }
            else {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (launchedExternally) {
                            AppLog.debug("appback", "结束应用netBad;" + netBad + ";launcher:" + launchedExternally);
                            finish();
                        }
                        else if (goBackRegistered) {
                            AppLog.debug("appback", "页面中goback");
                            webView.loadUrl("javascript:androidGoBack()");
                        }
                        else if (pageName.equals("end")) {
                            AppLog.debug("appback", "java中goback");
                            webView.loadUrl("javascript:androidGoBack()");
                        }
                        break;
                }
                webView.requestFocus();
            }
        }
        catch (Exception e) {
            AppLog.debug("onKeyUp", "onKeyUp:" + e.getMessage() + ";keyCode:" + keyCode + ";");
        }
        return true;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadPage reads the new extras; loadDefault false means no
        // extras, no reload.
        this.setIntent(intent);
        AppLog.debug("onNewIntent", "onNewIntentstart");
        loadPage(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (webView != null) {
            // Asks the page to resume playback each time the activity becomes visible.
            webView.loadUrl("javascript:android_keycode_media_play()");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Asks the page to pause playback whenever the activity is no longer visible.
            webView.loadUrl("javascript:android_keycode_media_pause()");
        }
    }
    @JavascriptInterface
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }
    @JavascriptInterface
    public void play() {
        if (videoView != null) {
            videoView.start();
        }
    }
    @JavascriptInterface
    public void playUrl(String url) {
        AppLog.debug("tag", "======+" + url);
        if (videoView != null && url != null) {
            // Posted through mHandler so setVideoURI runs on the UI thread; a null url or missing
            // view is ignored.
            mHandler.post(new PlayUrlTask(this, url));
        }
    }
    @JavascriptInterface
    public void registerGoBack() {
        AppLog.debug("LoginActivity", "registerGoBack");
        // Stays true for the activity's life; nothing here clears it.
        goBackRegistered = true;
    }

    public void setPlayState(int currentState) {
        AppLog.error("tag", "setPlayState=" + currentState);
        // The code reaches the page as a quoted string, e.g. 6 becomes
        // android_set_play_state('6').
        webView.loadUrl("javascript:android_set_play_state('" + currentState + "')");
    }
}
