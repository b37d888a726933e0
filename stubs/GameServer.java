// Stand-in for the game's server: accepts the client, reads each message in the framing
// that SendLoop writes (command byte, payload length as a short, payload) and prints it.
// It sends nothing. Run: java stubs/GameServer.java PORT
import java.io.DataInputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;

public final class GameServer {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 7777);
        System.out.println("listening on " + server.getLocalPort());
        while (true) {
            final Socket client = server.accept();
            new Thread(new Runnable() {
                public void run() {
                    serve(client);
                }
            }).start();
        }
    }

    static void serve(Socket client) {
        System.out.println("client " + client.getRemoteSocketAddress());
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < payload.length; i++) {
                    text.append(i == 0 ? "" : " ").append(payload[i]);
                }
                System.out.println("command " + command + " payload [" + text + "]");
            }
        } catch (EOFException e) {
            System.out.println("client closed");
        } catch (Exception e) {
            System.out.println("client error: " + e);
        }
    }
}
