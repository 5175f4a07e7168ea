// Stand-in for the file downloader's connection set-up (FileDownloadUrlConnection with its
// Configuration and Creator): opens HTTP connections with the configured timeouts.
package connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpConnection {

    public static final class Config {
        public int readTimeout;
        public int connectTimeout;
    }

    public static final class Creator {
        public final Config config;

        public Creator(Config config) {
            this.config = config;
        }

        public HttpURLConnection create(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(config.readTimeout);
            connection.setConnectTimeout(config.connectTimeout);
            return connection;
        }
    }
}
