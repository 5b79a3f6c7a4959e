/*
 * FreeMarker template model for one node in a tree. It exposes the node's parent, its children as
 * a sequence, and its name, type and namespace; each accessor may throw TemplateModelException.
 */
package unnamed;

import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateSequenceModel;

public interface ChatNodeModel
    extends TemplateModel
{

    ChatNodeModel getParent()
        throws TemplateModelException;

    String getNodeName()
        throws TemplateModelException;

    String getType()
        throws TemplateModelException;

    TemplateSequenceModel getChildren()
        throws TemplateModelException;

    String getNamespace()
        throws TemplateModelException;
}
