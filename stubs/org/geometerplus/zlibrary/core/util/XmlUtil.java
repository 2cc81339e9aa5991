// Stand-in for the EPUB text engine (not served; the reader screens call it): parses an XML file with a SAX handler.
package org.geometerplus.zlibrary.core.util;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

public class XmlUtil {

    /** Parses the file; a file that cannot be read or parsed gives false. */
    public static boolean parseQuietly(ZLFile file, DefaultHandler handler) {
        try (InputStream in = file.getInputStream()) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            try {
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception ignored) {
                // a parser without the feature reads no external DTD anyway
            }
            factory.newSAXParser().parse(in, handler);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
