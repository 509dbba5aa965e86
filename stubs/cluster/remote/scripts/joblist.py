"""
Stand-in helper for the cluster's batch system scripts (qsub_execute.py,
update_status.py, print_job_status.py, canceljob): the job list and the jobs'
processes.

The job list /data/cmt/jobs/joblist.xml is what the program copies and shows
(and at times writes back itself):

  <jobs>
   <job id="1001.cluster">
    <id>1001.cluster</id>
    <tag>240503140709</tag>
    <start_time>Thu Dec 17 13:13:40 UTC 2026</start_time>
    <end_time>Thu Dec 17 13:13:40 UTC 2026</end_time>
    <name>CMT-riverflow</name>
    <queue>batch</queue>
    <state>Queued</state>
    <node_name>-</node_name>
    <working_dir>/home/cmtuser/cmt_output/</working_dir>
   </job>
  </jobs>

Every element has text, the times always in the format "EEE MMM dd HH:mm:ss z
yyyy" (English), which the program parses. An empty list is <jobs></jobs>. The
list is changed under a lock and replaced by renaming a new file over it.

For each started job, /data/cmt/jobs/.run/<id>.pid holds its process group id
and /data/cmt/jobs/.run/<id>.o links to its output file.
"""

import contextlib
import fcntl
import os
import tempfile
import time
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape, quoteattr

JOBS_DIR = "/data/cmt/jobs"
JOBLIST = JOBS_DIR + "/joblist.xml"
RUN_DIR = JOBS_DIR + "/.run"
FIELDS = ["id", "tag", "start_time", "end_time", "name", "queue", "state", "node_name", "working_dir"]


def now():
    """The current time as the job list writes it."""
    return time.strftime("%a %b %d %H:%M:%S UTC %Y", time.gmtime())


@contextlib.contextmanager
def locked():
    """Yields the jobs (dicts of FIELDS) under the lock and writes them back."""
    with open(JOBS_DIR + "/.joblist.lock", "a") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        jobs = read()
        yield jobs
        write(jobs)


def read():
    if not os.path.exists(JOBLIST):
        return []
    root = ET.parse(JOBLIST).getroot()
    return [{f: (job.findtext(f) or "").strip() for f in FIELDS} for job in root.iter("job")]


def write(jobs):
    lines = ['<?xml version="1.0" encoding="UTF-8"?>']
    if not jobs:
        lines.append("<jobs></jobs>")
    else:
        lines.append("<jobs>")
        for j in jobs:
            lines.append(" <job id=%s>" % quoteattr(j["id"]))
            for f in FIELDS:
                lines.append("  <%s>%s</%s>" % (f, escape(j[f]), f))
            lines.append(" </job>")
        lines.append("</jobs>")
    fd, tmp = tempfile.mkstemp(dir=JOBS_DIR, prefix=".joblist.")
    with os.fdopen(fd, "w") as f:
        f.write("\n".join(lines) + "\n")
    os.chmod(tmp, 0o644)
    os.replace(tmp, JOBLIST)


def find(jobs, job_id):
    for j in jobs:
        if j["id"] == job_id:
            return j
    return None


def entry(jobs, job_id):
    """The job's entry; a new one (times now, other fields "-") if the list has none."""
    j = find(jobs, job_id)
    if j is None:
        j = dict.fromkeys(FIELDS, "-")
        j.update(id=job_id, start_time=now(), end_time=now())
        jobs.append(j)
    return j


def pgid(job_id):
    """The job's process group id, or None."""
    try:
        with open("%s/%s.pid" % (RUN_DIR, job_id)) as f:
            return int(f.read())
    except (OSError, ValueError):
        return None


def alive(job_id):
    """True while a process of the job's process group runs (zombies do not count)."""
    group = pgid(job_id)
    for pid in os.listdir("/proc"):
        try:
            with open("/proc/%s/stat" % pid) as f:
                stat = f.read().rsplit(")", 1)[1].split()
        except (OSError, IndexError):
            continue
        if int(stat[2]) == group and stat[0] != "Z":
            return True
    return False
