#!/usr/bin/env bash
# Runs Debian's aapt over the SDK's manifest, res and assets and the libraries' res (unpacked by libs/): makes the
# R classes of the SDK and of every library package, and the resources apk that Robolectric loads through
# com/android/tools/test_config.properties.
set -euo pipefail
main=$1 target=$2 libs=$3
r="$target/generated-sources/r"
rm -rf "$r" && mkdir -p "$r" "$target/test-classes/com/android/tools" "$main/assets"
res_args=(-S "$main/res")
for dir in "$libs"/res/*; do res_args+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --non-constant-id -0 tflite \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$libs/lstar.apk" \
  -J "$r" -F "$target/resources.ap_" --extra-packages "$(paste -sd: "$libs/res-packages.txt")" \
  2>&1 | { grep -v 'is beyond type entryCount' || true; }
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_merged_resources=$(realpath "$main/res")
android_merged_assets=$(realpath "$main/assets")
android_resource_apk=$(realpath "$target/resources.ap_")
android_custom_package=com.syrono.library
PROPS
