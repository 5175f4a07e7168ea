// Stand-in for the file downloader's init parameters (DownloadMgrInitialParams with its InitCustomMaker).
package downloadconfig;

import connection.HttpConnection;

public final class DownloadInitParams {

    public static final class Customizer {
        public HttpConnection.Creator connectionCreator;
    }

    public final Customizer customizer;

    public DownloadInitParams(Customizer customizer) {
        this.customizer = customizer;
    }
}
