// Stand-in for Forge's ParallelDispatchEvent: a setup event whose enqueued work runs after its
// listeners, on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        return new CompletableFuture<>();
    }

    /** Host side: the loader runs the queued work once every listener has returned. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
