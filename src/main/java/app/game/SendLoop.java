/*
 * Drains the connection's queue on its own thread while running is set, oldest message first.
 * Under the queue lock it waits when the queue is empty or takes message 0; writing happens
 * outside the lock, so send does not wait on the socket. Any exception, an interrupt or failed
 * write included, closes the connection.
 */
package app.game;

public final class SendLoop implements Runnable {

    private final Connection connection;

    public SendLoop(Connection connection) {
        this.connection = connection;
    }

    public void run() {
        try {
            while (connection.running) {
                Message m = null;
                synchronized (connection.queue) {
                    if (connection.queue.size() == 0) {
                        connection.queue.wait();
                    } else {
                        m = (Message) connection.queue.get(0);
                        connection.queue.removeAt(0);
                    }
                }
                if (m != null) {
                    m.writeTo(connection.output);
                    connection.lastSendTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            connection.close();
        }
    }
}
