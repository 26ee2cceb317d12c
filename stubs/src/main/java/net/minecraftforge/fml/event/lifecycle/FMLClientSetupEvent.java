// Stand-in for Forge 47 (not Forge): client setup; work queued here runs after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
   private final List<Runnable> work = new ArrayList<>();

   public CompletableFuture<Void> enqueueWork(Runnable task) {
      CompletableFuture<Void> done = new CompletableFuture<>();
      work.add(() -> {
         task.run();
         done.complete(null);
      });
      return done;
   }

   public void runQueuedWork() {
      work.forEach(Runnable::run);
      work.clear();
   }
}
