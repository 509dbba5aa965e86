"""
Stand-in for the cluster's job list maintenance script, which the program runs as

  python /data/cmt/scripts/print_job_status.py -a update
      marks jobs that are neither "Done" nor "Aborted..." but whose processes
      are gone as "Aborted"
  python /data/cmt/scripts/print_job_status.py -a remove -i <id>
      removes the job's entry
  python /data/cmt/scripts/print_job_status.py -a status -i <id> -t <tag> -n <name> -q <queue> -o <node> -s <state> -w <working directory>
      sets the job's entry to these values

before it copies the job list /data/cmt/jobs/joblist.xml.
"""

import argparse

import joblist

parser = argparse.ArgumentParser()
parser.add_argument("-a", dest="action", choices=["update", "remove", "status"], required=True)
for option, name in [("-i", "id"), ("-t", "tag"), ("-n", "name"), ("-q", "queue"),
                     ("-o", "node_name"), ("-s", "state"), ("-w", "working_dir")]:
    parser.add_argument(option, dest=name)
args = parser.parse_args()

with joblist.locked() as jobs:
    if args.action == "update":
        for j in jobs:
            if j["state"] != "Done" and not j["state"].startswith("Aborted") and not joblist.alive(j["id"]):
                j["state"] = "Aborted"
                j["end_time"] = joblist.now()
    elif args.action == "remove":
        jobs[:] = [j for j in jobs if j["id"] != args.id]
    else:
        j = joblist.entry(jobs, args.id)
        for f in ["tag", "name", "queue", "node_name", "state", "working_dir"]:
            j[f] = getattr(args, f)
