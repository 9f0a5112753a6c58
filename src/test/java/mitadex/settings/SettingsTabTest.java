/*
 * Works through the settings tab, the main frame's last tab, with helpers from SettingsUi, and
 * checks results both in widgets and in data tables read through the controller. The tests open
 * every tree node's panel, and add, edit and delete list rows across restarts. They also trigger
 * validation messages and check that numbering and currency settings take effect after a restart.
 * Further tests list the registered templates and write CSV and PDF exports. Labels and button
 * texts are looked up by localized key through s, so the checks do not depend on the display
 * language.
 */
package mitadex.settings;

import static mitadex.AppHarness.onEdt;
import static mitadex.settings.SettingsUi.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

/** The settings tab (MainFrame's last tab) as a user works in it. */
class SettingsTabTest {
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      if (app != null) app.close();
   }

   @Test
   void everySettingsNodeOpensItsPanel() throws Exception {
      app = AppHarness.start();
      JTree tree = tree(app);
      // Selects each visible row in turn. Only MyTreeNode nodes with a panel are counted, and each
      // such panel must be showing right after its selection. JTree.getRowCount counts displayed
      // rows only, so nodes under collapsed parents are not visited.
      int panels = onEdt(() -> {
         int n = 0;
         for (int i = 0; i < tree.getRowCount(); i++) {
            tree.setSelectionRow(i);
            Object node = tree.getPathForRow(i).getLastPathComponent();
            if (node instanceof MyTreeNode && ((MyTreeNode) node).getPanel() != null) {
               assertTrue(((MyTreeNode) node).getPanel().getPanel().isShowing(), node.toString());
               n++;
            }
         }
         return n;
      });
      assertEquals(27, panels);
   }

   /** Room categories, room conditions, a dictionary, the addresses and an invoice list: add, edit, delete. */
   @Test
   void listRowsAreAddedEditedAndDeletedAndKeptOverARestart() throws Exception {
      app = AppHarness.start();
      // Each entry holds the tree node key, the data table number and the field that rows
      // compares. For example, category rows in table 1006 hold the text in field 2.
      Object[][] lists = {
         { "zimmerkategorien", 1006, 2 }, { "zimmerzustaende", 1008, 2 }, { "sprachen", 1040, 2 },
         { "adressen", 10007, 5 }, { "zahlungsbedingungen", 10008, 5 } };
      for (Object[] l : lists) {
         JPanel list = open(app, s((String) l[0]));
         save(click(list, "neu"), "Neu " + l[0]);
         assertEquals(1, rows((int) l[1], (int) l[2], "Neu " + l[0]));
         select(list, "Neu " + l[0]);
         save(click(list, "aendern"), "Geaendert " + l[0]);
         // Zero rows with the old text after "aendern" shows the row was edited in place rather
         // than copied.
         assertEquals(0, rows((int) l[1], (int) l[2], "Neu " + l[0]));
      }
      app = app.restart();
      for (Object[] l : lists) {
         // After the first restart each edited text must exist exactly once. After the second
         // restart, following the deletes, none may remain.
         assertEquals(1, rows((int) l[1], (int) l[2], "Geaendert " + l[0]), (String) l[0]);
         JPanel list = open(app, s((String) l[0]));
         select(list, "Geaendert " + l[0]);
         JDialog frage = click(list, "loeschen");
         // Confirms the delete question with YES, then waits until the dialog has closed.
         onEdt(() -> { all(frage, JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION); return null; });
         waitClosed(frage);
      }
      app = app.restart();
      for (Object[] l : lists) {
         assertEquals(0, rows((int) l[1], (int) l[2], "Geaendert " + l[0]), (String) l[0]);
      }
   }

   /** A form with an empty required field or a wrong amount is refused with its message and stays open. */
   @Test
   void formsRefuseEmptyRequiredFieldsWithTheirMessage() throws Exception {
      app = AppHarness.start();
      // Each case holds the list key, the text for the second field and the key whose translation
      // the message must contain. An empty second entry means the first field stays empty. For
      // umsatzsteuersaetze the fields get "Name" and "x", and the message must name the translated
      // "umsatzsteuersatz".
      String[][] cases = { { "zahlungsbedingungen", "", "bezeichnung" }, { "adressen", "", "bezeichnung" },
         { "umsatzsteuersaetze", "x", "umsatzsteuersatz" } };
      for (String[] c : cases) {
         JPanel list = open(app, s(c[0]));
         int vorher = onEdt(() -> named(list, JTable.class, "tabelle").getRowCount());
         JDialog form = click(list, "neu");
         onEdt(() -> {
            List<JTextField> fields = all(form, JTextField.class);
            fields.get(0).setText(c[1].isEmpty() ? "" : "Name");
            if (!c[1].isEmpty()) fields.get(1).setText(c[1]);
            return null;
         });
         JDialog meldung = click(form, "speichern");
         String text = message(meldung);
         assertTrue(text.contains(s(c[2])), text);
         onEdt(() -> { meldung.dispose(); return null; });
         // A refused form stays open; cancelling it must leave the table's row count as it was
         // before.
         assertTrue(form.isShowing(), c[0]);
         onEdt(() -> { named(form, JButton.class, "abbrechen").doClick(); return null; });
         assertEquals(vorher, onEdt(() -> named(list, JTable.class, "tabelle").getRowCount()), c[0]);
      }
   }

   @Test
   void changedNumberRangeIsTheNextNumberTheFormProposes() throws Exception {
      app = AppHarness.start();
      JPanel nummern = open(app, s("nummerierung"));
      onEdt(() -> {
         // The fields after the "tarife" label hold prefix and number: "T-" and "500" make the
         // tariff form propose T-500 after the restart.
         List<JTextField> felder = all(next(nummern, s("tarife")), JTextField.class);
         felder.get(0).setText("T-");
         felder.get(1).setText("500");
         // Every button labelled with the translated "speichern" is clicked.
         for (JButton b : all(nummern, JButton.class)) if (b.getText().equals(s("speichern"))) b.doClick();
         return null;
      });
      app = app.restart();
      JDialog form = click(open(app, s("tarife")), "neu");
      assertTrue(onEdt(() -> all(form, JTextField.class).stream().anyMatch(f -> f.getText().equals("T-500"))));
      onEdt(() -> { named(form, JButton.class, "abbrechen").doClick(); return null; });
   }

   @Test
   void currencySymbolSetUnderWaehrungIsShownByTheTariffFormAfterARestart() throws Exception {
      app = AppHarness.start();
      JPanel waehrung = open(app, s("waehrung"));
      onEdt(() -> {
         all(waehrung, JTextField.class).get(0).setText("CHF");
         for (JButton b : all(waehrung, JButton.class)) if (b.getText().equals(s("speichern"))) b.doClick();
         return null;
      });
      app = app.restart();
      JDialog form = click(open(app, s("tarife")), "neu");
      assertTrue(onEdt(() -> all(form, JLabel.class).stream().anyMatch(l -> "CHF".equals(l.getText()))));
      onEdt(() -> { named(form, JButton.class, "abbrechen").doClick(); return null; });
   }

   @Test
   void vorlagenListsTheRegisteredTemplatesAndShowsTheChosenText() throws Exception {
      app = AppHarness.start();
      JPanel vorlagen = open(app, s("vorlagen"));
      onEdt(() -> {
         JList<?> liste = all(vorlagen, JList.class).get(0);
         // The template list must hold exactly these three names in this order. Index 1,
         // delivery_screen, must show the CSS text from VorlagenFactoryGlobal.
         assertEquals("[delivery, delivery_screen, delivery_file]", Arrays.toString(
               IntStream.range(0, liste.getModel().getSize()).mapToObj(i -> liste.getModel().getElementAt(i)).toArray()));
         liste.setSelectedIndex(1);
         assertEquals(VorlagenFactoryGlobal.getVorlage_delivery_screen_css(), all(vorlagen, JTextArea.class).get(0).getText());
         return null;
      });
   }

   @Test
   void exportWritesCsvAndPrintWritesPdf() throws Exception {
      app = AppHarness.start();
      JPanel list = open(app, s("zahlungsbedingungen"));
      save(click(list, "neu"), "Sofort ohne Abzug");
      // Both output files go into the harness data directory.
      File csv = new File(app.dataDir, "liste.csv");
      File pdf = new File(app.dataDir, "liste.pdf");
      choose(click(list, "exportieren"), csv);
      choose(click(list, "pdf"), pdf);
      String text = Files.readString(csv.toPath(), StandardCharsets.UTF_8);
      assertTrue(text.contains(s("bezeichnung")) && text.contains("Sofort ohne Abzug"), text);
      byte[] b = Files.readAllBytes(pdf.toPath());
      // A PDF file starts with the four ASCII bytes "%PDF".
      assertEquals("%PDF", new String(b, 0, 4, StandardCharsets.US_ASCII));
   }

   // ---------------------------------------------------------------------------------------------------------

   private String s(String key) {
      // Translates key through the current harness's controller, so it follows app across
      // restarts.
      return app.controller.s(key);
   }

   private long rows(int table, int field, String value) {
      List<DataboxZeile> zeilen = app.controller.getData().getTabelle(table, 0).getZeilen();
      // Counts the rows whose given field equals value exactly.
      return zeilen.stream().filter(z -> z.get(field).equals(value)).count();
   }

   private void choose(JDialog dialog, File file) throws Exception {
      onEdt(() -> {
         JFileChooser fc = all(dialog, JFileChooser.class).get(0);
         fc.setSelectedFile(file);
         fc.approveSelection();
         return null;
      });
      waitClosed(dialog);
      // After the chooser closes, polls up to 100 × 50 ms = 5 s for the file to appear. A missing
      // file has length 0, so the assertion fails then too.
      for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
      assertTrue(file.length() > 0, file.getName());
   }

   /** The component after the label with that text (a row of a label/value panel). */
   private static Component next(Container in, String label) {
      // Returns the sibling that follows the first label with this text within the same parent. If
      // that label is its parent's last child, getComponent throws.
      for (JLabel l : all(in, JLabel.class)) {
         if (label.equals(l.getText())) {
            Container p = l.getParent();
            return p.getComponent(Arrays.asList(p.getComponents()).indexOf(l) + 1);
         }
      }
      throw new AssertionError("no " + label);
   }
}
