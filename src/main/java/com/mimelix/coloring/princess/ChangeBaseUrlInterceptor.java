package com.mimelix.coloring.princess;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points the app's servers at another host: when the system property {@value #SERVER_PROPERTY}
 * holds a base URL (such as http://127.0.0.1:8080/), each API request and each picture-server
 * URL that goes through {@link #rebase} keeps its path and goes to that host instead.
 */
public class ChangeBaseUrlInterceptor implements Interceptor {
    public static final String SERVER_PROPERTY = "coloring.server";

    private static HttpUrl server() {
        String value = System.getProperty(SERVER_PROPERTY);
        return value == null ? null : HttpUrl.parse(value);
    }

    private static HttpUrl rebase(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static String rebase(String url) {
        HttpUrl server = server();
        HttpUrl parsed = HttpUrl.parse(url);
        return server == null || parsed == null ? url : rebase(parsed, server).toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = server();
        if (server == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(rebase(request.url(), server)).build());
    }
}
