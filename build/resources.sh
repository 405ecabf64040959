#!/usr/bin/env bash
# Android resource step for the Maven build: unpacks the AARs that maven-dependency-plugin copied to target/aars
# (classes into target/classes, res/ and manifest package collected), then runs Debian's aapt over src/main/res and
# every AAR's res/ to write all R classes (one id table) and target/resources.ap_, and points Robolectric at them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/main-src" "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$t/aar/$(basename "$aar" .aar)"
  python3 -m zipfile -e "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$t/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads <id name="x"/> only as <item type="id" name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( /|/)>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
# the SDK's own R packages, imported by its code
packages+=(com.ixriza.sdk.core com.ixriza.sdk.user.base com.ixriza.sdk.social com.ixriza.sdk.cmp.ixriza
  com.ixriza.sdk.user.hikitsugi com.ixriza.sdk.user.google com.ixriza.sdk.report.base com.ixriza.sdk.media)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -n1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$package
PROPS
