// Stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary): an update dialog that downloads the apk.
package com.cretin.www.cretinautoupdatelibrary.net;

import java.io.IOException;

public interface ConnectionCreator {
    DownloadConnection create(String url) throws IOException;
}
