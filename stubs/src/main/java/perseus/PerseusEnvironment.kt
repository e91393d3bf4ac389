/*
 * Stand-in for the Perseus analytics SDK's environments, which no registry serves. Written from the app's call in
 * PerseusManager, which puts the value of one of them into PerseusConfig.environment.
 */
package perseus

enum class PerseusEnvironment(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
}
