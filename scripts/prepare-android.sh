#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AAR libraries that maven-dependency-plugin
# copied to target/aar/{main,test}, puts their classes in target/classes or target/test-classes,
# and links the app's resources and assets with theirs using Debian's aapt into target/resources.ap_.
# aapt writes the libraries' R classes; the app's own R.java is the committed one.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/aapt
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$gen"
res=() pkgs=()
for scope in main test; do
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    for aar in "$t/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir=$t/aar-x/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue # the main AARs come again among the test ones
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$t/resources.ap_"
rm -f "$gen/net/solvabex/matrixiptv/R.java"
