#!/usr/bin/env bash
#
# Stand-in for a project's component test runner, which utils/bocca-gui-backend.sh
# runs as "$PROJECT_DIR/buildutils/testComponent.sh --port <port>"; each
# project's buildutils/testComponent.sh links here.
#
# It runs the component framework stand-in (/data/cmt/framework/FrameworkServer.java)
# on <port> with the component classes in $CMT_COMPONENTS (set by the backend). The
# framework prints "Type: Server" once it listens, serves one client and exits
# when that client quits or goes away.

port=""
while (($#)); do
    if [ "$1" = "--port" ]; then
        port="$2"
        shift
    fi
    shift
done

exec java /data/cmt/framework/FrameworkServer.java --port "$port" --components "$CMT_COMPONENTS"
