#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for here:
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
#     androidx.test ones into target/test-classes, res/ kept for aapt);
#  2. links src/main/res, the manifest and the AARs' res with Debian's aapt (v1) into target/resources.ap_,
#     generating the R classes into target/generated-sources/r;
#  3. writes Robolectric's test_config.properties;
#  4. copies src/main/java to target/app-src, less the first-commit files still left out of the build
#     (build-tools/left-out.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. AARs
unpack() { # aar file, where its jars go
  local aar=$1 dest=$2 dir="$T/aar/$(basename "$1" .aar)"
  [ -f "$dir/.done" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && unzip -qo "$j" && rm -f META-INF/*.SF META-INF/*.RSA META-INF/*.DSA)
  done
  if [ -d "$dir/res" ]; then # aapt v1 can't read these two forms as they come
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
  fi
  touch "$dir/.done"
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/support/*.aar; do unpack "$a" "$T/classes" && rm -rf "$T/aar/$(basename "$a" .aar)/res" "$T/aar/$(basename "$a" .aar)/R.txt"; done
for a in "$T"/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

# 2. aapt, with a copy of libaapt whose "First type is not attr!" check is a no-op (anim is type 0x01 here)
case "$(uname -m)" in
  aarch64) LIBDIR=/usr/lib/aarch64-linux-gnu/android
           SUM=4fd36bf0e49d428119864548534cb8fb83dd0e9c3529651986cbeeb64a7eb9bd OFF=$((0x70484)) PATCH='\x1f\x20\x03\xd5' ;;
  x86_64)  LIBDIR=/usr/lib/x86_64-linux-gnu/android
           SUM=35594acbfc671bb98104d14e0be42cddbd9662b81e13308e339489b287af6c88 OFF=$((0x78a30)) PATCH='\x66\x0f\x1f\x44\x00\x00' ;;
  *) echo "prepare: no libaapt patch known for $(uname -m)" >&2; exit 1 ;;
esac
PATCHED=$T/aapt-lib/libaapt.so.0
if [ ! -f "$PATCHED" ]; then
  echo "$SUM  $LIBDIR/libaapt.so.0" | sha256sum -c --quiet - || {
    echo "prepare: $LIBDIR/libaapt.so.0 is not the android-libaapt 1:10.0.0+r36-10 build this patch is for" >&2; exit 1; }
  mkdir -p "$T/aapt-lib"; cp "$LIBDIR/libaapt.so.0" "$PATCHED.tmp"
  printf "$PATCH" | dd of="$PATCHED.tmp" bs=1 seek=$OFF conv=notrunc status=none
  mv "$PATCHED.tmp" "$PATCHED"
fi
python3 build-tools/pin_ids.py .
RES=(-S src/main/res); EXTRA=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then EXTRA+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
EXTRA+=(com.velnono.lib.base com.bytedance.sdk.openadsdk com.qq.e com.lib.widget)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
LD_LIBRARY_PATH=$T/aapt-lib aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${EXTRA[*]}")"

# 3. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zalvaro.jmm
PROPS

# 4. the sources that build
rm -rf "$T/app-src"; cp -rp src/main/java "$T/app-src"
{ grep -v -e '^#' -e '^\s*$' build-tools/left-out.txt || true; } | while read -r f; do rm -f "$T/app-src/$f"; done
