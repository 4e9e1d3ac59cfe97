// Stand-in for a library iterator of unknown origin (app.libs.CompatWrapper.iterate); no job uses it.
package sequence;

import app.libs.CompatWrapper;

import engine.JobFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a source under a key; what the library walked is not known, so it yields nothing.
 */
public class SourceIterator implements Iterator {
    public final CompatWrapper owner;
    public final JobFactory source;
    public final String key;
    public int index;

    public SourceIterator(CompatWrapper owner, JobFactory source, String key, int index) {
        this.owner = owner;
        this.source = source;
        this.key = key;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
