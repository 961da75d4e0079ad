#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (lists written by maven-dependency-plugin in `initialize`) and runs
# Debian's aapt once to make R for the app and for every library package, and the resource file
# Robolectric loads (target/android/resources.ap_, assets included).
# Usage: build/aars.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r $t/android

main=$(tr ':' '\n' < $t/aars-main.txt | grep -v '^$' || true)
all=$(tr ':' '\n' < $t/aars-all.txt | grep -v '^$' || true)

res_args=()
lib_assets=()
packages=()
for aar in $all; do
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    if grep -qxF "$aar" <<< "$main"; then dest=$t/classes; else dest=$t/test-classes; fi
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        touch "$dir/.done"
    fi
    [ "$dest" = "$t/classes" ] || continue
    # Libraries' own assets (e.g. the date pickers' fonts) go in beside the app's.
    [ -d "$dir/assets" ] && lib_assets+=(-A "$dir/assets")
    # The support library's resources clash in format with their AndroidX twins; its R classes are
    # made from the AndroidX resources of the same names.
    case "$aar" in */com/android/support/*) ;; *)
        [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res") ;;
    esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" "${lib_assets[@]}" -I "$framework" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/android/resources.ap_
