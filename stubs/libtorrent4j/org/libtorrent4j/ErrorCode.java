// Stand-in for libtorrent4j (not the library): an error with its code and text.
package org.libtorrent4j;

public final class ErrorCode {
    private final int value;
    private final String message;

    public ErrorCode(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int value() {
        return value;
    }

    public String message() {
        return message;
    }

    public boolean isError() {
        return value != 0;
    }
}
