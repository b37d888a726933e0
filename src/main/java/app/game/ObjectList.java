/*
 * A list of objects backed by a Vector, with a name that serves only as a label.
 */
package app.game;

import java.util.Vector;

public final class ObjectList {

    public final String name;
    private final Vector items = new Vector();

    public ObjectList() {
        this("");
    }

    public ObjectList(String name) {
        this.name = name;
    }

    public void add(Object o) {
        items.addElement(o);
    }

    public Object get(int i) {
        // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
        return items.elementAt(i);
    }

    public void remove(Object o) {
        // Removes only the first element equal to o, if there is one.
        items.removeElement(o);
    }

    public void removeAt(int i) {
        items.removeElementAt(i);
    }

    public void clear() {
        items.removeAllElements();
    }

    public int size() {
        return items.size();
    }
}
