#!/usr/bin/env python3
"""Android resources for the Maven build, with Debian's aapt2.

  android_res.py libs TARGET
      Unpacks each AAR of TARGET/aars: classes.jar (and libs/*.jar) into TARGET/classes, with Kotlin's module files, res/ into
      TARGET/res/NAME, cleaned for aapt2 2.19 (no -v31+ folders, no android:lStar, <macro>s expanded),
      then compiled to TARGET/flat/NAME.zip. TARGET/libs.txt lists "NAME PACKAGE" for each.
  android_res.py app MODULE LIBS_TARGET
      Links MODULE/src/main (AndroidManifest.xml, res/, assets/) with the libraries' resources against
      framework-res.apk. The ids of the R classes committed under MODULE/src/main/java stay (--stable-ids).
      Writes MODULE/target/resources.apk, the R classes of the libraries whose R is not committed
      (from each AAR's R.txt) to MODULE/target/generated-sources/r, and Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
TYPES_IN_R = ("anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction",
              "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style",
              "styleable", "transition", "xml")


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def newer(out, inputs):
    return os.path.exists(out) and all(os.path.getmtime(out) >= os.path.getmtime(i) for i in inputs)


def qualifier_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def clean_res(src, dst):
    """Copies res/ minus what aapt2 2.19 and an API 29 framework can't read."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
            macros[name] = body.strip()
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, os.path.join(dst, folder, name))
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
            for _ in range(5):
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            open(os.path.join(dst, folder, name), "w", encoding="utf-8").write(text)


def manifest_package(manifest_xml):
    return re.search(r'package="([^"]+)"', manifest_xml).group(1)


def libs(target):
    classes = os.path.join(target, "classes")
    os.makedirs(os.path.join(target, "flat"), exist_ok=True)
    listing = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for jar in [n for n in names if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]:
                with z.open(jar) as f, zipfile.ZipFile(f) as inner:
                    for entry in inner.namelist():
                        kept = not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")
                        if kept and not entry.endswith("/") and entry != "module-info.class":
                            inner.extract(entry, classes)
            package = manifest_package(z.read("AndroidManifest.xml").decode("utf-8"))
            if "R.txt" in names:
                open(os.path.join(target, "aars", name + ".R.txt"), "wb").write(z.read("R.txt"))
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            flat = os.path.join(target, "flat", name + ".zip")
            if res and not newer(flat, [aar]):
                raw = os.path.join(target, "res-raw", name)
                shutil.rmtree(raw, ignore_errors=True)
                for n in res:
                    z.extract(n, raw)
                cleaned = os.path.join(target, "res", name)
                shutil.rmtree(cleaned, ignore_errors=True)
                clean_res(os.path.join(raw, "res"), cleaned)
                run("aapt2", "compile", "--dir", cleaned, "-o", flat)
        listing.append("%s %s %s" % (name, package, "res" if res else "-"))
    open(os.path.join(target, "libs.txt"), "w").write("\n".join(listing) + "\n")


def committed_r(java_dir):
    """Maps package -> {(type, name): id} for each R.java committed under java_dir."""
    found = {}
    for path in glob.glob(os.path.join(java_dir, "**", "R.java"), recursive=True):
        ids, kind = None, None
        for line in open(path, encoding="utf-8"):
            m = re.match(r"package ([\w.]+);", line)
            if m:
                ids = found.setdefault(m.group(1), {})
            m = re.search(r"static\s+final\s+class\s+(\w+)", line)
            if m:
                kind = m.group(1)
            m = re.search(r"public\s+static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return found


def write_library_r(package, r_txt, symbols, out_dir):
    """Writes package.R from a library's R.txt, with the ids the app's link gave (AGP does the same)."""
    classes = {}
    for line in open(r_txt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        value_type, kind, name = parts[0], parts[1], parts[2]
        if value_type == "int[]":
            value = symbols.get(("styleable", name))
            if value is None:
                continue
            classes.setdefault(kind, []).append("    public static final int[] %s = %s;" % (name, value))
        else:
            value = symbols.get((kind, name))
            if value is None:
                continue
            classes.setdefault(kind, []).append("    public static int %s = %s;" % (name, value))
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(classes):
            f.write("  public static final class %s {\n%s\n  }\n" % (kind, "\n".join(classes[kind])))
        f.write("}\n")


def read_symbols(r_txt):
    symbols = {}
    for line in open(r_txt, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3]
    return symbols


# Framework attributes newer than framework-res.apk (API 29) that clean_res takes out of the libraries'
# styleables, with their ids in the framework Robolectric runs. Without their R fields the library code
# that reads them (ColorStateListItem_android_lStar) fails with NoSuchFieldError.
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}


def restore_newer_attrs(symbols, r_txts):
    """Puts each such attribute back into the styleables the libraries' R.txt give it, renumbering their indices."""
    for r_txt in r_txts:
        styleable, names = None, []
        for line in open(r_txt, encoding="utf-8").read().splitlines() + ["int[] styleable -"]:
            parts = line.split(None, 3)
            if parts[:2] == ["int[]", "styleable"]:
                missing = [n for n in names if ("styleable", n) not in symbols
                           and n[len(styleable) + 9:] in NEWER_FRAMEWORK_ATTRS and n.startswith(styleable + "_android_")]
                if missing and ("styleable", styleable) in symbols:
                    ids = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+", symbols[("styleable", styleable)])]
                    by_name = {n: ids[int(symbols[("styleable", n)])] for n in names if ("styleable", n) in symbols}
                    by_name.update({n: NEWER_FRAMEWORK_ATTRS[n[len(styleable) + 9:]] for n in missing})
                    ids = sorted(set(ids) | set(by_name.values()))
                    symbols[("styleable", styleable)] = "{ %s }" % ", ".join("0x%08x" % i for i in ids)
                    for n, attr_id in by_name.items():
                        symbols[("styleable", n)] = str(ids.index(attr_id))
                styleable, names = parts[2], []
            elif len(parts) == 4 and parts[1] == "styleable":
                names.append(parts[2])


def app(module, libs_target):
    main = os.path.join(module, "src", "main")
    target = os.path.join(module, "target")
    work = os.path.join(target, "aapt2")
    os.makedirs(work, exist_ok=True)
    committed = committed_r(os.path.join(main, "java"))
    manifest = os.path.join(main, "AndroidManifest.xml")
    package = manifest_package(open(manifest, encoding="utf-8").read())
    stable = {key: value for ids in committed.values() for key, value in ids.items()}
    with open(os.path.join(work, "stable-ids.txt"), "w") as f:
        for (kind, name), value in sorted(stable.items()):
            f.write("%s:%s/%s = 0x%08x\n" % (package, kind, name, value))
    libraries = [line.split() for line in open(os.path.join(libs_target, "libs.txt"))]
    command = ["aapt2", "link", "-o", os.path.join(target, "resources.apk"), "-I", FRAMEWORK_RES,
               "--manifest", manifest, "--auto-add-overlay", "--no-version-vectors", "--no-resource-removal",
               "--stable-ids", os.path.join(work, "stable-ids.txt"),
               "--output-text-symbols", os.path.join(work, "R.txt"), "--java", os.path.join(work, "java")]
    if os.path.isdir(os.path.join(main, "assets")):
        command += ["-A", os.path.join(main, "assets")]
    for name, _, has_res in libraries:
        if has_res == "res":
            command += ["-R", os.path.join(libs_target, "flat", name + ".zip")]
    if os.path.isdir(os.path.join(main, "res")):
        run("aapt2", "compile", "--dir", os.path.join(main, "res"), "-o", os.path.join(work, "app.zip"))
        command += ["-R", os.path.join(work, "app.zip")]
    shutil.rmtree(os.path.join(work, "java"), ignore_errors=True)
    run(*command)
    symbols = read_symbols(os.path.join(work, "R.txt"))
    restore_newer_attrs(symbols, [os.path.join(libs_target, "aars", name + ".R.txt") for name, _, _ in libraries
                                  if os.path.exists(os.path.join(libs_target, "aars", name + ".R.txt"))])
    generated = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    done = set(committed) | {package}
    for name, lib_package, _ in libraries:
        r_txt = os.path.join(libs_target, "aars", name + ".R.txt")
        if lib_package not in done and os.path.exists(r_txt) and os.path.getsize(r_txt):
            done.add(lib_package)
            write_library_r(lib_package, r_txt, symbols, generated)
    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.apk")))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_merged_assets=%s\n" % os.path.abspath(os.path.join(main, "assets")))
        f.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    if sys.argv[1] == "libs":
        libs(sys.argv[2])
    else:
        app(sys.argv[2], sys.argv[3])
