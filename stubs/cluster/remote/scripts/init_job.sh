#!/usr/bin/env bash
#
# Stand-in for the body of the interactive job that submit_init_job.sh starts
# on the cluster. Called as
#
#   bash /data/cmt/scripts/init_job.sh <project path> <remote port> <working directory>
#
# It works in the working directory, prints the session's environment on one
# line (LDPATH=...###PYTHONPATH=...###CLASSPATH=...), which the program records,
# and runs the project's backend. The project path ends with "/".
# If the backend is missing, bash's own "...utils/bocca-gui-backend.sh: No such
# file or directory" is what the program watches for. An interactive job has
# one terminal for all its output, so errors go to standard output here too.

project_path="$1"
port="$2"
workdir="$3"

exec 2>&1

mkdir -p "$workdir"
cd "$workdir" || exit 1

echo "LDPATH=${project_path}lib###PYTHONPATH=${project_path}lib/python###CLASSPATH=${project_path}lib/java"
# Kept apart from the backend's first line; see submit_init_job.sh.
sleep 0.5

# The real job forwards the port back to the login host, and says so when the
# port is taken there; here a port something already listens on stands for that.
if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
    echo "Warning: remote port forwarding failed for listen port $port"
    exit 1
fi

bash "${project_path}utils/bocca-gui-backend.sh" --port "$port"
