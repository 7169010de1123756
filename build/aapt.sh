#!/usr/bin/env bash
# Makes R.java for the app, each module package and each AAR package, and the resources apk
# that Robolectric reads, with Debian's aapt linked against the framework-res.apk given.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2
res_args=(-S src/main/res)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
packages="cn.elbefen.core:cn.elbefen.declare:cn.elbefen.framework:cn.elbefen.sso:cn.elbefen.third:cn.elbefen.uikit:com.tencent.qcloud.tim.uikit:com.jalrano.core:cn.belretra.demo"
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${asset_args[@]}" "${res_args[@]}" -J "$target/generated-sources/aapt" \
  --extra-packages "$packages" -F "$target/resources.ap_"
