/*
 * Registers a Firebase component that exposes a UserAgent built from every ProductToken
 * contributed to the set. The set is formatted once, at construction, into baseAgent. Each
 * userAgent() call then appends the tokens from the current Environment2, if it has any.
 */
package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgent {

    private final String baseAgent;
    private final Environment2 environment;

    UserAgentProvider(Set<ProductToken> configProductTokens, Environment2 environment) {
        this.baseAgent = buildProductString(configProductTokens);
        this.environment = environment;
    }

    public static Component component() {
        return Component.builder(UserAgent.class)
                .add(Dependency.setOf(ProductToken.class))
                .factory(UserAgentProvider::createFrom)
                .build();
    }

    private static UserAgent createFrom(ComponentContainer container) {
        Set<ProductToken> configProductTokens = container.setOf(ProductToken.class);
        return new UserAgentProvider(configProductTokens, Environment2.current());
    }

    // Formats the tokens as "name/version" entries separated by spaces.
    private static String buildProductString(Set<ProductToken> tokens) {
        // Example: tokens a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string. No
        // trailing space appears because the separator is written only when another token follows.
        // Set iteration order decides token order.
        StringBuilder builder = new StringBuilder();
        Iterator<ProductToken> iterator = tokens.iterator();
        while (iterator.hasNext()) {
            ProductToken token = iterator.next();
            builder.append(token.name())
                    .append('/')
                    .append(token.version());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String userAgent() {
        // With no environment tokens the base string is returned unchanged, so no stray space is
        // appended.
        if (environment.productTokens().isEmpty()) {
            return baseAgent;
        }
        return baseAgent + " " + buildProductString(environment.productTokens());
    }
}
