/*
 * Stand-in for com.google.mlkit.common.model.DownloadConditions (ML Kit), which no registry serves. Written from
 * the app's call in TranslationManager, which builds it with no conditions; the stand-in translator downloads no
 * models, so it holds nothing.
 */
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
