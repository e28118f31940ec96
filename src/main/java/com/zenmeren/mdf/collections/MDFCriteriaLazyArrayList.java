/*
 * Defers the criteria query until the list is first used. Each overridden read or write calls
 * load(), which fills this same list once through the table, and from then on it behaves as a
 * plain ArrayList.
 */
package com.zenmeren.mdf.collections;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * A list of the objects a criteria selects, read from the database on first access rather than when built.
 */
public class MDFCriteriaLazyArrayList<T> extends ArrayList<T> {

    private final Criteria criteria;
    private final BaseTable table;
    /**
     * Nothing resets this flag once set, so the database is read at most once per list.
     */
    private boolean loaded;

    public MDFCriteriaLazyArrayList(Criteria criteria, BaseTable table) {
        this.criteria = criteria;
        this.table = table;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void load() {
        if (!loaded) {
            // Set before filling, so any call the fill makes back into this list finds it loaded
            // and does not start a second load.
            loaded = true;
            table.fillArrayObjectsWithCriteria(criteria, (ArrayList) this);
        }
    }

    /**
     * Each override calls load() before delegating. An ArrayList method without such an override
     * sees the contents as they were before loading.
     */
    @Override public int size() { load(); return super.size(); }
    @Override public boolean isEmpty() { load(); return super.isEmpty(); }
    @Override public T get(int index) { load(); return super.get(index); }
    @Override public T set(int index, T element) { load(); return super.set(index, element); }
    /**
     * Loading first puts an added element after the rows read from the database, not before them.
     */
    @Override public boolean add(T element) { load(); return super.add(element); }
    @Override public void add(int index, T element) { load(); super.add(index, element); }
    @Override public boolean addAll(Collection<? extends T> c) { load(); return super.addAll(c); }
    @Override public T remove(int index) { load(); return super.remove(index); }
    @Override public boolean remove(Object o) { load(); return super.remove(o); }
    /**
     * Marks the list loaded without querying, so a cleared list stays empty instead of being
     * filled on next access.
     */
    @Override public void clear() { loaded = true; super.clear(); }
    @Override public boolean contains(Object o) { load(); return super.contains(o); }
    @Override public int indexOf(Object o) { load(); return super.indexOf(o); }
    @Override public Iterator<T> iterator() { load(); return super.iterator(); }
    @Override public ListIterator<T> listIterator() { load(); return super.listIterator(); }
    @Override public List<T> subList(int fromIndex, int toIndex) { load(); return super.subList(fromIndex, toIndex); }
    @Override public Object[] toArray() { load(); return super.toArray(); }
    @Override public <E> E[] toArray(E[] a) { load(); return super.toArray(a); }
    @Override public void forEach(Consumer<? super T> action) { load(); super.forEach(action); }
    @Override public int lastIndexOf(Object o) { load(); return super.lastIndexOf(o); }
    @Override public Spliterator<T> spliterator() { load(); return super.spliterator(); }
}
