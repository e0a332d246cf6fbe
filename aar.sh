#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin listed (their
# classes into target/classes, test-only ones into target/test-classes) and has Debian's aapt make
# R for the app and each AAR package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r && mkdir -p aar classes test-classes generated-sources/r
res=() pkgs=() i=0 out=classes
for aar in $(tr ':' ' ' < aars.txt) -- $(tr ':' ' ' < test-aars.txt); do
  if [ "$aar" = -- ]; then out=test-classes; continue; fi
  if [ $out = test-classes ] && grep -qF "$aar" aars.txt; then continue; fi
  i=$((i + 1)); d=aar/$i
  unzip -qo "$aar" -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out || true; done
  if [ $out = classes ] && [ -d $d/res ]; then res+=(-S $d/res); fi
  if [ $out = classes ] && [ -f $d/R.txt ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
