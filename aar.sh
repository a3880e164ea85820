#!/bin/sh
# Unpacks the AARs' classes into target/classes and makes R and the resources with aapt.
set -e
cd target
mkdir -p classes r
for aar in aar/*.aar; do
  d=x/$(basename $aar .aar)
  mkdir -p $d && (cd $d && jar xf ../../$aar)
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || (cd classes && jar xf ../$j); done
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
sed -i 's/<id name=/<item type="id" name=/' x/*/res/values/values.xml # aapt 1 takes no <id>
m=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $m -S ../src/main/res $res -J r --extra-packages ${pkgs#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
javac -nowarn -d classes $(find r -name R.java)
mkdir -p classes/com/android/tools
printf "android_merged_manifest=$m\nandroid_resource_apk=$PWD/app.ap_\nandroid_custom_package=com.hy.gb.happyplanet\n" \
  > classes/com/android/tools/test_config.properties
