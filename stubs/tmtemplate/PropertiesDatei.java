// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import tmtemplate.tmUtils.TmLog;

/** A java.util.Properties file (UTF-8), loaded once and written on every change (stand-in helper). */
class PropertiesDatei {
   private final File file;
   private final Properties p = new Properties();

   PropertiesDatei(File file) {
      this.file = file;
      if (file.isFile()) {
         try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            p.load(r);
         } catch (IOException e) {
            TmLog.log("cannot read " + file + ": " + e);
         }
      }
   }

   synchronized String get(String key) {
      return key == null ? null : p.getProperty(key);
   }

   synchronized void set(String key, String value) {
      if (value == null) p.remove(key);
      else p.setProperty(key, value);
      file.getParentFile().mkdirs();
      try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
         p.store(w, null);
      } catch (IOException e) {
         TmLog.log("cannot write " + file + ": " + e);
      }
   }
}
