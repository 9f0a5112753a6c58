/*
 * Edits one row of table 10007 through a form with a standard checkbox, a bezeichnung field, ten
 * line fields and an adresse_kurz field. Each widget is tied to a fixed index of a DataboxZeile.
 * setObjToGui copies a row's values into the widgets. setGuiToObj writes them back, stamps the
 * creation and change timestamps and, when the checkbox is selected, resets the same flag on every
 * other row of table 10007 variant 0 through the controller's data. sindEingabenKorrekt rejects a
 * blank bezeichnung. The constructor builds the widgets, sets their texts and empties the fields,
 * so a fresh form starts with the checkbox selected.
 */
package mitadex.detail;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Editpanel für einen Eintrag der Adresstabelle.
 */
public final class EinstellungEditPanel
	extends JPanel
	implements InterfacePanel_Edit {

	/**
	 * Lokaler Controller für Zugriff auf ModulData, Strings usw.
	 */
	private Controller controller;
	private DataboxZeile zeile;
	private boolean initialisiert = false;
	/**
	 * Creation timestamp that setGuiToObj always writes to column 0. It starts as the construction
	 * time and is replaced by a non-empty column 0 in setObjToGui.
	 */
	private String timestampAnlage;
	/**
	 * Starts equal to timestampAnlage and is replaced by a non-empty column 2 in setObjToGui.
	 */
	private String timestampAenderung;

	// <editor-fold defaultstate="collapsed" desc="Methoden">
	public EinstellungEditPanel(final Controller controller) {
            // The widgets must exist before doSprach and clearFields touch them. controller is
            // assigned before doSprach, which dereferences it.
            initComponents();
		this.controller = controller;

		// Both timestamps get the same construction-time value. A row saved without a prior
		// setObjToGui therefore carries the moment this panel was built as its creation time.
		timestampAnlage = TmTimestamp.getCurTimeStamp();
		timestampAenderung = timestampAnlage;
		doSprach();
		// Runs after doSprach. It removes the placeholder field texts and pre-selects the
		// checkbox.
		clearFields();
		initialisiert = true;
	}

        private void initComponents() {
            bezeichnungField = new JTextField();
            bezeichnungLabel = new JLabel();
            standardCheck = new JCheckBox();
            zeile1Label = new JLabel();
            zeile2Label = new JLabel();
            zeile3Label = new JLabel();
            zeile4Label = new JLabel();
            zeile5Label = new JLabel();
            zeile6Label = new JLabel();
            zeile7Label = new JLabel();
            zeile8Label = new JLabel();
            zeile9Label = new JLabel();
            zeile10Label = new JLabel();
            adresseKurzLabel = new JLabel();
            zeile1Field = new JTextField();
            zeile2Field = new JTextField();
            zeile3Field = new JTextField();
            zeile4Field = new JTextField();
            zeile5Field = new JTextField();
            zeile6Field = new JTextField();
            zeile7Field = new JTextField();
            zeile8Field = new JTextField();
            zeile9Field = new JTextField();
            zeile10Field = new JTextField();
            adresseKurzField = new JTextField();

            // All placeholder texts set here are overwritten in the constructor: label texts by
            // doSprach and field texts by clearFields.
            bezeichnungField.setText("jTextField1");

            bezeichnungLabel.setText("Bezeichnung:");

            standardCheck.setText("Standard");

            zeile1Label.setText("Zeile 1:");

            zeile2Label.setText("jLabel3");

            zeile3Label.setText("jLabel4");

            zeile4Label.setText("jLabel5");

            zeile5Label.setText("jLabel6");

            zeile6Label.setText("jLabel7");

            zeile7Label.setText("jLabel8");

            zeile8Label.setText("jLabel9");

            zeile9Label.setText("jLabel10");

            zeile10Label.setText("jLabel11");

            adresseKurzLabel.setText("Adresse kru:");

            zeile1Field.setText("jTextField2");

            zeile2Field.setText("jTextField3");

            zeile3Field.setText("jTextField4");

            zeile4Field.setText("jTextField5");

            zeile5Field.setText("jTextField6");

            zeile6Field.setText("jTextField7");

            zeile7Field.setText("jTextField8");

            zeile8Field.setText("jTextField9");

            zeile9Field.setText("jTextField10");

            zeile10Field.setText("jTextField11");

            adresseKurzField.setText("jTextField12");

            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            // Two columns. The labels are trailing-aligned so their right edges and colons line
            // up, and the fields are leading-aligned so they all start at one x position.
            // standardCheck sits in the field column with no label, and the gap after it (minimum
            // 0, preferred 155) lets that row shrink or stretch.
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(adresseKurzLabel)
                        .addComponent(zeile10Label)
                        .addComponent(zeile9Label)
                        .addComponent(zeile8Label)
                        .addComponent(zeile7Label)
                        .addComponent(zeile6Label)
                        .addComponent(zeile5Label)
                        .addComponent(zeile4Label)
                        .addComponent(zeile3Label)
                        .addComponent(zeile2Label)
                        .addComponent(zeile1Label)
                        .addComponent(bezeichnungLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(bezeichnungField)
                        .addComponent(zeile1Field)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(standardCheck)
                            .addGap(0, 155, Short.MAX_VALUE))
                        .addComponent(adresseKurzField)
                        .addComponent(zeile10Field)
                        .addComponent(zeile9Field)
                        .addComponent(zeile2Field)
                        .addComponent(zeile3Field)
                        .addComponent(zeile4Field)
                        .addComponent(zeile5Field)
                        .addComponent(zeile6Field)
                        .addComponent(zeile7Field)
                        .addComponent(zeile8Field))
                    .addContainerGap())
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(standardCheck)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bezeichnungLabel)
                        .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile1Label)
                        .addComponent(zeile1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile2Label)
                        .addComponent(zeile2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile3Label)
                        .addComponent(zeile3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile4Label)
                        .addComponent(zeile4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile5Label)
                        .addComponent(zeile5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile6Label)
                        .addComponent(zeile6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile7Label)
                        .addComponent(zeile7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile8Label)
                        .addComponent(zeile8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile9Label)
                        .addComponent(zeile9Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(zeile10Label)
                        .addComponent(zeile10Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(adresseKurzLabel)
                        .addComponent(adresseKurzField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }// </editor-fold>

	/**
	 * Each label gets the text controller.s returns for its key plus a colon. The checkbox text
	 * gets no colon.
	 */
	private void doSprach() {
		bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
		standardCheck.setText(controller.s("standard"));
		zeile1Label.setText(controller.s("zeile_1") + ":");
		zeile2Label.setText(controller.s("zeile_2") + ":");
		zeile3Label.setText(controller.s("zeile_3") + ":");
		zeile4Label.setText(controller.s("zeile_4") + ":");
		zeile5Label.setText(controller.s("zeile_5") + ":");
		zeile6Label.setText(controller.s("zeile_6") + ":");
		zeile7Label.setText(controller.s("zeile_7") + ":");
		zeile8Label.setText(controller.s("zeile_8") + ":");
		zeile9Label.setText(controller.s("zeile_9") + ":");
		zeile10Label.setText(controller.s("zeile_10") + ":");
		adresseKurzLabel.setText(controller.s("adresse_kurz") + ":");
	}

	/**
	 * The checkbox starts selected. An entry saved without unchecking it is marked "J" by
	 * setGuiToObj, which also resets the other rows' flag.
	 */
	private void clearFields() {
			standardCheck.setSelected(true);
		bezeichnungField.setText("");
		zeile1Field.setText("");
		zeile2Field.setText("");
		zeile3Field.setText("");
		zeile4Field.setText("");
		zeile5Field.setText("");
		zeile6Field.setText("");
		zeile7Field.setText("");
		zeile8Field.setText("");
		zeile9Field.setText("");
		zeile10Field.setText("");
		adresseKurzField.setText("");
	}

	public final boolean isFormInitialisiert() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public final void feldeGeaendert(int i) {
		throw new UnsupportedOperationException("Not supported yet.");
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

	public final boolean tabEscClickSave() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final void tabEscClickCancel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final void tabClose(int i) {
		throw new UnsupportedOperationException("Not supported yet."); 
	}

	public DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public String getPanelTitelEdit() {
		return "";
	}

	@Override
	public String getPanelTitelNew() {
		return "";
	}

	/**
	 * Setzt die Daten aus dem Objekt ins Fenster rein.
	 */
	@Override
	public void setObjToGui(DataboxZeile dto) {
		// A null dto leaves the fields and both timestamps exactly as they were.
		if (dto == null) {
			return;
		}
		// wenn Timestamp nicht leer, wird er aus der Zeile übernommen
		if (!dto.get(0).isEmpty()) {
			timestampAnlage = dto.get(0);
		}
		// Same rule as for column 0: an empty column 2 keeps the current change timestamp.
		if (!dto.get(2).isEmpty()) {
			timestampAenderung = dto.get(2);
		}
		// Zeile befüllen
		if (dto.get(4).equals("J")) {
			standardCheck.setSelected(true);
		} else {
			standardCheck.setSelected(false);
		}
		bezeichnungField.setText(dto.get(5));
		zeile1Field.setText(dto.get(6));
		zeile2Field.setText(dto.get(7));
		zeile3Field.setText(dto.get(8));
		zeile4Field.setText(dto.get(9));
		zeile5Field.setText(dto.get(10));
		zeile6Field.setText(dto.get(11));
		zeile7Field.setText(dto.get(12));
		zeile8Field.setText(dto.get(13));
		zeile9Field.setText(dto.get(14));
		zeile10Field.setText(dto.get(15));
		adresseKurzField.setText(dto.get(16));
	}

	/**
	 * Übernimmt die Felder aus GUI in das Objekt rein.
	 */
	@Override
	public void setGuiToObj(DataboxZeile dto) {
		// Column 0 keeps an existing creation time only if setObjToGui loaded it into
		// timestampAnlage first. Otherwise it gets the construction time of this panel.
		dto.set(0, timestampAnlage);
		// An empty column 2 marks a row that was never stored, so its change time equals its
		// creation time. For example, a new row with creation time T1 gets T1 in both columns,
		// while a row whose column 2 holds an earlier time gets the current time.
		if (dto.get(2).isEmpty()) {
			dto.set(2, timestampAnlage);
		} else {
			dto.set(2, TmTimestamp.getCurTimeStamp());
		}

		// Standard-Dings
		if (standardCheck.isSelected()) {
			// bei anderen aus true ein false werden
			for (DataboxZeile dbz : (List<DataboxZeile>) (List) controller.getData().getTabelle(10007, 0).getZeilen()) {
				if (dbz.get(4).equals("J")) {
					// The id check stops dto from being reset and written here, since it is set to
					// "J" just below. Example: rows A("J") and B("N"), editing B with the box
					// checked, means A becomes "N" and is updated, then B gets "J".
					if (dbz.getId() != dto.getId()) {
						dbz.set(4, "N");
						controller.getData().updateTabelle(10007, dbz);
					}
				}
			}
			// Zeile mit Haekchen
			dto.set(4, "J");
		} else {
			// Unchecking touches only dto, so the table can end up with no row marked "J".
			dto.set(4, "N");
		}

		// Texts are stored as typed, with no trimming. sindEingabenKorrekt trims only for its
		// emptiness test.
		dto.set(5, bezeichnungField.getText());
		dto.set(6, zeile1Field.getText());
		dto.set(7, zeile2Field.getText());
		dto.set(8, zeile3Field.getText());
		dto.set(9, zeile4Field.getText());
		dto.set(10, zeile5Field.getText());
		dto.set(11, zeile6Field.getText());
		dto.set(12, zeile7Field.getText());
		dto.set(13, zeile8Field.getText());
		dto.set(14, zeile9Field.getText());
		dto.set(15, zeile10Field.getText());
		dto.set(16, adresseKurzField.getText());

	}

	@Override
	public boolean sindEingabenKorrekt() {
		// A new FehlerMeldungController on each call, so errors never accumulate across calls.
		FehlerMeldungController fe = new FehlerMeldungController(controller);
		// falls Bezeichnung leer war, wird Fehler gesetzt
		if (bezeichnungField.getText().trim().isEmpty()) {
			// Text that is blank after trim, such as "   ", counts as empty. The error names the
			// field by the text controller.s returns for "bezeichnung".
			fe.addFehlerLeeresFeld(controller.s("bezeichnung"));
		}
		// sind Fehler gesetzt?
		if (fe.istFehlerhaft()) {
			// The message is shown here, and the caller only receives false.
			fe.showFehlermeldung();
			return false;
		}
		return true;
	}

	@Override
	public void setEnterKeyListener(IListener listener) {
		// nicht relevant
	}

	@Override
	public JPanel getPanel() {
		return this;
	}
	// </editor-fold>

    // Variables declaration - do not modify                     
    private JTextField adresseKurzField;
    private JLabel adresseKurzLabel;
    private JTextField bezeichnungField;
    private JLabel bezeichnungLabel;
    private JCheckBox standardCheck;
    private JTextField zeile10Field;
    private JLabel zeile10Label;
    private JTextField zeile1Field;
    private JLabel zeile1Label;
    private JTextField zeile2Field;
    private JLabel zeile2Label;
    private JTextField zeile3Field;
    private JLabel zeile3Label;
    private JTextField zeile4Field;
    private JLabel zeile4Label;
    private JTextField zeile5Field;
    private JLabel zeile5Label;
    private JTextField zeile6Field;
    private JLabel zeile6Label;
    private JTextField zeile7Field;
    private JLabel zeile7Label;
    private JTextField zeile8Field;
    private JLabel zeile8Label;
    private JTextField zeile9Field;
    private JLabel zeile9Label;
    // End of variables declaration                   
}
