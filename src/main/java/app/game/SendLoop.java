package app.game;

public final class SendLoop implements Runnable {

    private final Connection loader;

    public SendLoop(Connection loader) {
        this.loader = loader;
    }

    public void run() {
        try {
            while (loader.running) {
                Message m = null;
                synchronized (loader.queue) {
                    if (loader.queue.size() == 0) {
                        loader.queue.wait();
                    } else {
                        m = (Message) loader.queue.get(0);
                        loader.queue.removeAt(0);
                    }
                }
                if (m != null) {
                    m.writeTo(loader.output);
                    loader.lastSendTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            loader.close();
        }
    }
}
