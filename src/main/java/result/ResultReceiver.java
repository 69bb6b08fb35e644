/*
 * Parcelable result callback that can cross process boundaries as a binder. Writing it to a parcel
 * sends its receiver's binder, creating a local ReceiverWrapper on the first write; reading one
 * back turns that binder into a receiver through IResultReceiver.Stub.asInterface.
 */
package result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {

   public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
      public ResultReceiver createFromParcel(Parcel parcel) {
         return new ResultReceiver(parcel);
      }

      public ResultReceiver[] newArray(int size) {
         return new ResultReceiver[size];
      }
   };
   final boolean isLocal;
   final Handler handler;
   IResultReceiver receiver;

   /**
    * An unparcelled instance has no handler and takes its receiver from the parcel, so writing it
    * again forwards that same binder instead of a new wrapper.
    */
   ResultReceiver(Parcel in) {
      this.isLocal = false;
      this.handler = null;
      this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
   }

   public int describeContents() {
      return 0;
   }

   protected void onReceiveResult(int resultCode, Bundle resultData) {
   }

   public void writeToParcel(Parcel out, int flags) {
      // The lock stops two concurrent writes from each creating a wrapper, so every parcel carries
      // the same binder.
      synchronized (this) {
         if (this.receiver == null) {
            this.receiver = new ReceiverWrapper();
         }
         out.writeStrongBinder(this.receiver.asBinder());
      }
   }

   class ReceiverWrapper extends IResultReceiver.Stub {
      public void onReceiveResult(int resultCode, Bundle resultData) {
         if (ResultReceiver.this.handler != null) {
            ResultReceiver.this.handler.post(ResultReceiver.this.new ResultRunnable(resultCode, resultData));
         } else {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
         }

      }
   }

   class ResultRunnable implements Runnable {
      final int resultCode;
      final Bundle resultData;

      ResultRunnable(int resultCode, Bundle resultData) {
         this.resultCode = resultCode;
         this.resultData = resultData;
      }

      public void run() {
         ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
      }
   }
}
