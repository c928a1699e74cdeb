/*
 * Tests a class that holds application-scoped context instances in fixed slots, one for each of
 * four known identifiers. computeIfAbsent fills a slot once, getIfPresent and remove read or empty
 * it, removeEach empties every slot, and any other identifier is refused. JUnit makes a fresh test
 * object, and so a fresh, empty instances object, for each test method.
 */
package io.quarkus.arc.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.quarkus.arc.ContextInstanceHandle;
import io.quarkus.arc.impl.ContextInstanceHandleImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class Default_jakarta_enterprise_context_ApplicationScoped_ContextInstancesTest {

    /**
     * The only identifiers the class accepts; once all four are filled, getAllPresent holds four
     * handles.
     */
    private static final List<String> IDENTIFIERS = List.of("ccnwKqCs0TZxtlnA2FXP44GEwD4", "vp275ZZxGKm2mmG97dNkv007YMI",
            "4J-5YjxBzEP-Mul07Q606WgH2Vk", "N80A159oF8msb0BBZG1sW4wdTGk");

    private final Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances instances = new Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances();

    private ContextInstanceHandle fill(String identifier) {
        // The handle's instance is the identifier itself, so get() returns it; its bean and
        // context are null.
        return instances.computeIfAbsent(identifier, () -> new ContextInstanceHandleImpl(null, identifier, null));
    }

    @Test
    void eachKnownIdentifierHasItsOwnSlotFilledOnce() {
        for (String identifier : IDENTIFIERS) {
            AtomicInteger calls = new AtomicInteger();
            // The counter shows the supplier runs on the first call only.
            ContextInstanceHandle first = instances.computeIfAbsent(identifier, () -> {
                calls.incrementAndGet();
                return new ContextInstanceHandleImpl(null, identifier, null);
            });
            assertSame(first, fill(identifier));
            assertSame(first, instances.getIfPresent(identifier));
            assertEquals(identifier, first.get());
            assertEquals(1, calls.get());
        }
        assertEquals(4, instances.getAllPresent().size());
    }

    @Test
    void removeAndRemoveEachEmptyTheSlots() {
        ContextInstanceHandle handle = fill(IDENTIFIERS.get(1));
        // remove returns the stored handle the first time and null once the slot is empty.
        assertSame(handle, instances.remove(IDENTIFIERS.get(1)));
        assertNull(instances.getIfPresent(IDENTIFIERS.get(1)));
        assertNull(instances.remove(IDENTIFIERS.get(1)));

        IDENTIFIERS.forEach(this::fill);
        Set<Object> removed = new HashSet<>();
        // Hands each removed handle to the consumer; four distinct handles prove each slot was
        // emptied.
        instances.removeEach(removed::add);
        assertEquals(4, removed.size());
        for (String identifier : IDENTIFIERS) {
            assertNull(instances.getIfPresent(identifier));
        }
        assertEquals(Set.of(), instances.getAllPresent());
    }

    @Test
    void unknownIdentifierIsRefused() {
        // Every lookup method refuses an unknown identifier rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> fill("unknown"));
        assertThrows(IllegalArgumentException.class, () -> instances.getIfPresent("unknown"));
        assertThrows(IllegalArgumentException.class, () -> instances.remove("unknown"));
    }
}
