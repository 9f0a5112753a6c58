// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

/** A key/value pair of Strings. */
public class TmString {
   private final String key;
   private final String value;

   public TmString(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public String getKey() {
      return key;
   }

   public String getValue() {
      return value;
   }

   @Override
   public String toString() {
      return key;
   }
}
