/*
 * Sets up descriptors for a two-coordinate record. Class initialization builds FieldDescriptors
 * for x with tag 1 and y with tag 2 through ProtoBuilder. The private constructor leaves INSTANCE
 * as the only object of this type.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class PointEncoder implements ObjectEncoder {
    static final PointEncoder INSTANCE = new PointEncoder();

    static {
        // x gets tag 1 and y tag 2, matching their declaration order.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("x");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("y");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        builder2.withProperty(protoBuilder2.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // The context argument must be an ObjectEncoderContext or this cast throws.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private PointEncoder() {
    }
}
