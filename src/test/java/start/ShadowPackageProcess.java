package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageParser;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The package manager's part of installing the app that Robolectric leaves out from API 28 on: an application
 * whose manifest names no process of its own runs in the process named after its package, and its
 * ApplicationInfo says so, as a phone's package manager sets it. WorkManager runs work in-process only in
 * that default process. StartRunner adds this shadow.
 */
@Implements(value = PackageParser.class, isInAndroidSdk = false)
public class ShadowPackageProcess {

    @RealObject private PackageParser parser;

    @Implementation
    protected PackageParser.Package parsePackage(File packageFile, int flags) throws PackageParser.PackageParserException {
        PackageParser.Package parsed = reflector(Parser.class, parser).parsePackage(packageFile, flags);
        if (parsed.applicationInfo.processName == null) {
            parsed.applicationInfo.processName = parsed.packageName;
        }
        return parsed;
    }

    @ForType(PackageParser.class)
    interface Parser {
        @Direct
        PackageParser.Package parsePackage(File packageFile, int flags) throws PackageParser.PackageParserException;
    }
}
