/*
 * Loads the classpath resource xml/default_input.xml into a DOM tree and copies its settings into
 * a caller-supplied CMTData object through its setters. readDefaultXML stores the object in the
 * field and runs read, which walks the sections in a fixed order: LOGIN, MAIN, SCRIPTS, VISIT,
 * BGCOLORSETTINGS, FONT, OPTIONS, DEFAULTPROJECT, SECURITY, PBS and JOB. Each setting is the
 * trimmed first child node of the first matching tag inside its section. The order matters: MAIN
 * stores the remote root before building paths from it, and SCRIPTS prefixes its scripts with the
 * script folder that MAIN stored. Any failure is caught and printed, leaving the object filled
 * only up to the point where reading stopped.
 */
package edu.zalnero.csdms.cmt.utils;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Color;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * The default_input.xml is main configuration file for CMT. It contains 
 * configuration information such as remote folder paths and other system variables. 
 * To modify CMT settings the file must be in the CMT classpath. 
 */
public class ReadDefaultsXML {

	/**
	 * The object being filled. It is set by readDefaultXML or setData, and read and mutated in
	 * place by read.
	 */
	private CMTData data;
	
	/**
	 * Fills the given object in place, so the caller's reference and getData return the same
	 * instance. If data is null, the first setter reached throws a NullPointerException, which
	 * read catches and prints.
	 */
	public void readDefaultXML(CMTData data) {
		this.data = data;
		read();
	}
	
	/**
	 * Returns the same reference that was passed to readDefaultXML or setData. After a read it
	 * holds whatever values the parse reached.
	 */
	public CMTData getData() {
		return data;
	}

	/**
	 * Replaces the target object. read calls this at its end with the reference it already holds,
	 * so that call leaves the field unchanged.
	 */
	public void setData(CMTData data) {
		this.data = data;
	}
	
	/**
	 * Every lookup uses getElementsByTagName, which matches descendants at any depth and is
	 * case-sensitive, so tag names in the XML must match exactly. If a section appears more than
	 * once, the later occurrence overwrites the values stored from the earlier one.
	 */
	private void read() {
		try {
			DocumentBuilderFactory docBuilderFactory = 
				DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = 
				docBuilderFactory.newDocumentBuilder();
			
            // The name is resolved against the root of the context class loader's classpath. If
            // the resource is absent, the stream is null and parse rejects it with an exception
            // that the final Throwable handler prints.
            InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream("xml/default_input.xml");
            Document doc = docBuilder.parse(is);

			// normalize text representation
			doc.getDocumentElement().normalize();

			// Login information
			NodeList loginComponents = doc.getElementsByTagName("LOGIN");

			// Each lookup in this and later sections follows the same pattern: item(0) of the tag
			// list, then the first child node's text. A missing tag or an empty element makes
			// item(0) return null, so the next call throws a NullPointerException that aborts
			// every remaining section.
			for (int s = 0; s < loginComponents.getLength(); s++) {
				Node firstComponentNode = loginComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Version
					NodeList versionList = 
						firstComponentElement.getElementsByTagName("VERSION");
					// Takes the first VERSION element under this LOGIN element, ignoring any later
					// VERSION elements.
					Element versionElement = (Element) versionList.item(0);
					NodeList version = versionElement.getChildNodes();
					// trim strips the newlines and indentation around the text, so a value laid
					// out on its own indented line is stored without that whitespace.
					data.setCmtVersion(version.item(0).getNodeValue().trim());
					
					// Host
					NodeList hostList = 
						firstComponentElement.getElementsByTagName("HOST");
					Element hostElement = (Element) hostList.item(0);
					NodeList host = hostElement.getChildNodes();
					data.setHost(host.item(0).getNodeValue().trim());
				}

			}
			// Main information
			NodeList mainListOfComponents = doc.getElementsByTagName("MAIN");

			for (int s = 0; s < mainListOfComponents.getLength(); s++) {
				Node firstComponentNode = mainListOfComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Remote root project folder
					NodeList rprNameList = 
						firstComponentElement.getElementsByTagName("REMOTEPROJECTROOT");
					Element rprFileNameElement = (Element) rprNameList.item(0);
					NodeList rprFileName = rprFileNameElement.getChildNodes();
					// The root is stored before any path that depends on it, because the next step
					// reads it back from data rather than from a local variable.
					data.setRemoteCMTRootFolder(rprFileName.item(0).getNodeValue().trim());
									
					// Used to construct the remote paths below
					String root = data.getRemoteCMTRootFolder();
					
					// Remote script directory path
					NodeList rpsFileNameList = 
						firstComponentElement.getElementsByTagName("REMOTEPROJECTSCRIPT");
					Element rpsFileNameElement = (Element) rpsFileNameList.item(0);
					NodeList rpsFileName = rpsFileNameElement.getChildNodes();
					// Concatenation adds no separator, so the configured values must carry their
					// own slashes: a root of "/home/cmt/" and a script value of "scripts/" give
					// "/home/cmt/scripts/". SCRIPTS later builds on this stored value.
					data.setRemoteScriptFilePath(root + rpsFileName.item(0).getNodeValue().trim());

					// Remote log file path
					NodeList rplFileNameList = 
						firstComponentElement.getElementsByTagName("REMOTEPROJECTLOG");
					Element rplFileNameElement = (Element) rplFileNameList.item(0);
					NodeList rplFileName = rplFileNameElement.getChildNodes();
					data.setRemoteLogFilePath(root + rplFileName.item(0).getNodeValue().trim());
									
					// Remote temporary folder path
					NodeList rptFileNameList = 
						firstComponentElement.getElementsByTagName("REMOTEPROJECTTMP");
					Element rptFileNameElement = (Element) rptFileNameList.item(0);
					NodeList rptFileName = rptFileNameElement.getChildNodes();
					data.setRemoteTmpFolder(root + rptFileName.item(0).getNodeValue().trim());	

					// Remote job folder path
					NodeList rjfFileNameList = 
						firstComponentElement.getElementsByTagName("REMOTEJOBFOLDER");
					Element rjfFileNameElement = (Element) rjfFileNameList.item(0);
					NodeList rjfFileName = rjfFileNameElement.getChildNodes();
					// Unlike the script, log, tmp and project-list paths, the job folder is stored
					// as written, without the root prefix.
					data.setRemoteJobFolder(rjfFileName.item(0).getNodeValue().trim());

					// main xml project list file name
					NodeList xmlFileNameList = 
						firstComponentElement.getElementsByTagName("PROJECTLISTXML");
					Element xmlFileNameElement = (Element) xmlFileNameList.item(0);
					NodeList xmlFileName = xmlFileNameElement.getChildNodes();
					data.setMainProjectListXmlFilePath(root + xmlFileName.item(0).getNodeValue().trim());

					// job list file name, in the job folder
					NodeList jlfFileNameList = 
						firstComponentElement.getElementsByTagName("JOBLISTFILENAME");
					Element jlfFileNameElement = (Element) jlfFileNameList.item(0);
					NodeList jlfFileName = jlfFileNameElement.getChildNodes();
					// Stored as a bare name with no folder prefix; the comment above places it
					// inside the job folder.
					data.setJobListFileName(jlfFileName.item(0).getNodeValue().trim());
				
					// Application folder
					NodeList projectPathList = 
						firstComponentElement.getElementsByTagName("PROJECTPATH");
					Element projectPathElement = (Element) projectPathList.item(0);
					NodeList projectPath = projectPathElement.getChildNodes();
					// getElementsByTagName returns the same first PROJECTPATH match here and again
					// further down, so setMainProjectFilePath and setProjectPath receive identical
					// text.
					data.setMainProjectFilePath(projectPath.item(0).getNodeValue().trim());

					// Work folder
					NodeList outputPathList = 
						firstComponentElement.getElementsByTagName("OUTPUTPATH");
					Element outputPathElement = (Element) outputPathList.item(0);
					NodeList outputPath = outputPathElement.getChildNodes();
					data.setWorkingDirectory(outputPath.item(0).getNodeValue().trim());
					// The working directory and the default working directory both start with the
					// same OUTPUTPATH text.
					data.setDefaultWorkingDirectory(outputPath.item(0).getNodeValue().trim());
					
					// Preferences file name					
					NodeList pfnList = 
						firstComponentElement.getElementsByTagName("PREFERENCESFILENAME");
					Element pfnPathElement = (Element) pfnList.item(0);
					NodeList pfnPath = pfnPathElement.getChildNodes();
					data.setPreferencesFileName(pfnPath.item(0).getNodeValue().trim());
					
					// Session status										
					NodeList stsList = 
						firstComponentElement.getElementsByTagName("SESSIONSTATUS");
					Element stsElement = (Element) stsList.item(0);
					NodeList stsPath = stsElement.getChildNodes();
					data.setSessionStatus(stsPath.item(0).getNodeValue().trim());
					
					// Workbench log file name										
					NodeList lfList = 
						firstComponentElement.getElementsByTagName("LOGFILE");
					Element lfElement = (Element) lfList.item(0);
					NodeList lfPath = lfElement.getChildNodes();
					data.setCmtLogFile(lfPath.item(0).getNodeValue().trim());
					
					// Project example help file name										
					NodeList pehList = 
						firstComponentElement.getElementsByTagName("PROJECTEXAMPLEHELP");
					Element pehElement = (Element) pehList.item(0);
					NodeList pehPath = pehElement.getChildNodes();
					data.setProjectExampleHelp(pehPath.item(0).getNodeValue().trim());
					
					// Project display name										
					NodeList pdnList = 
						firstComponentElement.getElementsByTagName("PROJECTDISPLAYNAME");
					Element pdnElement = (Element) pdnList.item(0);
					NodeList pdnPath = pdnElement.getChildNodes();
					// The display name, name and project path set in MAIN are overwritten by the
					// DEFAULTPROJECT section whenever that section is present.
					data.setProjectDisplayName(pdnPath.item(0).getNodeValue().trim());

					// Project name									
					NodeList pnList = 
						firstComponentElement.getElementsByTagName("PROJECTNAME");
					Element pnElement = (Element) pnList.item(0);
					NodeList pnPath = pnElement.getChildNodes();
					data.setProjectName(pnPath.item(0).getNodeValue().trim());

					// Project path									
					NodeList ppList = 
						firstComponentElement.getElementsByTagName("PROJECTPATH");
					Element ppElement = (Element) ppList.item(0);
					NodeList ppPath = ppElement.getChildNodes();
					data.setProjectPath(ppPath.item(0).getNodeValue().trim());

				}
			}
			// Scripts information
			NodeList scriptsComponents = doc.getElementsByTagName("SCRIPTS");

			for (int s = 0; s < scriptsComponents.getLength(); s++) {
				Node firstComponentNode = scriptsComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// The prefix comes from the value MAIN stored. If no MAIN section exists and
					// the object held null there, Java string concatenation produces "null"
					// followed by the script name, e.g. "nullinit.sh".
					String scriptpath = data.getRemoteScriptFilePath();
					
					// intitial job script path

					NodeList ijsFileNameList = 
						firstComponentElement.getElementsByTagName("INITJOBSCRIPT");
					Element ijsFileNameElement = (Element) ijsFileNameList.item(0);
					NodeList ijsFileName = ijsFileNameElement.getChildNodes();
					// For example, scriptpath "/home/cmt/scripts/" and INITJOBSCRIPT "init.sh"
					// give "/home/cmt/scripts/init.sh". The remaining script entries are built the
					// same way.
					data.setInitScript(scriptpath + ijsFileName.item(0).getNodeValue().trim());
									
					// sumbmit initial job script path					
					
					NodeList sijsPathList = 
						firstComponentElement.getElementsByTagName("SUBMITINITJOBSCRIPT");
					Element sijsPathElement = (Element) sijsPathList.item(0);
					NodeList sijsPathName = sijsPathElement.getChildNodes();
					data.setSubmitInitJobScript(scriptpath + sijsPathName.item(0).getNodeValue().trim());
					
					// job show status script path					
					
					NodeList gjssPathList = 
						firstComponentElement.getElementsByTagName("GETJOBSTATUSSCRIPT");
					Element gjssPathElement = (Element) gjssPathList.item(0);
					NodeList gjssPathName = gjssPathElement.getChildNodes();
					data.setShowJobStatusScript(scriptpath + gjssPathName.item(0).getNodeValue().trim());

					// job print status script path					
					
					NodeList pjssPathList = 
						firstComponentElement.getElementsByTagName("PRINTJOBSTATUSSCRIPT");
					Element pjssPathElement = (Element) pjssPathList.item(0);
					NodeList pjssPathName = pjssPathElement.getChildNodes();
					data.setPrintJobStatusScript(scriptpath + pjssPathName.item(0).getNodeValue().trim());

					// Qsub submit job script path					
					
					NodeList qsjsPathList = 
						firstComponentElement.getElementsByTagName("QSUBSUBMITJOBSCRIPT");
					Element qsjsPathElement = (Element) qsjsPathList.item(0);
					NodeList qsjsPathName = qsjsPathElement.getChildNodes();
					data.setQsubSubmitJobScript(scriptpath + qsjsPathName.item(0).getNodeValue().trim());
	
					// job details parsing script path					
					
					NodeList pjdsPathList = 
						firstComponentElement.getElementsByTagName("PARSEJOBDETAILSSCRIPT");
					Element pjdsPathElement = (Element) pjdsPathList.item(0);
					NodeList pjdsPathName = pjdsPathElement.getChildNodes();
					data.setParseJobDetailsScript(scriptpath + pjdsPathName.item(0).getNodeValue().trim());

					// job update status script path					
					
					NodeList ussPathList = 
						firstComponentElement.getElementsByTagName("UPDATESTATUSSCRIPT");
					Element ussPathElement = (Element) ussPathList.item(0);
					NodeList ussPathName = ussPathElement.getChildNodes();
					data.setUpdateStatusScript(scriptpath + ussPathName.item(0).getNodeValue().trim());

					// script that submits a job folder again

					NodeList qesPathList = 
						firstComponentElement.getElementsByTagName("QSUBEXECUTESCRIPT");
					Element qesPathElement = (Element) qesPathList.item(0);
					NodeList qesPathName = qesPathElement.getChildNodes();
					data.setQsubExecuteScript(scriptpath + qesPathName.item(0).getNodeValue().trim());

				}
			}			
			// Visit information
			NodeList visitListOfComponents = 	doc.getElementsByTagName("VISIT");

			for (int s = 0; s < visitListOfComponents.getLength(); s++) {
				Node firstComponentNode = visitListOfComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Visit Intallation Path
					NodeList visitPathList = 
						firstComponentElement.getElementsByTagName("VISITPATH");
					Element visitPathElement = (Element) visitPathList.item(0);
					NodeList visitPath = visitPathElement.getChildNodes();
					// Both VISIT paths are stored exactly as written, with no root or script
					// prefix.
					data.setVisitInstallPath(visitPath.item(0).getNodeValue().trim());
					
										
					// Remote Visit Path		
					
					NodeList rVisitPathList = 
						firstComponentElement.getElementsByTagName("REMOTEVISITPATH");
					Element rVisitPathElement = (Element) rVisitPathList.item(0);
					NodeList rVisitPathName = rVisitPathElement.getChildNodes();
					data.setRemoteVisitPath(rVisitPathName.item(0).getNodeValue().trim());

				}
			}
			// Background color information
			NodeList bgListOfComponents = doc.getElementsByTagName("BGCOLORSETTINGS");

			for (int s = 0; s < bgListOfComponents.getLength(); s++) {
				Node firstComponentNode = bgListOfComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Red
					NodeList bgRNameList = 
						firstComponentElement.getElementsByTagName("BGCOLORRED");
					Element bgRNameElement = (Element) bgRNameList.item(0);
					NodeList bgRName = bgRNameElement.getChildNodes();
					// Integer.parseInt throws NumberFormatException on non-numeric text such as
					// "12a". That exception reaches the Throwable handler and stops the sections
					// that follow.
					int R = Integer.parseInt(bgRName.item(0).getNodeValue().trim());
					
					// Green					
					NodeList bgGNameList = 
						firstComponentElement.getElementsByTagName("BGCOLORGREEN");
					Element bgGNameElement = (Element) bgGNameList.item(0);
					NodeList bgGName = bgGNameElement.getChildNodes();
					int G = Integer.parseInt(bgGName.item(0).getNodeValue().trim());
					
					// Blue					
					NodeList bgBNameList = 
						firstComponentElement.getElementsByTagName("BGCOLORBLUE");
					Element bgBNameElement = (Element) bgBNameList.item(0);
					NodeList bgBName = bgBNameElement.getChildNodes();
					int B = Integer.parseInt(bgBName.item(0).getNodeValue().trim());
									
					// java.awt.Color throws IllegalArgumentException if any component falls
					// outside 0–255. For example, 255, 255, 255 gives white, while 256 aborts the
					// read.
					data.setBackgroundColor(new Color(R,G,B));
				}
			}
			// Font information
			NodeList fontComponents = doc.getElementsByTagName("FONT");

			for (int s = 0; s < fontComponents.getLength(); s++) {
				Node firstComponentNode = fontComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// font name
					NodeList fNameList = 
						firstComponentElement.getElementsByTagName("NAME");
					Element fNameElement = (Element) fNameList.item(0);
					NodeList fName = fNameElement.getChildNodes();
					String name = fName.item(0).getNodeValue().trim();
					
					// font style					
					NodeList styleNameList = 
						firstComponentElement.getElementsByTagName("STYLE");
					Element styleNameElement = (Element) styleNameList.item(0);
					NodeList styleName = styleNameElement.getChildNodes();
					// The style is passed straight to java.awt.Font, where 0 is plain, 1 is bold,
					// 2 is italic and 3 is bold italic. For example, NAME "Dialog", STYLE "1" and
					// SIZE "12" give a bold 12-point Dialog font.
					int style = Integer.parseInt(styleName.item(0).getNodeValue().trim());
					
					// font size					
					NodeList sizeNameList = 
						firstComponentElement.getElementsByTagName("SIZE");
					Element sizeNameElement = (Element) sizeNameList.item(0);
					NodeList sizeName = sizeNameElement.getChildNodes();
					int size = Integer.parseInt(sizeName.item(0).getNodeValue().trim());
		
					data.setGUIFont(new Font(name,style,size));
				}

			}

			// Options information
			NodeList optionsComponents = doc.getElementsByTagName("OPTIONS");

			for (int s = 0; s < optionsComponents.getLength(); s++) {
				Node firstComponentNode = optionsComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					
					Element optionsComponentElement = (Element) firstComponentNode;

					// Auto login									
					NodeList alNameList = 
						optionsComponentElement.getElementsByTagName("AUTOLOGIN");
					Element alNameElement = (Element) alNameList.item(0);
					NodeList alName = alNameElement.getChildNodes();
					// The local val is reused for every OPTIONS flag. Each flag is re-read from
					// its own tag before it is tested, so no value carries over between flags.
					String val = alName.item(0).getNodeValue().trim();
					// Only the exact text "T" after trimming enables a flag. The comparison is
					// case-sensitive, so "t", "TRUE" or "yes" all give false, and the remaining
					// flags follow the same rule.
					if(val.equals("T")) {
						data.setAutoLogin(true);
					}
					else {
						data.setAutoLogin(false);						
					}
					
					

					// ClassName palette														
					NodeList rmNameList = 
						optionsComponentElement.getElementsByTagName("RMCLASSNAMEFROMPALETTE");
					Element rmNameElement = (Element) rmNameList.item(0);
					NodeList rmName = rmNameElement.getChildNodes();
					val = rmName.item(0).getNodeValue().trim();
					if(val.equals("T")) {
						data.setRemoveClassNamesFromPalette(true);
					}
					else {
						data.setRemoveClassNamesFromPalette(false);						
					}
											
					// Delete log files					
					NodeList dlNameList = 
						optionsComponentElement.getElementsByTagName("DELETELOGFILES");
					Element dlNameElement = (Element) dlNameList.item(0);
					NodeList dlName = dlNameElement.getChildNodes();
					val = dlName.item(0).getNodeValue().trim();
					if(val.equals("T")) {
						data.setDeleteLogFiles(true);
					} else {
						data.setDeleteLogFiles(false);						
					}
										
					// Default wireless mode					
					NodeList wNameList = 
						optionsComponentElement.getElementsByTagName("WIRELESSMODE");
					Element wNameElement = (Element) wNameList.item(0);
					NodeList wName = wNameElement.getChildNodes();
					val = wName.item(0).getNodeValue().trim();
					if(val.equals("T")) {
						data.setWireless(true);
					} else {
						data.setWireless(false);						
					}

					// Default toolbar option					
					NodeList tbNameList = 
						optionsComponentElement.getElementsByTagName("SHOWTOOLBAR");
					Element tbNameElement = (Element) tbNameList.item(0);
					NodeList tbName = tbNameElement.getChildNodes();
					val = tbName.item(0).getNodeValue().trim();
					if(val.equals("T")){
						data.setShowToolbar(true);
					} else {
						data.setShowToolbar(false);						
					}

					// Wireless Animation effect					
					NodeList waNameList = 
						optionsComponentElement.getElementsByTagName("WIRELESANIMATIONSMODE");
					// The tag is looked up under the name WIRELESANIMATIONSMODE exactly as spelled
					// here, so the XML element must carry that same name.
					Element waNameElement = (Element) waNameList.item(0);
					NodeList waName = waNameElement.getChildNodes();
					val = waName.item(0).getNodeValue().trim();
					if(val.equals("T")) {
						data.setWirelessAnimationEffect(true);
					} else {
						data.setWirelessAnimationEffect(false);							
					}

					// Debug Mode					
					NodeList dmNameList = 
						optionsComponentElement.getElementsByTagName("DEBUGMODE");
					Element dmNameElement = (Element) dmNameList.item(0);
					NodeList dmName = dmNameElement.getChildNodes();
					val = dmName.item(0).getNodeValue().trim();
					if(val.equals("T")) {
						data.setDebugMode(true);
					} else {
						data.setDebugMode(false);							
					}

					// Default Into Tab option					
					NodeList ditNameList = 
						optionsComponentElement.getElementsByTagName("DEFAULTINTROTAB");
					Element ditNameElement = (Element) ditNameList.item(0);
					NodeList ditName = ditNameElement.getChildNodes();
					val = ditName.item(0).getNodeValue().trim();
					// The tab index is stored as a number, and the introduction panel is shown
					// only when it equals 2. For example, "2" gives true, and "0" or "1" give
					// false.
					data.setCmtTabIndex(Integer.parseInt(val));
					if (Integer.parseInt(val) !=  2) {
						data.setShowCMTIntroductionPanel(false);
					} else {
						data.setShowCMTIntroductionPanel(true);
					}
				}

			}
			
			// Default project information
			NodeList dpComponents = doc.getElementsByTagName("DEFAULTPROJECT");
			// Declared outside the loops because later sections reuse it. It starts as "Not Set"
			// and is overwritten by each value read.
			String val = "Not Set";
			
			// After this loop, the default project string is built as name:display:path:help. For
			// example, "proj", "Project", "/p" and "Not Set" give "proj:Project:/p:Not Set". It is
			// built even when no DEFAULTPROJECT section exists, using the values MAIN stored.
			for (int s = 0; s < dpComponents.getLength(); s++) {
				Node firstComponentNode = dpComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Name					
					NodeList dpNameList = 
						firstComponentElement.getElementsByTagName("PROJECTNAME");
					Element dpNameElement = (Element) dpNameList.item(0);
					NodeList dpName = dpNameElement.getChildNodes();
					// These values replace the project name, display name and path that MAIN set
					// earlier, so DEFAULTPROJECT takes precedence when both are present.
					val = dpName.item(0).getNodeValue().trim();
					data.setProjectName(val);
					
					// Display name					
					NodeList pdNameList = 
						firstComponentElement.getElementsByTagName("PROJECTDISPLAYNAME");
					Element pdNameElement = (Element) pdNameList.item(0);
					NodeList pdName = pdNameElement.getChildNodes();
					val = pdName.item(0).getNodeValue().trim();
					data.setProjectDisplayName(val);
					
					// Path					
					NodeList ppNameList = 
						firstComponentElement.getElementsByTagName("PROJECTPATH");
					Element ppNameElement = (Element) ppNameList.item(0);
					NodeList ppName = ppNameElement.getChildNodes();
					val = ppName.item(0).getNodeValue().trim();
					data.setProjectPath(val);
				
					// Help					
					NodeList phNameList = 
						firstComponentElement.getElementsByTagName("PROJECTHELP");
					Element phNameElement = (Element) phNameList.item(0);
					NodeList phName = phNameElement.getChildNodes();
					val = phName.item(0).getNodeValue().trim();
					// Both branches store text equal to val: when val is "Not Set" the else branch
					// stores that same literal. The help value therefore always ends up as the
					// trimmed PROJECTHELP text.
					if(!val.equals("Not Set")){
						data.setProjectExampleHelp(val);
					} else {
						data.setProjectExampleHelp("Not Set");
					}
				}						
			}
			// Save the set up 
			data.setDefaultProject(data.getProjectName() + ":" +
					               data.getProjectDisplayName() + 
					               ":" + data.getProjectPath() + ":" +
					               data.getProjectExampleHelp() );


			// Security information
			NodeList kcComponents = doc.getElementsByTagName("SECURITY");
			// val is reset before the SECURITY section. It is only read back after being
			// reassigned inside the loop, so the "F" has no effect on what gets stored.
			val = "F";
			
			for (int s = 0; s < kcComponents.getLength(); s++) {
				Node firstComponentNode = kcComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element firstComponentElement = (Element) firstComponentNode;

					// Save login					
					NodeList slNameList = 
						firstComponentElement.getElementsByTagName("SAVELOGIN");
					Element slNameElement = (Element) slNameList.item(0);
					NodeList slName = slNameElement.getChildNodes();
					val = slName.item(0).getNodeValue().trim();
					// The save-password setting follows the SAVELOGIN tag, using the same "T"-only
					// rule as the options.
					if(val.equals("T")){
						data.setSavePassword(true);
					} else {
						data.setSavePassword(false);
					}
				}						
			}


			// Submit job pbs directives information
			NodeList pbsComponents = doc.getElementsByTagName("PBS");

			for (int s = 0; s < pbsComponents.getLength(); s++) {
				Node firstComponentNode = pbsComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element pbsComponentElement = (Element) firstComponentNode;

					// Node number					
					NodeList ncNameList = 
						pbsComponentElement.getElementsByTagName("NODECOUNT");
					Element ncNameElement = (Element) ncNameList.item(0);
					NodeList ncName = ncNameElement.getChildNodes();
					val = ncName.item(0).getNodeValue().trim();
					// PBS values are stored as raw strings without numeric parsing, so text such
					// as "4" or "abc" for NODECOUNT is accepted here unchecked.
					data.setNodeCount(val);
									
					// PPN					
					NodeList pcNameList = 
						pbsComponentElement.getElementsByTagName("PROCESSORCOUNT");
					Element pcNameElement = (Element) pcNameList.item(0);
					NodeList pcName = pcNameElement.getChildNodes();
					val = pcName.item(0).getNodeValue().trim();
					data.setProcessorCount(val);
										
					// email					
					NodeList eNameList = 
						pbsComponentElement.getElementsByTagName("EMAIL");
					Element eNameElement = (Element) eNameList.item(0);
					NodeList eName = eNameElement.getChildNodes();
					val = eName.item(0).getNodeValue().trim();
					data.setEmail(val);
									
					// Email states					
					NodeList esNameList = 
						pbsComponentElement.getElementsByTagName("EMAILSTATES");
					Element esNameElement = (Element) esNameList.item(0);
					NodeList esName = esNameElement.getChildNodes();
					val = esName.item(0).getNodeValue().trim();
					data.setEmailStates(val);
					
					// Run time for the job					
					NodeList rtNameList = 
						pbsComponentElement.getElementsByTagName("RUNTIME");
					Element rtNameElement = (Element) rtNameList.item(0);
					NodeList rtName = rtNameElement.getChildNodes();
					val = rtName.item(0).getNodeValue().trim();
					data.setRunTime(val);
					
					// Memory allocation					
					NodeList mmNameList = 
						pbsComponentElement.getElementsByTagName("MEMORY");
					Element mmNameElement = (Element) mmNameList.item(0);
					NodeList mmName = mmNameElement.getChildNodes();
					val = mmName.item(0).getNodeValue().trim();
					data.setMemory(val);

					// Queue
					NodeList quNameList = 
						pbsComponentElement.getElementsByTagName("QUEUE");
					Element quNameElement = (Element) quNameList.item(0);
					NodeList quName = quNameElement.getChildNodes();
					val = quName.item(0).getNodeValue().trim();
					data.setJobQueue(val);

				}						
			}
			
			// CMTJob information
			NodeList jobComponents = doc.getElementsByTagName("JOB");
			
			// With several JOB elements, each iteration overwrites the ID and status, so only the
			// last job's values remain.
			for (int s = 0; s < jobComponents.getLength(); s++) {
				Node firstComponentNode = jobComponents.item(s);

				if (firstComponentNode.getNodeType() == Node.ELEMENT_NODE) {

					Element jobComponentElement = (Element) firstComponentNode;

					// Job id					
					NodeList jobIdList = 
						jobComponentElement.getElementsByTagName("ID");
					Element jobIdElement = (Element) jobIdList.item(0);
					NodeList jobId = jobIdElement.getChildNodes();
					val = jobId.item(0).getNodeValue().trim();
					data.setJobID(val);
									
					// Status					
					NodeList statusNameList = 
						jobComponentElement.getElementsByTagName("STATUS");
					Element statusNameElement = (Element) statusNameList.item(0);
					NodeList statusName = statusNameElement.getChildNodes();
					val = statusName.item(0).getNodeValue().trim();
					data.setCmtJobStatus(val);					
					
				}						
			}		
		} catch (NullPointerException ne) {
			// A missing tag, an empty element or a null data object lands here. Only the exception
			// message goes to standard error, and settings stored before the failure stay in
			// place.
			System.err.println(" " + ne.getMessage());	
		} catch (FileNotFoundException e) {
			// Reports a missing file on standard output, unlike the other two handlers.
			System.out.println(" " + e.getMessage());
		} catch (Throwable t) {
			// Catches everything else, including parser errors, NumberFormatException from the
			// numeric fields and the Color range error, and prints the full stack trace.
			t.printStackTrace();
		}
		// Runs whether or not reading succeeded, after any handler. It stores the same reference
		// again, so the object keeps whatever values were set before any failure.
		setData(data);
	}
}
