#!/bin/sh
set -e
T=$PWD/target C=node_modules/@capacitor/android/capacitor/src/main IVY="java -jar /usr/share/java/ivy.jar"
npm ci
$IVY -ivy ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]" -warn
$IVY -dependency org.robolectric android-all 12-robolectric-7732740 -confs default -retrieve "$T/link/[artifact].[ext]" -warn
rm -rf $T/aar $T/gen $T/classes
mkdir -p $T/aar $T/classes/com/android/tools
for a in $T/lib/*.aar; do unzip -q $a -d $T/aar/${a##*/}; done
for r in $T/aar/*/res; do
  aapt2 compile --dir $r -o $r.zip
  P=$P:$(grep -Po 'package="\K[^"]*' $r/../AndroidManifest.xml)
done
for r in $C src/main; do aapt2 compile --dir $r/res -o $T/aar/${r%%/*}.zip; done
aapt2 link -o $T/app.apk --manifest src/main/AndroidManifest.xml -I $T/link/android-all.jar \
  $T/aar/*.zip $T/aar/*/res.zip --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} \
  -A src/main/assets -A $C/assets
CP=$(ls $T/lib/*.jar $T/aar/*/classes.jar | tr '\n' :)
javac -d $T/classes -cp "$CP" $(find src $C/java $T/gen -name '*.java')
echo "android_resource_apk=$T/app.apk" > $T/classes/com/android/tools/test_config.properties
java -cp "$T/classes:$CP" org.junit.runner.JUnitCore com.lantaro.marketplace.MainActivityTest
