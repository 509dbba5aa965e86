#!/usr/bin/env bash
#
# Stand-in for the project's backend on the cluster, which the interactive job
# (init_job.sh) runs as "bash <project path>utils/bocca-gui-backend.sh --port <port>".
# The program waits for the line "Type: Server" before it goes on, and the
# session lasts as long as the backend runs.
#
# It runs the component framework stand-in (/data/cmt/framework/FrameworkServer.java)
# on <port> with this project's component classes (components/palette.txt). The
# framework prints "Type: Server" once it listens, serves one client and exits
# when that client quits or goes away.

project_dir="$(dirname "$(readlink -f "$0")")/.."
port=""
while (($#)); do
    if [ "$1" = "--port" ]; then
        port="$2"
        shift
    fi
    shift
done

exec java /data/cmt/framework/FrameworkServer.java --port "$port" --components "$project_dir/components/palette.txt"
