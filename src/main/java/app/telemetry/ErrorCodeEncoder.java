/*
 * Sets up descriptors for a one-field record: class initialization builds an errorCode
 * FieldDescriptor with ProtoBuilder tag 1. The private constructor leaves INSTANCE as the sole
 * instance.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ErrorCodeEncoder implements ObjectEncoder {
    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        // The name and tag pair is errorCode with tag 1, the only field this type describes.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // The context argument must be an ObjectEncoderContext, or this cast throws.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ErrorCodeEncoder() {
    }
}
