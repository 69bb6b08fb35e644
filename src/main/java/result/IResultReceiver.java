/*
 * Binder interface that delivers a result code and a Bundle, with one descriptor string used for
 * registration, lookup, checks and replies. Stub is the receiving side: its constructor registers
 * itself as the local interface, onTransact unpacks incoming calls into onReceiveResult, and
 * asInterface gives callers either that local object or a Proxy around another binder.
 */
package result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
   void onReceiveResult(int resultCode, Bundle resultData);

   public abstract static class Stub extends Binder implements IResultReceiver {
      public Stub() {
         this.attachInterface(this, "android.support.v4.os.IResultReceiver");
      }

      public static IResultReceiver asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // A same-process Stub that registered the descriptor is returned directly, with no
            // parcel round trip; otherwise the binder is wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            return iInterface != null && iInterface instanceof IResultReceiver ? (IResultReceiver)iInterface : new IResultReceiver.Stub.Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Only user call codes carry the interface token, so system codes such as
         // INTERFACE_TRANSACTION skip the check.
         if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("android.support.v4.os.IResultReceiver");
         }

         switch (code) {
            case 1:
               // The parcel holds an int result code, then a Bundle behind a presence flag;
               // nothing is written to the reply.
               this.onReceiveResult(data.readInt(), IResultReceiver.ParcelUtils.readNullableParcelable(data, Bundle.CREATOR));
               return true;
            case INTERFACE_TRANSACTION:
               reply.writeString("android.support.v4.os.IResultReceiver");
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IResultReceiver {
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         // Results are not forwarded through the proxy.
         public void onReceiveResult(int resultCode, Bundle resultData) {
         }
      }
   }

   abstract static class ParcelUtils {
      private static <T extends Parcelable> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
         // A zero flag means null and nothing more is read; any other value means the creator
         // reads the object next.
         return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
      }
   }
}
