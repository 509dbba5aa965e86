package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import llnl.visit.AnnotationAttributes;
import llnl.visit.Axes3D;
import llnl.visit.ColorAttribute;
import llnl.visit.LaunchProfile;
import llnl.visit.MachineProfile;
import llnl.visit.ViewerProxy;
import llnl.visit.avtDatabaseMetaData;

/**
 * The VisitAction class handles VisIt integration into the CMT.  It is
 * responsible for setting up, connecting and interacting with VisIt.
 */
public class VisitAction {

  // The location of the database to view.
  static String filePath;

  // The CMTData object from which it is generated
  private CMTData cmtData;

  // The generated .visit file
  public String vFile;

  // Remote host specifics
  private String    host,user;

  // If remote mode is enabled (True) or False
  private Boolean   rMode = false;
  
  // The ViewerProxy object which will connect to VisIt
  protected ViewerProxy viewer;
  
  // A map having the plot/operator name as key and list of variables
  // in the Corresponding value list as value.
  private static Map<String, List<String>> plotAttrMap =
      new HashMap<String, List<String>>();

  // Temporary list for the above map
  private static List<String> plotVarList = new ArrayList<String>();
  
  /*
  Variable type selectors used with GetVariableTypes.
  They're just bit masks for key types of data.
  */

  public final static int MESH = 1;
  public final static int SCALAR = 2;
  public final static int MATERIAL = 4;
  public final static int VECTOR = 8;
  public final static int SUBSET = 16;
  public final static int SPECIES = 32;
  public final static int CURVE = 64;
  public final static int TENSOR = 128;
  // Symmetric Tensor is a different set than Tensor
  public final static int SYMMETRICTENSOR = 256;
  public final static int LABEL = 512;
  // Used by Histogram
  public final static int ARRAY = 1024;
  

  
  /**
   * This constructor leaves viewer, cmtData, host and user null, so setupViewer, openGUI, openPlot
   * and getPlots need an instance built with CMTData.
   */
  public VisitAction() {
  }

  
  /* 
  //  It's important to call setupVisitFile in this way (rather than solely
  //  relying on the .visit file) because in order to connect over SSH with VisIt,
  //  the path to the database must be prefixed with the host name
  //  (i.e. host:/home/beach/...)
  */
  /**
   * Constructor.  Creates the ViewerProxy and makes a link to the
   * CMTData object that owns this VisitAction.  Inspects the remote
   * CMTData member data to set the remote mode (rMode) and set up 
   * the correct path to the .visit file.
   * @param remoteData The CMTData object that owns it.
   */
  public VisitAction(CMTData remoteData) {
    viewer = new ViewerProxy();
    
    cmtData = remoteData;
    
    // host must be set before setupVisitFile, because that method builds the remote path from it.
    host=remoteData.getHost();
    user=remoteData.getUsername();
    
    setupVisitFile(remoteData.getVisItFile());
  }
  
  /**
   * Sets up the path to the .visit file; for remote files the host
   * name is prefixed, on Windows the path is made OS specific.
   * @param file A String holding the path to the .visit file to open.
   */
  private void setupVisitFile(String file) {
    // Only this path prefix selects remote mode. For example, host "h" and "/home/beach/x.visit"
    // become "h:/home/beach/x.visit". A null file throws here.
    if (file.startsWith("/home/beach")) { 
      // If remote access is slected
      rMode=true;
      file = host+":"+file;
      System.out.println("Accesing file on remote machine: "+file);
    } else {
      // Local paths are rewritten only on Windows; on other systems they are used unchanged.
      if (cmtData.getOS().startsWith("Windows")) { // If it is windows OS
        file = cmtData.generateOSSpecificFilePath(file);      
      } 
      rMode=false;
    }
    vFile = file;
    
  }
  
  /**
   * Sets up the ViewerProxy to connect to VisIt and opens the
   * ViewerProxy with the settings fetched from the CMTData.
   */
  public void setupViewer(int port) {
    boolean verbose = false; // do not switch to true
    
    viewer.SetBinPath(cmtData.getVisitInstallPath());
    viewer.SetVerbose(verbose);
    // If Create fails, the viewer is never made synchronous and no host profile is installed.
    if(viewer.Create(port))
    {
      // Synchronous mode makes each viewer call finish before it returns, so the state read right
      // after OpenDatabase or RequestMetaData is current.
      viewer.SetSynchronous(true);
      viewer.GetViewerMethods().ShowAllWindows(); // Shows then GUI
      
      if(rMode) {
        // Will control the VisIt version/location to run
        String remotevisitPath = cmtData.getRemoteVisitPath();
        
        LaunchProfile cmtVisit = new LaunchProfile();
        cmtVisit.SetProfileName("beach");
        cmtVisit.SetActive(true);
        
        MachineProfile profile = new MachineProfile();
        profile.SetHost(host);
        profile.SetUserName(user);
        profile.SetClientHostDetermination(2); //For SSH tunnel
        profile.SetTunnelSSH(true);        
        profile.SetDirectory(remotevisitPath); //Sets the VisIt version/location
        
        // Add the cmtprofiles to machine list
        profile.AddLaunchProfiles(cmtVisit);
        
        // Get the current machine list, clear it and add the new profiles
        viewer.GetViewerState().GetHostProfileList().ClearMachines();
        // Clearing first leaves the new profile as the only machine in the list.
        viewer.GetViewerState().GetHostProfileList().AddMachines(profile);
        // Notify sends the edited host profile list to the viewer; without it the changes stay
        // local.
        viewer.GetViewerState().GetHostProfileList().Notify();
        
        System.out.println("HostProfileList = \n"+viewer.GetViewerState(
              ).GetHostProfileList().toString(""));
        JOptionPane.showMessageDialog(null, "Successfully connected to the " +
        		"remote machine!");
      } else {
        JOptionPane.showMessageDialog(null, "Successfully connected to the " +
        		"local machine!");
      }
    }
    else
    {
      JOptionPane.showMessageDialog(null, "ViewerProxy could not open the viewer.");
      System.out.println("ViewerProxy could not open the viewer.");
      // The cursor is reset only on this failure path.
      cmtData.getBuilder().setCursor(Cursor.getDefaultCursor()); 
    }
    
    
  } //setupViewer
  
  /**
   * Opens the database, adds the plot and opens the VisIt client
   * as GUI or viewer.
   */  
  @SuppressWarnings("unchecked")
  public void openGUI(CMTData cmtData,boolean launch) {
    try {
      // The second argument opens the database at time state 0.
      if(viewer.GetViewerMethods().OpenDatabase(vFile,0)) {
        System.out.println("VisIt Status: Opening the GUI with Plotname: "+
            cmtData.getVisitPlotName()+" and Plot variable: "+
            cmtData.getVisitPlotVariable());
        // The plot is added and drawn before the client is launched, so the client starts with a
        // plot already present.
        openPlot(cmtData.getVisitPlotName(),cmtData.getVisitPlotVariable());
        String clientName = "GUI";
        String clientProgram = "visit";
        Vector clientArgs = new Vector();
		
        // true starts the full VisIt GUI, and false starts only a viewer client.
        if (launch)
          clientArgs.add("-gui");
        else
          clientArgs.add("-viewer");
		
        // clientArgs has the client specific arguments.
        viewer.GetViewerMethods().OpenClient(clientName, clientProgram, clientArgs);
      } else {
        System.out.println("Could not open the database!");
      }
    } catch (Exception fe) {
      JOptionPane.showMessageDialog(null, "Error, please see log for details!!!");
      System.out.println("VisIt Exception: Occured while opeing the file...\n"+fe);
      // Any exception closes the viewer after the error dialog.
      viewer.Close();
    }    
  }
    
  /**
   * Returns the bit mask of variable types the given plot can use.
   * @param plotName The name of the plot plugin.
   * @return The variable type bit mask.
   */
  public int GetVariableTypes(String plotName) {
    // Each value is an OR of the type constants above. For example, Contour is
    // SPECIES | SCALAR = 34. The table is rebuilt on every call.
    Hashtable namestovar = new Hashtable();
    namestovar.put("Boundary", MATERIAL);
    namestovar.put("Contour", SPECIES | SCALAR);
    namestovar.put("Curve", CURVE);
    namestovar.put("FilledBoundary", MATERIAL);
    namestovar.put("Histogram", ARRAY | SCALAR);
    namestovar.put("Kerbel", MESH);
    namestovar.put("Label", MESH | SCALAR | MATERIAL | VECTOR | SUBSET | TENSOR | SYMMETRICTENSOR | LABEL | ARRAY);
    namestovar.put("Mesh", MESH);
    namestovar.put("Molecule", SCALAR);
    // A mask of 0 matches no variable type, so getPlots stores only the placeholder entry for this
    // plot.
    namestovar.put("ParallelCoordinates", 0);
    namestovar.put("Poincare", VECTOR);
    namestovar.put("Pseudocolor", SPECIES | SCALAR);
    namestovar.put("Scatter", SCALAR);
    namestovar.put("Spreadsheet", SCALAR);
    namestovar.put("Streamline", VECTOR);
    namestovar.put("Subset", SUBSET | MESH);
    namestovar.put("Surface", SPECIES | SCALAR);
    namestovar.put("Tensor", TENSOR | SYMMETRICTENSOR);
    namestovar.put("Topology", SCALAR);  
    namestovar.put("Truecolor", VECTOR);
    namestovar.put("Vector", VECTOR);
    namestovar.put("Volume", SPECIES | SCALAR);
    namestovar.put("WellBore", MESH);
    // A name missing from the table gets a mask of 0, so getPlots stores only the placeholder
    // entry for it.
    Integer types = (Integer)namestovar.get(plotName);
    return types == null ? 0 : types.intValue();
  } // GetVariableTypes
  
  /**
   * Adds new plots to the VisIt GUI; called after a file is loaded.   
   */
  
  protected void openPlot(String plotType, String var) {
    viewer.GetViewerMethods().AddPlot(plotType, var);
    viewer.GetViewerMethods().DrawPlots();
    // The window is saved once after drawing and again after the annotation and view changes.
    viewer.GetViewerMethods().SaveWindow();
    
    /*
    // Customized annotation SetAnnotationAttributes
    */
    AnnotationAttributes annotation = viewer.GetViewerState().GetAnnotationAttributes();
    annotation.SetBackgroundMode(1);
    annotation.SetGradientBackgroundStyle(4);
    annotation.SetGradientColor1(new ColorAttribute(0,0,255));
    annotation.SetGradientColor2(new ColorAttribute(0,0,0));
    annotation.SetForegroundColor(new ColorAttribute(255,255,255));
    // The axes are edited on a copy and set back, so the annotation object sees the change through
    // SetAxes3D.
    Axes3D axes = new Axes3D(annotation.GetAxes3D());
    axes.SetAxesType(4);
    axes.SetVisible(true);
    annotation.SetAxes3D(axes);
    // Notify must come before SetAnnotationAttributes so the viewer applies the updated
    // attributes.
    annotation.Notify();
    // set the changes in the annotation attributes
    viewer.GetViewerMethods().SetAnnotationAttributes();
    viewer.GetViewerMethods().SetActiveContinuousColorTable("rainbow");
    viewer.GetViewerMethods().ResetView();
    viewer.GetViewerMethods().SaveWindow();
  }

  /**
   * Retrieves the list of plot types that VisIt supports (i.e. 
   * Vector for Velocity) together with the variables of the file each
   * one can plot.  This is used to generate the lists the user
   * can choose to generate their own plots.
   * @return A map from plot name to its list of variables.
   */
  public Map<String, List<String>> getPlots() {
    try {
      if(viewer.GetViewerMethods().RequestMetaData(vFile,0)) {
        System.out.println("Opening the file: "+vFile);
        avtDatabaseMetaData md = viewer.GetViewerState().GetDatabaseMetaData();
        // Iterate over possible plots (operators)
        for(int i = 0; i < viewer.GetNumPlotPlugins(); ++i) {
          // Plugins with an empty name are skipped and get no map entry.
          if(viewer.GetPlotName(i).equals("")) {
          } else{
            // Each plot needs its own list, because the map keeps a reference to it. Reusing one
            // list would make every plot share the same variables.
            plotVarList = new ArrayList<String>();
            int vartypes = GetVariableTypes(viewer.GetPlotName(i));
            // The operator can plot (vartypes&SCALAR)==SCALAR variables that
            // are scalars
            if((vartypes&MESH) > 0)
              for(int j = 0; j < md.GetNumMeshes(); ++j)             
                plotVarList.add(md.GetMeshes(j).GetName());
            if((vartypes&SCALAR) > 0)
              for(int j = 0; j < md.GetNumScalars(); ++j)
                plotVarList.add(md.GetScalars(j).GetName());
            if((vartypes&SUBSET) > 0)
              for(int j = 0; j < md.GetNumSubsets(); ++j)
                plotVarList.add(md.GetSubsets(j).GetName());
            if((vartypes&MATERIAL) > 0)
              for(int j = 0; j < md.GetNumMaterials(); ++j)
                plotVarList.add(md.GetMaterials(j).GetName());
            if((vartypes&VECTOR) > 0)
              for(int j = 0; j < md.GetNumVectors(); ++j)
                plotVarList.add(md.GetVectors(j).GetName());
            if((vartypes&SPECIES) > 0)
              for(int j = 0; j < md.GetNumSpecies(); ++j)
                plotVarList.add(md.GetSpecies(j).GetName());
            if((vartypes&CURVE) > 0)
              for(int j = 0; j < md.GetNumCurves(); ++j)
                plotVarList.add(md.GetCurves(j).GetName());
            if((vartypes&TENSOR) > 0)
              for(int j = 0; j < md.GetNumTensors(); ++j)
                plotVarList.add(md.GetTensors(j).GetName());
            if((vartypes&SYMMETRICTENSOR) > 0)
              for(int j = 0; j < md.GetNumSymmTensors(); ++j)
                plotVarList.add(md.GetSymmTensors(j).GetName());
            if((vartypes&LABEL) > 0)
              for(int j = 0; j < md.GetNumLabels(); ++j)
                plotVarList.add(md.GetLabels(j).GetName());
            if((vartypes&ARRAY) > 0)
              for(int j = 0; j < md.GetNumArrays(); ++j)
                plotVarList.add(md.GetArrays(j).GetName());
            // Add a default message for plot types without variables
            if(plotVarList.isEmpty()){
              // Every stored list is kept non-empty, so callers always have at least one entry to
              // show.
              plotVarList.add("No Variable set");
            }
            // Put the arrayList in a Map for easy access/manipulation
            plotAttrMap.put(viewer.GetPlotName(i),plotVarList);
          }
        }
      } else {
        JOptionPane.showMessageDialog(null, "Unable to open the file: \n"+vFile);

      }
    } catch (Exception fe) {
      JOptionPane.showMessageDialog(null, "Error, please see log for details!!!");
      System.out.println("VisIt Exception: Occured while fetching the plots...\n"+fe.getMessage());
      fe.printStackTrace();
      viewer.Close();
    }
    // The shared map is returned even when the metadata request fails, so it can still hold
    // results from an earlier call.
    return plotAttrMap;
  } // getPlots


} /* VisitAction */
