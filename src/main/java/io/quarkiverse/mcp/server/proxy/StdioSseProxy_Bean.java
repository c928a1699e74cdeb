/*
 * Describes StdioSseProxy as an injectable bean. It reports the bean's types (Runnable,
 * StdioSseProxy, Object) and its Any and TopCommand qualifiers, and it builds a fresh
 * StdioSseProxy with the no-argument constructor on each create call. get(context) wraps create
 * and ties the new instance to the parent creational context when that instance has dependents.
 * Equality and hashing rest only on the fixed identifier string.
 */
package io.quarkiverse.mcp.server.proxy;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.picocli.runtime.annotations.TopCommand_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class StdioSseProxy_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;

   public StdioSseProxy_Bean() {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         // The proxy class is looked up by name through the thread's context class loader with
         // initialization turned off, so building this descriptor does not run the proxy's static
         // initializers.
         this.types = Sets.of(new Object[]{Runnable.class, Class.forName("io.quarkiverse.mcp.server.proxy.StdioSseProxy", false, cl), Object.class});
         this.qualifiers = Sets.of(new Object[]{Any.Literal.INSTANCE, TopCommand_ArcAnnotationLiteral.INSTANCE});
      } catch (Throwable thrown) {
         // Class.forName may throw a checked ClassNotFoundException, which is rethrown unchanged
         // rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   public String getIdentifier() {
      return "B3YhJ7x11GjgfCfJJp7vB-eiXhE";
   }

   public Object get() {
      return this;
   }

   private StdioSseProxy doCreate(CreationalContext context) {
      return new StdioSseProxy();
   }

   /**
    * Runtime exceptions from construction pass through as they are, while checked ones are wrapped
    * in CreationException.
    */
   public StdioSseProxy create(CreationalContext context) {
      try {
         try {
            return this.doCreate(context);
         } catch (Exception caught) {
            if (caught instanceof RuntimeException) {
               throw caught;
            } else {
               throw new CreationException(caught);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The context must be a CreationalContextImpl or the cast fails. When the instance picked up
    * dependent objects, it is registered with the parent so they are released together.
    */
   public StdioSseProxy get(CreationalContext context) {
      StdioSseProxy proxy = this.create(context);
      if (!((CreationalContextImpl)context).hasDependentInstances()) {
         return proxy;
      } else {
         CreationalContextImpl.addDependencyToParent(this, proxy, context);
         return proxy;
      }
   }

   public Set getTypes() {
      return this.types;
   }

   public Set getQualifiers() {
      return this.qualifiers;
   }

   public Class getBeanClass() {
      return StdioSseProxy.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         return !(other instanceof InjectableBean) ? false : "B3YhJ7x11GjgfCfJJp7vB-eiXhE".equals(((InjectableBean)other).getIdentifier());
      } else {
         return false;
      }
   }

   public int hashCode() {
      return -467815513;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
