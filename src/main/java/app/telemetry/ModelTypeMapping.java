/*
 * Builds a table that turns a ModelType constant's ordinal into a small case number for switching.
 */
package app.telemetry;

import component.ModelType;

abstract class ModelTypeMapping {
    /**
     * The table is indexed by ordinal and sized to every ModelType constant. Constants not
     * assigned below keep 0, which matches no case.
     */
    static final int[] $SwitchMap$component$ModelType = new int[ModelType.values().length];

    static {
        // Each entry sits in its own try so that a ModelType constant missing at run time raises
        // NoSuchFieldError, which is skipped while the other entries are still filled. TRANSLATE
        // maps to 1, DIGITAL_INK to 2, CUSTOM to 3 and BASE to 4.
        try {
            $SwitchMap$component$ModelType[ModelType.TRANSLATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$component$ModelType[ModelType.DIGITAL_INK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$component$ModelType[ModelType.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$component$ModelType[ModelType.BASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
