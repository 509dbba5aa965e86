#!/usr/bin/env bash
#
# Stand-in for the batch system's interactive job submission that starts a
# session on the cluster. The program runs
#
#   bash /data/cmt/scripts/submit_init_job.sh <init script> <project path> <remote port> <working directory>
#
# and reads from its output the job id (the token containing "ib-net" on the
# "... to start" line) and the job status (the text after "CMT-JobStatus:").
# Job ids come from the counter /data/cmt/jobs/.next_id, starting at 1000.
#
# The program reads the output in chunks and takes each chunk as one line, so
# the status lines are printed apart from their neighbours, as a real queue
# wait would.

init_script="$1"
shift

counter=/data/cmt/jobs/.next_id
exec 9<>"$counter"
flock 9
id="$(cat "$counter")"
id="${id:-1000}"
echo $((id + 1)) > "$counter"
exec 9>&-

echo "qsub: waiting for job $id.cluster.ib-net to start"
sleep 0.5
echo "CMT-JobStatus:Q"
sleep 1
echo "qsub: job $id.cluster.ib-net ready"
sleep 0.5
echo "CMT-JobStatus:R"
sleep 0.5

exec bash "$init_script" "$@"
