package mitadex.frame.wizard;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import mitadex.HoteController;
import mitadex.detail.EinstellungEditPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard_Panel;

/**
 * Zweite Seite des Assistenten: die Daten des eigenen Hotels. Sie werden als Standard-Absenderadresse
 * (Tabelle 10007) gespeichert, aus der die Rechnungen ihren Absender übernehmen.
 */
public final class DialogWizard_Panel_Hote_Data extends DialogWizard_Panel {
   private final EinstellungEditPanel adressPanel;

   public DialogWizard_Panel_Hote_Data(HoteController controller) {
      super(controller);
      setLayout(new BorderLayout());
      add(new JLabel(controller.s("wizard_hoteldaten_text")), BorderLayout.NORTH);
      adressPanel = new EinstellungEditPanel(controller);
      adressPanel.setObjToGui(getStandardAdresse());
      add(adressPanel.getPanel(), BorderLayout.CENTER);
   }

   /** Die Absenderadresse mit Standard "J", sonst null. */
   private DataboxZeile getStandardAdresse() {
      for (DataboxZeile dz : controller.getData().getTabelle(10007, 0).getZeilen()) {
         if (dz.get(4).equals("J")) {
            return dz;
         }
      }
      return null;
   }

   @Override
   public String getTitel() {
      return controller.s("hoteldaten");
   }

   /** Speichert die Eingaben; ohne Bezeichnung wird nichts angelegt (die Adresse kann später in den Einstellungen folgen). */
   @Override
   public boolean verlassen() {
      DataboxZeile dz = getStandardAdresse();
      boolean neu = dz == null;
      if (neu) {
         dz = controller.newDto();
      }
      adressPanel.setGuiToObj(dz);
      if (dz.get(5).trim().isEmpty()) {
         return true;
      }
      if (neu) {
         controller.getData().add(10007, dz);
      } else {
         controller.getData().updateTabelle(10007, dz);
      }
      return true;
   }
}
