/*
 * Serializes an object either into a supplied Writer, which may throw IOException, or to a String.
 */
package app.json;

import java.io.IOException;
import java.io.Writer;

public interface ObjectWriter {
    void write(Object o, Writer w) throws IOException;
    String encode(Object o);
}
