#!/usr/bin/env bash
#
# Stand-in for the cluster's batch job submission (qsub) of a new run. The
# program runs
#
#   /data/cmt/scripts/qsub_submit_job.sh <working directory> <job folder/> <job folder/>bocca.sh <job name> <tag>
#
# and the job goes to the queue "batch" through qsub_execute.py, which runs
# <job folder/>bocca.sh (the third argument names that same file) and prints
# the job id.

exec python "$(dirname "$(readlink -f "$0")")/qsub_execute.py" -a job -w "$1" -d "$2" -n "$4" -t "$5" -q batch
