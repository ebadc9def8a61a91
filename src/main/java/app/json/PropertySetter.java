/*
 * Same shape as FieldSetter: a target object, a property value, and possibly IOException.
 */
package app.json;

import java.io.IOException;

public interface PropertySetter {
    void set(Object object, Object property) throws IOException;
}
