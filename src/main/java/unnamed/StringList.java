/*
 * Wraps a raw Vector as a list that only grows. get returns Object, so callers cast the element
 * back to String.
 */
package unnamed;

import java.util.Vector;

/**
 * A list of strings in the order they were added, with the calls TextLayout makes.
 */
public final class StringList {
	private final Vector items = new Vector();

	public final void add(String text) {
		this.items.addElement(text);
	}

	public final int size() {
		return this.items.size();
	}

	public final Object get(int index) {
		// An index out of range throws from elementAt.
		return this.items.elementAt(index);
	}
}
