/*
 * Edits one designation row through a name field, stored in column 6, and a standard check box,
 * stored in column 4 as "J" or "N". setObjToGui copies a row into the widgets and keeps its
 * creation timestamp (column 0) and change timestamp (column 2), falling back to construction-time
 * values. setGuiToObj writes the widgets back into a row. When the box is ticked, it first resets
 * "J" to "N" on every other row of table 10031, so that among those rows only the edited one is
 * marked standard. sindEingabenKorrekt rejects a blank name before saving.
 */
package mitadex.designation;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public final class DesignationEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    private DataboxZeile zeile = null;
    private boolean initialised = false;

    /**
     * Creation timestamp written to column 0 on save; it starts as the construction time and is
     * replaced by a loaded row's non-empty column 0.
     */
    private String erzeugt_am;
    /**
     * Starts equal to the creation time and takes a loaded row's column 2 when that is non-empty.
     */
    private String geaendert_am;

    private JCheckBox standardBox;
    private JLabel nameLabel;
    private JTextField nameField;

    public DesignationEditPanel(final Controller controller) {
        // initComponents must run first, because the label, field and box used below are only
        // created there.
        initComponents();
        this.controller = controller;
        erzeugt_am = TmTimestamp.getCurTimeStamp();
        geaendert_am = erzeugt_am;

        nameLabel.setText(controller.s("bezeichnung") + ":");
        standardBox.setText(controller.s("standard"));
        // A new entry starts with an empty name and the standard box ticked; setObjToGui overrides
        // both when it gets a row.
        nameField.setText("");
        standardBox.setSelected(true);

        initialised = true;
    }

    public String getPanelTitelEdit() {
        return "";
    }

    public String getPanelTitelNew() {
        return "";
    }

    public void setObjToGui(DataboxZeile zeile) {
        this.zeile = zeile;
        // With a null row, the constructor defaults stay in the widgets and getObj will return
        // null.
        if (zeile == null) {
            return;
        }
        // Empty timestamp columns keep the construction-time values, so a row without dates is
        // later saved with the moment this panel was built.
        if (!zeile.get(0).isEmpty()) {
            erzeugt_am = zeile.get(0);
        }
        if (!zeile.get(2).isEmpty()) {
            geaendert_am = zeile.get(2);
        }
        nameField.setText(zeile.get(6));
        // Only the exact string "J" ticks the box; "N", "", "j" or any other value clears it.
        if (zeile.get(4).equals("J")) {
            standardBox.setSelected(true);
        } else {
            standardBox.setSelected(false);
        }
    }

    public void setGuiToObj(DataboxZeile zeile) {
        // Column 2 doubles as a new-row marker. If it is empty, the change time is set to the
        // creation time, so a new row gets identical timestamps. Otherwise it gets the current
        // time.
        zeile.set(0, erzeugt_am);
        if (zeile.get(2).isEmpty()) {
            zeile.set(2, erzeugt_am);
        } else {
            zeile.set(2, TmTimestamp.getCurTimeStamp());
        }
        zeile.set(6, nameField.getText());
        if (standardBox.isSelected()) {
            // Each other row of table 10031, variant 0, that is flagged "J" is set to "N" and
            // updated one by one; rows are compared by id so the edited row is skipped. Example:
            // rows 3 ("J") and 5 ("N"), editing row 5 with the box ticked, turns row 3 into "N"
            // via updateTabelle, and only the passed row 5 receives "J".
            List<DataboxZeile> alle = controller.getData().getTabelle(10031, 0).getZeilenForUpdate();
            for (DataboxZeile z : alle) {
                if (z.get(4).equals("J") && (z.getId() != zeile.getId())) {
                    z.set(4, "N");
                    controller.getData().updateTabelle(10031, z);
                }
            }
            zeile.set(4, "J");
        } else {
            zeile.set(4, "N");
        }
    }

    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        // Trimming makes a name of only spaces count as empty.
        if (nameField.getText().trim().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }
        // On any collected error, the message is shown to the user and false stops the save.
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }
        return true;
    }

    public void setEnterKeyListener(IListener listener) {
    }

    public JPanel getPanel() {
        return this;
    }

    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void feldeGeaendert(int feldNr) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void tabClose(int tabindex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public DataboxZeile getObj() {
        // Returns the row last passed to setObjToGui, which may be null.
        return zeile;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        nameField = new javax.swing.JTextField();
        nameLabel = new javax.swing.JLabel();
        standardBox = new javax.swing.JCheckBox();

        // These designer placeholder texts are overwritten by the constructor.
        nameField.setText("jTextField1");

        nameLabel.setText("Bezeichnung:");

        standardBox.setText("Standard");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(standardBox)
                        .addGap(0, 161, Short.MAX_VALUE))
                    .addComponent(nameField))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

}
