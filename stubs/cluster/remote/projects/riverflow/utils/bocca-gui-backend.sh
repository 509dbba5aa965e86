#!/usr/bin/env bash
#
# Stand-in for the project's backend on the cluster, which the interactive job
# (init_job.sh) runs as "bash <project path>utils/bocca-gui-backend.sh --port <port>".
# The program waits for the line "Type: Server" before it goes on, and the
# session lasts as long as the backend runs.
#
# For now this only prints that line and stays up (at most 4 hours, or until
# killed); the component framework that serves <port> is not here yet.

echo "Type: Server"
end=$((SECONDS + 4 * 3600))
while ((SECONDS < end)); do
    sleep 10
done
