/*
 * Writes a single value for one field through EncodingWriter. prepare sets the target field and
 * inline flag and clears hasValue. Each add then checks that no value has been written since the
 * last prepare, so the context can be reused field by field but holds one value at a time.
 */
package app.telemetry;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

final class ProtoValueContext implements ValueEncoderContext {
    /**
     * Field, hasValue and isInline are reset by every prepare call. prepare must come before the
     * first add, or field is still null.
     */
    private FieldDescriptor field;
    private boolean hasValue = false;
    private boolean isInline = false;
    private final EncodingWriter encoder;

    ProtoValueContext(EncodingWriter encodingWriter) {
        this.encoder = encodingWriter;
    }

    private final void markEncoded() {
        // Example: after prepare(f, false), add("a") writes, but a following add(true) throws here
        // until prepare is called again.
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
    }

    final void prepare(FieldDescriptor fieldDescriptor, boolean z) {
        this.hasValue = false;
        this.field = fieldDescriptor;
        this.isInline = z;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(String str) throws IOException {
        markEncoded();
        // The flag is checked first, so a rejected second value never reaches the writer.
        this.encoder.writeString(this.field, str, this.isInline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(boolean z) throws IOException {
        markEncoded();
        // Booleans are written as integers: true becomes 1 and false becomes 0, under the field
        // set by prepare.
        this.encoder.writeInt(this.field, z ? 1 : 0, this.isInline);
        return this;
    }
}
