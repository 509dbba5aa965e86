"""
Stand-in for the cluster's batch job submission (qsub). The program re-runs a
job folder's job script with

  python /data/cmt/scripts/qsub_execute.py -a job -w <working directory> -d <job folder/> -n <job name> -t <tag> -q <queue>

and qsub_submit_job.sh submits new jobs through it. It takes a new job id
"<n>.cluster" from the counter /data/cmt/jobs/.next_id (shared with
submit_init_job.sh), adds the job to the job list as "Queued" and prints the
id. Detached from the caller (its own session, so it outlives the SSH
channel), the job waits about a second and then runs "bash <job folder>bocca.sh"
in the user's home folder with PBS_JOBID, PBS_JOBNAME, PBS_O_QUEUE,
PBS_O_WORKDIR and HOSTNAME set, its stdout and stderr going to
<working directory>/<job name>.o<job id>. The job script reports "Running" and
"Done" itself (update_status.py).
"""

import argparse
import fcntl
import os
import subprocess

import joblist

NODE = "node01"

parser = argparse.ArgumentParser()
parser.add_argument("-a", dest="action", choices=["job"], required=True)
parser.add_argument("-w", dest="workdir", required=True)
parser.add_argument("-d", dest="folder", required=True)
parser.add_argument("-n", dest="name", required=True)
parser.add_argument("-t", dest="tag", required=True)
parser.add_argument("-q", dest="queue", required=True)
args = parser.parse_args()

# New job id, under the counter's lock.
with open(joblist.JOBS_DIR + "/.next_id", "a+") as counter:
    fcntl.flock(counter, fcntl.LOCK_EX)
    counter.seek(0)
    n = int(counter.read().strip() or "1000")
    counter.seek(0)
    counter.truncate()
    counter.write("%d\n" % (n + 1))
job_id = "%d.cluster" % n

output = os.path.join(args.workdir, "%s.o%s" % (args.name, job_id))
env = dict(os.environ, PBS_JOBID=job_id, PBS_JOBNAME=args.name, PBS_O_QUEUE=args.queue,
           PBS_O_WORKDIR=args.workdir, HOSTNAME=NODE)
job = subprocess.Popen(["bash", "-c", 'sleep 1; exec bash "$1" > "$2" 2>&1', "job",
                        os.path.join(args.folder, "bocca.sh"), output],
                       env=env, cwd=os.path.expanduser("~"), start_new_session=True,
                       stdin=subprocess.DEVNULL, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

os.makedirs(joblist.RUN_DIR, exist_ok=True)
with open("%s/%s.pid" % (joblist.RUN_DIR, job_id), "w") as f:
    f.write("%d\n" % job.pid)
os.symlink(output, "%s/%s.o" % (joblist.RUN_DIR, job_id))

with joblist.locked() as jobs:
    j = joblist.entry(jobs, job_id)
    j.update(tag=args.tag, name=args.name, queue=args.queue, state="Queued", working_dir=args.workdir)

print(job_id)
