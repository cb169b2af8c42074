#!/bin/bash
# Android resource step for a plain-Maven build (called by the pom in generate-sources).
#  1. unpacks each AAR copied by maven-dependency-plugin (target/aar-files/{main,test})
#  2. extracts AAR classes.jar (+ libs/*.jar): main -> target/classes, test -> target/test-classes
#  3. aapt (v1): app res + all AAR res (overlays) -> target/resources.ap_ and R.java for
#     com.gardatix.emimoratoriam and every AAR package (--extra-packages)
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources)
# Usage: aapt.sh <project basedir> <java.home>
set -euo pipefail
BASE=$(cd "$1" && pwd)
JAR="$2/bin/jar"
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.gardatix.emimoratoriam
T=$BASE/target
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res (.ci/run does)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# extract_jars <aar dir> <dest dir>: classes.jar and libs/*.jar of an unpacked AAR, without META-INF
extract_jars() {
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$2" && "$JAR" xf "$j" && rm -rf META-INF)
  done
}

rm -rf "$T/aars" "$GEN"
mkdir -p "$T/aars" "$GEN" "$CFG" "$T/classes" "$T/test-classes"
S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for kind in main test; do
  for aar in "$T"/aar-files/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aars/$kind/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    if [ $kind = main ]; then
      extract_jars "$d" "$T/classes"
      if [ -d "$d/res" ]; then
        # newer AARs (lifecycle >= 2.3, savedstate >= 1.1, ...) use aapt2's <id name=".."/> tag,
        # which aapt v1 rejects ("Found tag id where item is expected"): rewrite to <item type="id">
        find "$d/res" -path '*/values*' -name '*.xml' -exec \
          sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
        [ -n "$pkg" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
        S_ARGS+=(-S "$d/res")
        PKGS+=("$pkg")
      fi
    else
      extract_jars "$d" "$T/test-classes"
    fi
  done
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"
{ set +x; } 2>/dev/null
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
