/*
 * Base for expression nodes that produce a TemplateExpression2 value from an Environment and
 * convert it to strings, objects, numbers or booleans. Every evaluate method goes through
 * evaluateValue, which returns cachedValue when setLocation managed to precompute it for a
 * cacheable subclass, and otherwise calls the subclass's computeValue. Boolean conversion either
 * requires a BooleanValue or, when non-boolean conditions are permitted, treats any non-null,
 * non-empty value as true. Subclasses supply computeValue, isCacheable and copyWith, and
 * deriveChild builds on copyWith to clone a node with a replacement while keeping a source
 * location.
 */
package unnamed;

import freemarker.core.Environment;
import freemarker.core.InvalidReferenceException;
import freemarker.core.NonBooleanException;
import freemarker.core.NonNumericalException;
import freemarker.core._MiscTemplateException;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;
import freemarker.template.utility.UndeclaredThrowableException;

@Deprecated
public abstract class TemplateExpression extends SourceElement {

   // Value computed once when the location is set, for cacheable expressions
   public TemplateExpression2 cachedValue;

   /**
    * Combines evaluation and conversion; with a null environment the conversion rule comes from
    * config instead.
    */
   private boolean evaluateBoolean(Environment environment, TemplateConfig config) throws TemplateException {
      return this.toBoolean(this.evaluateValue(environment), environment, config);
   }

   /**
    * Decides emptiness by type, checked in this order; null counts as empty, and a model of no
    * listed type counts as empty unless it is a number, atomic or boolean value. For example an
    * empty StringValue or a SequenceValue of size 0 gives true, while a NumberValue holding 0
    * gives false.
    */
   public static boolean isEmptyValue(TemplateExpression2 tml) throws TemplateModelException {
      if (tml instanceof ObjectValue) {
         return ((ObjectValue)tml).isEmpty();
      } else if (tml instanceof SequenceValue) {
         return ((SequenceValue)tml).size() == 0;
      } else if (tml instanceof StringValue) {
         String asString = ((StringValue)tml).getAsString();
         return asString == null || asString.length() == 0;
      } else if (tml == null) {
         return true;
      } else if (tml instanceof FormattedValue) {
         FormattedValue formatted = (FormattedValue)tml;
         return formatted.getFormat().isEmpty(formatted);
      } else if (tml instanceof IterableValue) {
         return !((IterableValue)tml).iterator().hasNext();
      } else if (tml instanceof HashValue) {
         return ((HashValue)tml).isEmpty();
      } else {
         return !(tml instanceof NumberValue) && !(tml instanceof AtomicValue) && !(tml instanceof BooleanValue);
      }
   }

   /**
    * A BooleanValue is returned as is. Any other value, null included, throws NonBooleanException
    * unless non-boolean conditions are allowed, as decided by environment.x0() when an environment
    * is given and by config otherwise; when allowed, the result is true only for a non-null,
    * non-empty value, so an empty sequence tests false. With both arguments null and a non-boolean
    * value, the config call throws NullPointerException.
    */
   private boolean toBoolean(TemplateExpression2 value, Environment environment, TemplateConfig config) throws TemplateException {
      if (value instanceof BooleanValue) {
         return ((BooleanValue)value).getAsBoolean();
      } else if (!(environment != null?environment.x0():config.allowsNonBooleanConditions())) {
         throw new NonBooleanException(this, value, environment);
      } else {
         return value != null && !isEmptyValue(value);
      }
   }

   @Override
   public final void setLocation(Template template, int startColumn, int startLine, int endColumn, int endLine) {
      super.setLocation(template, startColumn, startLine, endColumn, endLine);
      // Precomputes with a null environment; if that throws, cachedValue stays null and
      // evaluateValue falls back to computeValue on every call.
      if(this.isCacheable()) {
         try {
            this.cachedValue = this.computeValue((Environment)null);
         } catch (Exception ignored) {
         }

      }
   }

   public abstract TemplateExpression2 computeValue(Environment environment) throws TemplateException;

   public final void checkValueNotNull(TemplateExpression2 value, Environment environment) throws InvalidReferenceException {
      if(value == null) {
         throw InvalidReferenceException.getInstance(this, environment);
      }
   }

   public abstract TemplateExpression copyWith(String name, TemplateExpression replacement, TemplateExpression.ParseOptions options);

   /**
    * The location is copied only while the copy's beginLine is still 0, so a location that
    * copyWith already set is kept.
    */
   public final TemplateExpression deriveChild(String name, TemplateExpression replacement, TemplateExpression.ParseOptions options) {
      TemplateExpression copy = this.copyWith(name, replacement, options);
      if(copy.beginLine == 0) {
         copy.copyLocationFrom(this);
      }

      return copy;
   }

   /**
    * PassThroughException and TemplateException propagate unchanged. Other exceptions are wrapped
    * in _MiscTemplateException only when an environment exists and EvalHelper.shouldWrapUnchecked
    * agrees; otherwise runtime exceptions are rethrown as is and checked ones are wrapped in
    * UndeclaredThrowableException.
    */
   public final TemplateExpression2 evaluateValue(Environment env) throws TemplateException {
      try {
         return this.cachedValue != null?this.cachedValue:this.computeValue(env);
      } catch (PassThroughException e) {
         throw e;
      } catch (TemplateException e) {
         throw e;
      } catch (Exception e) {
         if(env != null && EvalHelper.shouldWrapUnchecked(e, env)) {
            throw new _MiscTemplateException(this, e, env, "Expression has thrown an unchecked exception; see the cause exception.");
         } else if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public String evaluateAsString(Environment env) throws TemplateException {
      return EvalHelper.coerceToString(this.evaluateValue(env), this, (String)null, env);
   }

   public String evaluateAsStringOr(Environment env, String defaultString) throws TemplateException {
      return EvalHelper.coerceToString(this.evaluateValue(env), this, defaultString, env);
   }

   public Object evaluateAsObject(Environment env) throws TemplateException {
      return EvalHelper.coerceToObject(this.evaluateValue(env), this, (String)null, env);
   }

   public Object evaluateAsObjectOr(Environment env, String s) throws TemplateException {
      return EvalHelper.coerceToObject(this.evaluateValue(env), this, s, env);
   }

   public String evaluateAsText(Environment env) throws TemplateException {
      return EvalHelper.coerceToText(this.evaluateValue(env), this, (String)null, env);
   }

   public String evaluateAsTextOr(Environment env, String defaultString) throws TemplateException {
      return EvalHelper.coerceToText(this.evaluateValue(env), this, defaultString, env);
   }

   public boolean evaluateAsBoolean(Environment env) throws TemplateException {
      return this.evaluateBoolean(env, (TemplateConfig)null);
   }

   /**
    * Evaluation runs with a null environment, so computeValue receives null unless cachedValue is
    * set.
    */
   public boolean evaluateAsBooleanWith(TemplateConfig context) throws TemplateException {
      return this.evaluateBoolean((Environment)null, context);
   }

   /**
    * A null result throws InvalidReferenceException instead of being returned.
    */
   public final TemplateExpression2 evaluateNonNull(Environment env) throws TemplateException {
      TemplateExpression2 value = this.evaluateValue(env);
      this.checkValueNotNull(value, env);
      return value;
   }

   public Number evaluateAsNumber(Environment env) throws TemplateException {
      return this.toNumber(this.evaluateValue(env), env);
   }

   @Deprecated
   public final TemplateExpression2 evaluateValueLegacy(Environment env) throws TemplateException {
      return this.evaluateValue(env);
   }

   public abstract boolean isCacheable();

   public final boolean isTrue(TemplateExpression2 value, Environment env) throws TemplateException {
      return this.toBoolean(value, env, (TemplateConfig)null);
   }

   public final boolean isTrueWith(TemplateExpression2 value, TemplateConfig config) throws TemplateException {
      return this.toBoolean(value, (Environment)null, config);
   }

   public void onReset() {
   }

   /**
    * Anything other than a NumberValue, null included, throws NonNumericalException.
    */
   public final Number toNumber(TemplateExpression2 tml, Environment env) throws TemplateException {
      if (tml instanceof NumberValue) {
         return EvalHelper.toNumber((NumberValue)tml, this);
      } else {
         throw new NonNumericalException(this, tml, env);
      }
   }

   public static class ParseOptions {

      public boolean enabled;

      public ParseOptions() {
      }
   }
}
