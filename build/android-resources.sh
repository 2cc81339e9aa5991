#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and runs aapt over the app's and the AARs' res,
# making every R that the code imports and the resource apk that Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
packages="com.galronor.kezhiphone:galronor.netsdk:hc.library:com.lzy.okserver:com.artifex.mupdf.fitz:org.geometerplus.zlibrary.ui.android:com.norveto.videoplay:com.umeng.cconfig"
for file in "$target"/aar/*.aar; do
  name="$(basename "$file" .aar)"
  aar="$target/aar/$name"
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
  out="$target/classes"
  case "$name" in androidx.test.*) out="$target/test-classes";; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$out"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res+=(-S "$aar/res"); fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && [ "${name#androidx.test.}" = "$name" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/app.ap_"
