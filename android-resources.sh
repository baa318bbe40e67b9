#!/bin/bash
# Called by Maven in generate-sources with the target folder. Unpacks the AARs that
# copy-dependencies left in target/aars (their classes into the class output, androidx.test's into
# the test output), then has Debian's aapt write R for the app and for the support libraries whose
# classes read one, and the resource APK that Robolectric loads through test_config.properties.
set -e
target=$1
cd "$(dirname "$0")"
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $(basename "$aar") in
        androidx.*) out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out"
    fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res \
    -S "$target"/aars/com.android.support.appcompat-v7-*/res \
    -S "$target"/aars/com.android.support.support-compat-*/res \
    -S "$target"/aars/com.android.support.coordinatorlayout-*/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J "$target/generated-sources/r" -F "$target/mycity.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/mycity.apk
android_custom_package=com.dorlera.mycity
END
