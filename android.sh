#!/usr/bin/env bash
# Fetches the Android libraries without their transitive POMs (androidx POMs break Maven's
# resolution), unpacks their classes into target/classes, and compiles all resources with aapt
# into target/app.apk, with R for Capacitor and each library package that has resources.
set -e
cd "$(dirname "$0")"
t=target
cap=node_modules/@capacitor/android/capacitor/src/main
libs="
androidx.activity:activity:1.9.2:aar
androidx.annotation:annotation-jvm:1.8.1:jar
androidx.appcompat:appcompat:1.7.0:aar
androidx.appcompat:appcompat-resources:1.7.0:aar
androidx.arch.core:core-common:2.2.0:jar
androidx.arch.core:core-runtime:2.2.0:aar
androidx.collection:collection-jvm:1.4.2:jar
androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar
androidx.core:core:1.15.0:aar
androidx.drawerlayout:drawerlayout:1.0.0:aar
androidx.fragment:fragment:1.8.5:aar
androidx.lifecycle:lifecycle-common:2.6.2:jar
androidx.lifecycle:lifecycle-livedata-core:2.6.2:aar
androidx.lifecycle:lifecycle-runtime:2.6.2:aar
androidx.lifecycle:lifecycle-viewmodel:2.6.2:aar
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.2:aar
androidx.savedstate:savedstate:1.2.1:aar
androidx.security:security-crypto:1.1.0:aar
androidx.test:monitor:1.8.0:aar
androidx.vectordrawable:vectordrawable:1.1.0:aar
androidx.webkit:webkit:1.15.0:aar
com.google.android.gms:play-services-basement:17.0.0:aar
com.google.android.gms:play-services-tasks:17.0.0:aar
com.google.crypto.tink:tink-android:1.8.0:jar
com.microsoft.appcenter:appcenter:5.0.6:aar
com.microsoft.appcenter:appcenter-analytics:5.0.6:aar
com.microsoft.appcenter:appcenter-crashes:5.0.6:aar
org.apache.cordova:framework:10.1.1:aar
org.jetbrains.kotlin:kotlin-stdlib:1.8.22:jar"
rm -rf $t/aar $t/assets
mkdir -p $t/classes $t/aar $t/assets $t/generated-sources/r
res=(-S $cap/res)
pkgs=
for a in $libs; do
  IFS=: read -r _ name version type <<< "$a"
  f=$t/libs/$name-$version.$type
  [ -f "$f" ] || mvn -q dependency:copy -Dartifact="$a" -DoutputDirectory=$t/libs
  if [ "$type" = jar ]; then
    unzip -qo "$f" -d $t/classes
    continue
  fi
  d=$t/aar/$name
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 knows neither <id> in values files nor android:lStar (framework-res is API 29).
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id /<item type="id" /g' -e '/android:lStar/d' {} +
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    # androidx.coordinatorlayout keeps the R class in src/main/java.
    [ "$p" = androidx.coordinatorlayout ] || pkgs=$pkgs:$p
  fi
done
cp -r $cap/assets/. src/main/assets/. $t/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.apk \
  --custom-package com.getcapacitor.android --extra-packages "${pkgs#:}"
