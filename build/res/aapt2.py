#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt2, as the Android build would.

Usage: aapt2.py ROOT AARS_DIR ANDROID_ALL_JAR OUT_DIR
- compiles the res/ folder of each unzipped AAR (material's <macro>s expanded first: Debian's aapt2 predates them)
  and the app's src/main/res;
- merges the libraries' manifests into src/main/AndroidManifest.xml (OUT_DIR/AndroidManifest.xml), as the Android
  build does: Robolectric takes the app's providers, services and receivers from the linked manifest;
- links them against Debian's framework-res.apk (API 29) with that merged manifest, plus a small "android"
  package holding the newer platform resources that the libraries name (lStar, the system_* colours ...), each
  under its real id, read from the android-all jar that Robolectric runs; into OUT_DIR/resources.ap_;
- pins the ids that the holder classes (LayoutIds, StringResources ...) hold, through --stable-ids;
- writes R.java for the app, and for each library package (the AARs' classes.jar hold no R) an R.java with just
  the symbols of the library's R.txt, valued as in the app's, to OUT_DIR/r-src;
- writes com/android/tools/test_config.properties, which Robolectric reads, to OUT_DIR/test-config.
"""
import os
import re
import shutil
import subprocess
import sys

AAPT2 = os.environ.get("AAPT2", "/usr/lib/android-sdk/build-tools/debian/aapt2")
FRAMEWORK = os.environ.get("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
MISSING = re.compile(r"(?:resource|attribute) '?android:(\w+)/(\w+)")
PLACEHOLDER = {"attr": '<attr name="%s" format="reference|color|dimension|float|integer|string|boolean|fraction"/>',
               "color": '<color name="%s">#ff808080</color>', "dimen": '<dimen name="%s">0dp</dimen>',
               "drawable": '<drawable name="%s">#00000000</drawable>', "string": '<string name="%s"></string>',
               "integer": '<integer name="%s">0</integer>', "bool": '<bool name="%s">false</bool>',
               "style": '<style name="%s"/>'}
HOLDERS = {"LayoutIds": "layout", "StringResources": "string", "Strings": "plurals", "Drawables": "drawable",
           "DimensionResourceIds": "dimen", "Integers": "integer", "Menus": "menu", "Fonts": "font"}
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)


def run(*args, check=True):
    result = subprocess.run(args, capture_output=True, text=True)
    if check and result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt2 failed: " + " ".join(args[:3]))
    return result


def platform_ids(android_all, kind):
    """The ids of android.R.KIND in the jar that Robolectric runs."""
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$" + kind],
                         capture_output=True, text=True).stdout
    return dict(re.findall(r"public static final int (\w+) = (-?\d+);", out))


def newer_platform(out, android_all, missing):
    """Builds OUT/platform-extra.apk: package "android" with the missing resources under their real ids."""
    work = os.path.join(out, "platform-extra")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    lines = ["<resources>"]
    for kind in sorted({k for k, _ in missing}):
        ids = platform_ids(android_all, kind)
        for k, name in sorted(missing):
            if k == kind and name in ids:
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(ids[name]) & 0xffffffff))
                lines.append("  " + PLACEHOLDER[kind] % name)
    lines.append("</resources>")
    with open(os.path.join(work, "res", "values", "values.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")
    with open(os.path.join(work, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(AAPT2, "compile", "--dir", os.path.join(work, "res"), "-o", os.path.join(work, "res.zip"))
    apk = os.path.join(out, "platform-extra.apk")
    run(AAPT2, "link", "--manifest", os.path.join(work, "AndroidManifest.xml"), os.path.join(work, "res.zip"),
        "-o", apk)
    return apk


def expand_macros(res_dir):
    """Replaces each @macro/name by its value and drops the <macro> definitions."""
    files = [os.path.join(d, f) for d, _, fs in os.walk(res_dir) for f in fs if f.endswith(".xml")]
    macros = {}
    texts = {}
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "<macro" in text:
            macros.update(MACRO.findall(text))
            text = MACRO.sub("", text)
        texts[path] = text
    if not macros:
        return
    for path, text in texts.items():
        with open(path, "w", encoding="utf-8") as f:
            f.write(re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text))


def read_symbols(path):
    """R.txt lines: 'int TYPE NAME VALUE' or 'int[] styleable NAME { V, ... }'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(package, symbol_files, values, r_src):
    """Writes the R class of one library package: its own symbols, with the ids the app's link gave them."""
    wanted = {}
    for path in symbol_files:
        for key in read_symbols(path):
            if key in values:
                wanted.setdefault(key[0], set()).add(key[1])
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(wanted):
        lines.append("    public static final class %s {" % kind)
        for name in sorted(wanted[kind]):
            java_type, value = values[(kind, name)]
            lines.append("        public static %s %s = %s%s;" % (java_type, name, "new int[] " if java_type == "int[]" else "", value))
        lines.append("    }")
    lines.append("}")
    folder = os.path.join(r_src, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def stable_ids(root, path):
    """Writes the aapt2 --stable-ids file: each numeric value of a holder class pins its resource's id."""
    package = "gr.bribenor.com.clickdelivery"
    folder = os.path.join(root, "src/main/java", *package.split("."))
    lines = []
    for holder, kind in HOLDERS.items():
        text = open(os.path.join(folder, holder + ".java"), encoding="utf-8").read()
        for name, value in re.findall(r"public static int (\w+) = (\d+);", text):
            lines.append("%s:%s/%s = 0x%08x\n" % (package, kind, name, int(value)))
    with open(path, "w") as f:
        f.writelines(lines)


def newer(target, sources):
    if not os.path.exists(target):
        return True
    stamp = os.path.getmtime(target)
    return any(os.path.getmtime(os.path.join(d, f)) > stamp
               for src in sources for d, _, fs in os.walk(src) for f in fs)


ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def merge_manifests(app_manifest, lib_manifests, out_path):
    """Merges the libraries' manifests into the app's, as the Android build's manifest merger does for what
    Robolectric reads: each library's permissions and <application> children (providers, services, receivers,
    activities, meta-data) join the app's; an element already there under the same tag and android:name takes the
    library's children that it lacks; ${applicationId} becomes the app's package. <property> elements (package
    manager metadata, API 31) are left out: Debian's aapt2 predates them."""
    import xml.etree.ElementTree as ET
    ET.register_namespace("android", ANDROID_NS[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    package = root.get("package")
    application = root.find("application")

    def key(element):
        return element.tag, element.get(ANDROID_NS + "name")

    def join(target, element):
        known = {key(child): child for child in target if child.get(ANDROID_NS + "name")}
        if element.get(ANDROID_NS + "name") is None or key(element) not in known:
            target.append(element)
        else:
            for child in element:
                join(known[key(element)], child)

    for path in lib_manifests:
        text = open(path, encoding="utf-8").read().replace("${applicationId}", package)
        lib = ET.fromstring(text)
        for element in lib:
            if element.tag in ("uses-permission", "permission"):
                join(root, element)
        lib_application = lib.find("application")
        if lib_application is not None:
            for element in lib_application:
                if element.tag != "property":
                    join(application, element)
    tree.write(out_path, encoding="utf-8", xml_declaration=True)


def main():
    root, aars, android_all, out = sys.argv[1:5]
    flat = os.path.join(out, "flat")
    os.makedirs(flat, exist_ok=True)
    overlays, packages, lib_manifests = [], {}, []
    for name in sorted(os.listdir(aars)):
        lib = os.path.join(aars, name)
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(manifest):
            lib_manifests.append(manifest)
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            symbols = os.path.join(lib, "R.txt")
            if os.path.exists(symbols) and os.path.getsize(symbols):
                packages.setdefault(package, []).append(symbols)
        res = os.path.join(lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        zipped = os.path.join(flat, name + ".zip")
        if newer(zipped, [res]):
            work = os.path.join(out, "lib-res", name)
            shutil.rmtree(work, ignore_errors=True)
            shutil.copytree(res, work)
            expand_macros(work)
            run(AAPT2, "compile", "--dir", work, "-o", zipped)
        overlays.append(zipped)

    app_res = os.path.join(root, "src/main/res")
    app_zip = os.path.join(flat, "app.zip")
    if newer(app_zip, [app_res]):
        run(AAPT2, "compile", "--dir", app_res, "-o", app_zip)
    overlays.append(app_zip)

    stable_ids(root, os.path.join(out, "stable-ids.txt"))
    r_src = os.path.join(out, "r-src")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    apk = os.path.join(out, "resources.ap_")
    manifest = os.path.join(out, "AndroidManifest.xml")
    merge_manifests(os.path.join(root, "src/main/AndroidManifest.xml"), lib_manifests, manifest)
    args = ["--manifest", manifest, "--auto-add-overlay", "--no-version-vectors",
            "--stable-ids", os.path.join(out, "stable-ids.txt"), "--java", r_src, "--output-text-symbols", os.path.join(out, "R.txt"), "-o", apk]
    for zipped in overlays:
        args += ["-R", zipped]
    missing, platform = set(), []
    while True:
        result = run(AAPT2, "link", "-I", FRAMEWORK, *platform, *args, check=False)
        found = set(MISSING.findall(result.stderr)) - missing
        if result.returncode == 0 or not found:
            break
        missing |= found
        platform = ["-I", newer_platform(out, android_all, missing)]
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt2 link failed")

    values = read_symbols(os.path.join(out, "R.txt"))
    for package, symbol_files in packages.items():
        library_r(package, symbol_files, values, r_src)

    config = os.path.join(out, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_custom_package=gr.bribenor.com.clickdelivery\n")


if __name__ == "__main__":
    main()
