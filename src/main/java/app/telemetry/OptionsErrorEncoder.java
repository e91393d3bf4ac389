/*
 * Sets up descriptors for a two-field record. Class initialization builds FieldDescriptors for
 * options with tag 1 and errorCode with tag 2 using ProtoBuilder. The private constructor means
 * INSTANCE is the only instance.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsErrorEncoder implements ObjectEncoder {
    static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

    static {
        // Both descriptors are made the same way: a named builder, a ProtoBuilder tagged with the
        // field number, attached through withProperty.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        builder2.withProperty(protoBuilder2.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // A non-ObjectEncoderContext argument fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private OptionsErrorEncoder() {
    }
}
