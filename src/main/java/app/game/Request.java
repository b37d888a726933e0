/*
 * Pairs a request id with the requesting player's name.
 */
package app.game;

public final class Request {

    public int id;
    public String playerName;

    public Request(int id, String playerName) {
        this.id = id;
        this.playerName = playerName;
    }
}
