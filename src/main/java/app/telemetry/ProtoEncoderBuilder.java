/*
 * Collects ObjectEncoders per class and produces a ProtoEncoder from them, with a shared
 * NoOpEncoder as the fallback.
 */
package app.telemetry;

import com.google.firebase.encoders.ObjectEncoder;
import app.telemetry.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderBuilder implements EncoderConfig {
    public static final int DEFAULT_FLAGS = 0;
    private static final ObjectEncoder DEFAULT_ENCODER = new NoOpEncoder();
    private final ObjectEncoder fallbackEncoder = DEFAULT_ENCODER;
    private final Map objectEncoders = new HashMap();
    private final Map valueEncoders = new HashMap();

    @Override // app.telemetry.EncoderConfig
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    /**
     * Copies both maps, so encoders built earlier keep their own registrations after later
     * registerEncoder calls.
     */
    public final ProtoEncoder build() {
        return new ProtoEncoder(new HashMap(this.objectEncoders), new HashMap(this.valueEncoders), this.fallbackEncoder);
    }
}
