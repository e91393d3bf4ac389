/*
 * Creates a TranslateEngine for a ModelOptions. It draws the context and ComponentDependency from
 * the ComponentRegistry singleton and pairs them with a ModelFileHelper and the model name.
 */
package app.telemetry;

import android.content.Context;

import component.ComponentDependency;
import component.ComponentRegistry;
import component.Factory;

final class TranslateEngineFactory extends Factory {
    /**
     * The FactoryAccess argument is not stored; TranslationEngineProvider passes null.
     */
    TranslateEngineFactory(FactoryAccess factoryAccess) {
    }

    @Override // component.Factory
    protected final Object create(Object obj) {
        // The key passed to create must be a ModelOptions, otherwise this cast throws
        // ClassCastException.
        ModelOptions modelOptions = (ModelOptions) obj;
        ComponentRegistry componentRegistry = ComponentRegistry.getInstance();
        Context applicationContext = ComponentRegistry.getInstance().getContext();
        // The helper is built from the application context and the same options whose name goes to
        // the engine.
        ModelFileHelper modelFileHelper = new ModelFileHelper(applicationContext, modelOptions);
        String name = modelOptions.getName();
        Context context = componentRegistry.getContext();
        return new TranslateEngine(context, (ComponentDependency) componentRegistry.get(ComponentDependency.class), modelFileHelper, name);
    }
}
