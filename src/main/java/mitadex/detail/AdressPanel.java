/*
 * Shows one row in two read-only text fields, and supplies the list configuration and the edit
 * panel used for these rows. The constructor builds the components and then fills a
 * PanelEinstellungListeConfig with a tree label, an icon path, table 10007 variant 0, and flags
 * that hide the filters, the refresh button and the detail panel. showDataboxZeile keeps the first
 * row of the list it receives in zeile and writes that row's values 0 and 1 into the fields. An
 * empty list clears both fields. Each call to getPanelEinstellung_Edit returns a new
 * EinstellungEditPanel built with the same controller.
 */
package mitadex.detail;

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

public final class AdressPanel
	extends JPanel
	implements InterfacePanelEinstellungen_Detail {

	private Controller controller;
	private PanelEinstellungListe panelListe;
	/**
	 * Created when the field is initialised, so it exists before the constructor body runs.
	 * getConfig returns this same instance every time, so callers see each setter applied in the
	 * constructor.
	 */
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	/**
	 * The row currently shown; null means both fields are empty.
	 */
	private DataboxZeile zeile;
	private boolean initialisiert = false;

	// <editor-fold defaultstate="collapsed" desc="Methoden">
	public AdressPanel(Controller controller) {
            // Runs before controller is assigned, which works because initComponents only reaches
            // refreshFields. That method reads zeile, still null at this point, so both fields end
            // up empty.
            initComponents();
		this.controller = controller;

		// Dereferences controller, so a null controller throws NullPointerException here. The
		// label is whatever controller.s returns for key "adressen".
		config.setJtreeName(this.controller.s("adressen"));
		config.setJtreeIcon("16_16/address_16_16.png");
		// EinstellungEditPanel.setGuiToObj reads this same pair, table 10007 and variant 0, when
		// it resets the flag on other rows. Change both places together.
		config.setTabelleNummer(10007);
		config.setTabellenVariante(0);
		config.setFilter1Hide(true);
		config.setFilter2Hide(true);
		config.setMultiSelect(false);
		config.setButtonRefreshHide(true);
		config.setPanelDetailHide(true);
		config.setFeldNoDel(5);

		initialisiert = true;
	}

        private void initComponents() {
            firstLabel = new JLabel();
            firstField = new JTextField();
            secondLabel = new JLabel();
            secondField = new JTextField();

            firstLabel.setText("jLabel1");

            // Both fields are display-only. The placeholder texts set here are cleared by
            // refreshFields at the end of initComponents.
            firstField.setEditable(false);
            firstField.setText("jTextField1");

            secondLabel.setText("jLabel2");

            secondField.setEditable(false);
            secondField.setText("jTextField2");

            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            // Each row is its own sequence of label, unrelated gap and field, so labels of
            // different widths make the two fields start at different x positions. The first field
            // prefers 616 pixels and may grow up to Short.MAX_VALUE.
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(firstLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(firstField, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(secondLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(secondField)))
                    .addContainerGap())
            );
            // The two rows are baseline-aligned. The final container gap may grow to
            // Short.MAX_VALUE, so any extra height goes below the rows and not between them.
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(firstLabel)
                        .addComponent(firstField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(secondLabel)
                        .addComponent(secondField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            refreshFields();
        }// </editor-fold>

	/**
	 * Liefert ein temporäres EditPanel zurück, das im temporären Unterfenster gezeigt wird. Darin werden die zu
	 * verändernden Einstellungen eingetragen und darauf basierend ein neues Objekt erzeugt.
	 */
	public final InterfacePanel_Edit getPanelEinstellung_Edit() {
		// A new panel is built on every call, so no field values or timestamps carry over from one
		// edit to the next.
		return new EinstellungEditPanel(controller);
	}

	/**
	 * Leert alle Anzeige-Felder der rechten Seite und füllt sie neu, falls eine Zeile gesetzt ist.
	 */
	private void refreshFields() {
		// Clearing first matters when zeile is null: the fields end up empty instead of keeping
		// the previous row's text.
		firstField.setText("");
		secondField.setText("");
		if (zeile != null) {
			fillFields(zeile);
		}
	}

	private void fillFields(DataboxZeile zeile) {
		if (zeile == null) {
			return;
		}
		// Column 0 goes to the first field and column 1 to the second, so the row must hold at
		// least two values.
		firstField.setText(zeile.get(0));
		secondField.setText(zeile.get(1));
	}

	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final PanelEinstellungListeConfig getConfig() {
		return config;
	}

	public final void setPanelTabelle(PanelEinstellungListe panelListe) {
		this.panelListe = panelListe;
	}

	/**
	 * Only the first element is used. For a list [rowA, rowB], rowA is shown and rowB is ignored,
	 * which matches the setMultiSelect(false) setting in the constructor.
	 */
	public final void showDataboxZeile(List zeilenList) {
		// wenn leer, werden alle Anzeige Felder rechts geleert
		if (zeilenList.isEmpty()) {
			zeile = null;
		} else {
			// The cast throws ClassCastException if the first element is not a DataboxZeile. A
			// null element makes zeile null, which clears both fields below.
			zeile = (DataboxZeile) zeilenList.get(0);
		}
		// wenn Zeile null kommt, werden entsprechend alle Anzeigefelder geleert
		if (zeile == null) {
			refreshFields();
		} else {
			fillFields(zeile);
		}
	}
	// </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Variabelndeklaration">
    private JLabel firstLabel;
    private JLabel secondLabel;
    private JTextField firstField;
    private JTextField secondField;
    // </editor-fold>
		
}
