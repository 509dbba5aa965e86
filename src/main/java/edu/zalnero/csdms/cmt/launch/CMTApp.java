package edu.zalnero.csdms.cmt.launch;

import org.jdesktop.application.Application;

/**
 * The main class of the application. Every resource map and action map of the
 * CMT windows is looked up through this application's context, and its
 * "quit" action closes the program.
 */
public class CMTApp extends Application {

    /**
     * At startup create and show the login window of the application.
     */
    @Override
    protected void startup() {
        new CMTLogin().launch();
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(CMTApp.class, args);
    }
}
