/*
 * Writes a DetectorLogEvent's error report into an ObjectEncoderContext as five numbered fields.
 * Class initialization stores one FieldDescriptor per field, tagged 1 to 5. encode then reads each
 * getter and adds its value under the matching descriptor. The descriptors are static and shared
 * by the single INSTANCE.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class ErrorReportEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block below assigns the descriptors. That order is
     * only harmless because the private constructor reads none of them.
     */
    static final ErrorReportEncoder INSTANCE = new ErrorReportEncoder();
    private static final FieldDescriptor durationField;
    private static final FieldDescriptor handledErrorsField;
    private static final FieldDescriptor httpResponseCodeField;
    private static final FieldDescriptor partiallyHandledErrorsField;
    private static final FieldDescriptor unhandledErrorsField;

    static {
        // Tags run in declaration order: durationMs 1, handledErrors 2, partiallyHandledErrors 3,
        // unhandledErrors 4, httpResponseCode 5.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("durationMs");
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.tag(1);
        durationField = builder.withProperty(protoBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("handledErrors");
        ProtoBuilder protoBuilder2 = new ProtoBuilder();
        protoBuilder2.tag(2);
        handledErrorsField = builder2.withProperty(protoBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("partiallyHandledErrors");
        ProtoBuilder protoBuilder3 = new ProtoBuilder();
        protoBuilder3.tag(3);
        partiallyHandledErrorsField = builder3.withProperty(protoBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("unhandledErrors");
        ProtoBuilder protoBuilder4 = new ProtoBuilder();
        protoBuilder4.tag(4);
        unhandledErrorsField = builder4.withProperty(protoBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("httpResponseCode");
        ProtoBuilder protoBuilder5 = new ProtoBuilder();
        protoBuilder5.tag(5);
        httpResponseCodeField = builder5.withProperty(protoBuilder5.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // The value must be a DetectorLogEvent and the context an ObjectEncoderContext, otherwise
        // a ClassCastException is thrown before anything is written.
        DetectorLogEvent detectorLogEvent = (DetectorLogEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Fields are added in tag order 1 through 5. An IOException from any add stops the
        // remaining fields and propagates to the caller.
        objectEncoderContext.add(durationField, detectorLogEvent.getDurationMs());
        objectEncoderContext.add(handledErrorsField, detectorLogEvent.getHandledErrors());
        objectEncoderContext.add(partiallyHandledErrorsField, detectorLogEvent.getPartiallyHandledErrors());
        objectEncoderContext.add(unhandledErrorsField, detectorLogEvent.getUnhandledErrors());
        objectEncoderContext.add(httpResponseCodeField, detectorLogEvent.getHttpResponseCode());
    }

    private ErrorReportEncoder() {
    }
}
