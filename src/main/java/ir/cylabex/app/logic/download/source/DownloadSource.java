/*
 * Byte source reached by URI: connectAt opens a connection at a byte offset and returns a status
 * code, after which the length and stream describe that connection until close.
 */
package ir.cylabex.app.logic.download.source;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DownloadSource {

    String fetchFileName(Uri uri) throws IOException;

    long getContentLength();

    InputStream openStream() throws IOException;

    void close();

    int connectAt(Uri uri, long offset) throws IOException;
}
