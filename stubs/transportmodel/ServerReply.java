// Stands in for the data transport's LogResponse: the server's reply, of which only the wait
// before the next request is read.
package transportmodel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class ServerReply {
    public final long waitMillis;

    public ServerReply(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static ServerReply parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader in = new BufferedReader(reader);
        for (String line; (line = in.readLine()) != null; ) text.append(line);
        JSONObject json = JSON.parseObject(text.toString());
        return new ServerReply(json == null ? 0L : json.getLongValue("nextRequestWaitMillis"));
    }
}
