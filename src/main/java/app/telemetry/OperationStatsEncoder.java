/*
 * Sets up descriptors for a four-field record. Class initialization builds FieldDescriptors for
 * durationMs, errorCode, options and pageCount with ProtoBuilder tags 1 to 4. The private
 * constructor leaves INSTANCE as the only object.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OperationStatsEncoder implements ObjectEncoder {
    static final OperationStatsEncoder INSTANCE = new OperationStatsEncoder();

    static {
        // Every descriptor is built alike: a named builder, a ProtoBuilder given the tag, and its
        // built property attached before build().
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        builder2.withProperty(protoBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("options");
        ProtoBuilder protoBuilder3 = new ProtoBuilder();
        protoBuilder3.tag(3);
        builder3.withProperty(protoBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("pageCount");
        ProtoBuilder protoBuilder4 = new ProtoBuilder();
        protoBuilder4.tag(4);
        builder4.withProperty(protoBuilder4.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // The context has to be an ObjectEncoderContext; otherwise this cast throws
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private OperationStatsEncoder() {
    }
}
