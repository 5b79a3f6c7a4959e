package unnamed;

import freemarker.template.TemplateModelException;

/**
 * Node accessors for parent, name, type, children and namespace; each may throw
 * TemplateModelException.
 */
public interface ChatNodeModel
    extends TemplateExpression2
{

    ChatNodeModel getParent()
        throws TemplateModelException;

    String getNodeName()
        throws TemplateModelException;

    String getType()
        throws TemplateModelException;

    NodeSequence getChildren()
        throws TemplateModelException;

    String getNamespace()
        throws TemplateModelException;
}
