// Stand-in for the photo editor's $EventSet (the host, not part of this module): the states that
// an event accessor calls, and the events already raised.
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class $EventSet {
    protected Set<String> initStates = new HashSet<>();
    final List<Object> states = new ArrayList<>();

    public synchronized void add(Object state) {
        states.add(state);
    }

    public abstract String[] getSynchronyEventNames();
}
