/*
 * Provides FreeMarker template functions over document and chat-node models, plus a sequence that
 * can be narrowed by node name. Each function class overrides evaluate to return one related node,
 * the node's children, a chain of its ancestors, or a scalar built from a node property. Both
 * filter and FollowingSiblingsFunction return a NodeFilterSequence carrying the same Environment,
 * so those results can be filtered by name again.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.template.SimpleScalar;
import freemarker.template.SimpleSequence;
import freemarker.template.TemplateModelException;

import java.util.List;

public class XmlNodeFunctions {

    /**
     * This class only holds the nested classes and is never instantiated.
     */
    private XmlNodeFunctions() {
    }

    /**
     * A sequence of nodes that can be filtered by node names.
     */
    public static class NodeFilterSequence extends SimpleSequence implements NodeListFilter {

        /**
         * Environment used when matching node names.
         */
        private Environment env;

        /**
         * The env given here is passed on to every sequence that filter creates, and it is used
         * when matching typed nodes.
         */
        public NodeFilterSequence(Environment env) {
            super();
            this.env = env;
        }
        
        /**
         * 
         * @param childNodeNames the names to match; when null or empty this sequence itself is returned
         * @return either this sequence or a new sequence of the matching nodes
         */
        @Override
		public Object filter(List childNodeNames) throws TemplateModelException {
			// A null or empty name list returns this same sequence rather than a copy, so later
			// additions to it show through the returned value.
			if (childNodeNames == null || childNodeNames.isEmpty()) return this;
			ChatNodeModel curr;
			SimpleSequence result = new NodeFilterSequence(env);
			for (int ix = 0; ix < size(); ix++) {
				// Every element must be a ChatNodeModel; any other element makes this cast throw
				// ClassCastException.
				curr = (ChatNodeModel) get(ix);
				String nodeName = curr.getNodeName();
				String type = curr.getType();
				// Nodes with a type are matched through NodeMatcher using env. The break adds each
				// node once even when several names match, and nodes keep their input order.
				if (type != null) {
					for (int j = 0; j < childNodeNames.size(); j++) {
						if (NodeMatcher.matches((String) childNodeNames.get(j), nodeName, type, env)) {
							result.add(curr);
							break;
						}
					}
				} else {
					// A node without a type needs its name to equal one of the listed names
					// exactly.
					if (childNodeNames.contains(nodeName))
						result.add(curr);
				}
			}
			return result;
        }
    }
    
    public static class ParentNodeFunction extends DocumentFunction {
        @Override
        public TemplateExpression2 evaluate(DocumentNodeModel doc, Environment env) 
        throws TemplateModelException {
            return doc.getParent();
        }
    }
    
    public static class RootNodeFunction extends DocumentFunction {
        @Override
        public TemplateExpression2 evaluate(DocumentNodeModel doc, Environment env) 
        throws TemplateModelException {
            return doc.getRoot();
        }
    }
    
    public static class LastSiblingFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            // Climbs parent links to the topmost ancestor and returns it; a node with no parent
            // returns itself.
            ChatNodeModel parent = node.getParent();
            ChatNodeModel current = node;
            while(parent != null) {
                current = parent;
                parent = current.getParent();
            }
            return current;
        }
    }
    
    public static class NextSiblingFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            // Returns the direct parent, which is null for a node at the top, as the loop above
            // shows is possible.
            return node.getParent();
        }
    }
    
    public static class StringValueFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            String namespace = node.getNamespace();
        	return new SimpleScalar(namespace);
        }
    }
    
    public static class TextValueFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            String type = node.getType();
            // A null type yields null instead of a scalar.
            if (type == null) return null;
            return new SimpleScalar(type);
        }
    }
    
    public static class NodeNameFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            return new SimpleScalar(node.getNodeName());
        }
    }
    
    public static class ChildrenFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            return node.getChildren();
        }
    }
    
    public static class FollowingSiblingsFunction extends NodeFunction {
        @Override
        public TemplateExpression2 evaluate(ChatNodeModel node, Environment env) 
        throws TemplateModelException {
            // Collects ancestors from nearest to farthest: a node under P, which sits under G,
            // yields [P, G], and a node without a parent yields an empty sequence.
            SimpleSequence result = new NodeFilterSequence(env);
            ChatNodeModel parent = node.getParent();
            while (parent != null) {
                result.add(parent);
                parent = parent.getParent();
                
            }
            
            return result;
        }
    }
}
