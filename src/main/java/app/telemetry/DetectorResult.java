/*
 * Immutable result of one detector run, combining source, model, inference, settings, image,
 * error, acceleration and log-event details. All eight fields are set once from a
 * DetectorResultBuilder in the package-private constructor and are afterwards exposed only through
 * final getters. Later changes to the builder do not reassign a result that has already been
 * constructed.
 */
package app.telemetry;

public final class DetectorResult {
    private final SourceInfo sourceInfo;
    private final ModelInfo modelInfo;
    private final InferenceInfo inferenceInfo;
    private final DetectorSettings detectorSettings;
    private final ImageInfo imageInfo;
    private final ErrorInfo errorInfo;
    private final AccelerationInfo accelerationInfo;
    private final DetectorLogEvent detectorLogEvent;

    /**
     * Each part is read through a static accessor on the builder class rather than an instance
     * getter, and the token argument is never read. Because the constructor is package-private,
     * only code in app.telemetry can create results.
     */
    DetectorResult(DetectorResultBuilder builder, ConstructorToken token) {
        this.sourceInfo = DetectorResultBuilder.sourceInfo(builder);
        this.modelInfo = DetectorResultBuilder.modelInfo(builder);
        this.inferenceInfo = DetectorResultBuilder.inferenceInfo(builder);
        this.detectorSettings = DetectorResultBuilder.detectorSettings(builder);
        this.imageInfo = DetectorResultBuilder.imageInfo(builder);
        this.errorInfo = DetectorResultBuilder.errorInfo(builder);
        this.accelerationInfo = DetectorResultBuilder.accelerationInfo(builder);
        this.detectorLogEvent = DetectorResultBuilder.detectorLogEvent(builder);
    }

    /**
     * The getters are final and return the stored references as they are, with no copying.
     */
    public final ErrorInfo getErrorInfo() {
        return this.errorInfo;
    }

    public final AccelerationInfo getAccelerationInfo() {
        return this.accelerationInfo;
    }

    public final InferenceInfo getInferenceInfo() {
        return this.inferenceInfo;
    }

    public final ModelInfo getModelInfo() {
        return this.modelInfo;
    }

    public final DetectorSettings getDetectorSettings() {
        return this.detectorSettings;
    }

    public final ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public final DetectorLogEvent getDetectorLogEvent() {
        return this.detectorLogEvent;
    }

    public final SourceInfo getSourceInfo() {
        return this.sourceInfo;
    }
}
