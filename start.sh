#!/bin/bash
# Starts the app: the server's stand-in (stubs/server) in the background, then the app in
# Robolectric as a first-time user (src/test/java/com/gardatix/emimoratoriam/StartExample.java).
set -e
cd "$(dirname "$0")"
java stubs/server/FeedServer.java &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/8765) 2>/dev/null; do sleep 0.2; done
mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
