#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# the AARs into target/aar/main (compile+runtime scope) and target/aar/test (test only).
#  1. unzips each .aar once into target/aar/*/<name>/ and patches its res/ for aapt1;
#  2. puts every AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main) or target/test-classes (test only);
#  3. runs Debian's aapt once over src/main/res + every AAR's res/: R.java for the manifest
#     package, each extra package given and each AAR package with resources, plus the
#     binary resources target/aapt/resources.ap_;
#  4. writes com/android/tools/test_config.properties (Robolectric's build-system API).
# Usage: android-prepare.sh <basedir> <buildDir> [extra R packages, ':'-separated]
set -euo pipefail
BASEDIR=$1; TARGET=$2; EXTRA_PACKAGES=${3:-}
HERE=$(cd "$(dirname "$0")" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/aapt/resources.ap_
FW_ATTRS=$TARGET/aapt/framework-attrs.txt

command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/install-build-deps.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: run scripts/install-build-deps.sh" >&2; exit 1; }
mkdir -p "$TARGET/aapt"

# the framework's attribute names, to spot AAR references to newer ones (android:lStar, API 31)
if [ ! -s "$FW_ATTRS" ] || [ "$FRAMEWORK_RES" -nt "$FW_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" \
    | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FW_ATTRS"
fi

# 1. x.aar -> x/{classes.jar,libs/,res/,AndroidManifest.xml,R.txt}, res patched for aapt1
explode() { # <dir holding .aar files>
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      # exit code 11 = some pattern (e.g. libs/*) not in this AAR
      unzip -qq -o "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
      if [ -d "$d/res" ]; then
        # resources for API 30 and later name framework resources that API 29's framework-res lacks
        find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl "$HERE/aapt1-compat.pl" "$FW_ATTRS" "$d/res/values/values.xml"
      fi
    fi
  done
}
# 2. classes onto the class path
unpack_classes() { # <dir of exploded AARs> <class output dir>
  mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2"; fi
    done
  done
}
explode "$TARGET/aar/main"; explode "$TARGET/aar/test"
unpack_classes "$TARGET/aar/main" "$TARGET/classes"
unpack_classes "$TARGET/aar/test" "$TARGET/test-classes"

# 3. aapt: app res first (highest precedence), then each AAR's res as an overlay
res_args=()
[ -d "$RES" ] && res_args+=(-S "$RES")
# the app's assets (e.g. the packaged CPL database) go into the same binary resources
[ -d "$RES/../assets" ] && res_args+=(-A "$RES/../assets")
packages=()
for d in "$TARGET"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library's code reads its own R class only if it has resources (non-empty R.txt)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then packages+=("$pkg"); fi
done
if [ -n "$EXTRA_PACKAGES" ]; then IFS=: read -r -a more <<< "$EXTRA_PACKAGES"; packages+=("${more[@]}"); fi
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -0 arsc \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" \
  -J "$GEN" -F "$APK" ${extra:+--extra-packages "$extra"}

# styleable indexes of platform attrs renamed by aapt1-compat.pl get their real names back
grep -rlZ '_aapt1' "$GEN" | xargs -0 -r sed -i -E 's/\b([A-Za-z0-9_]+)_android_([A-Za-z0-9]+)_aapt1\b/\1_android_\2/g'

# 4. Robolectric reads this from the test class path (binary resources mode)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS
