/*
 * Describes a method for templates: subclasses report its name, signature, varargs, static and
 * void flags and parameter types, and run it either statically or on a target object. Both calls
 * take a FlagOwner. Static calls return an Object, instance calls a TemplateExpression2, and
 * failures surface as the declared checked exceptions.
 */
package unnamed;

import freemarker.template.TemplateModelException;

import java.lang.reflect.InvocationTargetException;

public abstract class TemplateMethodWrapper extends TemplateMethodBase {
    public abstract String getName();
    public abstract String getSignature();
    public abstract boolean isVarArgs();

    public abstract boolean isStatic();
    public abstract boolean isVoid();
    public abstract Class[] getParameterTypes();

    public abstract Object invokeStatic(FlagOwner flagOwner, Object[] args)
            throws IllegalArgumentException, InstantiationException, IllegalAccessException,
            InvocationTargetException, TemplateModelException;

    public abstract TemplateExpression2 invokeInstance(FlagOwner flagOwner, Object object, Object[]
            args) throws TemplateModelException, InvocationTargetException, IllegalAccessException;
}
