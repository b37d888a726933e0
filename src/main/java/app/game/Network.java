/*
 * Lazily creates one shared Network that owns the game's Connection. sendCommand builds a message
 * with a 3-byte payload, the short value then the flag, and queues it for the send loop.
 */
package app.game;

public final class Network {

    private static Network instance;
    public final Connection connection = new Connection();

    public static Network get() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    public void sendCommand(byte command, short value, byte flag) {
        Message m = new Message(command);
        try {
            m.writer.writeShort(value);
            m.writer.writeByte(flag);
        } catch (java.io.IOException ignored) {
        }
        connection.send(m);
    }
}
