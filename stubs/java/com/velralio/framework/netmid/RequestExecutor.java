package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StubSettings;

/**
 * Stand-in for the maker's network framework: sends a request over HTTP to
 * husky.getUrl() + husky.getName(). JAVA_GET carries the request's JSON as the query parameter
 * "req", JAVA_POST_BODY as a JSON body. Every request carries the session client's headers
 * (NetConfig) and the option's own headers. onTaskReady runs on the caller's thread just before
 * sending (posted, so that the caller can still set up the returned request); the request runs on
 * a background thread, and its end reaches the callback on the main thread: onTaskPost with the
 * body as a StringResponse for HTTP 200, onTaskError for another status or an I/O error,
 * onTaskCancel after cancel(). A slow request is reported, not ended: when no reply has come
 * within the read time-out, onTaskTimeoutMessage runs once and the request goes on waiting, so a
 * late reply still reaches onTaskPost; only cancel(), an error or the hard limit (onTaskError)
 * end it.
 * Settings: stubs.net.connect.timeout, stubs.net.read.timeout and stubs.net.hard.limit
 * (milliseconds, default 10000, 20000 and 120000).
 */
public class RequestExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RequestExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Timer TIMER = new Timer("RequestExecutor-timeout", true);

    public static ElongRequest executeRequest(final RequestOption option, final IResponseCallback callback) {
        final ElongRequest request = new ElongRequest(option);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Looper looper = Looper.myLooper();
        Handler callerHandler = looper != null ? new Handler(looper) : mainHandler;
        request.setOnCancel(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTaskCancel(request);
                    }
                });
            }
        });
        callerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.isCancelled()) {
                    return;
                }
                callback.onTaskReady(request);
                if (request.isCancelled()) {
                    return;
                }
                if (option.getRequestJson() == null) {
                    option.process();
                }
                final String json = option.getRequestJson();
                final Map<String, String> headers = buildHeaders(option);
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        send(request, json, headers, callback, mainHandler);
                    }
                });
            }
        });
        return request;
    }

    private static Map<String, String> buildHeaders(RequestOption option) {
        Map<String, String> headers = new LinkedHashMap<String, String>();
        ISessionClient client = NetConfig.getSessionClient();
        if (client != null) {
            putHeader(headers, "sessionToken", client.getSession());
            putHeader(headers, "deviceId", client.getDeviceId());
            putHeader(headers, "channel", client.getChannel());
            putHeader(headers, "channelId", client.getChanneldId());
            putHeader(headers, "outerFrom", client.getOuterFrom());
            putHeader(headers, "innerFrom", client.getInnerFrom());
            putHeader(headers, "mvtInfo", client.getMvtInfo());
            putHeader(headers, "userTraceId", client.getUserTraceId());
            putHeader(headers, "positioning", client.getPositioning());
            putHeader(headers, "coorsys", client.getCoorsys());
            putHeader(headers, "longitude", String.valueOf(client.getLongitude()));
            putHeader(headers, "latitude", String.valueOf(client.getLatitude()));
        }
        putHeader(headers, "apiKey", NetConfig.getApiKey());
        for (Map.Entry<String, String> entry : option.getHttpHeader().entrySet()) {
            putHeader(headers, entry.getKey(), entry.getValue());
        }
        return headers;
    }

    private static void putHeader(Map<String, String> headers, String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    private static void send(final ElongRequest request, String json, Map<String, String> headers,
            final IResponseCallback callback, final Handler mainHandler) {
        IHusky husky = request.getRequestOption().getHusky();
        HttpURLConnection conn = null;
        TimerTask notice = null;
        try {
            if (husky == null) {
                throw new IOException("no API set on the request");
            }
            boolean post = husky.getType() == ReqType.JAVA_POST_BODY;
            String address = husky.getUrl() + husky.getName();
            if (!post) {
                address += (address.indexOf('?') < 0 ? "?" : "&") + "req=" + URLEncoder.encode(json, "UTF-8");
            }
            conn = (HttpURLConnection) new URL(address).openConnection();
            request.setConnection(conn);
            if (request.isCancelled()) {
                return;
            }
            conn.setConnectTimeout(StubSettings.getInt("stubs.net.connect.timeout", 10000));
            conn.setReadTimeout(StubSettings.getInt("stubs.net.hard.limit", 120000));
            conn.setUseCaches(false);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
            notice = new TimerTask() {
                @Override
                public void run() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.isProcess()) {
                                callback.onTaskTimeoutMessage(request);
                            }
                        }
                    });
                }
            };
            TIMER.schedule(notice, StubSettings.getInt("stubs.net.read.timeout", 20000));
            if (post) {
                byte[] body = json.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            final int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                final String content = read(conn.getInputStream());
                deliver(mainHandler, request, new Runnable() {
                    @Override
                    public void run() {
                        callback.onTaskPost(request, new StringResponse(content));
                    }
                });
            } else {
                read(conn.getErrorStream());
                final String message = "HTTP " + status + " " + conn.getResponseMessage();
                deliver(mainHandler, request, new Runnable() {
                    @Override
                    public void run() {
                        callback.onTaskError(request, new NetFrameworkError(message, status));
                    }
                });
            }
        } catch (final Exception e) {
            deliver(mainHandler, request, new Runnable() {
                @Override
                public void run() {
                    callback.onTaskError(request, new NetFrameworkError(String.valueOf(e.getMessage()), -1));
                }
            });
        } finally {
            if (notice != null) {
                notice.cancel();
            }
        }
    }

    /**
     * Runs the callback on the main thread unless the request was cancelled meanwhile.
     */
    private static void deliver(Handler mainHandler, final ElongRequest request, final Runnable action) {
        if (request.isCancelled()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.finish()) {
                    action.run();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
