// Stand-in for Forge 47 (not Forge): calls each listener whose event type the posted event is.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
   private final List<Listener> listeners = new ArrayList<>();

   @Override
   @SuppressWarnings("unchecked")
   public <T extends Event> void addListener(Consumer<T> listener) {
      listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
   }

   /** A Class gives its static @SubscribeEvent methods, any other object its instance ones. */
   @Override
   public void register(Object target) {
      boolean statics = target instanceof Class;
      Class<?> type = statics ? (Class<?>) target : target.getClass();
      for (Method method : type.getMethods()) {
         if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
            listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event)));
         }
      }
   }

   /**
    * Listeners run in the order they were added, with none of Forge's priorities, and post returns
    * nothing here, where Forge's returns whether the event was cancelled.
    */
   @Override
   public void post(Event event) {
      for (Listener listener : new ArrayList<>(listeners)) {
         if (listener.type.isInstance(event)) {
            listener.handler.accept(event);
         }
      }
   }

   private static void invoke(Method method, Object target, Event event) {
      try {
         method.invoke(target, event);
      } catch (InvocationTargetException e) {
         throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
      } catch (IllegalAccessException e) {
         throw new IllegalStateException(e);
      }
   }

   private record Listener(Class<?> type, Consumer<Event> handler) {
   }
}
