package app.game;

public final class StartupTask implements Runnable {
    private final String resourceName;
    private final int version;
    final Connection loader;

    StartupTask(Connection loader, String resourceName, int version) {
        this.loader = loader;
        this.resourceName = resourceName;
        this.version = version;
    }

    @Override
    public final void run() {
        Connection.cancelled = false;
        new Thread(new ConnectWatchdog(this)).start();
        loader.connecting = true;
        Thread.currentThread().setPriority(1);
        loader.running = true;
        try {
            String name = this.resourceName;
            int ver = this.version;

            Connection.setSocket(loader, new NetSocket(name, ver));
            Connection.setInput(loader, Connection.getSocket(loader).openInput());
            loader.output = Connection.getSocket(loader).openOutput();
            new Thread(Connection.getReceiver(loader)).start();
            loader.sendThread = new Thread(new SendLoop(loader));
            loader.sendThread.start();
            loader.lastSendTime = System.currentTimeMillis();
            Connection.send(loader, new Message((byte) -27));
            loader.connecting = false;
        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
            if (Connection.cancelled) {
                return;
            }
            if (Connection.listener != null) {
                loader.close();
                Connection.listener.connectionFailed();
            }
        }
    }
}
