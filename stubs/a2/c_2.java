// Stand-in for the shrunk transport's HTTP backend: its encoder, read timeout, request and response.
package a2;

import java.net.URL;

public final class c_2 {
    public final m5.a_2 a;
    public final int g;

    public c_2(m5.a_2 encoder, int readTimeoutMillis) {
        a = encoder;
        g = readTimeoutMillis;
    }

    public static final class a_2 {
        public final URL a;
        public final b2.o_2 b;
        public final String c;

        public a_2(URL url, b2.o_2 batch, String apiKey) {
            a = url;
            b = batch;
            c = apiKey;
        }
    }

    public static final class b_2 {
        public final int code;
        public final URL redirect;
        public final long nextRequestWaitMillis;

        public b_2(int code, URL redirect, long nextRequestWaitMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }
}
