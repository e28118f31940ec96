// Stand-in for android.net.http.AndroidHttpClient (removed from the SDK at API 23): only its two
// static gzip helpers.
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;

public final class AndroidHttpClient {

    public static void modifyRequestToAcceptGzipResponse(HttpRequest request) {
        request.addHeader("Accept-Encoding", "gzip");
    }

    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream responseStream = entity.getContent();
        if (responseStream == null) {
            return null;
        }
        Header header = entity.getContentEncoding();
        // Unlike Android, this matches gzip in any letter case and throws when the header's value
        // is null.
        if (header != null && header.getValue().toLowerCase().contains("gzip")) {
            return new GZIPInputStream(responseStream);
        }
        return responseStream;
    }
}
