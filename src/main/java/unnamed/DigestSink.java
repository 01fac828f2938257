/*
 * Pairs a caller-given MessageDigest with a DigestBuffer created fresh for each instance, and
 * exposes that buffer as the hash state for Hashable.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestSink implements Hashable {
   public final MessageDigest digest;
   public final DigestBuffer hashState = new DigestBuffer();

   public DigestSink(MessageDigest digest) {
      this.digest = digest;
   }

   @Override
   public final DigestBuffer getHashState() {
      return this.hashState;
   }
}
