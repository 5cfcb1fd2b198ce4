#!/bin/bash
# Regenerates pom.xml: pom.head.xml + main lock (aar-lock.py on roots.txt, versions pinned as in managed.txt)
#                      + test lock (aar-lock.py on test-roots.txt, scope test) + pom.tail.xml
set -e
cd "$(dirname "$0")/.."
# room-ktx 2.6.1 (pulled in by work-runtime) would shadow Room 2.7 runtime classes of the same name
SKIP="androidx.room:room-ktx" FORCE="$(grep -v '^#' build-tools/managed.txt | tr '\n' ' ')" python3 build-tools/aar-lock.py $(grep -v '^#' build-tools/roots.txt) > build-tools/lock.xml
HAVE=build-tools/lock.xml SCOPE=test FORCE="org.robolectric:nativeruntime-dist-compat:1.0.19" python3 build-tools/aar-lock.py $(grep -v '^#' build-tools/test-roots.txt) > build-tools/test-lock.xml
cat build-tools/pom.head.xml build-tools/lock.xml build-tools/test-lock.xml build-tools/pom.tail.xml > pom.xml
