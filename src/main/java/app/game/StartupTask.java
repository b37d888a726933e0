/*
 * Opens the game connection on its own thread. It starts a watchdog, opens the socket and its
 * streams, starts the receiver and send threads, then sends a first message. On any failure it
 * waits half a second; unless the attempt was cancelled in that time, it closes the connection and
 * notifies the listener.
 */
package app.game;

public final class StartupTask implements Runnable {
    private final String host;
    private final int port;
    final Connection connection;

    StartupTask(Connection connection, String host, int port) {
        this.connection = connection;
        this.host = host;
        this.port = port;
    }

    @Override
    public final void run() {
        // Cleared before the watchdog thread starts, so only a cancel made during this attempt
        // stops the failure report.
        Connection.cancelled = false;
        new Thread(new ConnectWatchdog(this)).start();
        connection.connecting = true;
        Thread.currentThread().setPriority(1);
        connection.running = true;
        try {
            connection.socket = new NetSocket(host, port);
            connection.input = connection.socket.openInput();
            connection.output = connection.socket.openOutput();
            new Thread(connection.getReceiver()).start();
            connection.sendThread = new Thread(new SendLoop(connection));
            connection.sendThread.start();
            connection.lastSendTime = System.currentTimeMillis();
            connection.send(new Message((byte) -27));
            connection.connecting = false;
        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
            if (Connection.cancelled) {
                return;
            }
            if (Connection.listener != null) {
                connection.close();
                Connection.listener.connectionFailed();
            }
        }
    }
}
