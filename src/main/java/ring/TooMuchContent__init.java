/*
 * Loads the ring.TooMuchContent namespace when this class is initialized. It resolves the in-ns
 * Var and the namespace symbol, pushes namespace and loader bindings, switches into the namespace
 * and runs its loading function.
 */
package ring;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public class TooMuchContent__init
{

static
{
		try
		{
				__init0();
				clojure.lang.Compiler.pushNSandLoader(Class.forName("ring.TooMuchContent__init").getClassLoader());
				try
				{
						load();
				}
				finally
				{
						// Being in finally, this pops the bindings pushed above even when load
						// throws.
						Var.popThreadBindings();
				}
		}
		catch (Throwable t)
		{
				throw rethrow(t);
		}
}

public static void __init0()
{
		const__0 = RT.var("clojure.core", "in-ns");
		const__1 = Symbol.intern(null, "ring.TooMuchContent");
}

public static void load()
{
		((IFn) const__0.getRawRoot()).invoke(const__1);

		new TooMuchContent$loading__4784__auto__().invoke();
}

public static Var const__0;

public static AFn const__1;

private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T
{
		throw (T) e;
}


}
