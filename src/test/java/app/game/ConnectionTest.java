/*
 * Runs a real Connection against a local server socket on a free port, checking the opening bytes
 * and the single failure report when nothing listens.
 */
package app.game;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

public class ConnectionTest {

    @Test
    public void helloReachesServer() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Connection c = new Connection();
        c.connect("localhost", server.getLocalPort());
        Socket client = server.accept();
        DataInputStream in = new DataInputStream(client.getInputStream());
        // The first bytes on the wire are the hello: command -27 and a zero payload length, sent
        // without any call to send.
        assertEquals(-27, in.readByte());
        assertEquals(0, in.readUnsignedShort());
        c.close();
        server.close();
    }

    /**
     * The port is closed before connecting, so the listener must be told within 5 s and exactly
     * once; counting makes a duplicate report fail.
     */
    @Test
    public void closedPortEndsInConnectionFailed() throws Exception {
        ServerSocket server = new ServerSocket(0);
        int port = server.getLocalPort();
        server.close();
        final int[] failures = new int[1];
        Connection.listener = new ConnectionListener() {
            public void connectionFailed() {
                synchronized (failures) {
                    failures[0]++;
                    failures.notify();
                }
            }
        };
        new Connection().connect("localhost", port);
        synchronized (failures) {
            failures.wait(5000);
        }
        // Reset because the listener is static and seen by other tests.
        Connection.listener = null;
        assertEquals(1, failures[0]);
    }
}
