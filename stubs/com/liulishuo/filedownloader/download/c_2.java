// Stand-in for the file downloader's component holder (CustomComponentHolder): the init params
// and the components made from them (c: the connection creator; d, e, f: the others, unused).
package com.liulishuo.filedownloader.download;

import connection.HttpConnection;
import downloadconfig.DownloadInitParams;

public final class c_2 {
    public DownloadInitParams a;
    public HttpConnection.Creator c;
    public Object d;
    public Object e;
    public Object f;

    public static final class a_2 {
        public static final c_2 a = new c_2();
    }

    /** The connection creator of the init params, or one with default timeouts. */
    public synchronized HttpConnection.Creator connectionCreator() {
        if (c == null) {
            c = a != null && a.customizer.connectionCreator != null
                    ? a.customizer.connectionCreator : new HttpConnection.Creator(new HttpConnection.Config());
        }
        return c;
    }
}
