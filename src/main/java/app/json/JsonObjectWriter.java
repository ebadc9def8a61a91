/*
 * Fluent writer of keyed boolean, long, int and object values; each put returns a JsonObjectWriter
 * so calls can chain.
 */
package app.json;

import java.io.IOException;

public interface JsonObjectWriter {
    JsonObjectWriter putBoolean(String key, boolean value) throws IOException;

    JsonObjectWriter putLong(String key, long value) throws IOException;

    JsonObjectWriter putInt(String key, int value) throws IOException;

    JsonObjectWriter putObject(String key, Object value) throws IOException;
}
