/*
 * Annotation instance for the LogEvent interface that carries a tag and always reports DEFAULT
 * encoding, with equality, hashing and text built from those two members.
 */
package unnamed;

public final class ProtobufAnnotation implements LogEvent {
   public final int tagValue;

   public ProtobufAnnotation(int tag) {
      this.tagValue = tag;
   }

   @Override
   public final Class annotationType() {
      return LogEvent.class;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof LogEvent) {
         LogEvent event = (LogEvent)other;
         // Members are read through the interface, so any LogEvent with the same tag and DEFAULT
         // encoding counts as equal.
         if (this.tagValue == event.tag() && IntEncoding.DEFAULT.equals(event.intEncoding())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return (this.tagValue ^ 0xde0d66) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
   }

   @Override
   public final IntEncoding intEncoding() {
      return IntEncoding.DEFAULT;
   }

   @Override
   public final int tag() {
      return this.tagValue;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("@com.google.firebase.encoders.proto.Protobuf(tag=");
      builder.append(this.tagValue);
      builder.append("intEncoding=");
      builder.append(IntEncoding.DEFAULT);
      builder.append(')');
      return builder.toString();
   }
}
