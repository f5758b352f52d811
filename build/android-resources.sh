#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes onto the class path, res for aapt) and generates R with Debian's aapt.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$gen"
res_args=()
for aar in "$aars"/*/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$aars/$name/x"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt 1 reads no <id name=".."/> tag and no API-31 lStar attribute.
    find "$dir/res" -name 'values*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} + 2>/dev/null || true
  fi
  case "$name" in
    monitor|espresso-idling-resource) classes="$target/test-classes" ;;
    *) classes="$target/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -f "$dir/libs/repackaged.jar" ] && unzip -qo "$dir/libs/repackaged.jar" -d "$classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ "$classes" = "$target/classes" ]; then res_args+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.fragment:androidx.activity:androidx.core:androidx.savedstate:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.startup \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
# The lStar attribute was dropped above; its styleable index is the one of the app's own lStar.
core_r="$gen/androidx/core/R.java"
if ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i -E 's#(public static( final)? int ColorStateListItem_lStar=([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar=\3;#' "$core_r"
fi
