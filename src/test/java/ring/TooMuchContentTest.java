/*
 * Exercises ring.TooMuchContent from Java: loading its namespace, its plain Exception behaviour,
 * and how its methods defer to function Vars in that namespace when they are bound. Each hook test
 * binds a Var root and unbinds it in a finally block, so later tests see the default behaviour
 * again.
 */
package ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.lang.AFn;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TooMuchContentTest
{
	/**
	 * Returns the Var in the ring.TooMuchContent namespace under the given name, such as
	 * "-getMessage", interning it if absent.
	 */
	private static Var hook(String name)
	{
		return RT.var("ring.TooMuchContent", name);
	}

	/** A function that records the arguments of each call. */
	private static class Recorder extends AFn
	{
		/**
		 * Holds one entry per invocation in call order, and a zero-argument call stores an empty
		 * list.
		 */
		final List<List<Object>> calls = new ArrayList<>();

		public Object invoke() { calls.add(Arrays.asList()); return null; }
		public Object invoke(Object a) { calls.add(Arrays.asList(a)); return null; }
		public Object invoke(Object a, Object b) { calls.add(Arrays.asList(a, b)); return null; }
	}

	@Test
	public void usingTheClassLoadsTheNamespaceWithClojureCoreReferred()
	{
		// Instantiating first initialises the class; the namespace is then expected to map map to
		// the clojure.core Var because refer has run.
		new TooMuchContent();
		RT.var("clojure.core", "require").invoke(Symbol.intern("ring.TooMuchContent"));
		Namespace ns = Namespace.find(Symbol.intern("ring.TooMuchContent"));
		assertSame(RT.var("clojure.core", "map"), ns.getMapping(Symbol.intern("map")));
	}

	@Test
	public void withNoHookBoundItBehavesAsException()
	{
		Throwable cause = new IllegalStateException("inner");
		try
		{
			throw new TooMuchContent("too big", cause);
		}
		catch (TooMuchContent e)
		{
			assertEquals("too big", e.getMessage());
			assertSame(cause, e.getCause());
			assertEquals("ring.TooMuchContent: too big", e.toString());
			assertThrows(CloneNotSupportedException.class, e::clone);
		}
		assertEquals("too big", new TooMuchContent("too big").getMessage());
		// The cause-only constructor takes the cause's toString as its message, as
		// Throwable(Throwable) does.
		assertEquals(cause.toString(), new TooMuchContent(cause).getMessage());
		assertNull(new TooMuchContent().getMessage());
	}

	@Test
	public void bindingAHookRedefinesTheMethodAndNilFallsBack()
	{
		Var getMessage = hook("-getMessage");
		TooMuchContent e = new TooMuchContent("too big");
		try
		{
			getMessage.bindRoot(new AFn()
			{
				// The hook gets the exception itself as its only argument, which the self == e
				// check shows.
				public Object invoke(Object self) { return "hooked " + (self == e); }
			});
			assertEquals("hooked true", e.getMessage());
			// A root bound to nil counts as no hook, so the inherited getMessage returns the
			// constructor message again.
			getMessage.bindRoot(null);
			assertEquals("too big", e.getMessage());
		}
		finally
		{
			getMessage.unbindRoot();
		}
	}

	@Test
	public void printStackTraceTriesTheOverloadThenTheGenericHookThenThrowable()
	{
		Var overload = hook("-printStackTrace-PrintWriter");
		Var generic = hook("-printStackTrace");
		Recorder own = new Recorder();
		Recorder any = new Recorder();
		TooMuchContent e = new TooMuchContent("too big");
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		try
		{
			// The arity-specific "-printStackTrace-PrintWriter" hook wins over the generic one, so
			// only own records (e, writer).
			overload.bindRoot(own);
			generic.bindRoot(any);
			e.printStackTrace(writer);
			assertEquals(Arrays.asList(Arrays.asList(e, writer)), own.calls);
			assertTrue(any.calls.isEmpty());

			overload.unbindRoot();
			e.printStackTrace(writer);
			// With only the generic hook, both overloads reach it and pass the writer only when
			// one is given: (e, writer) and then (e).
			e.printStackTrace();
			assertEquals(Arrays.asList(Arrays.asList(e, writer), Arrays.asList(e)), any.calls);

			generic.unbindRoot();
			e.printStackTrace(writer);
			writer.flush();
			// With neither hook bound, Throwable's own printStackTrace writes toString first.
			assertTrue(out.toString().startsWith("ring.TooMuchContent: too big"));
		}
		finally
		{
			overload.unbindRoot();
			generic.unbindRoot();
		}
	}

	@Test
	public void mainHandsTheCommandLineToTheMainHook()
	{
		// Without a -main root, main throws an error that names the missing var.
		UnsupportedOperationException unbound = assertThrows(UnsupportedOperationException.class,
				() -> TooMuchContent.main(new String[] {"a"}));
		assertEquals("ring.TooMuchContent/-main not defined", unbound.getMessage());

		Var main = hook("-main");
		Recorder recorder = new Recorder();
		try
		{
			main.bindRoot(recorder);
			// main spreads the array's elements as separate arguments: two strings call the
			// two-argument arity, and an empty array calls the hook with none.
			TooMuchContent.main(new String[] {"a", "b"});
			TooMuchContent.main(new String[0]);
			assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList()), recorder.calls);
		}
		finally
		{
			main.unbindRoot();
		}
	}
}
