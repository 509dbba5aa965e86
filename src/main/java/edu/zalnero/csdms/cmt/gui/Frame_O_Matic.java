package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.action.CMTServerLogInfo;
import edu.zalnero.csdms.cmt.data.CMTData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket;
import gov.sandia.ccaffeine.dc.user_iface.MVC.ControllerSocket;
import gov.sandia.ccaffeine.dc.user_iface.MVC.ViewSocket;
import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Builds a GUI frame to put a Builder on.
 * 
 */
public class Frame_O_Matic extends JFrame {

    private BuilderClientMonitor monitor;
    // keep a copy of builder locally
    private Builder builder = null;
    /** The CMT Data object that holds global data */
    private CMTData cmtData;
    private JFrame parentFrame;
    private ViewSocket viewSocket;
    private Gui gui;
    private ControllerSocket controllerSocket;
    static final long serialVersionUID = 987654322L;
    int width;
    int height;

    /**
     * @return the cmtData
     */
    public CMTData getCmtData() {
        return cmtData;
    }

    /**
     * @param cmtData the cmtData to set
     */
    public void setCmtData(CMTData cmtData) {
        this.cmtData = cmtData;
    }

    /** Build a (non-attached) frame with App window parameters. */
    public void loadFrame(ClientSocket clientSocket) {
        // Each step below depends on the one before it, so each failure shows a warning and ends
        // the process with System.exit(0) instead of going on with a half-built frame.
        try {
            // Drops the previous Builder before a new one is made; System.gc() is only a request
            // to the JVM.
            if (builder != null) {
                builder = null;
                System.gc();
            }

            // load new project
            try {
                // The new Builder is handed to cmtData at once, because later steps and other
                // classes reach it through cmtData.
                builder = new Builder(this, 0, cmtData);
                cmtData.setBuilder(builder);
            } catch (Exception ex) {
                cmtData.printToConsole("Internal problem: CMT loadFrame 1: " + ex);
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }


            //initialize the frame
            try {
                initComponents(builder);
                cmtData.setParentFrame(this);
                setBackground(builder.getBackground());
            } catch (Exception ex) {
                cmtData.printToConsole("Internal problem: CMT loadFrame 2 : " + ex);
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }


            // the project and its sockets are only set up when a project is set
            if (!cmtData.getProjectName().equals("Not Set")) {

                // Project setup and both sockets run only when getProjectName() is not "Not Set";
                // otherwise the frame shows an empty Builder with no sockets. getProjectName()
                // must not be null here.
                cmtData.printToConsole("Initialising project: " + cmtData.getProjectName());

                try {
                    builder.initialiseCMTProject();
                } catch (Exception ex) {
                    cmtData.printToConsole("Internal problem: CMT loadFrame 3 : " + ex);
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }

                try {
                    cmtData.printToConsole("Setting monitor and view socket");

                    // Needs builder.getGlobal(), so it must follow initialiseCMTProject(); the
                    // socket is also stored in global data for other classes.
                    viewSocket = new ViewSocket(clientSocket, builder.getGlobal());
                    builder.addGuiListener(viewSocket);

                    cmtData.getGlobalData().setViewSocket(viewSocket);

                } catch (Exception ex) {
                    cmtData.printToConsole("Internal problem: CMT loadFrame 3 : " + ex);
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }



                try {
                    cmtData.printToConsole("Setting control socket");
                    // doStart() must run before getGui(), which the controller socket listeners
                    // need.
                    builder.doStart(); // Initializes user interface
                    // pass GUI object gui so as to allow communication to deliver facet commands to
                    // onscreen GUI, using sendGuiUserEvent(guiUserEvent) method
                    gui = builder.getGui();

                    // used to wait until the builder client is loaded
                    monitor = new BuilderClientMonitor();

                    controllerSocket = new ControllerSocket(clientSocket, cmtData);

                    // This is so that the Gui can talk to the controlSocket
                    controllerSocket.addGuiUserListener(gui);
                    // This is to listen in on the message traffic
                    controllerSocket.addControllerListener(gui);
                    // parse() is given the monitor, and doWait() holds this thread until the
                    // monitor is released, so loadProject() only runs once the builder client has
                    // loaded.
                    controllerSocket.parse(monitor);
                    monitor.doWait();  // wait for builder to load

                    cmtData.printToConsole("Builder ready to load project");

                    builder.loadProject();
                    // The session has started: its log on the cluster begins with [cmt_session].
                    new CMTServerLogInfo().sendLogToServer(cmtData);
                } catch (Exception ex) {
                    cmtData.printToConsole("Internal problem: CMT loadFrame 4 : " + ex);
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
                    System.exit(0);
                }
            }

            // Runs whether or not a project was set up.
            addFrame(builder);
            System.gc();
            setVisible(true);

            cmtData.printToConsole("Project Ready");

        } catch (Exception ex) {
            cmtData.printToConsole("Internal problem: CMT loadFrame 5: " + ex);
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "An internal problem caused CMT to crash, please restart CMT!!!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
    }

    /** Sizes and titles the frame and sets up its close handling. */
    public void initComponents(Builder builder) {
        // JFrame initialisation


        // size window appropriately
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension scrnsize = toolkit.getScreenSize();
        // Each term is divided separately. On a 1920x1080 screen, width = 960 + 384 = 1344 and
        // height = 540 + 216 = 756.
        width =(int) scrnsize.getWidth() / 2 + (int) scrnsize.getWidth() / 5 ;
        height = (int) scrnsize.getHeight() / 2 + (int) scrnsize.getHeight() / 5 ;
        setSize(width,height);

        // Builder size is the frame size less 45 in height and 15 in width, the same margins
        // addFrame applies on resize.
        cmtData.setBuilderHeight(height-45);
        cmtData.setBuilderWidth(width-15);
      
        // The frame cannot shrink below half the screen in either direction.
        setMinimumSize(new Dimension((int) scrnsize.getWidth() / 2, (int) scrnsize.getHeight() / 2));

        setIconImage(Toolkit.getDefaultToolkit().getImage("icons/CSDMSGuiLogo.png"));

        setResizable(true);
        setTitle("CSDMS Modeling Tool");
        // Closing the window does nothing by itself; the only way out is the listener below, which
        // hands control to CMTAction.exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        /***
         * Respond to the user wanting to close the window; perform some cleaning up
         */
        parentFrame = this;
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cmtData.getCMTAction().exit(cmtData, parentFrame);
            }
        });

    }
    /**
     * Created once per frame, but each addFrame call adds another resize listener to it.
     */
    private JDesktopPane desktop = new JDesktopPane();

    public void addFrame(final Builder builder) {

        // getSize() here is the enclosing frame's size, so the Builder follows the frame, keeping
        // 15 and 45 margins and the divider at half the frame height.
        desktop.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent evt) {
                builder.setSize(getSize().width - 15, getSize().height - 45);
                builder.setHorizontalDividerLocation(100, getSize().height / 2);
            }
        });
        // Sets the same size and divider once now, because no resize event has fired yet.
        builder.setSize(getSize().width - 15, getSize().height - 45);
        builder.setHorizontalDividerLocation(100, getSize().height / 2);
        desktop.setBackground(builder.getBackground());
        desktop.add(builder);  // Associate builder to the desktop
        
        builder.setVisible(true);
        builder.setResizable(true);
        getContentPane().add(desktop);

        setLocationRelativeTo(null);
        setIconImage(cmtData.getCmtIcons().getCSDMS_Icon().getImage());
        show();
        // Set last, after the frame is shown.
        cmtData.setReadyToLoad(true);
    }
}
