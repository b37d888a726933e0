/*
 * Holds one client connection: its socket, streams, run flags and a queue of outgoing messages.
 * connect hands host and port to a StartupTask on a new thread; the receiver loop reads messages
 * until running clears or a read throws, then closes. send queues under the queue's lock and wakes
 * a waiting sender.
 */
package app.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Connection {

    public static boolean cancelled;
    public static ConnectionListener listener;

    NetSocket socket;
    DataInputStream input;
    public DataOutputStream output;
    public Thread sendThread;
    public long lastSendTime;
    public volatile boolean connecting, running;
    final ObjectList queue = new ObjectList("Connection.queue");

    public void connect(String host, int port) {
        new Thread(new StartupTask(this, host, port)).start();
    }

    Runnable getReceiver() {
        return new Runnable() {
            public void run() {
                try {
                    while (running) {
                        Message.readFrom(input);
                    }
                } catch (Exception e) {
                    close();
                }
            }
        };
    }

    void send(Message m) {
        synchronized (queue) {
            queue.add(m);
            queue.notify();
        }
    }

    public void close() {
        connecting = false;
        running = false;
        if (socket != null) {
            socket.close();
        }
        // Wakes a send loop blocked in wait on the empty queue, so it rechecks running and leaves.
        synchronized (queue) {
            queue.notify();
        }
    }
}
