/*
 * Helpers for interceptors that deal with compressed responses. One adds an Accept-Encoding header
 * to the chain's request. One wraps a response body's bytes in a buffered, gzip-decoding source.
 * One turns a buffered source back into a ResponseBody. Each public function only forwards its
 * arguments to a private one.
 */
package app.network.interceptors;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

public abstract class ResponseHelpersKt {
    public static final Request addAcceptEncoding(Interceptor.Chain chain, String value) {
        return buildAcceptEncodingRequest(chain, value);
    }

    private static final Request buildAcceptEncodingRequest(Interceptor.Chain chain, final String value) {
        // addHeader appends, so a request that already has Accept-Encoding keeps its value and
        // gains a second one.
        return chain.request().newBuilder().addHeader("Accept-Encoding", value).build();
    }

    public static final BufferedSource toBufferedSource(ResponseBody responseBody) {
        return decompressSource(responseBody);
    }

    private static final BufferedSource decompressSource(ResponseBody responseBody) {
        // Every body is gunzipped whatever its Content-Encoding, so only gzip data should be
        // passed; GzipSource raises an IOException when it reads a non-gzip header.
        return Okio.buffer(new GzipSource(Okio.source(responseBody.byteStream())));
    }

    public static final ResponseBody toResponseBody(final BufferedSource source, final MediaType mediaType) {
        return responseBodyOf(source, mediaType);
    }

    private static final ResponseBody responseBodyOf(final BufferedSource source, final MediaType contentType) {
        return new ResponseBody() {
            @Override // okhttp3.ResponseBody
            public BufferedSource source() {
                return source;
            }

            @Override // okhttp3.ResponseBody
            public MediaType contentType() {
                return contentType;
            }

            @Override // okhttp3.ResponseBody
            public long contentLength() {
                // -1 tells OkHttp the length is unknown, which fits a source whose decompressed
                // size is not known in advance.
                return -1L;
            }
        };
    }
}
