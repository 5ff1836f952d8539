#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes go on the class path) and makes R and
# resources.ap_ from src/main/res and the AARs' res with Debian's aapt (shared/BUILD.md).
set -euo pipefail
base=$1; out=$2
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/tmp"
res=(); pkgs=()
IFS=: read -r -a aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
  dir="$out/aars/$(basename "$aar" .aar)"
  dest="$out/classes"
  case "$aar" in */androidx/test/*) dest="$out/test-classes" ;; esac
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" || true; }   # support-v4's classes.jar is empty
    done
  fi
  [ "$dest" = "$out/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$out/resources.ap_"
# aapt writes a Manifest class for the declared permission; the tree keeps its own (same name and value)
rm -f "$out/generated-sources/r/com/telsalor/brainzorg/Manifest.java"
