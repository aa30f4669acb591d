#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar onto the class paths (their classes.jar and libs/)
# and runs aapt over the app's res/ and theirs, which writes R.java and target/resources.ap_.
set -euo pipefail
target=$1
base=$(dirname "$target")
gen=$target/generated-sources/r
res=(-S "$base/src/main/res")
packages=()

unpack() { # $1: folder of AARs, $2: class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=$target/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
        if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}

unpack "$target/aar/main" "$target/classes"
if [ -d "$target/aar/test" ]; then unpack "$target/aar/test" "$target/test-classes"; fi

mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
