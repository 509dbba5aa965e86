/*
 * Writes the application's settings to an XML preferences file by streaming SAX events into a
 * Xerces XMLSerializer. generateWithSAX takes every value from the CMTData it is given. It writes
 * one SETTINGS root with nine child sections in fixed order: LOGIN, MAIN, VISIT, BGCOLORSETTINGS,
 * FONT, OPTIONS, DEFAULTPROJECT, SECURITY and PBS. Boolean options become the text "T" or "F", and
 * numbers become decimal text.
 */
package edu.zalnero.csdms.cmt.utils;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.FileOutputStream;
import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Holds only the last data object given to it and a scratch string reused by each call, so a
 * single instance should not write from two threads at once.
 */
public class CreateXML {

	private CMTData data;
	/**
	 * Scratch text for each element, set again before each use so no value carries over from the
	 * previous element.
	 */
	private String val = "F";

	/** A colon, but not the one of a drive letter such as "C:/x" or "C:\\x". */
	static final String DEFAULT_PROJECT_SEPARATOR = "(?<!:[A-Za-z]):|:(?![/\\\\])";

	/**
	 * Creates or overwrites the preferences file and fills it in one pass; SAX and I/O errors are
	 * printed and not passed to the caller.
	 */
	public void generateWithSAX(CMTData data) {

		FileOutputStream fos = null;
		try {
			this.data = data;

			// The folder and file name are joined without a separator, so the folder value must
			// already end with one, e.g. "/opt/cmt/" + "prefs.xml".
			String prefFileName = data.getLocalCMTFolder() + 
										 data.getPreferencesFileName();

			// use FileOutputStream
			fos = new FileOutputStream(prefFileName);

			// specify output format to use XMLSerializer
			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", false);
			// Indenting is switched on here, so each nesting level starts one space further in.
			of.setIndent(1);
			of.setIndenting(true);

			// create the serializer
			XMLSerializer serializer = new XMLSerializer(fos, of);

			// get the content handler
			ContentHandler hd = serializer.asContentHandler();

			// Each startElement below must be matched by an endElement in reverse order, because
			// the serializer nests the output by call order alone.
			hd.startDocument();
			AttributesImpl atts = new AttributesImpl();

			// <SETTINGS>
			hd.startElement("", "", "SETTINGS", atts);

			// The same empty attribute set is passed to every element, so no element in the file
			// carries attributes.
			atts.clear();

			/** --------------------------- LOGIN ------------------------- */

			// LOGIN
			hd.startElement("", "", "LOGIN", atts);

			// VERSION NUMBER
			hd.startElement("", "", "VERSION", atts);
			// Each text value is passed as its full char array; a null getter result throws
			// NullPointerException, which neither catch handles, though the finally block still
			// closes the stream.
			hd.characters(data.getCmtVersion().toCharArray(), 0, data
					.getCmtVersion().length());
			hd.endElement("", "", "VERSION");

			// USERNAME
			hd.startElement("", "", "USERNAME", atts);
			hd.characters(data.getUsername().toCharArray(), 0, data
					.getUsername().length());
			hd.endElement("", "", "USERNAME");

			hd.endElement("", "", "LOGIN");

			/** --------------------------- MAIN ------------------------- */

			hd.startElement("", "", "MAIN", atts);

			hd.startElement("", "", "PROJECTLISTXML", atts);
			hd.characters(data.getMainProjectListXmlFilePath().toCharArray(), 0, data
					.getMainProjectListXmlFilePath().length());
			hd.endElement("", "", "PROJECTLISTXML");

			hd.startElement("", "", "PROJECTPATH", atts);
			hd.characters(data.getMainProjectFilePath().toCharArray(), 0, data
					.getMainProjectFilePath().length());
			hd.endElement("", "", "PROJECTPATH");

			hd.startElement("", "", "OUTPUTPATH", atts);
			hd.characters(data.getWorkingDirectory().toCharArray(), 0, data
					.getWorkingDirectory().length());
			hd.endElement("", "", "OUTPUTPATH");

			hd.endElement("", "", "MAIN");
			
			/** --------------------------- VISIT ------------------------- */

			hd.startElement("", "", "VISIT", atts);

			hd.startElement("", "", "VISITPATH", atts);
			hd.characters(data.getVisitInstallPath().toCharArray(), 0, data
					.getVisitInstallPath().length());
			hd.endElement("", "", "VISITPATH");
			
			hd.startElement("", "", "REMOTEVISITPATH", atts);
			hd.characters(data.getRemoteVisitPath().toCharArray(), 0, data
					.getRemoteVisitPath().length());
			hd.endElement("", "", "REMOTEVISITPATH");

			hd.endElement("", "", "VISIT");

			/** --------------------------- BGCOLORSETTINGS ------------------------- */

			hd.startElement("", "", "BGCOLORSETTINGS", atts);

			hd.startElement("", "", "BGCOLORRED", atts);
			// Each colour channel is written as decimal text, e.g. a red of 200 becomes "200", and
			// this file does no range check.
			hd.characters(Integer.toString(data.getBackgroundColor().getRed()).toCharArray(), 0, Integer
					.toString(data.getBackgroundColor().getRed()).length());
			hd.endElement("", "", "BGCOLORRED");

			hd.startElement("", "", "BGCOLORGREEN", atts);
			hd.characters(Integer.toString(data.getBackgroundColor().getGreen()).toCharArray(), 0, Integer
					.toString(data.getBackgroundColor().getGreen()).length());
			hd.endElement("", "", "BGCOLORGREEN");

			hd.startElement("", "", "BGCOLORBLUE", atts);
			hd.characters(Integer.toString(data.getBackgroundColor().getBlue()).toCharArray(), 0, Integer
					.toString(data.getBackgroundColor().getBlue()).length());
			hd.endElement("", "", "BGCOLORBLUE");

			hd.endElement("", "", "BGCOLORSETTINGS");
			
			/** --------------------------- FONT ------------------------- */

			hd.startElement("", "", "FONT", atts);

			// Name
			hd.startElement("", "", "NAME", atts);
			hd.characters(data.getGUIFont().getFontName().toCharArray(),
					0,
					data.getGUIFont().getFontName().length());
			hd.endElement("", "", "NAME");

			// Style
			hd.startElement("", "", "STYLE", atts);
			// The style and size are the font's int values as decimal text, so the reader must
			// parse them back to ints.
			hd.characters(Integer.toString(data.getGUIFont().getStyle()).toCharArray(), 0, Integer
					.toString(data.getGUIFont().getStyle()).length());
			hd.endElement("", "", "STYLE");

			// Size
			hd.startElement("", "", "SIZE", atts);
			hd.characters(Integer.toString(data.getGUIFont().getSize()).toCharArray(), 0, Integer
					.toString(data.getGUIFont().getSize()).length());
			hd.endElement("", "", "SIZE");

			hd.endElement("", "", "FONT");

			/** --------------------------- OPTIONS ------------------------- */

			hd.startElement("", "", "OPTIONS", atts);

			// Resetting to "F" before each flag makes false the default, so only a true getter
			// writes "T".
			val = "F";
			hd.startElement("", "", "RMCLASSNAMEFROMPALETTE", atts);
			if (data.isRemoveClassNamesFromPalette())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "RMCLASSNAMEFROMPALETTE");

			// T or F
			val = "F";
			hd.startElement("", "", "AUTOLOGIN", atts);
			if (data.isAutoLogin())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "AUTOLOGIN");

			// T or F
			val = "F";
			hd.startElement("", "", "DELETELOGFILES", atts);
			if (data.isDeleteLogFiles())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "DELETELOGFILES");

			// T or F
			val = "F";
			hd.startElement("", "", "SHOWTOOLBAR", atts);
			if (data.isShowToolbar())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "SHOWTOOLBAR");

			// The "F" is replaced at once by the tab index, so this element always holds a number
			// such as "2".
			val = "F";
			hd.startElement("", "", "DEFAULTINTROTAB", atts);
			val = Integer.toString(data.getCmtTabIndex());
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "DEFAULTINTROTAB");

			// T or F
			val = "F";
			hd.startElement("", "", "WIRELESSMODE", atts);
			if (data.isWireless())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "WIRELESSMODE");

			// T or F
			val = "F";
			hd.startElement("", "", "WIRELESANIMATIONSMODE", atts);
			if (data.isWirelessAnimationEffect())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "WIRELESANIMATIONSMODE");
			
			val = "F";
			hd.startElement("", "", "DEBUGMODE", atts);
			if (data.isDebugMode())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "DEBUGMODE");

			hd.endElement("", "", "OPTIONS");

			/** --------------------------- DEFAULT PROJECT SETTINGS ------------------------- */

			hd.startElement("", "", "DEFAULTPROJECT", atts);

			hd.startElement("", "", "PROJECTNAME", atts);
			// The default project is one colon-separated string, read as name:display:path:help.
			// Fewer than three parts throws ArrayIndexOutOfBoundsException, which neither catch
			// below handles. A colon after a lone drive letter stays in its field, so "a:b:C:/x:h"
			// gives "C:/x" as the path, and the help keeps its colons.
			String[] defaultProject = data.getDefaultProject().split(DEFAULT_PROJECT_SEPARATOR, 4);
			val = defaultProject[0];
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "PROJECTNAME");

			hd.startElement("", "", "PROJECTDISPLAYNAME", atts);
			val = defaultProject[1];
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "PROJECTDISPLAYNAME");

			hd.startElement("", "", "PROJECTPATH", atts);
			val = defaultProject[2];
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "PROJECTPATH");

			hd.startElement("", "", "PROJECTHELP", atts);
			// The fourth part is read only when the project's example help is set; otherwise the
			// literal "Not Set" is written, whatever the string holds.
			if (data.getProjectExampleHelp() != null) {
				val = defaultProject[3];
			} else {
				val = "Not Set";
			}
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "PROJECTHELP");

			hd.endElement("", "", "DEFAULTPROJECT");
			
			/** --------------------------- SECURITY SETTINGS ------------------------- */

			hd.startElement("", "", "SECURITY", atts);

			val = "F";
			hd.startElement("", "", "SAVELOGIN", atts);
			if (data.isSavePassword())
				val = "T";
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "SAVELOGIN");
			
			hd.endElement("", "", "SECURITY");

			/** --------------------------- PBS ------------------------- */

			hd.startElement("", "", "PBS", atts);

			hd.startElement("", "", "NODECOUNT", atts);
			// These PBS values are already strings and are written unchanged, so their format is
			// whatever CMTData holds.
			val = data.getNodeCount();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "NODECOUNT");
			
			hd.startElement("", "", "PROCESSORCOUNT", atts);
			val = data.getProcessorCount();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "PROCESSORCOUNT");

			hd.startElement("", "", "EMAIL", atts);
			val = data.getEmail();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "EMAIL");

			hd.startElement("", "", "EMAILSTATES", atts);
			val = data.getEmailStates();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "EMAILSTATES");

			hd.startElement("", "", "RUNTIME", atts);
			val = data.getRunTime();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "RUNTIME");
			
			hd.startElement("", "", "MEMORY", atts);
			val = data.getMemory();
			hd.characters(val.toCharArray(), 0, val.length());
			hd.endElement("", "", "MEMORY");
			
			hd.endElement("", "", "PBS");
			
			/** --------------------------- END OF SETTINGS ------------------------- */

			hd.endElement("", "", "SETTINGS");

			// Ending the document lets the serializer finish its output before the underlying
			// stream is closed in the finally block.
			hd.endDocument();
		} catch (SAXException se) {
			// A failure midway leaves whatever was already written in the file, and the caller
			// gets no sign of the failure.
			se.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// fos stays null when opening the file fails, so there is nothing to close in that
			// case.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

	}

}
