package edu.zalnero.csdms.cmt.job;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class writes the job list xml.
 */
public class JobListXML {

	// Instance variables
	private CMTData cmtData;

	public JobListXML(CMTData cmtData) {
		this.cmtData = cmtData;
	}

	/**
	 * Generates the job list xml based on the collected data.
	 * 
	 * @param jobDetailsArray
	 *            Array with all job details.
	 * @return true when the file was written, false after a write error
	 */
	public boolean generateWithSAX(ArrayList<JobDetails> jobDetailsArray) {
		// Create a Xerces serializer.
		// Note that the Serializer will determine the
		// format of the XML document and the output stream
		// e.g. System.out etc.
		// Write to the job list file; it is closed however the writing ends.
		try (FileOutputStream fos = new FileOutputStream(cmtData.getLocalCMTFolder() + cmtData.getJobListFileName())) {

			OutputFormat of = new OutputFormat("XML", "ISO-8859-1", false);
			of.setIndent(1);
			of.setIndenting(true);

			XMLSerializer serializer = new XMLSerializer(fos, of);

			// Get the SAX2 ContentHandler, the interface to the Serializer.
			ContentHandler hd = serializer.asContentHandler();

			hd.startDocument();

			// An empty list still produces an empty jobs root element, so the file always has a
			// jobs root.
			if (!jobDetailsArray.isEmpty()) {
				// Initialize attributes
				AttributesImpl atts = new AttributesImpl();
				hd.startElement("", "", "jobs", atts);
				// One attributes object is reused. Clearing it after each startElement keeps
				// attributes from carrying over to the next element.
				atts.clear();

				for (JobDetails data : jobDetailsArray) {
					// The job id is written twice: as an attribute of job and as its own id child
					// element.
					atts.addAttribute("", "", "id", "id1", data.getId());
					hd.startElement("", "", "job", atts);
					atts.clear();

					hd.startElement("", "", "id", atts);
					// A null string field throws NullPointerException here. Only SAX and IO
					// exceptions are caught below, so that one leaves the method, after the file
					// is closed.
					hd.characters(data.getId().toCharArray(), 0, data.getId().length());
					hd.endElement("", "", "id");

					hd.startElement("", "", "tag", atts);
					hd.characters(data.getTag().toCharArray(), 0, data.getTag().length());
					hd.endElement("", "", "tag");

					hd.startElement("", "", "start_time", atts);
					// The pattern follows the layout of Date.toString(). Start and end times use
					// the same format.
					String dateStr = this.cmtData
							.getCMTAction()
							.convertDateToString(
									"EEE MMM dd HH:mm:ss z yyyy",
									data.getStime(), this.cmtData);
					hd.characters(dateStr.toCharArray(), 0, dateStr
							.length());
					hd.endElement("", "", "start_time");

					hd.startElement("", "", "end_time", atts);
					dateStr = this.cmtData
							.getCMTAction()
							.convertDateToString(
									"EEE MMM dd HH:mm:ss z yyyy",
									data.getEtime(), this.cmtData);
					hd.characters(dateStr.toCharArray(), 0, dateStr
							.length());
					hd.endElement("", "", "end_time");

					hd.startElement("", "", "name", atts);
					hd.characters(data.getJobname().toCharArray(), 0,
							data.getJobname().length());
					hd.endElement("", "", "name");

					hd.startElement("", "", "queue", atts);
					hd.characters(data.getQueue().toCharArray(), 0,
							data.getQueue().length());
					hd.endElement("", "", "queue");

					hd.startElement("", "", "state", atts);
					hd.characters(data.getStatus().toCharArray(), 0,
							data.getStatus().length());
					hd.endElement("", "", "state");

					hd.startElement("", "", "node_name", atts);
					hd.characters(data.getNodename().toCharArray(), 0,
							data.getNodename().length());
					hd.endElement("", "", "node_name");

					hd.startElement("", "", "working_dir", atts);
					hd.characters(data.getWorkingDirectory()
							.toCharArray(), 0, data.getWorkingDirectory()
							.length());
					hd.endElement("", "", "working_dir");

					hd.endElement("", "", "job");
				}
				hd.endElement("", "", "jobs");

				hd.endDocument();
			} else {
				AttributesImpl atts = new AttributesImpl();

				hd.startElement("", "", "jobs", atts);
				hd.characters("".toCharArray(), 0, "".length());
				hd.endElement("", "", "jobs");

				hd.endDocument();
			}
			return true;

		} catch (SAXException se) {
			// Errors are printed, and false tells the caller that the file was not written.
			se.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return false;
	}
}
