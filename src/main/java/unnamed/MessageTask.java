/*
 * Runnable whose three Object fields change meaning with the mode set by the chosen constructor.
 * Mode 0 calls a Callable and posts a TaskRunnable to a Handler, carrying the result or the thrown
 * exception along with a failure flag. Mode 1 looks up the message id, preferring the
 * google-prefixed extra. If there is none it completes at once; otherwise it sends an
 * acknowledgement bundle through the shared MessengerRegistry. In both cases a listener counts the
 * latch down when the task finishes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Mode 0 runs a Callable and posts its result through a Handler. The no-arg constructor leaves
 * those fields null. Mode 1 acknowledges a received message intent and releases the latch when the
 * send finishes.
 */
public final class MessageTask implements Runnable {
   public final int mode;
   /**
    * Callable in mode 0, Context in mode 1.
    */
   public Object context;
   /**
    * TaskCompletionSource in mode 0, IntentWrapper in mode 1.
    */
   public Object intentHolder;
   /**
    * Handler in mode 0, CountDownLatch in mode 1.
    */
   public Object resultHandler;

   public MessageTask(Context context, IntentWrapper wrapper, CountDownLatch latch) {
      this.mode = 1;
      this.context = context;
      this.intentHolder = wrapper;
      this.resultHandler = latch;
   }

   public MessageTask() {
      this.mode = 0;
   }

   @Override
   public final void run() {
      Integer productId = null;
      Object result = null;
      switch(this.mode) {
      case 0: {
         boolean failed = false;
         try {
            result = ((Callable)this.context).call();
         } catch (Exception e) {
            // The exception is posted in place of the result, and fails the task.
            result = e;
            failed = true;
         }

         TaskCompletionSource source = (TaskCompletionSource)this.intentHolder;
         ((Handler)this.resultHandler).post(new TaskRunnable(source, result, 12, failed));
         return;
      }
      default: {
         IntentWrapper wrapper = (IntentWrapper)this.intentHolder;
         Intent intent = wrapper.intent;
         String messageId = intent.getStringExtra("google.message_id");
         Task task;
         // A missing or empty id under both names skips the send but still produces a completed
         // task, so the latch is released either way.
         if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
            task = Tasks.forResult(null);
         } else {
            Bundle bundle = new Bundle();
            Intent messageIntent = wrapper.intent;
            String googleMessageId = messageIntent.getStringExtra("google.message_id");
            bundle.putString("google.message_id", googleMessageId == null ? messageIntent.getStringExtra("message_id") : googleMessageId);
            Intent productIntent = wrapper.intent;
            // The product id is added only if the extra exists, so an absent one is not sent as 0.
            if (productIntent.hasExtra("google.product_id")) {
               productId = productIntent.getIntExtra("google.product_id", 0);
            }

            if (productId != null) {
               bundle.putInt("google.product_id", productId);
            }

            Context appContext = (Context)this.context;
            bundle.putBoolean("supports_message_handled", true);
            MessengerRegistry registry = MessengerRegistry.getInstance(appContext);
            int requestId;
            // Taking the registry's lock while incrementing gives concurrent tasks distinct
            // request ids.
            synchronized (registry) {
               requestId = registry.nextRequestId++;
            }

            task = registry.send(new MessageRequest(requestId, 2, bundle, 0));
         }

         CountDownLatch latch = (CountDownLatch)this.resultHandler;
         task.addListener(TaskExecutors.DIRECT, new CountDownListener(26, latch));
         return;
      }
      }
   }
}
