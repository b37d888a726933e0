/*
 * Builds and parses length-prefixed frames: one command byte, an unsigned 16-bit payload length,
 * then the payload bytes written through writer.
 */
package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Message {

    public final byte command;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final DataOutputStream writer = new DataOutputStream(buffer);

    public Message(byte command) {
        this.command = command;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(command);
        // The length is taken here, so all payload writes must finish before writeTo is called.
        out.writeShort(buffer.size());
        buffer.writeTo(out);
        out.flush();
    }

    public static Message readFrom(DataInputStream in) throws IOException {
        Message m = new Message(in.readByte());
        // The read order mirrors writeTo exactly; readFully blocks until the whole payload arrives
        // or throws EOFException.
        byte[] payload = new byte[in.readUnsignedShort()];
        in.readFully(payload);
        m.buffer.write(payload);
        return m;
    }
}
