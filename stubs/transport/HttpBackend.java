// Stands in for the data transport's CCT backend: its read timeout, its JSON encoder and the
// request and response of one POST (app.playarea.callbacks.MultiCallback sends it).
package transport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class HttpBackend {
    public final int readTimeout;
    public final Encoder encoder = new Encoder();

    public HttpBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public static final class Encoder {
        /** Writes the body as JSON and flushes the writer. */
        public void encode(Writer writer, Object body) throws EncodingException, IOException {
            try {
                JSON.writeJSONString(writer, body);
            } catch (JSONException e) {
                throw new EncodingException("Couldn't encode " + body, e);
            }
            writer.flush();
        }
    }

    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
