/*
 * Serves as the detail side of a settings list for reservations. The list panel reads its
 * behaviour from the PanelEinstellungListeConfig filled in the constructor, and it gets editors
 * from getPanelEinstellung_Edit. The panel shows columns 0 and 1 of the selected row in two
 * read-only fields. showDataboxZeile is the entry point for selections: it keeps the first row
 * given and either fills or clears the fields.
 */
package mitadex.booking;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class ReservationDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail
{
    private Controller controller;
    private PanelEinstellungListe listPanel;
    /**
     * Built once per panel and returned as the same instance by getConfig, so later changes to it
     * are seen by every caller.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * The row currently shown; it stays null until showDataboxZeile receives a non-empty list.
     */
    private DataboxZeile selectedRow;
    private boolean initialized = false;
    private JLabel firstLabel;
    private JLabel secondLabel;
    private JTextField firstField;
    private JTextField secondField;
    
    public ReservationDetailPanel(final Controller controller) {
        this.firstLabel = new JLabel();
        this.firstField = new JTextField();
        this.secondLabel = new JLabel();
        this.secondField = new JTextField();
        this.firstLabel.setText("jLabel1");
        this.firstField.setEditable(false);
        this.firstField.setText("jTextField1");
        this.secondLabel.setText("jLabel2");
        this.secondField.setEditable(false);
        this.secondField.setText("jTextField2");
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.firstLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.firstField, -1, 616, 32767)).addGroup(layout.createSequentialGroup().addComponent(this.secondLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.secondField))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.firstLabel).addComponent(this.firstField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.secondLabel).addComponent(this.secondField, -2, -1, -2)).addContainerGap(-1, 32767)));
        // Runs while selectedRow is still null, so the placeholder texts set above are replaced by
        // empty fields before the panel is shown.
        this.clearFields();
        // controller must be assigned here, before config asks it for the localized tree name on
        // the next line.
        this.controller = controller;
        this.config.setJtreeName(this.controller.s("reservierungen"));
        this.config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
        this.config.setTabelleNummer(1010);
        this.config.setTabellenVariante(0);
        this.config.setButtonDeleteHide(false);
        this.config.setFilter1Hide(false);
        this.config.setFilter2Hide(false);
        // Multi-select is on, but showDataboxZeile displays only the first row of a selection.
        this.config.setMultiSelect(true);
        this.config.setPanelDetailHide(true);
        this.config.setFeldNoDel(4);
        this.config.setButtonDublHide(true);
        this.initialized = true;
    }
    
    /**
     * Each call builds a new edit panel with no reiter and no row; no instance is reused between
     * calls.
     */
    public final InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ReservationEditPanel(this.controller, null, null);
    }
    
    /**
     * Blanks both fields, then refills them from selectedRow if one is set, so calling it with a
     * selection shows that row again.
     */
    private void clearFields() {
        this.firstField.setText("");
        this.secondField.setText("");
        if (this.selectedRow != null) {
            this.fillFields(this.selectedRow);
        }
    }
    
    private void fillFields(final DataboxZeile row) {
        if (row == null) {
            return;
        }
        this.firstField.setText(row.get(0));
        this.secondField.setText(row.get(1));
    }
    
    public final JPanel getPanel() {
        return this;
    }
    
    @Override
    public final PanelEinstellungListeConfig getConfig() {
        return this.config;
    }
    
    public final void setPanelTabelle(final PanelEinstellungListe listPanel) {
        this.listPanel = listPanel;
    }
    
    /**
     * An empty list clears the selection and the fields. Otherwise the first element is taken as
     * the selection, and a list holding other types fails the cast.
     */
    public final void showDataboxZeile(final List list) {
        if (list.isEmpty()) {
            this.selectedRow = null;
        }
        else {
            this.selectedRow = (DataboxZeile)list.get(0);
        }
        if (this.selectedRow == null) {
            this.clearFields();
            return;
        }
        this.fillFields(this.selectedRow);
    }
}
