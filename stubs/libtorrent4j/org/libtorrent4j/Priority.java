// Stand-in for libtorrent4j (not the library): file and piece priorities, 0 (skip) to 7 (top).
package org.libtorrent4j;

public enum Priority {
    IGNORE(0), LOW(1), TWO(2), THREE(3), DEFAULT(4), FIVE(5), SIX(6), TOP_PRIORITY(7);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int swig() {
        return value;
    }

    public static Priority fromSwig(int v) {
        for (Priority p : values()) if (p.value == v) return p;
        throw new IllegalArgumentException("priority " + v);
    }
}
