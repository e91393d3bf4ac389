/*
 * Sets up descriptors for a three-field record. Class initialization builds FieldDescriptors named
 * detectorOptions, eventType and errorCode with ProtoBuilder tags 1, 2 and 3. The private
 * constructor leaves INSTANCE as the only instance, and encode receives the value and an
 * ObjectEncoderContext.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectorEventTypeEncoder implements ObjectEncoder {
    static final DetectorEventTypeEncoder INSTANCE = new DetectorEventTypeEncoder();

    static {
        // Tags follow declaration order, so detectorOptions is 1, eventType is 2 and errorCode is
        // 3.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("detectorOptions");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventType");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        builder2.withProperty(protoBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorCode");
        ProtoBuilder protoBuilder3 = new ProtoBuilder();
        protoBuilder3.tag(3);
        builder3.withProperty(protoBuilder3.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // A context of any other type raises ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private DetectorEventTypeEncoder() {
    }
}
