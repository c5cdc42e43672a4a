/*
 * Sends form POSTs through one shared OkHttp client and reports each outcome to a
 * BaseTextHttpResponseHandler. post builds the form, calls onStart on the caller's thread and
 * enqueues the call. OkHttp's worker thread then copies the status, headers and body, and posts a
 * Runnable to the main-thread Handler, which chooses success or failure and ends with onFinish.
 * Cookies from every answer go into one static list that all requests share; each access to it is
 * synchronized on that list.
 */
package com.lanrotor.lansatra.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The text HTTP client of the old pages: posts form parameters and hands the answer's headers and
 * body text to a BaseTextHttpResponseHandler on the main thread (onStart at once, then
 * doSuccessCallback for a 2xx answer or doFailureCallback, then onFinish). The session cookie the
 * server sets is kept in memory for later requests until clearCookie.
 */
public class HttpClientUtil {

    /**
     * Every access is made while holding this list's monitor, because OkHttp calls the jar from
     * its own threads while clearCookie may run on any thread.
     */
    private static final List<Cookie> COOKIES = new ArrayList<Cookie>();

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // A cookie with the same name is dropped before the new one is added, so each name
            // keeps only its newest value whatever its domain or path.
            synchronized (COOKIES) {
                for (Cookie cookie : cookies) {
                    removeCookie(cookie.name());
                    COOKIES.add(cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<Cookie>();
            synchronized (COOKIES) {
                for (Cookie cookie : COOKIES) {
                    // Cookie.matches filters by the cookie's domain and path against this
                    // request's URL, so only cookies for that host and path are sent.
                    if (cookie.matches(url)) {
                        list.add(cookie);
                    }
                }
            }
            // A new list is returned, so OkHttp never holds the shared list outside the lock.
            return list;
        }
    }).build();

    /**
     * Answers arrive on OkHttp's threads and are posted here, so handler callbacks run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The caller must already hold the lock on COOKIES. The loop walks backwards so that removing
     * index i does not skip the element that shifts into it.
     */
    private static void removeCookie(String name) {
        for (int i = COOKIES.size() - 1; i >= 0; i--) {
            if (COOKIES.get(i).name().equals(name)) {
                COOKIES.remove(i);
            }
        }
    }

    /** Forgets the session cookies, so the next request goes out without a session. */
    public static void clearCookie() {
        synchronized (COOKIES) {
            COOKIES.clear();
        }
    }

    /** Posts the parameters (null values left out) as a form to url. */
    public static void post(String url, Map<String, String> params, final BaseTextHttpResponseHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // An entry with a null value is left out of the form rather than sent as the text
                // "null".
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        // onStart comes before the URL is checked, so even a rejected URL still gets its failure
        // and onFinish after it.
        handler.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            // A URL OkHttp cannot parse fails at once on the caller's thread with status 0 and
            // null headers and body; no main-thread hop is made.
            handler.doFailureCallback(0, null, null, e);
            handler.onFinish();
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A transport failure, such as no connection or a timeout, is reported with status
                // 0 and null headers and body.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.doFailureCallback(0, null, null, e);
                        handler.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // Headers are copied into Apache Header objects on the worker thread, before the
                // response is closed. Repeated names stay as separate entries, in their original
                // order.
                final Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new BasicHeader(response.headers().name(i), response.headers().value(i));
                }
                final String body;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    // A body that fails midway is reported through the same failure path, so the
                    // handler still gets exactly one failure and one onFinish.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status codes 200 to 299 count as success. For example, 404 leads to
                        // doFailureCallback(404, headers, body, IOException "HTTP 404"), so the
                        // server's body text still reaches the handler.
                        if (code >= 200 && code < 300) {
                            handler.doSuccessCallback(headers, body);
                        } else {
                            handler.doFailureCallback(code, headers, body, new IOException("HTTP " + code));
                        }
                        handler.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Callbacks of one request, all on the main thread.
     */
    public static abstract class BaseTextHttpResponseHandler {

        public void onStart() {
        }

        public void onFinish() {
        }

        public abstract void doSuccessCallback(Header[] headers, String responseBody);

        public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable error) {
        }
    }
}
