/*
 * Performs one JSON POST for a FetchTask on a pool thread and hands the outcome to the task's
 * main-thread handler. run opens the connection, applies the task's header map and writes a body
 * that holds the listener's text under "data". It then reads the response: a 200 yields the
 * processed "data" string, and any other status or any exception yields a Throwable. That
 * String-or-Throwable result is what RequestTask's handler switches on.
 */
package app.http.task;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.m.b0.f;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.engine.report.FetchTask;
import app.sdk.core.engine.report.StreamUtils;
import app.sdk.core.engine.report.StreamUtils.TextSupplier;
import app.webview.LogUtils;

/**
 * @description : RequestTaskWorker
 */
public final class RequestWorker implements Runnable {
    public final RequestTask task;
    public final Object[] params;

    /**
     * Takes a FetchTask but stores it as a RequestTask; run casts it back, so the two types must
     * stay compatible.
     */
    public RequestWorker(FetchTask task, Object[] params) {
        this.task = task;
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        Object result = null;
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;

        FetchTask task = (FetchTask) this.task;

        Void[] params = (Void[]) this.params;

        String url = task.url;

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();

            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // Applied after Content-Type, so a "Content-Type" entry in the task's map replaces the
            // default.
            Map<String, String> headParams = task.params;
            if (headParams != null && !headParams.isEmpty()) {
                for (Map.Entry<String, String> item : headParams.entrySet()) {
                    conn.setRequestProperty(item.getKey(), item.getValue());
                }
            }

            TextSupplier listener = task.listener;
            // Without a listener no body is written; getResponseCode then opens the connection
            // itself and the POST goes out empty.
            if (listener != null) {
                conn.connect();
                out = conn.getOutputStream();

                JSONObject requestJson = new JSONObject();
                requestJson.put("data", f.u(listener.getText()));
                out.write(requestJson.toString().getBytes("utf-8"));
            }

            // Any status other than 200, including 201 or 204, counts as failure. For example, a
            // 404 with body "x" gives the message "httpResponseCode:404,errorMsg:x".
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                in = conn.getErrorStream();
                String errorMsg = StreamUtils.readStream(in);
                result = new Exception(String.format("httpResponseCode:%d,errorMsg:%s", responseCode, TextUtils.isEmpty(errorMsg) ? "" : errorMsg));
            } else { //成功
                in = conn.getInputStream();
                result = StreamUtils.readStream(in);
                JSONObject responseJson = new JSONObject((String) result);
                // A response without a "data" string throws JSONException, and the catch turns
                // that into the result.
                String resultData = responseJson.getString("data");
                resultData = f.v(resultData);
                LogUtils.logLongMessage(String.format("url:%s\n,response : %s\n", url, resultData));
                result = resultData;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Storing the exception as the result routes it to the handler's Throwable branch.
            result = e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Sent after the finally block, so the streams and connection are closed before the main
        // thread sees the result.
        Message message = Message.obtain(task.handler, RequestTask.TASK_COMPLETE);
        message.obj = result;
        message.sendToTarget();
    }
}
