/*
 * Reads three kinds of CMT XML file with the DOM parser: a preferences file whose values are
 * copied into a CMTData object, a job list turned into JobDetails records, and a project list that
 * is stored in CMTData and offered as a combo box model. Each reader sets up a parser that does
 * not load external entities or DTDs, parses the whole file, normalizes its text, then finds
 * elements by tag name and reads the first text child of each expected child element. Values go
 * into the caller's CMTData through its setters, so the preferences and project readers change
 * shared state instead of building fresh objects. Each method catches its own errors and reports
 * them on the console, so callers still get a result when a file is missing or malformed.
 */
package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.job.JobDetails;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads XML files used by CMT.
 * <p/>
 * <li>1. Loads the user preferences from a XML file.</li>
 * <li>2. Loads the job list from a XML file.</li>
 * <li>3. Loads the project information from a XML file.</li>
 */
public class ReadXML {

    public ReadXML() {
    }

    /**
     * Loads the preferences file from the local CMT folder and copies its
     * values into the given CMTData object.
     *
     * @param data CMTData
     * @return a CMTData object
     */
    public CMTData getPrefData(CMTData data) {
        // The whole read sits in one try block, so the first missing element, bad number or parse
        // error stops reading. Setters already called keep their new values, and every field after
        // the failure keeps whatever data held before.
        try {
            // The parser ignores external general and parameter entities, skips loading external
            // DTDs and leaves entity references unexpanded. Reading the file therefore never pulls
            // in content from outside it.
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            // The preferences file is read from the local CMT folder.
            String prefFileName = data.getLocalCMTFolder()
                    + data.getPreferencesFileName();
            // No separator is added between folder and file name, so getLocalCMTFolder must
            // already end with one. For example, a folder ending in "/" plus "prefs.xml" gives a
            // usable path.
            Document doc = docBuilder.parse(new File(prefFileName));

            // normalize text representation
            doc.getDocumentElement().normalize();

            // <VERSION STRING="minor"></VERSION>,
            // <USERNAME>...</USERNAME>

            NodeList loginComponents = doc.getElementsByTagName("LOGIN");
            // Every section below follows this pattern. It loops over all matching elements, so if
            // a tag appears twice the last one's values win. If the tag is absent the loop does
            // not run and the related fields in data are left unchanged. getElementsByTagName
            // returns only elements, so the ELEMENT_NODE check passes for every item.
            for (int s = 0; s < loginComponents.getLength(); s++) {
                Node firstComponentNode = loginComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element firstComponentElement = (Element) firstComponentNode;
                    NodeList versionList = firstComponentElement.getElementsByTagName("VERSION");
                    Element versionElement = (Element) versionList.item(0);
                    versionElement.getChildNodes();

                    NodeList userNameList = firstComponentElement.getElementsByTagName("USERNAME");
                    Element userNameElement = (Element) userNameList.item(0);
                    NodeList userName = userNameElement.getChildNodes();
                    // item(0) of the child list is the element's first text node. An empty element
                    // such as <USERNAME></USERNAME> has no child, so item(0) is null and the
                    // NullPointerException handler ends reading here.
                    data.setUsername(userName.item(0).getNodeValue().trim());
                }
            }

            // Child lookups search only below this MAIN element, so the PROJECTPATH read here is
            // separate from the PROJECTPATH under DEFAULTPROJECT.
            NodeList mainListOfComponents = doc.getElementsByTagName("MAIN");
            for (int s = 0; s < mainListOfComponents.getLength(); s++) {
                Node firstComponentNode = mainListOfComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;

                    NodeList xmlFileNameList = firstComponentElement.getElementsByTagName("PROJECTLISTXML");
                    Element xmlFileNameElement = (Element) xmlFileNameList.item(0);
                    NodeList xmlFileName = xmlFileNameElement.getChildNodes();
                    data.setMainProjectListXmlFilePath(xmlFileName.item(0).getNodeValue().trim());

                    NodeList projectPathList = firstComponentElement.getElementsByTagName("PROJECTPATH");
                    Element projectPathElement = (Element) projectPathList.item(0);
                    NodeList projectPath = projectPathElement.getChildNodes();
                    data.setMainProjectFilePath(projectPath.item(0).getNodeValue().trim());

                    NodeList outputPathList = firstComponentElement.getElementsByTagName("OUTPUTPATH");
                    Element outputPathElement = (Element) outputPathList.item(0);
                    NodeList outputPath = outputPathElement.getChildNodes();
                    // OUTPUTPATH is stored as the working directory, not under a field named for
                    // output.
                    data.setWorkingDirectory(outputPath.item(0).getNodeValue().trim());

                }
            }

            NodeList visitListOfComponents = doc.getElementsByTagName("VISIT");
            for (int s = 0; s < visitListOfComponents.getLength(); s++) {
                Node firstComponentNode = visitListOfComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;

                    NodeList visitPathList = firstComponentElement.getElementsByTagName("VISITPATH");
                    Element visitPathElement = (Element) visitPathList.item(0);
                    NodeList visitPath = visitPathElement.getChildNodes();
                    data.setVisitInstallPath(visitPath.item(0).getNodeValue().trim());

                    NodeList rVisitPathList = firstComponentElement.getElementsByTagName("REMOTEVISITPATH");
                    Element rVisitPathElement = (Element) rVisitPathList.item(0);
                    NodeList rVisitPathName = rVisitPathElement.getChildNodes();
                    data.setRemoteVisitPath(rVisitPathName.item(0).getNodeValue().trim());

                }
            }

            NodeList bgListOfComponents = doc.getElementsByTagName("BGCOLORSETTINGS");
            for (int s = 0; s < bgListOfComponents.getLength(); s++) {
                Node firstComponentNode = bgListOfComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;

                    NodeList bgRNameList = firstComponentElement.getElementsByTagName("BGCOLORRED");
                    Element bgRNameElement = (Element) bgRNameList.item(0);
                    NodeList bgRName = bgRNameElement.getChildNodes();
                    // Integer.parseInt rejects text that is not a whole number, such as "12a" or
                    // "", with NumberFormatException. That exception falls to the Throwable
                    // handler and stops reading.
                    int R = Integer.parseInt(bgRName.item(0).getNodeValue().trim());

                    NodeList bgGNameList = firstComponentElement.getElementsByTagName("BGCOLORGREEN");
                    Element bgGNameElement = (Element) bgGNameList.item(0);
                    NodeList bgGName = bgGNameElement.getChildNodes();
                    int G = Integer.parseInt(bgGName.item(0).getNodeValue().trim());

                    NodeList bgBNameList = firstComponentElement.getElementsByTagName("BGCOLORBLUE");
                    Element bgBNameElement = (Element) bgBNameList.item(0);
                    NodeList bgBName = bgBNameElement.getChildNodes();
                    int B = Integer.parseInt(bgBName.item(0).getNodeValue().trim());

                    // java.awt.Color requires each component to be in 0..255. For example, 255,
                    // 255, 204 is accepted, while 300 throws IllegalArgumentException and leaves
                    // the earlier background colour in place.
                    data.setBackgroundColor(new Color(R, G, B));

                }
            }

            NodeList fontComponents = doc.getElementsByTagName("FONT");
            for (int s = 0; s < fontComponents.getLength(); s++) {
                Node firstComponentNode = fontComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;
                    NodeList fNameList = firstComponentElement.getElementsByTagName("NAME");
                    Element fNameElement = (Element) fNameList.item(0);
                    NodeList fName = fNameElement.getChildNodes();
                    String name = fName.item(0).getNodeValue().trim();

                    NodeList styleNameList = firstComponentElement.getElementsByTagName("STYLE");
                    Element styleNameElement = (Element) styleNameList.item(0);
                    NodeList styleName = styleNameElement.getChildNodes();
                    // STYLE is the AWT style value: 0 plain, 1 bold, 2 italic, 3 bold and italic.
                    // SIZE below is the point size.
                    int style = Integer.parseInt(styleName.item(0).getNodeValue().trim());

                    NodeList sizeNameList = firstComponentElement.getElementsByTagName("SIZE");
                    Element sizeNameElement = (Element) sizeNameList.item(0);
                    NodeList sizeName = sizeNameElement.getChildNodes();
                    int size = Integer.parseInt(sizeName.item(0).getNodeValue().trim());

                    data.setGUIFont(new Font(name, style, size));

                }
            }
            //<AUTOLOGIN>F</AUTOLOGIN>  ->>>setAutoLogin(final boolean autoLogin)
            //<RMCLASSNAMEFROMPALETTE>F</RMCLASSNAMEFROMPALETTE>        ->>>setRemoveClassNamesFromPalette(final boolean b)
            NodeList optionsComponents = doc.getElementsByTagName("OPTIONS");
            for (int s = 0; s < optionsComponents.getLength(); s++) {
                Node firstComponentNode = optionsComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element optionsComponentElement = (Element) firstComponentNode;
                    NodeList alNameList = optionsComponentElement.getElementsByTagName("AUTOLOGIN");
                    Element alNameElement = (Element) alNameList.item(0);
                    NodeList alName = alNameElement.getChildNodes();
                    String val = alName.item(0).getNodeValue().trim();
                    // Only the exact text "T" after trimming turns an option on. "F", "t", "true"
                    // or anything else turns it off, so each option found is always set one way or
                    // the other.
                    if (val.equals("T")) {
                        data.setAutoLogin(true);
                    } else {
                        data.setAutoLogin(false);
                    }

                    NodeList rmNameList = optionsComponentElement.getElementsByTagName("RMCLASSNAMEFROMPALETTE");
                    Element rmNameElement = (Element) rmNameList.item(0);
                    NodeList rmName = rmNameElement.getChildNodes();
                    val = rmName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setRemoveClassNamesFromPalette(true);
                    } else {
                        data.setRemoveClassNamesFromPalette(false);
                    }
                    //<DELETELOGFILES>F</DELETELOGFILES> -> setDeleteLogFiles(boolean b)
                    NodeList dlNameList = optionsComponentElement.getElementsByTagName("DELETELOGFILES");
                    Element dlNameElement = (Element) dlNameList.item(0);
                    NodeList dlName = dlNameElement.getChildNodes();
                    val = dlName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setDeleteLogFiles(true);
                    } else {
                        data.setDeleteLogFiles(false);
                    }
                    //<WIRELESSMODE>T</WIRELESSMODE>
                    NodeList wNameList = optionsComponentElement.getElementsByTagName("WIRELESSMODE");
                    Element wNameElement = (Element) wNameList.item(0);
                    NodeList wName = wNameElement.getChildNodes();
                    val = wName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setWireless(true);
                    } else {
                        data.setWireless(false);
                    }
                    //<SHOWTOOLBAR>T</SHOWTOOLBAR>
                    NodeList tbNameList = optionsComponentElement.getElementsByTagName("SHOWTOOLBAR");
                    Element tbNameElement = (Element) tbNameList.item(0);
                    NodeList tbName = tbNameElement.getChildNodes();
                    val = tbName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setShowToolbar(true);
                    } else {
                        data.setShowToolbar(false);
                    }
                    //<WIRELESANIMATIONSMODE>T</WIRELESANIMATIONSMODE> ->setWirelessAnimationEffect
                    NodeList waNameList = optionsComponentElement.getElementsByTagName("WIRELESANIMATIONSMODE");
                    Element waNameElement = (Element) waNameList.item(0);
                    NodeList waName = waNameElement.getChildNodes();
                    val = waName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setWirelessAnimationEffect(true);
                    } else {
                        data.setWirelessAnimationEffect(false);
                    }
                    //<DEBUGMODE>F</DEBUGMODE> ->setDebugMode
                    NodeList dmNameList = optionsComponentElement.getElementsByTagName("DEBUGMODE");
                    Element dmNameElement = (Element) dmNameList.item(0);
                    NodeList dmName = dmNameElement.getChildNodes();
                    val = dmName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setDebugMode(true);
                    } else {
                        data.setDebugMode(false);
                    }
                    //<DEFAULTINTROTAB>...</DEFAULTINTROTAB> ->setCmtTabIndex
                    NodeList ditNameList = optionsComponentElement.getElementsByTagName("DEFAULTINTROTAB");
                    Element ditNameElement = (Element) ditNameList.item(0);
                    NodeList ditName = ditNameElement.getChildNodes();
                    val = ditName.item(0).getNodeValue().trim();
                    // DEFAULTINTROTAB must be an integer. Text such as "two" throws here, before
                    // the introduction-panel flag is touched.
                    data.setCmtTabIndex(Integer.parseInt(val));
                    // Only tab index 2 shows the introduction panel
                    if (Integer.parseInt(val) != 2) {
                        data.setShowCMTIntroductionPanel(false);
                    } else {
                        data.setShowCMTIntroductionPanel(true);
                    }

                }
            }

            NodeList dpComponents = doc.getElementsByTagName("DEFAULTPROJECT");
            // val is reused as scratch text by this section and the SECURITY and PBS sections
            // below. Each field read overwrites it.
            String val = "Not Set";
            for (int s = 0; s < dpComponents.getLength(); s++) {
                Node firstComponentNode = dpComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;
                    NodeList dpNameList = firstComponentElement.getElementsByTagName("PROJECTNAME");
                    Element dpNameElement = (Element) dpNameList.item(0);
                    NodeList dpName = dpNameElement.getChildNodes();
                    val = dpName.item(0).getNodeValue().trim();
                    data.setProjectName(val);
                    NodeList pdNameList = firstComponentElement.getElementsByTagName("PROJECTDISPLAYNAME");
                    Element pdNameElement = (Element) pdNameList.item(0);
                    NodeList pdName = pdNameElement.getChildNodes();
                    val = pdName.item(0).getNodeValue().trim();
                    data.setProjectDisplayName(val);

                    NodeList ppNameList = firstComponentElement.getElementsByTagName("PROJECTPATH");
                    Element ppNameElement = (Element) ppNameList.item(0);
                    NodeList ppName = ppNameElement.getChildNodes();
                    val = ppName.item(0).getNodeValue().trim();
                    data.setProjectPath(val);
                    NodeList phNameList = firstComponentElement.getElementsByTagName("PROJECTHELP");
                    Element phNameElement = (Element) phNameList.item(0);
                    NodeList phName = phNameElement.getChildNodes();
                    val = phName.item(0).getNodeValue().trim();
                    // Both branches store the help text as read, so the literal "Not Set" passes
                    // through unchanged as the marker for a project without help.
                    if (!val.equals("Not Set")) {
                        data.setProjectExampleHelp(val);
                    } else {
                        data.setProjectExampleHelp("Not Set");
                    }
                }
            }
            //Set also the global variable
            data.setDefaultProject(data.getProjectName() + ":" + data.getProjectDisplayName()
                    + ":" + data.getProjectPath() + ":" + data.getProjectExampleHelp());

            //<SAVELOGIN>T</SAVELOGIN>
            NodeList kcComponents = doc.getElementsByTagName("SECURITY");
            // savePassword changes only when a SECURITY element exists. Without one, the previous
            // setting in data stays.
            val = "F";
            for (int s = 0; s < kcComponents.getLength(); s++) {
                Node firstComponentNode = kcComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;
                    NodeList slNameList = firstComponentElement.getElementsByTagName("SAVELOGIN");
                    Element slNameElement = (Element) slNameList.item(0);
                    NodeList slName = slNameElement.getChildNodes();
                    val = slName.item(0).getNodeValue().trim();
                    if (val.equals("T")) {
                        data.setSavePassword(true);
                    } else {
                        data.setSavePassword(false);
                    }
                }
            }

            NodeList pbsComponents = doc.getElementsByTagName("PBS");
            for (int s = 0; s < pbsComponents.getLength(); s++) {
                Node firstComponentNode = pbsComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element pbsComponentElement = (Element) firstComponentNode;
                    NodeList ncNameList = pbsComponentElement.getElementsByTagName("NODECOUNT");
                    Element ncNameElement = (Element) ncNameList.item(0);
                    NodeList ncName = ncNameElement.getChildNodes();
                    val = ncName.item(0).getNodeValue().trim();
                    // PBS values are stored as trimmed text with no number check, so a NODECOUNT
                    // of "4" and one of "four" are both accepted here.
                    data.setNodeCount(val);
                    NodeList pcNameList = pbsComponentElement.getElementsByTagName("PROCESSORCOUNT");
                    Element pcNameElement = (Element) pcNameList.item(0);
                    NodeList pcName = pcNameElement.getChildNodes();
                    val = pcName.item(0).getNodeValue().trim();
                    data.setProcessorCount(val);
                    NodeList eNameList = pbsComponentElement.getElementsByTagName("EMAIL");
                    Element eNameElement = (Element) eNameList.item(0);
                    NodeList eName = eNameElement.getChildNodes();
                    val = eName.item(0).getNodeValue().trim();
                    data.setEmail(val);

                    NodeList esNameList = pbsComponentElement.getElementsByTagName("EMAILSTATES");
                    Element esNameElement = (Element) esNameList.item(0);
                    NodeList esName = esNameElement.getChildNodes();
                    val = esName.item(0).getNodeValue().trim();
                    data.setEmailStates(val);

                    NodeList rtNameList = pbsComponentElement.getElementsByTagName("RUNTIME");
                    Element rtNameElement = (Element) rtNameList.item(0);
                    NodeList rtName = rtNameElement.getChildNodes();
                    val = rtName.item(0).getNodeValue().trim();
                    data.setRunTime(val);

                    NodeList mmNameList = pbsComponentElement.getElementsByTagName("MEMORY");
                    Element mmNameElement = (Element) mmNameList.item(0);
                    NodeList mmName = mmNameElement.getChildNodes();
                    val = mmName.item(0).getNodeValue().trim();
                    data.setMemory(val);
                }
            }

        } catch (NullPointerException ne) {
            // A missing child element or empty text lands here. Only the message is printed, then
            // control continues below, so preferences are still marked as loaded with partly
            // filled values.
            System.err.println(" " + ne.getMessage());
        } catch (FileNotFoundException e) {
            // A missing preferences file marks preferences as not set and returns at once. This is
            // the only path that skips setPreferences(true). The message shows the file name but
            // not the folder.
            System.err.println("Setting up new Preferences " + data.getPreferencesFileName());
            data.setPreferences(false);
            System.out.println(" " + e.getMessage());
            return data;
        } catch (Throwable t) {
            // Any other failure, such as a bad number, an out-of-range colour or malformed XML,
            // prints a stack trace and also falls through to setPreferences(true).
            t.printStackTrace();
        }
        // Reached after a full read and after either of the two handlers above. The flag therefore
        // records only that the file existed, not that every value was read.
        data.setPreferences(true);
        return data;
    }

    /**
     * Parses each job element of the given file into a JobDetails, in document order, and returns
     * them in a list. The list is never null. A missing file gives an empty list, and an error
     * partway returns the jobs read before the failing one.
     */
    public ArrayList<JobDetails> getJobsFromJoblist(String filename) {  
    	
        ArrayList<JobDetails> jobList = new ArrayList<JobDetails>();

        // jobIndex counts element nodes, so jobs are numbered 0, 1, 2 and so on. Because every
        // item is an element, it always equals s.
        int jobIndex = 0;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

            // The path is used exactly as given, unlike the preferences and project readers, which
            // resolve names against the local CMT folder.
            Document doc = docBuilder.parse(new File(filename));

            // normalize text representation
            doc.getDocumentElement().normalize();

            NodeList listOfComponents = doc.getElementsByTagName("job");

            for (int s = 0; s < listOfComponents.getLength(); s++) {
                // A new JobDetails is made for each job and added only after all its fields are
                // read. A job that throws partway is therefore never added.
                JobDetails jobDetails = new JobDetails();

                Node firstComponentNode = listOfComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element firstComponentElement = (Element) firstComponentNode;
                    // The index is stored as text; for example, the third job in the file gets
                    // "2".
                    jobDetails.setIndex(Integer.toString((jobIndex++)));
                    //Get id
                    NodeList idList = firstComponentElement.getElementsByTagName("id");
                    Element idElement = (Element) idList.item(0);
                    NodeList idLNList = idElement.getChildNodes();
                    jobDetails.setId(idLNList.item(0).getNodeValue().trim());
                    
 
                    //Get TAG
                    NodeList tagList = firstComponentElement.getElementsByTagName("tag");
                    Element tagElement = (Element) tagList.item(0);
                    NodeList tagLNList = tagElement.getChildNodes();
                    jobDetails.setTag(tagLNList.item(0).getNodeValue().trim());

                    //Get start_time
                    NodeList stimeList = firstComponentElement.getElementsByTagName("start_time");
                    Element stimeElement = (Element) stimeList.item(0);
                    NodeList stimeLNList = stimeElement.getChildNodes();
                    // The pattern matches the form java.util.Date.toString produces: weekday,
                    // month, day, time, zone and year. SimpleDateFormat uses the default locale,
                    // so weekday and month names must be in that locale's language. A non-matching
                    // value throws ParseException, which ends the whole list at this job.
                    jobDetails.setStime(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy").parse(stimeLNList.item(0).getNodeValue().trim()));

                    //Get end_time
                    NodeList etimeList = firstComponentElement.getElementsByTagName("end_time");
                    Element etimeElement = (Element) etimeList.item(0);
                    NodeList etimeLNList = etimeElement.getChildNodes();
                    // end_time has the same format and failure rule as start_time, so a job still
                    // running must still carry a full date here.
                    jobDetails.setEtime(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy").parse(etimeLNList.item(0).getNodeValue().trim()));
                   
                   
                    //Get name
                    NodeList nameList = firstComponentElement.getElementsByTagName("name");
                    // Lookup is by exact tag name, so the node_name element below is not matched
                    // here. The first name element inside the job, in document order, is the one
                    // read.
                    Element nameElement = (Element) nameList.item(0);
                    NodeList nameLNList = nameElement.getChildNodes();
                    jobDetails.setJobname(nameLNList.item(0).getNodeValue().trim());
                    
                    //Get queue
                    NodeList queueList = firstComponentElement.getElementsByTagName("queue");
                    Element queueElement = (Element) queueList.item(0);
                    NodeList queueLNList = queueElement.getChildNodes();
                    jobDetails.setQueue(queueLNList.item(0).getNodeValue().trim());

                    //Get state
                    NodeList stateList = firstComponentElement.getElementsByTagName("state");
                    Element stateElement = (Element) stateList.item(0);
                    NodeList stateLNList = stateElement.getChildNodes();
                    // The state text is stored as the job status unchanged, apart from trimming.
                    jobDetails.setStatus(stateLNList.item(0).getNodeValue().trim());

                    //Get node_name
                    NodeList nodeList = firstComponentElement.getElementsByTagName("node_name");
                    Element nodeElement = (Element) nodeList.item(0);
                    NodeList nodeLNList = nodeElement.getChildNodes();
                    jobDetails.setNodename(nodeLNList.item(0).getNodeValue().trim());

                    //Get working_dir
                    NodeList wdList = firstComponentElement.getElementsByTagName("working_dir");
                    Element wdElement = (Element) wdList.item(0);
                    NodeList wdLNList = wdElement.getChildNodes();
                    jobDetails.setWorkingDirectory(wdLNList.item(0).getNodeValue().trim());

                }
                // The add sits outside the element check. It runs for every item in the list,
                // which holds only elements.
                jobList.add(jobDetails);
            }
        } catch (FileNotFoundException fe) {
            // A missing job list prints a warning and returns the empty list built above.
            System.out.println("**************************************\n"
                    + "CMT WARNING: XML file not found!\n"
                    + "**************************************");
        } catch (Throwable t) {
            // Other failures, such as a bad date or a missing child element, print a stack trace
            // and return the jobs gathered so far.
            t.printStackTrace();
        }
        return jobList;
    }
  
    
    /**
     * Reads the project list XML file from the local CMT folder, stores the
     * project details in the data object and returns a combo box model of them.
     *
     * @param data CMTData
     * @param fileName the project list file; only its name part is used
     * @return a combo box model of the project details
     */
    public ArrayListComboBoxModel getProjectInformation(CMTData data, String fileName) {
        // Each project is keyed by its position in the file, starting at 0. The value is its list
        // of prefixed field strings.
        Map<Integer, List<String>> projectDetailsMap = new HashMap<Integer, List<String>>();
        ArrayList componentList = null;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            //First extract file name
            fileName = new File(fileName).getName();
            Document doc = docBuilder.parse(new File(data.getLocalCMTFolder() + fileName));
            // normalize text representation
            doc.getDocumentElement().normalize();
            NodeList listOfComponents = doc.getElementsByTagName("project");
            for (int s = 0; s < listOfComponents.getLength(); s++) {
                // Each project gets a fresh list, so map entries never share one.
                componentList = new ArrayList();
                Node firstComponentNode = listOfComponents.item(s);
                if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element firstComponentElement = (Element) firstComponentNode;
                    //Get String from node
                    NodeList nameList = firstComponentElement.getElementsByTagName("name");
                    Element nameElement = (Element) nameList.item(0);
                    NodeList nameLNList = nameElement.getChildNodes();
                    // Each value is tagged with a short prefix so a field can be found by prefix
                    // later. For example, <name>hydro</name> becomes "N:hydro". A complete project
                    // yields six strings, always in the order N, DN, PP, T, I, H.
                    componentList.add("N:" + nameLNList.item(0).getNodeValue().trim());
                    //Get String from NODE
                    NodeList displaynameList = firstComponentElement.getElementsByTagName("displayname");
                    Element displaynameElement = (Element) displaynameList.item(0);
                    NodeList displaynameLNList = displaynameElement.getChildNodes();
                    componentList.add("DN:" + displaynameLNList.item(0).getNodeValue().trim());
                    //Get String from NODE
                    NodeList projectpathList = firstComponentElement.getElementsByTagName("projectpath");
                    Element projectpathElement = (Element) projectpathList.item(0);
                    NodeList projectpathLNList = projectpathElement.getChildNodes();
                    componentList.add("PP:" + projectpathLNList.item(0).getNodeValue().trim());
                    //Get String from NODE
                    NodeList typeList = firstComponentElement.getElementsByTagName("type");
                    Element typeElement = (Element) typeList.item(0);
                    NodeList typeFNList = typeElement.getChildNodes();
                    // The "T:" entry is the prefix passed to getProjectDetails when the combo box
                    // model is built at the end.
                    componentList.add("T:" + typeFNList.item(0).getNodeValue().trim());
                    //Get String from NODE
                    NodeList institutionList = firstComponentElement.getElementsByTagName("institution");
                    Element institutionElement = (Element) institutionList.item(0);
                    NodeList institutionFNList = institutionElement.getChildNodes();
                    componentList.add("I:" + institutionFNList.item(0).getNodeValue().trim());
                    //Get String from NODE
                    NodeList projectHelpList = firstComponentElement.getElementsByTagName("help");
                    Element projectHelpElement = (Element) projectHelpList.item(0);
                    NodeList projectHelpFNList = projectHelpElement.getChildNodes();
                    componentList.add("H:" + projectHelpFNList.item(0).getNodeValue().trim());
                }
                //Add all details in hashmap in projectDetailsMap
                projectDetailsMap.put(s, componentList);
            }

            //Set all project details in global data object
            data.setProjectDetailsHashmap(projectDetailsMap);
        } catch (FileNotFoundException fe) {
            // A missing project list prints a warning. Data's earlier map is left as it was.
            System.out.println("**************************************\n"
                    + "CMT WARNING: XML file not found!\n"
                    + "**************************************");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The model is built from the map held in data even after an error, using the "T:" prefix
        // and data.getProjectDetails. After a failed read, the model therefore reflects the
        // previous project list, or whatever getProjectDetails returns for an unset map.
        return new ArrayListComboBoxModel(data.getProjectDetails("T:", data.getProjectDetailsHashmap()));
    }

    /**
     * Returns an ArrayListComboBoxModel model given an ArrayList
     *
     * @param list the items of the model
     * @return the combo box model
     */
    public ArrayListComboBoxModel getArrayListComboBoxModel(ArrayList list) {
        // A new model is built on each call from the list passed in.
        return new ArrayListComboBoxModel(list);
    }
  
}
