#!/bin/sh
# Makes R.java and the resource apk with Debian's aapt, from the app's and the libraries' res,
# and tells Robolectric where they are. $1 = the build directory.
set -e
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res="-S $base/src/main/res -S $base/stubs/res"
pkgs=""
for d in "$out"/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res="$res -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs${pkgs:+:}$p"
    fi
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J "$out/generated-sources/r" -F "$out/jfc.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/jfc.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.belrotec.jfc
END
