/*
 * Fluent writer for a name and a boolean value, each call returning a JsonValueWriter for
 * chaining.
 */
package app.json;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeName(String n) throws IOException;

    JsonValueWriter writeBoolean(boolean b) throws IOException;
}
