/*
 * Copies the settings dialog's seven number fields and its person-count checkbox into the
 * controller's settings when apply is pressed. After that it reloads the timeline panel and greys
 * out the apply button again.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener of the "apply" button in the settings dialog.
 */
final class ApplyListener implements ActionListener {
    private SettingsDialog dialog;


    ApplyListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        int anz = 0;
        int anzheute = 0;
        int col1 = 0;
        int col2 = 0;
        int col3 = 0;
        int colrest = 0;
        int colhoch = 0;
        try {
            // All seven fields are parsed before any setting is written, so one bad field stops
            // the apply before anything is stored; an empty field or " 5" both throw, because
            // parseInt does not trim.
            anz = Integer.parseInt(dialog.dayCountField.getText());
            anzheute = Integer.parseInt(dialog.backField.getText());
            col1 = Integer.parseInt(dialog.column1Field.getText());
            col2 = Integer.parseInt(dialog.column2Field.getText());
            col3 = Integer.parseInt(dialog.column3Field.getText());
            colrest = Integer.parseInt(dialog.columnRestField.getText());
            colhoch = Integer.parseInt(dialog.rowHeightField.getText());

            dialog.controller.setEinstellung("tab.res.anz", anz);
            dialog.controller.setEinstellung("tab.res.anzheute", anzheute);
            dialog.controller.setEinstellung("tab.res.col1", col1);
            dialog.controller.setEinstellung("tab.res.col2", col2);
            dialog.controller.setEinstellung("tab.res.col3", col3);
            dialog.controller.setEinstellung("tab.res.colrest", colrest);
            dialog.controller.setEinstellung("tab.res.colhoch", colhoch);
            // Stored as "X" or as an empty string; SettingsDialog.initFields selects the box again
            // only for "X".
            if (dialog.showPersonCountBox.isSelected()) dialog.controller.setEinstellung("tab.res.showanzpers", "X");
            else dialog.controller.setEinstellung("tab.res.showanzpers", "");

            dialog.table.reloadTable();

            // Disabled only after every step succeeded, so after an error the button stays enabled
            // for another try. Otherwise feldeGeaendert re-enables it on the next edit.
            dialog.applyButton.setEnabled(false);
        } catch (Exception ex) {
            dialog.controller.showFehler();
        }
    }
}
