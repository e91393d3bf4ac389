/*
 * Singleton implementation of the Firebase ObjectEncoder interface for log events, reached through
 * the package-private INSTANCE field.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class LogEventEncoderConfig implements ObjectEncoder {
    /**
     * Single shared instance; the private constructor below stops other code from creating more.
     */
    static final LogEventEncoderConfig INSTANCE = new LogEventEncoderConfig();

    // Field descriptors with their protobuf tags.
    static {
        FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new ProtoBuilder().tag(1).build()).build();
        FieldDescriptor.builder("imageInfo").withProperty(new ProtoBuilder().tag(2).build()).build();
        FieldDescriptor.builder("detectorOptions").withProperty(new ProtoBuilder().tag(3).build()).build();
        FieldDescriptor.builder("objectInfos").withProperty(new ProtoBuilder().tag(4).build()).build();
    }

    private LogEventEncoderConfig() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // The second argument is cast to ObjectEncoderContext, so a caller passing any other type
        // gets a ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
