/*
 * Data fetcher whose behaviour is picked by an integer kind. Kind 0 reads the File model into a
 * ByteBuffer and hands it to the callback, or reports the IOException as a load failure. Any other
 * kind hands the model to the callback unchanged. Cancel and cleanup do nothing for either kind.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataFetcher {
   public final int kind;
   public final Object model;

   public ByteBufferFetcher(int kind, Object model) {
      this.kind = kind;
      this.model = model;
   }

   private final void beginRenderPass() {
   }

   private final void injectConfiguration() {
   }

   private final void writeImageUniforms() {
   }

   private final void doNothing() {
   }

   @Override
   public final Class getDataClass() {
      // Matches loadData: kind 0 delivers a ByteBuffer and other kinds deliver the model, so for
      // those the model's runtime class is reported.
      switch(this.kind) {
      case 0:
         return ByteBuffer.class;
      default:
         return this.model.getClass();
      }
   }

   @Override
   public final void cancel() {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public final void cleanup() {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public final int getDataSource() {
      // Both branches return 1, so the reported source is the same for every kind.
      if (this.kind == 1) {
         return 1;
      } else {
         return 1;
      }
   }

   @Override
   public final void loadData(final Priority priority, final DataCallback callback) {
      switch(this.kind) {
      case 0:
         // Kind 0 requires a File model; anything else fails this cast.
         File file = (File)this.model;

         IOException error;
         // The labelled block lets the catch break past the early return and reach onLoadFailed;
         // on success the method returns straight after onDataReady.
         loadFailed: {
            try {
               callback.onDataReady(ByteBufferUtil.fromFile(file));
            } catch (IOException exception) {
               error = exception;
               // The log line is optional, but the failure always reaches the callback.
               if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                  Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", error);
               }
               break loadFailed;
            }

            return;
         }

         callback.onLoadFailed(error);
         break;
      default:
         callback.onDataReady(this.model);
      }

   }
}
