package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Connection {

    public static boolean cancelled;
    public static ConnectionListener listener;

    private NetSocket socket;
    private DataInputStream input;
    public DataOutputStream output;
    public Thread sendThread;
    public long lastSendTime;
    public volatile boolean connecting, running;
    final ObjectList queue = new ObjectList("Connection.queue");

    public void connect(String host, int port) {
        new Thread(new StartupTask(this, host, port)).start();
    }

    static void setSocket(Connection c, NetSocket s) {
        c.socket = s;
    }

    static NetSocket getSocket(Connection c) {
        return c.socket;
    }

    static void setInput(Connection c, DataInputStream in) {
        c.input = in;
    }

    static Runnable getReceiver(final Connection c) {
        return new Runnable() {
            public void run() {
                try {
                    while (c.running) {
                        Message.readFrom(c.input);
                    }
                } catch (Exception e) {
                    c.close();
                }
            }
        };
    }

    static void send(Connection c, Message m) {
        synchronized (c.queue) {
            c.queue.add(m);
            c.queue.notify();
        }
    }

    public void close() {
        connecting = false;
        running = false;
        if (socket != null) {
            socket.close();
        }
        synchronized (queue) {
            queue.notify();
        }
    }
}
