/*
 * Picks the overload of a template-callable method that fits a list of template arguments and
 * turns those arguments into Java values. It finds the candidate parameter types for the call's
 * argument count, unwraps each argument against them, and asks the overload set for a matching
 * member. On a match it converts the arguments for that member. Otherwise it returns the matching
 * lookup error.
 */
package unnamed;

import freemarker.template.TemplateModelException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OverloadedMethodModel extends OverloadedMethodSet {
    public OverloadedMethodModel(final boolean varargs) {
        super(varargs);
    }

    @Override
    public MemberMatch getMemberAndArguments(final List list, final FlagOwner flagOwner) throws TemplateModelException {
        // A null argument list is treated as a call with no arguments.
        final List<TemplateExpression2> argModels = (List<TemplateExpression2>)((list == null) ? Collections.EMPTY_LIST : list);
        final int size = argModels.size();
        final Class[][] paramTypesByArity = this.getParamTypesByArity();
        // The parameter types are indexed by argument count, so a count past the end of the table,
        // or an empty slot in it, means no overload takes that many arguments.
        if (paramTypesByArity.length <= size) {
            return MemberMatchErrors.NO_SUCH_ARITY;
        }
        final Class[] paramTypes = paramTypesByArity[size];
        if (paramTypes == null) {
            return MemberMatchErrors.NO_SUCH_ARITY;
        }
        final Object[] args = new Object[size];
        final int[] flags = this.getTypeFlags(size);
        int[] typeFlags;
        // The NO_TYPE_FLAGS sentinel is checked by identity and becomes null, so each argument is
        // then unwrapped with flag 0.
        if (flags == OverloadedMethodSet.NO_TYPE_FLAGS) {
            typeFlags = null;
        }
        else {
            typeFlags = flags;
        }
        final Iterator<TemplateExpression2> iterator = argModels.iterator();
        for (int j = 0; j < size; ++j) {
            final Object unwrapped = flagOwner.tryUnwrap(iterator.next(), paramTypes[j], (typeFlags != null) ? typeFlags[j] : 0);
            if (unwrapped == UnwrapSentinels.CANT_UNWRAP) {
                // Positions are 1-based: if the second argument cannot be unwrapped, the error is
                // argumentMismatch(2).
                return MemberMatchErrors.argumentMismatch(j + 1);
            }
            args[j] = unwrapped;
        }
        final MemberLookup lookup = this.findMember(args, false);
        if (lookup instanceof TemplateMethodWrapper) {
            final TemplateMethodWrapper templateMethodWrapper = (TemplateMethodWrapper) lookup;
            // With type-flag coercion on, the arguments are converted only when flags exist for
            // this arity. Otherwise they are always converted to the chosen method's parameter
            // types.
            if (this.coerceWithTypeFlags) {
                if (typeFlags != null) {
                    this.coerceArgs(args, templateMethodWrapper.getParameterTypes(), typeFlags);
                }
            } else {
                FlagOwner.convertArgs(templateMethodWrapper.getParameterTypes(), args);
            }
            return new MatchedMember(templateMethodWrapper, args);
        }
        return MemberMatchErrors.fromLookupError((MemberLookupError) lookup, args);
    }

    @Override
    public Class[] getParamTypes(final TemplateMethodWrapper templateMethodWrapper) {
        return templateMethodWrapper.getParameterTypes();
    }

    @Override
    public void afterParamTypesAdded(final Class[] paramTypes, final int[] typeFlags) {
    }
}
