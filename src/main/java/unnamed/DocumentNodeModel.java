/*
 * Exposes a DOM Document to templates as a node whose string keys act as selectors. "*" gives the
 * document element, "**" gives every element, an XML name tests the document element's name, and
 * any other key goes to the superclass lookup.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.template.TemplateModelException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DocumentNodeModel extends DomNodeModel implements KeyLookupModel
{
    private DomElementModel rootNode;
    
    public DocumentNodeModel(final Document document) {
        super(document);
    }
    
    /**
     * Wrapped on first call and cached for later calls.
     */
    public DomElementModel getRootNode() {
        if (this.rootNode == null) {
            this.rootNode = (DomElementModel)DomNodeModel.wrap(((Document)super.node).getDocumentElement());
        }
        return this.rootNode;
    }
    
    @Override
    public TemplateExpression2 get(final String s) throws TemplateModelException {
        if (s.equals("*")) {
            return this.getRootNode();
        }
        if (s.equals("**")) {
            // Under the DOM standard, "*" matches every element, so this list holds all elements
            // of the document in document order.
            final NodeList elementsByTagName = ((Document)super.node).getElementsByTagName("*");
            return new DomNodeListModel(elementsByTagName, this);
        }
        if (DomNames.isXmlName(s)) {
            // This branch wraps the element again rather than using the cached root.
            final DomElementModel element = (DomElementModel)DomNodeModel.wrap(((Document)super.node).getDocumentElement());
            if (element.matchesName(s, Environment.v2())) {
                return element;
            }
            // When the name does not match, the result is a node-list model tied to this document,
            // not an element.
            return new DomNodeListModel(this);
        }
        else {
            return super.get(s);
        }
    }
    
    @Override
    public String getNodeName() {
        return "@document";
    }
    
    @Override
    public boolean isEmpty() {
        // A document node always has its document element, so it is never reported as empty.
        return false;
    }
}
