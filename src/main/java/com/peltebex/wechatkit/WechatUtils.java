package com.peltebex.wechatkit;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnono.lib.base.AppContext;

import java.util.LinkedHashMap;

/**
 * WeChat login, pay and share on the WeChat open SDK. Each request carries its own transaction;
 * the callback waits under it until WeChat answers through wxapi.WXEntryActivity or
 * WXPayEntryActivity, which hand the answer to the dispatch methods.
 */
public final class WechatUtils {
    private static final String TAG = "WechatUtils";

    /**
     * Placeholder: the app id registered on the WeChat open platform goes here.
     */
    private static final String WECHAT_APP_ID = "wx0000000000000000";

    public interface OnAuthCodeResultCallback {
        /**
         * code is the auth code to exchange on the server; null unless success.
         */
        void onResult(boolean success, String code);
    }

    public interface OnPayResultCallback {
        void onResult(boolean success);
    }

    public interface OnSendMessageResultCallback {
        void onResult(boolean success);
    }

    /**
     * The settings the kit runs with: the app id and where its log lines go.
     */
    public static final class InitConfig {
        public final String appId;

        InitConfig(String appId) {
            this.appId = appId;
        }

        public void logI(String tag, String message) {
            Log.i(tag, message);
        }
    }

    /**
     * Built once from the constant, so api(), registration and PayReq all use the same id.
     */
    private static final InitConfig initConfig = new InitConfig(WECHAT_APP_ID);

    private static IWXAPI api;

    // Callbacks waiting for WeChat's answer, by transaction, oldest first.
    private static final LinkedHashMap<String, OnAuthCodeResultCallback> authCallbacks = new LinkedHashMap<>();
    private static final LinkedHashMap<String, OnSendMessageResultCallback> sendCallbacks = new LinkedHashMap<>();
    private static final LinkedHashMap<String, OnPayResultCallback> payCallbacks = new LinkedHashMap<>();

    private WechatUtils() {
    }

    public static String getWechatAppId() {
        return initConfig.appId;
    }

    public static InitConfig getInitWechatConfig() {
        return initConfig;
    }

    /**
     * Created on first use; synchronized so two threads calling first build only one instance.
     */
    private static synchronized IWXAPI api() {
        if (api == null) {
            Context context = AppContext.ApplicationHolder.INSTANCE.getApplicationContext();
            api = WXAPIFactory.createWXAPI(context, getWechatAppId(), true);
        }
        return api;
    }

    /**
     * Registers the app id with WeChat, which must happen before any request is sent.
     */
    public static void registerApp() {
        // The result is only logged; false here does not stop later requests from being sent.
        boolean registered = api().registerApp(getWechatAppId());
        initConfig.logI(TAG, "registerApp: " + registered);
    }

    public static void wxLogin(OnAuthCodeResultCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        req.transaction = buildTransaction("auth");
        // The callback is stored before send, so an answer that arrives at once still finds it.
        synchronized (authCallbacks) {
            authCallbacks.put(req.transaction, callback);
        }
        send(req);
    }

    /**
     * payInfo must not be null; its fields are read without checks.
     */
    public static void wxPay(WechatPayInfo payInfo, OnPayResultCallback callback) {
        PayReq req = new PayReq();
        req.appId = getWechatAppId();
        req.partnerId = payInfo.partnerId;
        req.prepayId = payInfo.prepayId;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timestamp;
        req.packageValue = payInfo.packageValue;
        req.sign = payInfo.sign;
        req.transaction = buildTransaction("pay");
        synchronized (payCallbacks) {
            payCallbacks.put(req.transaction, callback);
        }
        send(req);
    }

    /**
     * Shares a link; thumbData is the cover thumbnail (WeChat takes at most 64 KB) or null.
     */
    public static void wxShareWeb(String url, String title, String description, byte[] thumbData,
                                  WechatScene scene, OnSendMessageResultCallback callback) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        sendMessage(webpage, title, description, "webpage", thumbData, scene, callback);
    }

    /**
     * Sends any media object; type names the kind of share and starts its transaction.
     */
    public static void sendMessage(WXMediaMessage.IMediaObject mediaObject, String title, String description,
                                   String type, byte[] thumbData, WechatScene scene,
                                   OnSendMessageResultCallback callback) {
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Only Timeline goes to the feed; every other scene goes to a chat.
        req.scene = scene instanceof WechatScene.Timeline
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.transaction = buildTransaction(type);
        synchronized (sendCallbacks) {
            sendCallbacks.put(req.transaction, callback);
        }
        send(req);
    }

    /**
     * A callback runs at most once, since take removes it before calling.
     */
    public static void dispatchAuthCodeResult(String transaction, boolean success, String code) {
        OnAuthCodeResultCallback callback = take(authCallbacks, transaction);
        if (callback != null) {
            callback.onResult(success, code);
        }
    }

    public static void dispatchSendMessageResult(String transaction, boolean success) {
        OnSendMessageResultCallback callback = take(sendCallbacks, transaction);
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public static void dispatchPayResult(String transaction, boolean success) {
        OnPayResultCallback callback = take(payCallbacks, transaction);
        if (callback != null) {
            callback.onResult(success);
        }
    }

    /**
     * The app never opens a mini program, so no callback waits for this answer; it is only logged.
     */
    public static void dispatchLaunchMiniProgramResult(String transaction, boolean success, String extMsg) {
        initConfig.logI(TAG, "launch mini program result: " + transaction + ", " + success + ", " + extMsg);
    }

    private static void send(BaseReq req) {
        // Without WeChat on the device the SDK refuses the request; the callback keeps waiting,
        // as WeChat's answer is the only thing that completes it.
        boolean sent = api().sendReq(req);
        initConfig.logI(TAG, "sendReq " + req.transaction + ": " + sent);
    }

    /**
     * The type followed by the current millis, e.g. "auth" at 1234 gives "auth1234"; a null type
     * gives only the millis. Two requests of one type in the same millisecond share a key, so the
     * later put replaces the earlier callback.
     */
    private static String buildTransaction(String type) {
        return (type == null ? "" : type) + System.currentTimeMillis();
    }

    /**
     * Removes the callback for transaction. An answer whose transaction matches none (WeChat
     * answered without one) goes to the latest request of its kind.
     */
    private static <T> T take(LinkedHashMap<String, T> pending, String transaction) {
        // LinkedHashMap keeps insertion order, so the last key iterated is the newest request.
        // With nothing pending this returns null, so a repeated answer calls back only once.
        synchronized (pending) {
            T callback = pending.remove(transaction);
            if (callback == null && !pending.isEmpty()) {
                String latest = null;
                for (String key : pending.keySet()) {
                    latest = key;
                }
                callback = pending.remove(latest);
            }
            return callback;
        }
    }
}
