/*
 * FreeMarker UnexpectedTypeException for a value that is used as a user-defined directive but is
 * not one. Constructors taking only a message pass it straight to the parent. Those taking the
 * expression and its model also pass the label "user-defined directive, transform or macro" and
 * EXPECTED_TYPES.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.core.InvalidReferenceException;
import freemarker.core.UnexpectedTypeException;

public class UserDirectiveTypeException extends UnexpectedTypeException {
  /**
   * The three model classes accepted where this exception is raised.
   */
  private static final Class[] EXPECTED_TYPES = new Class[] { TemplateUserDirective.class, TemplateTransform.class, TemplateMacro.class };

  public UserDirectiveTypeException(Environment env) {
    super(env, "Expecting user-defined directive, transform or macro value here");
  }

  public UserDirectiveTypeException(String description, Environment env) {
    super(env, description);
  }

  public UserDirectiveTypeException(Environment env, TemplateDescription description) {
    super(env, description);
  }

  public UserDirectiveTypeException(TemplateExpression expr, TemplateExpression2 tm, Environment env) throws InvalidReferenceException {
    super(expr, tm, "user-defined directive, transform or macro", EXPECTED_TYPES, env);
  }
  
  public UserDirectiveTypeException(TemplateExpression expr, TemplateExpression2 tm, String description, Environment env) throws InvalidReferenceException {
    super(expr, tm, "user-defined directive, transform or macro", EXPECTED_TYPES, description, env);
  }
  
  public UserDirectiveTypeException(TemplateExpression expr, TemplateExpression2 tm, String[] tips, Environment env) throws InvalidReferenceException {
    super(expr, tm, "user-defined directive, transform or macro", EXPECTED_TYPES, tips, env);
  }
}
