package start;

import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner with three parts of a phone's start turned on: the content providers that the merged manifest
 * declares (Firebase's init provider, androidx.startup's initializers ...) are created before App.onCreate, a
 * service that the app binds (Firebase sessions' lifecycle service) is created and hands its own binder to the
 * connection, as Android does, and the app's ApplicationInfo names its process (ShadowPackageProcess), so WorkManager
 * runs the app's work in it as on a phone. Robolectric leaves these off for tests, which start an application per
 * test and fake their bindings and work; a start is the first and only one of its process (each start class runs
 * in its own JVM).
 */
public class StartRunner extends RobolectricTestRunner {

    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        Class<?>[] withProcess = Arrays.copyOf(shadows, shadows.length + 1);
        withProcess[shadows.length] = ShadowPackageProcess.class;
        return withProcess;
    }
}
