/*
 * Single-method callback taking a target object and a property value; implementations may throw
 * IOException.
 */
package app.json;

import java.io.IOException;

public interface FieldSetter {
    void set(Object object, Object property) throws IOException;
}
