// Stands in for Realm's RealmQuery: conditions on field paths (links followed by reflection), tested over the
// stored objects of one class; AND binds tighter than or(); sort and distinct apply in the order called.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Class<E> clazz;
    /** Alternatives joined by or(); each holds conditions that must all hold. */
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<Consumer<List<E>>> ordering = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        alternatives.get(alternatives.size() - 1).add(o -> test.test(ObjectStore.value(o, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, v -> !Objects.equals(v, value));
    }

    /** Inclusive at both ends. */
    public RealmQuery<E> between(String fieldName, int from, int to) {
        return condition(fieldName, v -> v instanceof Number && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /** Keeps the first object of each value of the field (null counts as one value). */
    public RealmQuery<E> distinct(String fieldName) {
        ordering.add(list -> {
            Set<Object> seen = new HashSet<>();
            list.removeIf(o -> !seen.add(ObjectStore.value(o, fieldName)));
        });
        return this;
    }

    /** Stable; nulls come first in ascending order and last in descending order. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> values = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
        Comparator<E> byField = Comparator.comparing(o -> ObjectStore.value(o, fieldName), values);
        ordering.add(list -> list.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object o : ObjectStore.rows(clazz)) {
            for (List<Predicate<Object>> all : alternatives) {
                if (all.stream().allMatch(p -> p.test(o))) {
                    found.add(clazz.cast(o));
                    break;
                }
            }
        }
        for (Consumer<List<E>> step : ordering) step.accept(found);
        return new RealmResults<>(found);
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }
}
