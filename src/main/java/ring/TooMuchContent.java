/*
 * Defines an exception whose overridable Throwable methods can each be supplied by a Clojure
 * function. Each method reads a Var from namespace ring.TooMuchContent named after the method with
 * a leading "-". When that Var holds a function, the method calls it with this and any arguments
 * and returns its result cast to the Java return type. When the Var is unbound or nil, it falls
 * back to the inherited Exception behavior. Class initialization loads the Clojure code that can
 * define those functions.
 */
package ring;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.PrintStream;
import java.io.PrintWriter;

public class TooMuchContent extends Exception {
/**
 * Each Var is interned, so it is created if absent; it stays unbound until loaded code defines it,
 * and until then the matching method keeps the inherited behavior.
 */
private static final Var main__var = Var.internPrivate("ring.TooMuchContent", "-main");
private static final Var getLocalizedMessage__var = Var.internPrivate("ring.TooMuchContent", "-getLocalizedMessage");
private static final Var fillInStackTrace__var = Var.internPrivate("ring.TooMuchContent", "-fillInStackTrace");
private static final Var printStackTrace__var = Var.internPrivate("ring.TooMuchContent", "-printStackTrace");
private static final Var toString__var = Var.internPrivate("ring.TooMuchContent", "-toString");
private static final Var getMessage__var = Var.internPrivate("ring.TooMuchContent", "-getMessage");
private static final Var getCause__var = Var.internPrivate("ring.TooMuchContent", "-getCause");
private static final Var getStackTrace__var = Var.internPrivate("ring.TooMuchContent", "-getStackTrace");
private static final Var initCause__var = Var.internPrivate("ring.TooMuchContent", "-initCause");
private static final Var hashCode__var = Var.internPrivate("ring.TooMuchContent", "-hashCode");
private static final Var clone__var = Var.internPrivate("ring.TooMuchContent", "-clone");
private static final Var setStackTrace__var = Var.internPrivate("ring.TooMuchContent", "-setStackTrace");
private static final Var equals__var = Var.internPrivate("ring.TooMuchContent", "-equals");
/**
 * These overload-specific names are tried before the generic -printStackTrace, so one generic
 * function can serve all three printStackTrace overloads.
 */
private static final Var printStackTrace_PrintStream__var = Var.internPrivate("ring.TooMuchContent",
        "-printStackTrace-PrintStream");
private static final Var printStackTrace_PrintWriter__var = Var.internPrivate("ring.TooMuchContent",
        "-printStackTrace-PrintWriter");
private static final Var printStackTrace_void__var = Var.internPrivate("ring.TooMuchContent",
        "-printStackTrace-void");

public Throwable fillInStackTrace()
{
    // An unbound Var and a Var bound to nil both give null here, so either case keeps the
    // inherited stack capture.
    Object obj = fillInStackTrace__var.isBound() ? fillInStackTrace__var.get() : null;
    if (obj == null)
        return super.fillInStackTrace();

    {
        return (Throwable)((IFn)obj).invoke(this);
    }
}

public int hashCode()
{
    Object obj = hashCode__var.isBound() ? hashCode__var.get() : null;
    if (obj == null)
        return super.hashCode();

    {
        // The function must return a Number, and only its int value is kept; for example, a Long
        // of 4294967301 (2^32 + 5) comes back as 5.
        return ((Number)((IFn)obj).invoke(this)).intValue();
    }
}

public String toString()
{
    Object obj = toString__var.isBound() ? toString__var.get() : null;
    if (obj == null)
        return super.toString();

    {
        return (String)((IFn)obj).invoke(this);
    }
}

public Object clone()
{
    try
    {
        Object obj = clone__var.isBound() ? clone__var.get() : null;
        if (obj == null)
            return super.clone();

        {
            return ((IFn)obj).invoke(this);
        }
    }
    catch(Throwable e)
    {
        // rethrow throws any Throwable from the lookup, super.clone() or the function unchanged,
        // so checked exceptions escape even though clone declares none.
        throw rethrow(e);
    }
}

public StackTraceElement[] getStackTrace()
{
    Object obj = getStackTrace__var.isBound() ? getStackTrace__var.get() : null;
    if (obj == null)
        return super.getStackTrace();

    {
        return (StackTraceElement[])((IFn)obj).invoke(this);
    }
}

public String getMessage()
{
    Object obj = getMessage__var.isBound() ? getMessage__var.get() : null;
    if (obj == null)
        return super.getMessage();

    {
        return (String)((IFn)obj).invoke(this);
    }
}

public void printStackTrace(PrintWriter writer)
{
    // The PrintWriter-specific function has priority. The generic one is tried only when it is
    // absent, and it then receives the writer as a second argument, while the no-argument overload
    // passes it only this.
    Object obj = printStackTrace_PrintWriter__var.isBound() ? printStackTrace_PrintWriter__var.get() : null;
    if (obj == null)
    {
        // fall back to the generic -printStackTrace implementation
        obj = printStackTrace__var.isBound() ? printStackTrace__var.get() : null;
        if (obj == null)
        {
            super.printStackTrace(writer);
            return;
        }
    }

    {
        ((IFn)obj).invoke(this, writer);
    }
}

public Throwable getCause()
{
    Object obj = getCause__var.isBound() ? getCause__var.get() : null;
    if (obj == null)
        return super.getCause();

    {
        return (Throwable)((IFn)obj).invoke(this);
    }
}

public boolean equals(Object x)
{
    Object obj = equals__var.isBound() ? equals__var.get() : null;
    if (obj == null)
        return super.equals(x);

    {
        // The result is cast to Boolean and unboxed, so a nil or non-Boolean return fails instead
        // of meaning false.
        return ((Boolean)((IFn)obj).invoke(this,x)).booleanValue();
    }
}

public void setStackTrace(StackTraceElement[] elements)
{
    Object obj = setStackTrace__var.isBound() ? setStackTrace__var.get() : null;
    // The function receives this and the new elements, and its return value is discarded.
    if (obj == null)
        super.setStackTrace(elements);
    else
    {
        ((IFn)obj).invoke(this,elements);
    }
}

public Throwable initCause(Throwable cause)
{
    Object obj = initCause__var.isBound() ? initCause__var.get() : null;
    if (obj == null)
        return super.initCause(cause);

    {
        return (Throwable)((IFn)obj).invoke(this,cause);
    }
}

public void printStackTrace()
{
    Object obj = printStackTrace_void__var.isBound() ? printStackTrace_void__var.get() : null;
    if (obj == null)
    {
        // fall back to the generic -printStackTrace implementation
        obj = printStackTrace__var.isBound() ? printStackTrace__var.get() : null;
        if (obj == null)
        {
            super.printStackTrace();
            return;
        }
    }

    {
        ((IFn)obj).invoke(this);
    }
}

public String getLocalizedMessage()
{
    Object obj = getLocalizedMessage__var.isBound() ? getLocalizedMessage__var.get() : null;
    if (obj == null)
        return super.getLocalizedMessage();

    {
        return (String)((IFn)obj).invoke(this);
    }
}

public void printStackTrace(PrintStream stream)
{
    Object obj = printStackTrace_PrintStream__var.isBound() ? printStackTrace_PrintStream__var.get() : null;
    if (obj == null)
    {
        // fall back to the generic -printStackTrace implementation
        obj = printStackTrace__var.isBound() ? printStackTrace__var.get() : null;
        if (obj == null)
        {
            super.printStackTrace(stream);
            return;
        }
    }

    {
        ((IFn)obj).invoke(this, stream);
    }
}

public static void main(String[] args){
    // applyTo over a seq of the array spreads the command-line strings as separate arguments. With
    // no -main defined, the call throws rather than doing nothing.
    Object obj = main__var.isBound() ? main__var.get() : null;
    if (obj == null)
        throw new UnsupportedOperationException("ring.TooMuchContent/-main not defined");
    else
    {
        ((IFn)obj).applyTo(RT.seq(args));
    }
}

static
{
    // This runs once at class initialization, after the Vars above are interned, and loads the
    // Clojure code at "/ring/TooMuchContent" that can bind them.
    RT.var("clojure.core", "load").invoke("/ring/TooMuchContent");
}

private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T
{
    // Because T is inferred per call site and the cast is erased, e is thrown as-is without
    // wrapping. The RuntimeException return type is never produced; it exists only so callers can
    // write throw rethrow(e).
    throw (T)e;
}

/**
 * The constructors only pass their arguments to Exception and never consult the Vars.
 */
public TooMuchContent(Throwable cause){
    super(cause);
}

public TooMuchContent(String message,Throwable cause){
    super(message, cause);
}

public TooMuchContent(String message){
    super(message);
}

public TooMuchContent(){
}

}
