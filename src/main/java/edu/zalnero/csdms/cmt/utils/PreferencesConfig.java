/*
 * Saves the settings held in a CMTData object to an INI file with ini4j, and loads them back into
 * the same kind of object. savePreferences writes every setting under fixed section and key names.
 * getPreferenceData reads that file and sets each value it recognises onto the CMTData it was
 * given. The section and key names in the writer and the reader must stay in step, or a value is
 * skipped or the read stops. Booleans are stored as the text true or false, colour and font as
 * their integer parts, and the default project as separate fields taken from a colon-joined
 * string.
 */
package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 *
 * Reads and writes the CMT preferences file.
 *
 */
public class PreferencesConfig {

    public CMTData getPreferenceData(CMTData cmtData) {
            // The two parts are joined with no separator, so the folder value must already end
            // with one for the file to sit inside that folder.
            String fileName = cmtData.getLocalCMTFolder() + cmtData.getPreferencesFileName();
            cmtData.printToConsole("Reading Preferneces: " + fileName);
        // readIni fills the passed object in place and returns that same object, so the caller's
        // reference is updated even if the read fails partway.
        return readIni(fileName, cmtData);
    }

    public void savePreferences(CMTData data) {
        writePreferences(data);
    }

    /**
     * The whole file is rebuilt from the current data on each call, then stored over the old one.
     */
    private void writePreferences(CMTData data) {
        try {
            String fileName = data.getLocalCMTFolder() + data.getPreferencesFileName();
            File f = new File(fileName);
            // Ensures the file exists so the Ini constructor can load it. When the file is already
            // there, the call does nothing and its result is ignored.
            f.createNewFile();
            Ini ini = new Ini(f);
            // Drops everything loaded from disk, so each key holds only the value added below
            // rather than gaining a second value next to the old one.
            if (!ini.isEmpty()) {
                ini.clear();
            }

            // The version is written but readIni never reads it back. Only the username is
            // restored from this section.
            ini.add("login", "version", data.getCmtVersion());
            ini.add("login", "username", data.getUsername());

            ini.add("main", "projectlistxml", data.getMainProjectListXmlFilePath());
            ini.add("main", "projectpath", data.getMainProjectFilePath());
            ini.add("main", "outputpath", data.getDefaultWorkingDirectory());

            ini.add("visit", "visitpath", data.getVisitInstallPath());
            ini.add("visit", "remotevisitpath", data.getRemoteVisitPath());

            // The colour is stored as its three 0 to 255 components and rebuilt with new Color(R,
            // G, B) on read.
            ini.add("bgcolorsettings", "bgcolorred", data.getBackgroundColor().getRed());
            ini.add("bgcolorsettings", "bgcolorgreen", data.getBackgroundColor().getGreen());
            ini.add("bgcolorsettings", "bgcolorblue", data.getBackgroundColor().getBlue());

            // Style is the integer Font style, a mix of PLAIN, BOLD and ITALIC, and is passed back
            // into the Font constructor unchanged.
            ini.add("font", "name", data.getGUIFont().getFontName());
            ini.add("font", "style", data.getGUIFont().getStyle());
            ini.add("font", "size", data.getGUIFont().getSize());

            ini.add("options", "rmclassnamefrompalette", data.isRemoveClassNamesFromPalette());
            ini.add("options", "autologin", data.isAutoLogin());
            ini.add("options", "deletelogfiles", data.isDeleteLogFiles());

            ini.add("options", "showtoolbar", data.isShowToolbar());

            // On read, a tab index of 2 also turns the introduction panel on. Any other index
            // turns it off.
            ini.add("options", "defaultintrotab", data.getCmtTabIndex());
            ini.add("options", "wirelessmode", data.isWireless());
            ini.add("options", "wirelesanimationsmode", data.isWirelessAnimationEffect());
            ini.add("options", "debugmode", data.isDebugMode());
            ini.add("options", "redgreenbutton", data.isShowRedGreenButton());


            // getDefaultProject must hold name:displayname:path and, when example help is set, a
            // fourth field. The colon after a lone drive letter, as in C:\models, stays in the
            // path. A help value containing one colon, such as a URL with a scheme, splits into
            // fields 3 and 4 and is joined again below.
            String defaultProjectDetails[] = data.getDefaultProject().split(CreateXML.DEFAULT_PROJECT_SEPARATOR);

            // Indexes 0 to 2 must exist, so a default project string with fewer than three fields
            // ends the write with an unchecked exception before anything is stored.
            ini.add("defaultproject", "projectname", defaultProjectDetails[0]);
            ini.add("defaultproject", "projectdisplayname", defaultProjectDetails[1]);
            ini.add("defaultproject", "projectpath", defaultProjectDetails[2]);
            // This text is also the sentinel readIni checks for when the help value is absent.
            String help = "Not Set";
            if(data.getProjectExampleHelp() != null)
            {
                // Example: a help value of see:notes splits into field 3 "see" and field 4
                // "notes", and is written back as see:notes.
                if(defaultProjectDetails.length > 4)
                    help = defaultProjectDetails[3] + ":" + defaultProjectDetails[4];
                else
                    help = defaultProjectDetails[3];
            }
            ini.add("defaultproject", "projecthelp", help);

            ini.add("security", "savelogin", data.isSavePassword());

            ini.add("pbs", "nodecount", data.getNodeCount());
            ini.add("pbs", "processorcount", data.getProcessorCount());
            ini.add("pbs", "email", data.getEmail());
            ini.add("pbs", "emailstates", data.getEmailStates());
            ini.add("pbs", "runtime", data.getRunTime());
            ini.add("pbs", "memory", data.getMemory());
            ini.add("pbs", "queue", data.getJobQueue());
            ini.add("pbs", "pem", data.isPerformanceEfficientMode());

            // Nothing reaches disk until this call, so a failure in any add above leaves the
            // existing file as it was.
            ini.store(f);

        } catch (IOException ex) {
            // The failure is reported only on standard output, and the caller is not told.
            System.out.println("CMT Warning: Preference Configuration, unable to write.");
        }
    }

    /**
     * Unknown sections are ignored. Each known section requires all of its keys: a missing key
     * makes get return null, trim then throws, and the NullPointerException handler ends the read.
     * Values set before that point stay on the object, and later sections are left unchanged.
     */
    private CMTData readIni(String fileName, CMTData data) {
        try (FileReader reader = new FileReader(fileName)) {
            Ini ini = new Ini(reader);

            for (String sectionName : ini.keySet()) {
                Profile.Section section = ini.get(sectionName);

                if (sectionName.equals("login")) {
                    data.setUsername(section.get("username").trim());
                } else if (sectionName.equals("main")) {
                    data.setMainProjectListXmlFilePath(section.get("projectlistxml").trim());
                    data.setMainProjectFilePath(section.get("projectpath").trim());
                    // The saved output path sets both the current working directory and the
                    // default one, so a session starts in the saved default.
                    data.setWorkingDirectory(section.get("outputpath").trim());
                    data.setDefaultWorkingDirectory(section.get("outputpath").trim());

                }  else if (sectionName.equals("visit")) {
                    data.setVisitInstallPath(section.get("visitpath").trim());
                    data.setRemoteVisitPath(section.get("remotevisitpath").trim());

                }else if (sectionName.equals("bgcolorsettings")) {
                    // A non-numeric value throws NumberFormatException, which neither handler
                    // catches.
                    int R = Integer.parseInt(section.get("bgcolorred").trim());
                    int G = Integer.parseInt(section.get("bgcolorgreen").trim());
                    int B = Integer.parseInt(section.get("bgcolorblue").trim());
                    data.setBackgroundColor(new Color(R, G, B));

                } else if (sectionName.equals("font")) {
                    String name = section.get("name").trim();
                    int style = Integer.parseInt(section.get("style").trim());
                    int size = Integer.parseInt(section.get("size").trim());
                    data.setGUIFont(new Font(name, style, size));

                } else if (sectionName.equals("options")) {
                    // Only the exact lowercase text true, after trimming, gives true. TRUE, yes or
                    // an empty value all give false.
                    String val = section.get("autologin").trim();
                    if (val.equals("true")) {
                        data.setAutoLogin(true);
                    } else {
                        data.setAutoLogin(false);
                    }

                    val = section.get("rmclassnamefrompalette").trim();
                    if (val.equals("true")) {
                        data.setRemoveClassNamesFromPalette(true);
                    } else {
                        data.setRemoveClassNamesFromPalette(false);
                    }

                    val = section.get("deletelogfiles").trim();
                    if (val.equals("true")) {
                        data.setDeleteLogFiles(true);
                    } else {
                        data.setDeleteLogFiles(false);
                    }

                    val = section.get("wirelessmode").trim();
                    if (val.equals("true")) {
                        data.setWireless(true);
                    } else {
                        data.setWireless(false);
                    }

                    val = section.get("showtoolbar").trim();
                    if (val.equals("true")) {
                        data.setShowToolbar(true);
                    } else {
                        data.setShowToolbar(false);
                    }

                    val = section.get("wirelesanimationsmode").trim();
                    if (val.equals("true")) {
                        data.setWirelessAnimationEffect(true);
                    } else {
                        data.setWirelessAnimationEffect(false);
                    }

                    val = section.get("debugmode").trim();
                    if (val.equals("true")) {
                        data.setDebugMode(true);
                    } else {
                        data.setDebugMode(false);
                    }

                    val = section.get("defaultintrotab").trim();

                    data.setCmtTabIndex(Integer.parseInt(val));

                    // Example: a saved index of 2 shows the introduction panel, while 0 or 1 hides
                    // it.
                    if (Integer.parseInt(val) != 2) {
                        data.setShowCMTIntroductionPanel(false);
                    } else {
                        data.setShowCMTIntroductionPanel(true);
                    }

                    val = section.get("redgreenbutton").trim();
                    if (val.equals("true")) {
                        data.setShowRedGreenButton(true);
                    } else {
                        data.setShowRedGreenButton(false);
                    }

                }else if (sectionName.equals("defaultproject")) {
                    data.setProjectName(section.get("projectname").trim());
                    data.setProjectDisplayName(section.get("projectdisplayname").trim());
                    data.setProjectPath(section.get("projectpath").trim());

                    // Both branches leave "Not Set" unchanged, so the object holds the sentinel
                    // string rather than null when no help was saved.
                    String val = section.get("projecthelp").trim();
                    if (!val.equals("Not Set")) {
                        data.setProjectExampleHelp(val);
                    } else {
                        data.setProjectExampleHelp("Not Set");
                    }

                    // Rebuilds the colon-joined string that writePreferences splits again. Because
                    // the help field is never null after a read, the next write always takes the
                    // help branch.
                    data.setDefaultProject(data.getProjectName() + ":"
                            + data.getProjectDisplayName() + ":"
                            + data.getProjectPath() + ":"
                            + data.getProjectExampleHelp());
                } else if (sectionName.equals("security")) {
                    String val = section.get("savelogin").trim();
                    if (val.equals("true")) {
                        data.setSavePassword(true);
                    } else {
                        data.setSavePassword(false);
                    }
                } else if (sectionName.equals("pbs")) {
                    // The PBS values are kept as text, exactly as stored, with only surrounding
                    // spaces removed.
                    data.setNodeCount(section.get("nodecount").trim());
                    data.setProcessorCount(section.get("processorcount").trim());
                    data.setEmail(section.get("email").trim());
                    data.setEmailStates(section.get("emailstates").trim());
                    data.setRunTime(section.get("runtime").trim());
                    data.setMemory(section.get("memory").trim());
                    data.setJobQueue(section.get("queue").trim());
                    String val = section.get("pem").trim();
                    if (val.equals("true")) {
                        data.setPerformanceEfficientMode(true);
                    } else {
                        data.setPerformanceEfficientMode(false);
                    }
                }
            }
        } catch (IOException ex) {
            // A missing preferences file ends up here. The object is returned with its values
            // unchanged.
            data.printToConsole("Preference Configuration, unable to read. " + ex.getMessage());
        } catch (NullPointerException ex) {
            // Reports a preferences file whose keys do not match what this reader expects, as
            // described for readIni.
            data.printToConsole("Preference Configuration, mismatch. " + ex.getMessage());
        }
        return data;

    }
}
