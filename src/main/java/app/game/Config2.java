package app.game;

public final class Config2 {

    public static boolean enabled = true;
}
