#!/usr/bin/env bash
# Stand-in for the project's backend on the cluster. The interactive job
# (init_job.sh) runs it as "bash <project path>utils/bocca-gui-backend.sh --port <port>";
# buildutils/testComponent.sh then runs the component framework stand-in, which
# prints "Type: Server" once it listens and lasts as long as the session.
# A batch job script (bocca.sh) starts with a copy of the lines above the
# testComponent.sh line, so they set up the project on their own: the project
# folder is absolute and the components file is passed on in CMT_COMPONENTS.
PROJECT_DIR=/data/cmt/projects/deltabuild
export CMT_COMPONENTS=$PROJECT_DIR/components/palette.txt
$PROJECT_DIR/buildutils/testComponent.sh "$@"
