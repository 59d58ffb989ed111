/*
 * Reads a JSON pack-info object for the installed app, first from the comment of the app's own
 * package archive and, in loadPackInfo only, from Base64 text on the clipboard. The shared
 * singleton keeps the first parsed zip comment in cachedPackInfo, which both methods check before
 * touching the file, so later calls skip the archive read. Clipboard results go to the callback
 * but are never cached.
 */
package com.velnono.lib.base.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackInfoManager {
    public static final PackInfoManager instance = new PackInfoManager();
    public JSONObject cachedPackInfo = null;

    public interface PackInfoCallback {
        void onResult(JSONObject jSONObject);
    }

    /**
     * Returns the integer form of the "packtype" entry, and 0 when the archive can't be read, its
     * comment is empty, the comment isn't valid JSON or the key is missing. It never looks at the
     * clipboard, so it can return 0 even after loadPackInfo got data from there.
     */
    public final int getPackType(Context context) {
        if (cachedPackInfo != null) {
            try {
                return Integer.parseInt(cachedPackInfo.getString("packtype"));
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        // The pack info is stored as JSON in the APK's zip comment
        String path = context.getPackageResourcePath();
        System.out.println("path===" + path);
        String str = "";
        try {
            str = new ZipCommentReader(new RandomAccessFile(new File(path), "r")).getComment();
            System.out.println("zip comment = " + str);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        if (!"".equals(str)) {
            System.out.println("ZIP\u6ce8\u91ca\u5185\u5bb9\uff1a" + str);
            try {
                // The object is cached before the key is read, so a comment without packtype is
                // still cached and later calls skip the file.
                cachedPackInfo = new JSONObject(str);
                try {
                    return Integer.parseInt(cachedPackInfo.getString("packtype"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return 0;
                }
            } catch (JSONException e22) {
                e22.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Reports synchronously on the calling thread; every return path calls the callback once, with
     * the parsed object or null.
     */
    public final void loadPackInfo(Context context, PackInfoCallback callback) {
        if (cachedPackInfo != null) {
            callback.onResult(cachedPackInfo);
            return;
        }
        String path = context.getPackageResourcePath();
        System.out.println("path===" + path);
        String str = "";
        try {
            str = new ZipCommentReader(new RandomAccessFile(new File(path), "r")).getComment();
            System.out.println("zip comment = " + str);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        if (!"".equals(str)) {
            System.out.println("ZIP\u6ce8\u91ca\u5185\u5bb9\uff1a" + str);
            try {
                // Only a successful parse reaches the cache; invalid JSON falls through to the
                // clipboard.
                cachedPackInfo = new JSONObject(str);
                callback.onResult(cachedPackInfo);
                return;
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Fall back to Base64-encoded pack info copied to the clipboard with a "JMM:" prefix
        ClipData primaryClip = ((ClipboardManager) context.getSystemService("clipboard")).getPrimaryClip();
        if (primaryClip != null) {
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt == null || itemAt.getText() == null) {
                callback.onResult(null);
                return;
            }
            String charSequence = itemAt.getText().toString();
            // The text must start with the four-character "JMM:" prefix; the rest is decoded with
            // default Base64 flags and read as UTF-8 JSON.
            if (charSequence != "" && charSequence.indexOf("JMM:") == 0) {
                String substring = charSequence.substring(4);
                String str2;
                try {
                    str2 = new String(Base64.decode(substring.getBytes("utf-8"), 0), "utf-8");
                } catch (UnsupportedEncodingException e3) {
                    e3.printStackTrace();
                    str2 = null;
                } catch (IllegalArgumentException e5) {
                    e5.printStackTrace();
                    callback.onResult(null);
                    return;
                }
                JSONObject jSONObject = null;
                try {
                    jSONObject = new JSONObject(str2);
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                // Decoded text that isn't valid JSON still reaches the callback, as null.
                callback.onResult(jSONObject);
                return;
            }
        }
        callback.onResult(null);
    }
}
