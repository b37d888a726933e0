/*
 * Gives a connection attempt ten seconds; if the task's connection is still connecting then, it
 * sets the shared cancelled flag, closes the connection and reports the failure to any listener.
 */
package app.game;

public final class ConnectWatchdog implements Runnable {

    private final StartupTask task;

    public ConnectWatchdog(StartupTask task) {
        this.task = task;
    }

    public void run() {
        try {
            Thread.sleep(10000L);
        } catch (InterruptedException ignored) {
        }
        if (task.connection.connecting) {
            Connection.cancelled = true;
            task.connection.close();
            if (Connection.listener != null) {
                Connection.listener.connectionFailed();
            }
        }
    }
}
