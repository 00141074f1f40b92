#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes onto the class path, their res/ beside the
# app's) and runs Debian's aapt: R classes for the app and every library package, and the resource
# APK that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
work=$target/aar
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_dirs=()
packages=()

unpack() { # aar, folder its classes go to
    local aar=$1 out=$2 dir
    dir=$work/$(basename "$aar" .aar)
    [ -d "$dir" ] && return
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt does not know aapt2's <id name="x"/>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

IFS=: read -r -a main_aars < "$target/aars-main.txt" || true
for aar in "${main_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=: read -r -a test_aars < "$target/aars-test.txt" || true
for aar in "${test_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    -A "$base/src/main/assets" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/app-resources.apk"
