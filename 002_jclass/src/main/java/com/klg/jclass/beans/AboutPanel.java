package com.klg.jclass.beans;

import com.klg.jclass.util.internal.JClassInfo;
import com.klg.jclass.util.swing.JCHTMLPane;

import java.awt.Image;

/**
 * JClass version/about information panel.  This bean is an HTML pane
 * which displays the specified version information.
 */
public class AboutPanel
        extends JCHTMLPane {

/**
 * Constructs a new AboutPanel.
 */
public AboutPanel() {
    // The text starts empty, so the pane shows only the fixed contact and support sections.
    this("");
}

/**
 * Constructs a new AboutPanel using the specification version.
 *
 * @param specification Version string.
 */
public AboutPanel(String specification) {
    setVersion(specification);
}

/**
 * Constructs a new AboutPanel using the specified defaults.
 *
 * @param vendor    Company name
 * @param artifact  Name of the feature.
 * @param version   JClass product version.
 * @param build     Build identifier.
 * @param copyright Copyright.
 */
public AboutPanel(String vendor, String artifact, String version,
        String build, String copyright) {
    // The five parts are joined with single spaces. Java string concatenation turns a null part
    // into the text "null" instead of failing.
    this(vendor+" "+artifact+" "+version+" "+build+" "+copyright);
}

/**
 * The graphics image.
 */
transient protected Image image = null;

/**
 * Gets the logo image to display, creating it on first use.
 *
 * @return The logo image.
 */
protected Image getImage() {
    // The logo is built lazily and cached. The field is transient, so after deserialization it is
    // null again and gets rebuilt on the next call. When checks are skipped, whatever is cached is
    // returned, which may be null.
    Image image = this.image;
    if (!JCFeatureDescriptor.skipChecks){
        if (image == null) {
            image = JClassInfo.makeKLImage(this);
            this.image = image;
        }
    }
    return image;
}

/**
 * Displays the version information.
 *
 * @param specification Version information.
 */
public void setVersion(String specification) {
    // The specification is inserted into the markup without escaping, so any HTML tags in it are
    // rendered as markup.
    String s = "<html><BODY BGCOLOR=\"#FFFFCC\"><H2>About JClass</H2>" +
               specification +
               "<font size=2>For information about JClass products:" +
               "<TABLE><TR><TD>JClass General Info:</TD><TD>" +
               "<A HREF=http://www.acmewidgets.example/jclass/index.html>" +
               "http://www.acmewidgets.example/jclass/</A>" +
               "</TD></TR>" +
               "<TR><TD>JClass Developers Forum:</TD><TD>" +
               "<A HREF=news://news.acmewidgets.example/acme.forum.jclass>" +
               "news://news.acmewidgets.example/acme.forum.jclass</A>" +
               "</TD></TR></TABLE><p>" +
               "<font size=2>For product documentation and support:" +
               "<TABLE><TR><TD>Local:</TD>" +
               "<TD>JCLASS_HOME/docs</TD></TR>" +
               "<TR><TD>Online at Acme Widgets:</TD><TD>" +
               "<A HREF=http://www.acmewidgets.example/jclass/>" +
               "http:/www.acmewidgets.example/jclass</A></TD></TR>" +
               "<TR><TD>Download Centre:</TD><TD>" +
               "<A HREF=http://www.acmewidgets.example/dload>" +
               "http://www.acmewidgets.example/dload</A></TD></TR>" +
               "<TR><TD>Knowledge Base:</TD><TD>" +
               "<A HREF=http://www.acmewidgets.example/cgi-bin/jcl_search.cgi>" +
               "http://www.acmewidgets.example/cgi-bin/jcl_search.cgi</A>" +
               "</TD></TR></TABLE><p>";
    // This replaces the whole pane content, so each call discards the previous version text.
    setText(s);
}

/**
 * Displays the specified version information.
 *
 * @param vendor    Company name
 * @param artifact  Name of the feature.
 * @param version   JClass product version.
 * @param build     Build identifier.
 * @param copyright Copyright.
 */
public void setVersion(String vendor, String artifact, String version,
        String build, String copyright) {
    setVersion(vendor+" "+artifact+" "+version+" "+build+" "+copyright);
}
} // end class AboutPanel
