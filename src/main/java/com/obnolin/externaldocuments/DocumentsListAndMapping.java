package com.obnolin.externaldocuments;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The imported documents of the inspection and where they print: saved as ExternalDocs.xml.
 */
public class DocumentsListAndMapping {

    /**
     * The documents by serial number.
     */
    public Map<String, ExternalDocumentBean> listOfDocuments = new LinkedHashMap<String, ExternalDocumentBean>();

    /**
     * For each place in the report (node key), the serial numbers of the documents printed there, in order.
     */
    public Map<String, ArrayList<String>> documentLocationMapping = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Returns the map itself, so callers that change it change what is saved. Insertion order is
     * kept.
     */
    public Map<String, ArrayList<String>> getDocumentLocationMapping() {
        return documentLocationMapping;
    }
}
