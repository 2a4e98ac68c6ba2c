#!/usr/bin/env bash
# Makes R (for the app and for each AAR's package) with Debian's aapt from src/main/res, the
# manifest and the AARs' resources, and the resource APK that Robolectric reads in tests.
# $1: Maven's build directory.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
res=(-S src/main/res)
for d in .aar/res/*/; do [ -d "$d" ] && res+=(-S "${d%/}"); done
extra=$(grep -v '^$' .aar/packages | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(realpath "$out")/resources.ap_
android_custom_package=com.norlemex.tv
PROPS
