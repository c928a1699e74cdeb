/*
 * Holds the application-scoped instance handles for four beans, each in its own pair of volatile
 * fields: a handle slot and a lock created on first use. The public methods map a bean identifier
 * to its slot by switching on the string's hash code and then confirming with equals, and they
 * throw IllegalArgumentException for any identifier not among the four. Reads go straight to the
 * volatile slot without locking, while filling and clearing a slot happen under that slot's lock,
 * so work on one bean never waits on another. removeEach empties every slot before handing the
 * removed handles to a consumer.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.ContextInstanceHandle;
import io.quarkus.arc.impl.ContextInstances;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances implements ContextInstances {
   /**
    * Volatile so that a handle stored under the lock is visible to the lock-free reads in
    * computeIfAbsent, getIfPresent and getAllPresent.
    */
   private volatile ContextInstanceHandle handle0;
   private volatile Lock lock0;
   /**
    * Updaters set a lock field by compare-and-set and are bound to the field by its name, so a
    * renamed field makes class initialization fail.
    */
   private static final AtomicReferenceFieldUpdater LOCK0_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock0");
   private volatile ContextInstanceHandle handle1;
   private volatile Lock lock1;
   private static final AtomicReferenceFieldUpdater LOCK1_UPDATER;
   private volatile ContextInstanceHandle handle2;
   private volatile Lock lock2;
   private static final AtomicReferenceFieldUpdater LOCK2_UPDATER;
   private volatile ContextInstanceHandle handle3;
   private volatile Lock lock3;
   private static final AtomicReferenceFieldUpdater LOCK3_UPDATER;

   // creates the lock on first use; a thread losing the race uses the winner's lock
   private Lock lazyLock0() {
      Lock lock;
      return (lock = this.lock0) == null ? (!LOCK0_UPDATER.compareAndSet(this, null, lock = new ReentrantLock()) ? this.lock0 : lock) : lock;
   }

   private Lock lazyLock2() {
      Lock lock;
      return (lock = this.lock2) == null ? (!LOCK2_UPDATER.compareAndSet(this, null, lock = new ReentrantLock()) ? this.lock2 : lock) : lock;
   }

   private Lock lazyLock1() {
      Lock lock;
      return (lock = this.lock1) == null ? (!LOCK1_UPDATER.compareAndSet(this, null, lock = new ReentrantLock()) ? this.lock1 : lock) : lock;
   }

   private Lock lazyLock3() {
      Lock lock;
      return (lock = this.lock3) == null ? (!LOCK3_UPDATER.compareAndSet(this, null, lock = new ReentrantLock()) ? this.lock3 : lock) : lock;
   }

   public ContextInstanceHandle computeIfAbsent(String identifier, Supplier supplier) {
      try {
         // Equal hash codes do not prove a match, so each case rechecks with equals; a different
         // string with the same hash breaks out of the switch and reaches the exception. A null
         // identifier throws NullPointerException here.
         switch (identifier.hashCode()) {
            case -1906824220:
               if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(identifier)) {
                  return this.compute3(supplier);
               }
               break;
            case -1406316444:
               if ("4J-5YjxBzEP-Mul07Q606WgH2Vk".equals(identifier)) {
                  return this.compute2(supplier);
               }
               break;
            case -465454099:
               if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(identifier)) {
                  return this.compute1(supplier);
               }
               break;
            case 1302674673:
               if ("ccnwKqCs0TZxtlnA2FXP44GEwD4".equals(identifier)) {
                  return this.compute0(supplier);
               }
         }

         throw new IllegalArgumentException("Unknown bean identifier");
      } catch (Throwable thrown) {
         // Whatever was thrown, including the IllegalArgumentException above or an error from the
         // supplier, is rethrown as is.
         throw sneakyThrow(thrown);
      }
   }

   // double-checked: the supplier runs only if the slot is still empty under the lock
   private ContextInstanceHandle compute0(Supplier supplier) {
      ContextInstanceHandle handle = this.handle0;
      if (handle != null) {
         return handle;
      }
      Lock lock = this.lazyLock0();
      lock.lock();
      try {
         // Another thread may have filled the slot between the unlocked read and taking the lock,
         // so the slot is read again here.
         handle = this.handle0;
         if (handle == null) {
            // If the supplier throws, the finally block still releases the lock and the slot stays
            // empty, so the next call tries again; a null result also leaves the slot empty.
            // Because ReentrantLock lets the owning thread in again, a supplier that asks for the
            // same slot on the same thread finds it still empty and runs the supplier a second
            // time.
            handle = (ContextInstanceHandle)supplier.get();
            this.handle0 = handle;
         }
         return handle;
      } finally {
         lock.unlock();
      }
   }

   /**
    * Same double-checked fill as compute0, applied to slot 1 and its lock.
    */
   private ContextInstanceHandle compute1(Supplier supplier) {
      ContextInstanceHandle handle = this.handle1;
      if (handle != null) {
         return handle;
      }
      Lock lock = this.lazyLock1();
      lock.lock();
      try {
         handle = this.handle1;
         if (handle == null) {
            handle = (ContextInstanceHandle)supplier.get();
            this.handle1 = handle;
         }
         return handle;
      } finally {
         lock.unlock();
      }
   }

   private ContextInstanceHandle compute2(Supplier supplier) {
      ContextInstanceHandle handle = this.handle2;
      if (handle != null) {
         return handle;
      }
      Lock lock = this.lazyLock2();
      lock.lock();
      try {
         handle = this.handle2;
         if (handle == null) {
            handle = (ContextInstanceHandle)supplier.get();
            this.handle2 = handle;
         }
         return handle;
      } finally {
         lock.unlock();
      }
   }

   private ContextInstanceHandle compute3(Supplier supplier) {
      ContextInstanceHandle handle = this.handle3;
      if (handle != null) {
         return handle;
      }
      Lock lock = this.lazyLock3();
      lock.lock();
      try {
         handle = this.handle3;
         if (handle == null) {
            handle = (ContextInstanceHandle)supplier.get();
            this.handle3 = handle;
         }
         return handle;
      } finally {
         lock.unlock();
      }
   }

   /**
    * Never creates anything and takes no lock: it returns the current handle for the identifier,
    * or null when the slot is empty.
    */
   public ContextInstanceHandle getIfPresent(String identifier) {
      try {
         switch (identifier.hashCode()) {
            case -1906824220:
               if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(identifier)) {
                  return this.handle3;
               }
               break;
            case -1406316444:
               if ("4J-5YjxBzEP-Mul07Q606WgH2Vk".equals(identifier)) {
                  return this.handle2;
               }
               break;
            case -465454099:
               if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(identifier)) {
                  return this.handle1;
               }
               break;
            case 1302674673:
               if ("ccnwKqCs0TZxtlnA2FXP44GEwD4".equals(identifier)) {
                  return this.handle0;
               }
         }

         throw new IllegalArgumentException("Unknown bean identifier");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the handle that was cleared, or null when the slot held nothing.
    */
   public ContextInstanceHandle remove(String identifier) {
      try {
         switch (identifier.hashCode()) {
            case -1906824220:
               if ("N80A159oF8msb0BBZG1sW4wdTGk".equals(identifier)) {
                  return this.remove3();
               }
               break;
            case -1406316444:
               if ("4J-5YjxBzEP-Mul07Q606WgH2Vk".equals(identifier)) {
                  return this.remove2();
               }
               break;
            case -465454099:
               if ("vp275ZZxGKm2mmG97dNkv007YMI".equals(identifier)) {
                  return this.remove1();
               }
               break;
            case 1302674673:
               if ("ccnwKqCs0TZxtlnA2FXP44GEwD4".equals(identifier)) {
                  return this.remove0();
               }
         }

         throw new IllegalArgumentException("Unknown bean identifier");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private ContextInstanceHandle remove0() {
      ContextInstanceHandle handle;
      // The unlocked check skips creating a lock for a slot that was never filled.
      if ((handle = this.handle0) != null) {
         Lock lock = this.lazyLock0();
         lock.lock();
         // Reread under the lock because a concurrent remove may already have cleared the slot, in
         // which case this returns null.
         handle = this.handle0;
         this.handle0 = null;
         lock.unlock();
         return handle;
      } else {
         return null;
      }
   }

   private ContextInstanceHandle remove1() {
      ContextInstanceHandle handle;
      if ((handle = this.handle1) != null) {
         Lock lock = this.lazyLock1();
         lock.lock();
         handle = this.handle1;
         this.handle1 = null;
         lock.unlock();
         return handle;
      } else {
         return null;
      }
   }

   private ContextInstanceHandle remove2() {
      ContextInstanceHandle handle;
      if ((handle = this.handle2) != null) {
         Lock lock = this.lazyLock2();
         lock.lock();
         handle = this.handle2;
         this.handle2 = null;
         lock.unlock();
         return handle;
      } else {
         return null;
      }
   }

   private ContextInstanceHandle remove3() {
      ContextInstanceHandle handle;
      if ((handle = this.handle3) != null) {
         Lock lock = this.lazyLock3();
         lock.lock();
         handle = this.handle3;
         this.handle3 = null;
         lock.unlock();
         return handle;
      } else {
         return null;
      }
   }

   /**
    * Each slot is read once into a local, so the result is a snapshot per slot but not across
    * slots: a handle added or removed during the call may or may not appear. The set is newly
    * built on each call and is empty when no slot is filled.
    */
   public Set getAllPresent() {
      ContextInstanceHandle first = this.handle0;
      ContextInstanceHandle second = this.handle1;
      ContextInstanceHandle third = this.handle2;
      ContextInstanceHandle fourth = this.handle3;
      Set present = new HashSet();
      if (first != null) {
         present.add(first);
      }

      if (second != null) {
         present.add(second);
      }

      if (third != null) {
         present.add(third);
      }

      if (fourth != null) {
         present.add(fourth);
      }

      return present;
   }

   public void removeEach(Consumer consumer) {
      // All four slots are cleared before the consumer sees any handle, so the consumer runs
      // against an already empty store; with a null consumer the handles are simply dropped.
      ContextInstanceHandle removed0 = this.remove0();
      ContextInstanceHandle removed1 = this.remove1();
      ContextInstanceHandle removed2 = this.remove2();
      ContextInstanceHandle removed3 = this.remove3();
      if (consumer != null) {
         if (removed0 != null) {
            // Handles are passed in slot order 0 to 3, skipping empty slots.
            consumer.accept(removed0);
         }

         if (removed1 != null) {
            consumer.accept(removed1);
         }

         if (removed2 != null) {
            consumer.accept(removed2);
         }

         if (removed3 != null) {
            consumer.accept(removed3);
         }

      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The field names here must match the lock fields declared above; lock0's updater is set
      // where it is declared.
      LOCK1_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock1");
      LOCK2_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock2");
      LOCK3_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock3");
   }
}
