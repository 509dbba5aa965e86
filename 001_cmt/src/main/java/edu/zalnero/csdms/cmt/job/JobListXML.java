package edu.zalnero.csdms.cmt.job;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Writes the job list for the project to joblist.xml in the local CMT folder.
 */
public class JobListXML {

    private CMTData cmtData;

    public JobListXML(CMTData data) {

        this.cmtData = data;
    }


    /*
     * Generates the job list XML file with SAX
     */
    public void generateWithSAX(ArrayList<JobDetails> jobDetailsArray) {

        try {
            // The folder path is joined directly to the file name, so getLocalCMTFolder must end
            // with a separator. An existing file is overwritten.
            FileOutputStream fos = new FileOutputStream(cmtData.getLocalCMTFolder() + "joblist.xml");
            // Output is Latin-1 encoded, with indenting on and 1 space per level.
            OutputFormat of = new OutputFormat("XML", "ISO-8859-1", false);

            of.setIndent(1);
            of.setIndenting(true);

            XMLSerializer serializer = new XMLSerializer(fos, of);
            // SAX2.0 ContentHandler.
            ContentHandler hd = serializer.asContentHandler();

            hd.startDocument();
            // An empty list still produces a valid document with an empty jobs root element.
            if (!jobDetailsArray.isEmpty()) {

                AttributesImpl atts = new AttributesImpl();

                // Root tag.
                hd.startElement("", "", "jobs", atts);
                // The same AttributesImpl is reused. Clearing it after each startElement keeps
                // attributes only on the element they belong to.
                atts.clear();
                for (JobDetails data : jobDetailsArray) {

                    // The job id goes both into an "id" attribute on job and into a child id
                    // element.
                    atts.addAttribute("", "", "id", "id1", data.getId());
                    hd.startElement("", "", "job", atts);
                    // The child elements are always written in this order: id, tag, start_time,
                    // end_time, name, queue, state, node_name. A reader expecting that order
                    // depends on it.
                    atts.clear();
                    hd.startElement("", "", "id", atts);
                    hd.characters((data.getId()).toCharArray(), 0, (data.getId()).length());
                    hd.endElement("", "", "id");

                    hd.startElement("", "", "tag", atts);
                    hd.characters((data.getTag()).toCharArray(), 0, (data.getTag()).length());
                    hd.endElement("", "", "tag");

                    hd.startElement("", "", "start_time", atts);
                    hd.characters((data.getStime()).toCharArray(), 0, (data.getStime()).length());
                    hd.endElement("", "", "start_time");

                    hd.startElement("", "", "end_time", atts);
                    hd.characters((data.getEtime()).toCharArray(), 0, (data.getEtime()).length());
                    hd.endElement("", "", "end_time");

                    hd.startElement("", "", "name", atts);
                    hd.characters((data.getJobname()).toCharArray(), 0, (data.getJobname()).length());
                    hd.endElement("", "", "name");

                    hd.startElement("", "", "queue", atts);
                    hd.characters((data.getQueue()).toCharArray(), 0, (data.getQueue()).length());
                    hd.endElement("", "", "queue");

                    hd.startElement("", "", "state", atts);
                    hd.characters((data.getStatus()).toCharArray(), 0, (data.getStatus()).length());
                    hd.endElement("", "", "state");

                    hd.startElement("", "", "node_name", atts);
                    hd.characters((data.getNodename()).toCharArray(), 0, (data.getNodename()).length());
                    hd.endElement("", "", "node_name");

                    hd.endElement("", "", "job");
                }
                hd.endElement("", "", "jobs");
                hd.endDocument();
            } else {

                AttributesImpl atts = new AttributesImpl();
                hd.startElement("", "", "jobs", atts);
                hd.characters(("").toCharArray(), 0, 0);
                hd.endElement("", "", "jobs");
                hd.endDocument();
            }
            // The stream is closed only after endDocument, so the serializer has written the whole
            // document first.
            fos.close();
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
