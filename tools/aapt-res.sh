#!/usr/bin/env bash
# The Android part of the build that Maven lacks: unpacks the AARs that Maven copied into target/aars,
# puts their classes beside the app's (main) or the tests' (test-only), compiles the app's resources with
# every AAR's resources through Debian's aapt (R for the app and for each library package), and tells
# Robolectric where the resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
res_args=() packages=()
unpack() { # aar, classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    UNPACKED="$dir"
}
for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    [ -d "$UNPACKED/res" ] && res_args+=(-S "$UNPACKED/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$UNPACKED/AndroidManifest.xml" | head -1)")
done
for aar in "$T"/aars/all/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" -I "$FRAMEWORK" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenvarix.williamrobertsalon
PROPS
