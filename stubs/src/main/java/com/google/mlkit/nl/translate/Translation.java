/*
 * Stand-in for com.google.mlkit.nl.translate.Translation (ML Kit translate), which no registry serves. Written from
 * the app's call in TranslationManager. ML Kit translates on the device with language models it downloads; no
 * model can be had here, so the stand-in's translators answer that the model is unavailable: the download and every
 * translation fail. Only a test's own call to installModel makes a language pair available, translating with the
 * function the test gives.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Translation {
    private static final Map<String, Function<String, String>> MODELS = new ConcurrentHashMap<>();

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new PairTranslator(options.getSourceLanguage(), options.getTargetLanguage());
    }

    /** Test hook: makes the model for this language pair available; null takes it away again. */
    public static void installModel(String sourceLanguage, String targetLanguage, Function<String, String> model) {
        String key = sourceLanguage + ">" + targetLanguage;
        if (model == null) {
            MODELS.remove(key);
        } else {
            MODELS.put(key, model);
        }
    }

    private static final class PairTranslator implements Translator {
        private final String sourceLanguage;
        private final String targetLanguage;
        private volatile boolean closed;

        PairTranslator(String sourceLanguage, String targetLanguage) {
            this.sourceLanguage = sourceLanguage;
            this.targetLanguage = targetLanguage;
        }

        private Function<String, String> model() {
            if (closed) {
                throw new IllegalStateException("Translator is closed.");
            }
            Function<String, String> model = MODELS.get(sourceLanguage + ">" + targetLanguage);
            if (model == null) {
                throw new IllegalStateException("Translation model " + sourceLanguage + " -> " + targetLanguage
                        + " is not available.");
            }
            return model;
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            try {
                model();
                return Tasks.forResult(null);
            } catch (IllegalStateException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<String> translate(String input) {
            try {
                return Tasks.forResult(model().apply(input));
            } catch (IllegalStateException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
