#!/bin/bash
# Puts the classes of the AARs on the class paths and makes R and the resource table with aapt.
# Arguments: project folder, target folder, framework-res.apk.
set -e
base="$1"; target="$2"; framework="$3"
cd "$target/aars"
for aar in *.aar; do
    name="${aar%.aar}"
    rm -rf "$name"; mkdir "$name"
    (cd "$name" && unzip -qo "../$aar")
    if [ -f "$name/classes.jar" ]; then
        (cd "$target/classes" 2>/dev/null || mkdir -p "$target/classes" && cd "$target/classes" && unzip -qo "$target/aars/$name/classes.jar")
    fi
done
# aapt 1 does not read <id name="x"/>.
for f in */res/values*/*.xml; do
    [ -f "$f" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' "$f"
done
libs="core fragment recyclerview cardview drawerlayout lifecycle-runtime lifecycle-viewmodel savedstate glide"
packages="androidx.core:androidx.fragment:androidx.recyclerview:androidx.cardview:androidx.drawerlayout:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:com.bumptech.glide"
resargs=""
for lib in $libs; do
    [ -d "$target/aars/$lib/res" ] && resargs="$resargs -S $target/aars/$lib/res"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resargs \
    --extra-packages "$packages" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
