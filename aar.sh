#!/bin/sh
# Unpacks the AARs into target/classes; aapt writes R for the app and each AAR, and target/app.ap_.
set -e
cd target
S= P=
for f in aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
  [ ! -d "$d/res" ] || S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $S --extra-packages "${P#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
