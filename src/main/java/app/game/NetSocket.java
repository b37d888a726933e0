/*
 * Opens a TCP connection on construction and exposes its streams as data streams.
 */
package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class NetSocket {

    private final Socket socket;

    public NetSocket(String host, int port) throws IOException {
        // Connects immediately; a failure surfaces as an IOException from the constructor.
        socket = new Socket(host, port);
    }

    public DataInputStream openInput() throws IOException {
        return new DataInputStream(socket.getInputStream());
    }

    public DataOutputStream openOutput() throws IOException {
        return new DataOutputStream(socket.getOutputStream());
    }

    /**
     * Close errors are swallowed, so cleanup code can call close without handling exceptions.
     */
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
