/*
 * One static flag, true by default, that any code may read or set.
 */
package app.game;

public final class Controls {

    public static boolean enabled = true;
}
