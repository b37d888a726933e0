/*
 * Callback for code that must react when a connection attempt fails.
 */
package app.game;

public interface ConnectionListener {

    void connectionFailed();
}
