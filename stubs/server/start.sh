#!/bin/sh
# Start command of the stand-in for the app's REST backend (stubs/server/stubserver, not part of the app).
# Usage: stubs/server/start.sh [data.json] [port]
#   data.json defaults to example-data.json next to this script; port 0 (the default) takes a free one.
#   It prints the host:port to put into NetConst.PROTOCOL="http://" + the hosturl / MEET_HOST / GLOBAL_HOST settings.
set -e
here=$(cd "$(dirname "$0")" && pwd)
gson=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar}
out=${TMPDIR:-/tmp}/stubserver-classes
mkdir -p "$out"
javac -nowarn -encoding UTF-8 --release 11 -cp "$gson" -d "$out" "$here"/stubserver/*.java
exec java -cp "$out:$gson" stubserver.StubServer "${1:-$here/example-data.json}" "${2:-0}"
