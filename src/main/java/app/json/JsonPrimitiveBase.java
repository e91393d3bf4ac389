/*
 * Abstract JsonPrimitive subclass whose only constructor passes null to the superclass
 * constructor.
 */
package app.json;

import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonPrimitiveBase extends JsonPrimitive {
    protected JsonPrimitiveBase() {
        super(null);
    }
}
