package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.action.WirelessConnection;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

/**
 * After a delay, optionally beeps, stops the arena timer, repaints the arena
 * and, in automatic wireless mode, makes a wireless connection.
 */
public class ReminderBeep {

    /**
     * Each start creates a new Timer, and its task runs once on that timer's own thread rather
     * than on the Swing event thread; the timer is then ended.
     */
    Toolkit toolkit;
    public boolean done = false;
    public Timer timerBeep;
    private GlobalData global;

    class RemindTask extends TimerTask {

        @Override
        public void run() {
            // The timer has this one task only, so it is ended here; its thread exits once the
            // task returns.
            timerBeep.cancel();

            if (global.getCmtData().isWirelessAnimationEffect())
               toolkit.beep();

            done = true;

            if (done) {
                global.getArena().timer.cancel();
                global.getArena().repaint();
                // Makes the connection only in wireless mode with diagram mode "A".
                if (!global.isWiredMode() && "A".equals(global.getWirelessDiagramMode())) {
                    //make a wireless connection
                    new WirelessConnection(global.getArena().instance, global).makeWirelessConnection();

                }

            }
        }
    }

    public void start(GlobalData global, int seconds) {
        done = false;
        this.global = global;
        toolkit = Toolkit.getDefaultToolkit();
        // A repeated start replaces the timer, so the old one is ended first.
        if (timerBeep != null) {
            timerBeep.cancel();
        }
        timerBeep = new Timer();
        // The delay is given in milliseconds, so 5 seconds becomes 5000.
        timerBeep.schedule(new RemindTask(), seconds * 1000);

    }
}
