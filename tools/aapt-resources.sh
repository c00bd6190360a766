#!/usr/bin/env bash
# Compiles src/main/res plus the res/ of every AAR in one aapt run: R.java for every AAR package
# (the app keeps its committed R.java, pinned by res/values/public.xml), and the resources .ap_ that
# Robolectric reads. Each AAR's classes.jar is unpacked into the classes folder.
# usage: tools/aapt-resources.sh <project basedir> <build directory>
set -euo pipefail
cd "${1:-.}"
BUILD=${2:-target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
CLASSES=$BUILD/classes
mkdir -p "$GEN" "$OUT" "$CLASSES" "$BUILD/aar"
for f in "$BUILD"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$BUILD/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (f_abs=$(realpath "$f"); cd "$d" && jar xf "$f_abs")
    # aapt1 rejects <id name="x"/> in values files: rewrite as <item type="id"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    (j=$(realpath "$d/classes.jar"); cd "$CLASSES" && jar xf "$j" && rm -rf META-INF) && touch "$d/.unpacked"
  fi
done
res_args=(-S src/main/res)
pkgs=()
for d in "$BUILD"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -A src/main/assets \
  "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
# the app's own R stays the committed src/main/java/com/jalmetix/orpe/R.java
rm -f "$GEN/com/jalmetix/orpe/R.java"
TC=$BUILD/test-classes/com/android/tools
mkdir -p "$TC"
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath "$OUT")/resources.ap_
android_custom_package=com.jalmetix.orpe
PROPS
