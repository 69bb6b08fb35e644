/*
 * Holds a copied list of items, a count and a terminator flag. Equality and hash use the items and
 * the flag but ignore count, so two segments that differ only in count are equal; matchesItems
 * compares the items alone.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

final class Segment {
    private final List items;
    private final int count;
    private final boolean hasTerminator;

    Segment(List items, int count, boolean hasTerminator) {
        // Copied, so later changes to the caller's list leave this segment unchanged.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.hasTerminator = hasTerminator;
    }

    List getItems() {
        return items;
    }

    int getCount() {
        return count;
    }

    boolean matchesItems(List items) {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Segment))
            return false;
        Segment o = (Segment) obj;
        return items.equals(o.getItems()) && this.hasTerminator == o.hasTerminator;
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(hasTerminator).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
