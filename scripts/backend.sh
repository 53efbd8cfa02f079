#!/bin/bash
# Starts or stops the backend stand-in (stubs/backend, with Gson from the Maven repository) on
# 127.0.0.1, port $BACKEND_PORT (18765).
cd "$(dirname "$0")/.."
port="${BACKEND_PORT:-18765}"
pidfile=/tmp/lxhmykq-backend-$port.pid
case "$1" in
start)
    gson="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
    [ -f "$gson" ] || mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 || exit 1
    java -cp "$gson" stubs/backend/BackendStub.java "$port" > /tmp/lxhmykq-backend-$port.log 2>&1 &
    echo $! > "$pidfile"
    for i in $(seq 1 60); do
        if (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then exit 0; fi
        sleep 0.5
    done
    echo "backend stand-in did not start" >&2; cat /tmp/lxhmykq-backend-$port.log >&2; exit 1
    ;;
stop)
    [ -f "$pidfile" ] && kill "$(cat "$pidfile")" 2>/dev/null; rm -f "$pidfile"
    ;;
esac
