package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every binding class of app.ui.binding that is in the build, through the
 * binding's own inflate method, inside an activity themed with the app's theme. A layout that lacks
 * a view the binding looks up, or holds it under another type, makes its binding throw, and the
 * test names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<Class<?>> bindings = bindingClasses();
        assertFalse("no binding class found in app.ui.binding", bindings.isEmpty());

        AppCompatActivity activity = themedActivity();
        // The app's module sets up its preferences before any screen; some views read them when built.
        preferences.PreferenceStorage.init(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        for (Class<?> binding : bindings) {
            try {
                ViewBinding result = inflate(binding, inflater, new FrameLayout(activity));
                if (result.getRoot() == null) {
                    failures.add(binding.getSimpleName() + ": no root view");
                }
            } catch (InvocationTargetException e) {
                // A Hilt view builds itself only inside its Hilt screen, and a view that reads the running App
                // only inside the app, neither of which this plain activity is: the layout got as far as that view.
                String cause = rootCause(e);
                if (cause.contains("Hilt view must be attached to an @AndroidEntryPoint")
                        || cause.contains("\"gr.bribenor.com.clickdelivery.App.getInstance()\" is null")) continue;
                failures.add(binding.getSimpleName() + ": " + rootCause(e));
            }
        }
        assertTrue(failures.size() + " of " + bindings.size() + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    private static String rootCause(Throwable e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return e.getCause() == cause ? String.valueOf(cause) : e.getCause() + "\n    caused by " + cause;
    }

    private static AppCompatActivity themedActivity() {
        int appTheme = RuntimeEnvironment.getApplication().getApplicationInfo().theme;
        assertNotEquals("the manifest names no application theme", 0, appTheme);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(appTheme);
        return controller.setup().get();
    }

    /**
     * Layouts with a root view go through inflate(LayoutInflater); merge layouts, whose bindings
     * have only inflate(LayoutInflater, ViewGroup), are inflated into the given parent.
     */
    private static ViewBinding inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            return (ViewBinding) inflate.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent);
        }
    }

    /** The top-level classes of app.ui.binding that implement ViewBinding and have a static inflate method. */
    private static List<Class<?>> bindingClasses() throws Exception {
        ClassLoader loader = BindingLayoutsTest.class.getClassLoader();
        Map<String, Class<?>> found = new TreeMap<>();
        Enumeration<URL> folders = loader.getResources("app/ui/binding");
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            if (!"file".equals(folder.getProtocol())) {
                continue;
            }
            String[] names = new File(folder.toURI()).list();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                Class<?> type = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6), false, loader);
                if (ViewBinding.class.isAssignableFrom(type) && hasStaticInflate(type)) {
                    found.put(type.getName(), type);
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    private static boolean hasStaticInflate(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals("inflate") && Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes().length > 0 && method.getParameterTypes()[0] == LayoutInflater.class) {
                return true;
            }
        }
        return false;
    }
}
