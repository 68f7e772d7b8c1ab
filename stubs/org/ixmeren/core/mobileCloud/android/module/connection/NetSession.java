// Stand-in for the ixmeren RPC connection (proprietary, not served). Wire format, one exchange per
// call over the socket that PCService opened: the client writes its text URL-encoded (UTF-8) as
// one line ending in '\n'; the server answers with one URL-encoded line. sendTwoWay returns the
// handshake answer decoded ("status=200"...); sendPayloadTwoWay returns the answer as it came,
// since PCService decodes it itself.
package org.ixmeren.core.mobileCloud.android.module.connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class NetSession {

    private static final int READ_TIMEOUT = 30 * 1000;

    private final Socket socket;
    private BufferedReader reader;

    public NetSession(Socket socket) {
        this.socket = socket;
    }

    public String sendTwoWay(String text) throws NetworkException {
        try {
            return URLDecoder.decode(exchange(text), "UTF-8");
        } catch (IOException e) {
            throw new NetworkException("RPC handshake failed", e);
        }
    }

    public String sendPayloadTwoWay(String text) throws NetworkException {
        try {
            return exchange(text);
        } catch (IOException e) {
            throw new NetworkException("RPC payload failed", e);
        }
    }

    private String exchange(String text) throws IOException {
        if (reader == null) {
            socket.setSoTimeout(READ_TIMEOUT);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        }
        OutputStream out = socket.getOutputStream();
        out.write((URLEncoder.encode(text, "UTF-8") + "\n").getBytes("UTF-8"));
        out.flush();
        String line = reader.readLine();
        if (line == null)
            throw new IOException("connection closed before the reply");
        return line;
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
