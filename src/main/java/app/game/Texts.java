/*
 * Central English user-interface strings.
 */
package app.game;

public final class Texts {

    public static String close = "Close";
    public static String remove = "Remove";
    public static String connectionFailed = "Connection failed";
}
