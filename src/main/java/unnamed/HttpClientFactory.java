package unnamed;

import android.support.v4.util.ArrayMap;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the app's OkHttp client: fixed headers on every request, timeouts, host name check and
 * retry on connection failure.
 */
public class HttpClientFactory {

    /** Collects the settings; {@link #build()} turns them into an OkHttpClient. */
    public static class Builder {
        /**
         * Every setter configures this one builder. Only setHeaders stacks up: each call adds one
         * more interceptor.
         */
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();

        /** Every request gets these headers, replacing any of the same name. */
        public Builder setHeaders(final ArrayMap<String, String> headers) {
            // This is an application interceptor, so the headers are set once per call.
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    // The map is read on every request, not copied here. Later changes to it reach
                    // later requests.
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces a header of the same name. When setHeaders is called
                        // twice, the interceptor added later runs later, so its value wins.
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                }
            });
            return this;
        }

        public Builder setConnectTimeout(int timeout, TimeUnit unit) {
            client.connectTimeout(timeout, unit);
            return this;
        }

        public Builder setReadTimeout(int timeout, TimeUnit unit) {
            client.readTimeout(timeout, unit);
            return this;
        }

        public Builder setHostnameVerifier(HostnameVerifier verifier) {
            client.hostnameVerifier(verifier);
            return this;
        }

        public Builder setRetryOnFailure() {
            // OkHttp may then retry a request on another route or connection after a connection
            // failure.
            client.retryOnConnectionFailure(true);
            return this;
        }

        public OkHttpClient build() {
            return client.build();
        }
    }
}
