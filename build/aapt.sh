#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): puts each unpacked AAR's classes.jar on the class paths and
# links the app's res/ with every AAR's res/ through Debian's aapt into R classes and a resource APK.
set -eu
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
# R ids are inlined into the classes that use them: compile everything again against the new R.
rm -rf "$target/classes" "$target/test-classes"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in "$target"/aars/*/classes.jar "$target"/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
done
for jar in "$target"/test-aars/*/classes.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$target/test-classes"
done
res_args=()
packages=com.base.app:com.beltezo.android.widgets
for aar in "$target"/aars/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.beltezo.android.beltezo_park_android
PROPS
