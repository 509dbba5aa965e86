"""
Stand-in for the cluster's job status update, which a job script runs as

  python /data/cmt/scripts/update_status.py $PBS_JOBID <tag> $PBS_JOBNAME $PBS_O_QUEUE $HOSTNAME Running|Done

It sets the job's state, tag, name, queue and node in the job list, with the
start time on "Running" and the end time on "Done".
"""

import os
import sys

import joblist

job_id, tag, name, queue, node, state = sys.argv[1:7]
with joblist.locked() as jobs:
    j = joblist.entry(jobs, job_id)
    j.update(tag=tag, name=name, queue=queue, node_name=node, state=state)
    if j["working_dir"] == "-":
        j["working_dir"] = os.environ.get("PBS_O_WORKDIR", "-")
    if state == "Running":
        j["start_time"] = joblist.now()
    elif state == "Done":
        j["end_time"] = joblist.now()
