/*
 * Fixes the number of equipment slots at ten.
 */
package app.game;

public final class EquipSlots {

    public static final int count = 10;
}
