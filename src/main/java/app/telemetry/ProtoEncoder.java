/*
 * Turns an object into a byte array. Each call hands the encoder maps and the fallback encoder to
 * a fresh EncodingWriter over an in-memory stream.
 */
package app.telemetry;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ProtoEncoder {
    private final ObjectEncoder fallbackEncoder;
    private final Map objectEncoders;
    private final Map valueEncoders;

    /**
     * Stores the maps as given. ProtoEncoderBuilder.build passes in copies, so later registrations
     * on the builder do not reach an existing encoder.
     */
    ProtoEncoder(Map map, Map map2, ObjectEncoder objectEncoder) {
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    public final byte[] encode(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // A new writer and stream per call keep separate encode calls from sharing output.
            new EncodingWriter(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder).write(obj);
        } catch (IOException unused) {
        }
        // If writing throws IOException, the bytes written before the failure are still returned.
        // If nothing was written, the result is an empty array.
        return byteArrayOutputStream.toByteArray();
    }
}
