package ads.client.core;

import android.text.TextUtils;
import android.webkit.URLUtil;

import ad.util.AndroidUtilsKt;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public final class RemoteAsset {
    public String url;
    public File directory;

    public String fileName;
    public String localPath;
    public boolean downloaded;

    public RemoteAsset(String url, File directory) {
        this.url = url;
        this.directory = directory;
    }

    /**
     * Maps the URL path below the host to the same relative path under the directory. Any query is
     * removed from the file name. Non-network URLs and paths that resolve outside the directory
     * return false.
     */
    public boolean download() throws Throwable {
        if (URLUtil.isNetworkUrl(url)) {
            URL uri = new URL(url);
            fileName = AndroidUtilsKt.getLastPathSegment(url);
            String query = uri.getQuery();
            String host = uri.getProtocol() + "://" + uri.getAuthority();
            String relativePath = url.replace(fileName, "");
            relativePath = relativePath.replace(host, "");
            File dir = new File(directory, relativePath);

            if (!TextUtils.isEmpty(query)) {
                fileName = fileName.replace("?" + query, "");
            }

            if (!isWithin(directory, new File(dir, fileName))) {
                return downloaded;
            }

            downloaded = AndroidUtilsKt.downloadFile(url, dir, fileName);
            localPath = relativePath + fileName;
        }

        return downloaded;
    }

    public String getFileUrl() {
        // Directory and local path are joined without a separator, because localPath starts with
        // the "/" left after the host and any port were removed.
        return "file://" + this.directory + this.localPath;
    }

    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }
}
