/* Stand-in for Forge (1.12.2): not the product, only what the mod, the start and the tests call. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Calls, in registration order, every @SubscribeEvent method whose parameter type fits the event. */
public class EventBus {
    private final List<Object[]> listeners = new ArrayList<Object[]>();

    public void register(Object target) {
        // Priorities are ignored here; Forge orders listeners by EventPriority.
        for (Method m : target.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                listeners.add(new Object[] {target, m});
    }

    /** Forgets every listener (a new game). */
    public void clear() { listeners.clear(); }

    /** True when a listener cancelled the event. */
    public boolean post(Event event) {
        for (Object[] l : new ArrayList<Object[]>(listeners)) {
            Method m = (Method) l[1];
            // Listeners still run after cancellation here, whereas Forge skips those not marked
            // receiveCanceled.
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(l[0], event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
