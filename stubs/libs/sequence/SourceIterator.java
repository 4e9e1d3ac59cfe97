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
    public SourceIterator(CompatWrapper owner, JobFactory source, String key, int index) {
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
