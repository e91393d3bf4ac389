/*
 * Hands out TranslateEngines through one lazily created TranslateEngineFactory, keyed by
 * ModelOptions.
 */
package app.telemetry;

public abstract class TranslationEngineProvider {

    private static TranslateEngineFactory factory;

    /**
     * Both methods lock on the class, so the null check and factory creation cannot run twice at
     * once.
     */
    public static synchronized TranslateEngine getEngine(ModelOptions modelOptions) {
        if (factory == null) {
            factory = new TranslateEngineFactory(null);
        }
        return (TranslateEngine) factory.get(modelOptions);
    }

    public static synchronized TranslateEngine getTranslateEngine(String str) {
        // Wraps the string in default ModelOptions and reuses getEngine; taking the class lock
        // again is allowed because the lock is reentrant.
        return getEngine(ModelOptions.builder(str).build());
    }
}
