/*
 * Parses a JSON reply into the wait time before the next request and gives it value semantics,
 * since equals and hashCode use only nextRequestWaitMillis.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads one object and returns as soon as the nextRequestWaitMillis key appears, skipping
     * every other value. A string value is parsed as a long, so
     * {"x":1,"nextRequestWaitMillis":"5000"} gives 5000. If the object ends first, an IOException
     * is thrown, and a non-numeric string throws NumberFormatException instead. The finally block
     * closes the reader on both return and exception.
     */
    public static LogResponse parse(BufferedReader textReader) throws IOException {
        JsonReader jsonReader = new JsonReader(textReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    return new LogResponse(jsonReader.peek() == JsonToken.STRING ? Long.parseLong(jsonReader.nextString()) : jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            long j = ((LogResponse) obj).nextRequestWaitMillis;
            if (this.nextRequestWaitMillis == j) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the high 32 bits into the low ones, then XORs the result with 1000003.
        return ((int) (j >>> 32 ^ j)) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return StringBuilders.appendAndBuild(this.nextRequestWaitMillis, "}", sb);
    }
}
