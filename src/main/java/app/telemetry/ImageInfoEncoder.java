/*
 * Sets up descriptors for a four-field image record. Class initialization builds FieldDescriptors
 * for imageFormat, originalImageSize, compressedImageSize and isOdmlImage, tagged 1 to 4 through
 * ProtoBuilder. The private constructor leaves INSTANCE as the single instance used by callers.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ImageInfoEncoder implements ObjectEncoder {
    static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

    static {
        // Tags follow declaration order: imageFormat 1, originalImageSize 2, compressedImageSize
        // 3, isOdmlImage 4.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("imageFormat");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("originalImageSize");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        builder2.withProperty(protoBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("compressedImageSize");
        ProtoBuilder protoBuilder3 = new ProtoBuilder();
        protoBuilder3.tag(3);
        builder3.withProperty(protoBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("isOdmlImage");
        ProtoBuilder protoBuilder4 = new ProtoBuilder();
        protoBuilder4.tag(4);
        builder4.withProperty(protoBuilder4.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.session.b_2.a(obj);
        // The second argument must be an ObjectEncoderContext; any other type throws
        // ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ImageInfoEncoder() {
    }
}
