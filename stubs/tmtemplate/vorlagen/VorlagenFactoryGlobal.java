// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.vorlagen;

/** Built-in template texts (delivery note page and its style sheets). */
public class VorlagenFactoryGlobal {
   public static String getVorlage_delivery_xhtml() {
      return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>${titel}</title>"
            + "<link rel=\"stylesheet\" type=\"text/css\" href=\"delivery.css\"/></head>\n"
            + "<body>${inhalt}</body></html>\n";
   }

   public static String getVorlage_delivery_screen_css() {
      return "body { font-family: sans-serif; font-size: 12pt; margin: 1em; }\n";
   }

   public static String getVorlage_delivery_file_css() {
      return "body { font-family: sans-serif; font-size: 10pt; margin: 0; }\n";
   }
}
