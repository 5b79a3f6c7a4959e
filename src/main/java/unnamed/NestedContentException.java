/*
 * Rejects template nodes that carry nested content: check returns quietly for a null node or an
 * empty body, and otherwise throws an exception whose message can carry an extra description.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

public class NestedContentException extends TemplateException {
    private NestedContentException(Environment environment) {
        this(null, null, environment);
    }

    public static void check(TemplateNode node) throws NestedContentException {
        if(node == null) {
            return;
        }

        // Any non-null node that is not an Environment.i skips this block and reaches the throw at
        // the end.
        if(node instanceof Environment.i) {
            i52[] body = ((Environment.i) node).b();

            if (body == null || body.length == 0) {
                return;
            }

            // a body that holds nothing but a single block marker counts as empty
            if (!(body[0] instanceof BodyElements.Block)) {
                throw new NestedContentException(Environment.getCurrentEnvironment());
            }

            // A Block followed by a second non-null element, such as [Block, x], falls through to
            // the final throw.
            if (body.length == 1 || body[1] == null) {
                return;
            }
        }

        throw new NestedContentException(Environment.getCurrentEnvironment());
    }

    private NestedContentException(Exception cause, Environment env) {
        this(null, cause, env);
    }

    private NestedContentException(String description, Environment env) {
        this(description, null, env);
    }

    /**
     * The other constructors delegate here, passing null for what they lack.
     */
    private NestedContentException(String description, Exception cause, Environment env) {
        super("Nested content (body) not supported." + (description != null ?
                " " + fg2.M(description) : ""), cause, env);
    }
}
