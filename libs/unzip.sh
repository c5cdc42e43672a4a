#!/bin/bash
# Unpacks every copied .aar: classes.jar and libs/*.jar into classes/, res/ and R.txt into
# aar-res/<name>/ for aapt (build/res.py rewrites that res for aapt v1).
set -e
T="$1"; mkdir -p "$T/classes" "$T/aar-res"
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$T/aar-res/$n"; rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$T/classes" 2>/dev/null || true; fi
  done
  rm -rf "$d"/classes.jar "$d"/libs
done
# TheRouter ships an empty a.TheRouterServiceProvideInjecter that its Gradle plugin fills in at build
# time; the app's own src/main/java/a/TheRouterServiceProvideInjecter.kt is that filled class.
rm -f "$T/classes/a/TheRouterServiceProvideInjecter.class"
