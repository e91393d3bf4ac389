/*
 * Stand-in for com.google.mlkit.nl.translate.Translator (ML Kit translate), which no registry serves. Written from
 * the app's calls in TranslationManager and TranslationJob: a client for one language pair that downloads its
 * model, translates and is closed. Translation.getClient makes the stand-in one.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

public interface Translator extends Closeable {
    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    Task<String> translate(String input);

    @Override
    void close();
}
