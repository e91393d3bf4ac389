/*
 * Builds Firebase components that each add one ProductToken to a set. The token has either a fixed
 * name and version, or a version computed from the Android Context when the container instantiates
 * the component.
 */
package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class ComponentFactory {

    public static Component createIdentifier(String name, String version) {
        return Component.intoSet(ProductToken.of(name, version), ProductToken.class);
    }

    /**
     * Context is declared as a required dependency so the container can supply it to the factory
     * lambda. The resolver runs at that point, not when this method is called.
     */
    public static Component createWithContext(String productName, ValueResolver versionResolver) {
        return Component.intoSetBuilder(ProductToken.class)
                .add(Dependency.required(Context.class))
                .factory(container -> resolve(productName, versionResolver, container))
                .build();
    }

    private static ProductToken resolve(String productName, ValueResolver versionResolver, ComponentContainer container) {
        Context androidContext = container.get(Context.class);
        return ProductToken.of(productName, versionResolver.resolve(androidContext));
    }

    public interface ValueResolver {
        String resolve(Object input);
    }

}
