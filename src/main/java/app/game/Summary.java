/*
 * Stores outcome, progress and stage values; record sets the stage.
 */
package app.game;

public final class Summary {

    public int outcome, progress, stage;

    public void record(int stage) {
        this.stage = stage;
    }
}
