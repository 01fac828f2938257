/*
 * Value object for client info whose type is always the Android Firebase constant, so only the
 * wrapped payload varies; equals, hashCode and toString each combine that constant with the
 * payload.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {
   /**
    * Must be non-null, since equals and hashCode call methods on it directly.
    */
   public final AndroidClientInfoPayload androidClientInfo;

   public AndroidClientInfo(AndroidClientInfoPayload payload) {
      this.androidClientInfo = payload;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof ClientInfo) {
            if (ClientType.ANDROID_FIREBASE.equals(ClientType.ANDROID_FIREBASE) && this.androidClientInfo.equals(((AndroidClientInfo)other).androidClientInfo)) {
               return true;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The constant type's hash is mixed with fixed numbers and then XORed with the payload hash,
      // so equal payloads give equal hashes.
      int typeHash = (ClientType.ANDROID_FIREBASE.hashCode() ^ 0xf4243) * 1000003;
      return this.androidClientInfo.hashCode() ^ typeHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ClientInfo{clientType=");
      builder.append(ClientType.ANDROID_FIREBASE);
      builder.append(", androidClientInfo=");
      builder.append(this.androidClientInfo);
      builder.append("}");
      return builder.toString();
   }
}
